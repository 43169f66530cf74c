/*
 * Binds a list of RemindBean reminders to rows that show the message, the week and time, and an
 * on/off switch. Each bind reapplies the switch state from the bean. It then installs a callback
 * that passes the new state, the row position captured at bind time and the row's isOpen text view
 * to the listener given to setSwitchListener. That listener must be set before any switch is
 * toggled, because the callback calls it without a check.
 */
package cn.fenvinix.mentruation.comes.ui.user.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.bean.RemindBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.suke.widget.SwitchButton;

import java.util.List;

public class RemindAdapter extends BaseQuickAdapter<RemindBean,RemindAdapter.viewHolder> {

    //开关变化的外部监听，通过setSwitchListener设置
    private switchListener switchListener;

    /**
     * Every row uses layout_remind_item, and the list itself is handed to the base adapter.
     */
    public RemindAdapter(List<RemindBean> data) {
        super(R.layout.layout_remind_item, data);


    }

    @Override
    protected void convert(@NonNull viewHolder holder, RemindBean item) {
        // Captured once per bind, and this is the value the switch callback reports, so it is the
        // row's place as of its latest bind.
        final int position = holder.getLayoutPosition();//得到Item下标
        holder.remindMessage.setText(item.getMessage());
        holder.remindTime.setText(item.getWeek()+"   "+item.getTime());
        // The state is reapplied from the bean on every bind because rows are recycled. It is set
        // without the switch's animation: an animated change reaches the listener when it ends,
        // as if the user had switched the reminder.
        holder.remindSwitch.setEnableEffect(false);
        holder.remindSwitch.setChecked(item.isOpen());
        holder.remindSwitch.setEnableEffect(true);
        // A new listener is set on each bind, so a recycled row's switch reports the item it now
        // shows rather than the one it showed before.
        holder.remindSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                //开关变化时回调给外部监听
                switchListener.selectorChangeListener(isChecked,position,holder.isOpen);
            }
        });
    }

    /**
     * Looks up the row's views once, when the holder is made. convert never writes isOpen; it only
     * passes it on to the listener.
     */
    public class viewHolder extends BaseViewHolder {

        private final TextView remindMessage;
        private final TextView isOpen;
        private final SwitchButton remindSwitch;
        private final TextView remindTime;

        public viewHolder(View view) {
            super(view);
            remindMessage = view.findViewById(R.id.remind_message);
            isOpen =view.findViewById(R.id.is_open);
            remindSwitch = view.findViewById(R.id.remind_switch);
            remindTime = view.findViewById(R.id.remind_time);
        }

    }


    public void setSwitchListener(switchListener switchListener){
        this.switchListener = switchListener;
    }
    //内部接口
    public interface switchListener{
        void selectorChangeListener(boolean isChecked, int position,TextView isOpen);
    }
}
