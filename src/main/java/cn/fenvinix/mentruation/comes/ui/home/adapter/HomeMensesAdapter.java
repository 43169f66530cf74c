/*
 * Binds menses records into timeline rows. Each row shows the formatted date, the period length
 * and the cycle length, plus a warning label when the cycle is outside 20 to 60. The number of
 * records and the row position decide which TimeLineView drawing mode the row uses. Only row 0
 * shows the "now" marker and the edit icon. right_img is registered as a child click view, so taps
 * on it go to BaseQuickAdapter's child-click handling.
 */
package cn.fenvinix.mentruation.comes.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.widget.TimeLineView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Timeline of menses records. The size of records decides which line segment each row draws.
 */
public class HomeMensesAdapter extends BaseQuickAdapter<MensesInfoListBean.ResultBean, HomeMensesAdapter.Holder> {
    /**
     * The same list object passed to the superclass; its size picks the timeline mode below.
     */
    private List<MensesInfoListBean.ResultBean> records;

    public HomeMensesAdapter(List<MensesInfoListBean.ResultBean> data) {
        super(R.layout.layout_home_menses_item, data);
        this.records = data;
    }

    @Override
    protected void convert(Holder holder, MensesInfoListBean.ResultBean bean) {
        final int index = holder.getLayoutPosition();
        // Visibility is only ever switched to VISIBLE here and never back, so a reused row would
        // keep the marker, icon or label from a previous record.
        holder.setIsRecyclable(false);
        holder.lastDays.setText(MyUtils.timeStampDate(bean.getMensesDate(), "yyyy-MM-dd"));
        holder.days.setText("\u7ecf\u671f" + bean.getDays() + "\u5929");
        holder.intervalDate.setText("\u5468\u671f" + bean.getInterval() + "\u5929");
        // Bounds are exclusive: an interval of 19 or 61 shows the label, while 20 and 60 do not.
        if (bean.getInterval() > 60 || bean.getInterval() < 20) {
            holder.abnormal.setVisibility(View.VISIBLE);
        }
        if (records.size() > 0) {
            if (records.size() == 1) {
                // With one record, the single row calls cancel() instead of a first or last mode
                // and still gets the marker and edit icon.
                holder.timeLine.cancel();
                holder.timeNow.setVisibility(View.VISIBLE);
                holder.rightImg.setImageResource(R.mipmap.ic_editor_item);
                holder.rightImg.setVisibility(View.VISIBLE);
            } else if (records.size() == 2) {
                // With two records, row 0 takes first mode and row 1 takes last mode, so no row
                // uses middle mode.
                if (index == 0) {
                    holder.timeLine.setFirstDraw();
                    holder.timeNow.setVisibility(View.VISIBLE);
                    holder.rightImg.setImageResource(R.mipmap.ic_editor_item);
                    holder.rightImg.setVisibility(View.VISIBLE);
                } else if (index == 1) {
                    holder.timeLine.setLastDraw();
                }
            } else {
                if (index == 0) {
                    holder.timeLine.setFirstDraw();
                    holder.timeNow.setVisibility(View.VISIBLE);
                    holder.rightImg.setImageResource(R.mipmap.ic_editor_item);
                    holder.rightImg.setVisibility(View.VISIBLE);
                } else if (index == records.size() - 1) {
                    holder.timeLine.setLastDraw();
                } else {
                    holder.timeLine.setMiddleDraw();
                }
            }
        }
    }


    public class Holder extends BaseViewHolder {
        private final TextView lastDays;
        private final TextView days;
        private final TextView intervalDate;
        private final TimeLineView timeLine;
        private final TextView timeNow;
        private final ImageView rightImg;
        private final TextView abnormal;

        public Holder(View itemView) {
            super(itemView);
            lastDays = itemView.findViewById(R.id.last_days);
            days = itemView.findViewById(R.id.days);
            // Registers right_img so that BaseQuickAdapter reports taps on it to its child-click
            // listener.
            addChildClickViewIds(R.id.right_img);
            intervalDate = itemView.findViewById(R.id.interval_date);
            timeLine = itemView.findViewById(R.id.time_line);
            timeNow = itemView.findViewById(R.id.time_now);
            rightImg = itemView.findViewById(R.id.right_img);
            abnormal = itemView.findViewById(R.id.interval_abnormal);
        }
    }
}
