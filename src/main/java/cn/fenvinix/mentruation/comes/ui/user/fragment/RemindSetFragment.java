/*
 * Shows the user's saved reminders, lets the user add, toggle and delete them, and mirrors each
 * toggle as a system alarm through AlarmClock intents. The in-memory beans list backs the adapter
 * and is written back under the remind_data key after each toggle and delete. A new reminder comes
 * back from CreatRemindActivity through onActivityResult, which formats its time, stores it, shows
 * it and sets the alarm. createAlarm and dismissAlarm only send intents to whichever clock app
 * handles them, and getDays turns the stored weekday text into Calendar day constants.
 */
package cn.fenvinix.mentruation.comes.ui.user.fragment;

import android.content.Intent;
import android.os.Build;
import android.provider.AlarmClock;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseFragment;
import cn.fenvinix.mentruation.comes.bean.RemindBean;
import cn.fenvinix.mentruation.comes.ui.user.CreatRemindActivity;
import cn.fenvinix.mentruation.comes.ui.user.SoundActivity;
import cn.fenvinix.mentruation.comes.ui.user.adapter.RemindAdapter;
import cn.fenvinix.mentruation.comes.utils.ListDataSave;
import cn.fenvinix.mentruation.comes.utils.MyUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RemindSetFragment extends BaseFragment {
    /**
     * Created in initView, so every handler in this class relies on initView having run first.
     */
    private ListDataSave save_list;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_right_img)
    ImageView toolbarRightImg;
    @BindView(R.id.ccc)
    Toolbar toolbar;
    @BindView(R.id.remind_recycler)
    RecyclerView remindRecycler;
    private RemindAdapter adapter;
    private RemindBean bean;  //用户保存添加闹钟之后展示于列表的数据
    private ArrayList<RemindBean> beans;
    private ArrayList<RemindBean> list = new ArrayList<>(); //用户创建闹钟时使用，请忽略
    private int[] wek = {0, 0, 0, 0, 0, 0, 0};

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_remind;
    }

    @Override
    protected void finishModule() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        save_list = new ListDataSave(getContext(), "save_list");
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);
        toolbarTitle.setText("小提醒");
        toolbarRightImg.setImageResource(R.mipmap.ic_remind_bell);
        //返回
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        remindRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // beans is handed to the adapter before it is filled from storage, so the adapter shows
        // the stored reminders through the same list object.
        beans = new ArrayList<>();
        adapter = new RemindAdapter(beans);
        beans.addAll(save_list.getDataList("remind_data"));
        View foot = getLayoutInflater().inflate(R.layout.layout_remind_foot, null);
        Button add_remind = foot.findViewById(R.id.add_remind);
        adapter.addFooterView(foot);
        remindRecycler.setAdapter(adapter);
        add_remind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CreatRemindActivity.class);
                // Request code 1 is sent, but onActivityResult checks only the result code.
                startActivityForResult(intent, 1);
            }
        });
        /**
         * 列表项的开关：开启时创建闹钟，关闭时取消闹钟
         */
        adapter.setSwitchListener(new RemindAdapter.switchListener() {
            @Override
            public void selectorChangeListener(boolean selected, int position, TextView type) {
                // The bean is read from storage, not from beans, so the stored list and beans must
                // keep the same order. Its time must be HH:mm text: for example, "07:45" splits
                // into hour 7 and minute 45.
                RemindBean bean = save_list.getDataList("remind_data").get(position);
                if (selected) {
                    String[] split = bean.getTime().split(":");
                    createAlarm(bean.getMessage(), Integer.parseInt(split[0]), Integer.parseInt(split[1]), bean.getWeek());
                    type.setText("已开启");
                } else {
                    dismissAlarm(bean.getMessage());
                    type.setText("已关闭");
                }
                // The open flag is kept by saving the whole beans list back under the same key.
                beans.get(position).setOpen(selected);
                save_list.setDataList("remind_data", beans);
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                PopupMenu popupMenu = new PopupMenu(getContext(), view);

                popupMenu.getMenuInflater().inflate(R.menu.remind_delete, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // After the remove and save, the list is reloaded from storage, so the
                        // shown rows match exactly what was stored.
                        beans.remove(position);
                        save_list.setDataList("remind_data", beans);
                        List<RemindBean> datalist = save_list.getDataList("remind_data");
                        beans.clear();
                        beans.addAll(datalist);
                        adapter.notifyDataSetChanged();
                        return true;
                    }
                });
                popupMenu.setGravity(Gravity.CENTER_HORIZONTAL);
                popupMenu.show();
                return true;
            }
        });
    }

    /**
     * @param message 标签
     * @param hour    小时
     * @param minute  分钟
     * @param weekText 需要重复的星期，以逗号分隔的中文星期
     */
    private void createAlarm(String message, int hour, int minute, String weekText) {
        // 获取设置的具体日期
        ArrayList<Integer> days = getDays(weekText);
        // 创建闹钟
        Intent setAlarm = new Intent(AlarmClock.ACTION_SET_ALARM)
                .putIntegerArrayListExtra(AlarmClock.EXTRA_DAYS, days)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true)
                .putExtra(AlarmClock.EXTRA_HOUR, hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, minute)
                .putExtra(AlarmClock.EXTRA_MESSAGE, message)
                .putExtra(AlarmClock.EXTRA_VIBRATE, true);

        // The intent starts only when some app resolves it, which avoids ActivityNotFoundException
        // when no clock app accepts it. EXTRA_SKIP_UI asks that app to set the alarm without
        // showing its own screen.
        if (setAlarm.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(setAlarm);
        }
    }

    private void dismissAlarm(String message) {
        // Only API 24 and above take the dismiss path. Older versions open the alarm list so the
        // user switches the alarm off by hand. As in createAlarm, nothing starts without an app
        // that handles the intent.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            Intent dismiss = new Intent(android.provider.AlarmClock.ACTION_DISMISS_ALARM);
            // Dismissal searches by label, so it only finds the alarm whose EXTRA_MESSAGE
            // createAlarm set to the same reminder message.
            dismiss.putExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE, AlarmClock.ALARM_SEARCH_MODE_LABEL);
            dismiss.putExtra(AlarmClock.EXTRA_MESSAGE, message);
            dismiss.putExtra(AlarmClock.EXTRA_SKIP_UI, true);
            if (dismiss.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(dismiss);
            }
        } else {
            Intent show_alarms = new Intent(android.provider.AlarmClock.ACTION_SHOW_ALARMS);
            if (show_alarms.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivity(show_alarms);
            }
        }
    }

    /**
     * @param requestCode 回调码
     * @param resultCode  结果码
     * @param data        返回的数据
     * @desc CreatRemindActivity的回调，收集天数、标签等信息，设置闹钟并显示于当前界面
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 4 marks a created reminder. The time extra is parsed as a long, formatted to
        // HH:mm by MyUtils.timeStampDate, and then split: for example, "21:05" gives hour 21 and
        // minute 5.
        if (resultCode == 4) {
            bean = new RemindBean(data.getStringExtra("message"), data.getStringExtra("time"), data.getStringExtra("week"), true);
            String timeStampDate = MyUtils.timeStampDate(Long.parseLong(bean.getTime()), "HH:mm");
            bean.setTime(timeStampDate);
            save_list.setBean(bean);
            String[] split = timeStampDate.split(":");
            // The bean is saved through setBean and also added to the adapter's list, which later
            // toggles and deletes write back to storage.
            adapter.addData(bean);
            list.add(bean);
            createAlarm(bean.getMessage(), Integer.parseInt(split[0]), Integer.parseInt(split[1]), bean.getWeek());
        }
    }

    @OnClick(R.id.toolbar_right_img)
    public void onViewClicked(View view) {
        // Only the bell image is bound to this handler, and a tap on it opens SoundActivity.
        switch (view.getId()) {
            case R.id.toolbar_right_img:
                startActivity(new Intent(getContext(), SoundActivity.class));
                break;
        }
    }


    /**
     * 将中文星期转换为闹钟所需的日期值，第一项会先去掉前两个字符
     */
    private ArrayList<Integer> getDays(String weekText) {
        // Example: "XY日,三" splits into "XY日" and "三". The first item loses its two leading
        // characters and becomes "日", so the result is [1, 4], which are Calendar.SUNDAY and
        // Calendar.WEDNESDAY. Entries that match no case are skipped, and an empty string gives an
        // empty list.
        ArrayList<Integer> date = new ArrayList<>();
        String[] split = weekText.split(",");
        StringBuffer sb = new StringBuffer(split[0]);
        // StringBuffer.replace clamps the end index to the length, so a first item shorter than
        // two characters becomes empty instead of throwing.
        sb.replace(0, 2, "");
        split[0] = sb.toString();
        date.clear();
        for (int i = 0; i < split.length; i++) {
            switch (split[i]) {
                case "日":
                    date.add(Calendar.SUNDAY);
                    break;
                case "一":
                    date.add(Calendar.MONDAY);
                    break;
                case "二":
                    date.add(Calendar.TUESDAY);
                    break;
                case "三":
                    date.add(Calendar.WEDNESDAY);
                    break;
                case "四":
                    date.add(Calendar.THURSDAY);
                    break;
                case "五":
                    date.add(Calendar.FRIDAY);
                    break;
                case "六":
                    date.add(Calendar.SATURDAY);
                    break;
            }
        }
        return date;
    }
}
