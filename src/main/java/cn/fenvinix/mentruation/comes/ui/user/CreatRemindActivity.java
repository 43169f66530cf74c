/*
 * A form for a custom reminder that collects message text, a time of day from a picker and the
 * repeat days chosen in WeekActivity, then returns them to the caller. onViewClicked handles the
 * clicks routed through the binding. The time row builds and shows an hour-minute picker whose
 * confirm button stores the chosen Date in remindTime and shows it as HH:mm. The repeat row starts
 * WeekActivity, and onActivityResult turns its boolean array into the repeat label. The confirm
 * button requires non-empty message, time and label, then finishes with result code 4 and the
 * extras message, time and week.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CreatRemindActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_remind_message)
    EditText editRemindMessage;
    @BindView(R.id.remind_repeat)
    RelativeLayout remindRepeat;
    @BindView(R.id.remind_success)
    Button remindSuccess;
    @BindView(R.id.set_time)
    TextView time;
    @BindView(R.id.week_setting_text)
    TextView weekSetting;

    /**
     * Stays null until the picker's confirm button is pressed; cancelling the picker later keeps
     * the earlier value.
     */
    private Date remindTime;
    /**
     * Rebuilt on every click of the time row; the custom layout's buttons reach the picker through
     * this field.
     */
    private TimePickerView pvCustomLunar;
    /**
     * Index i labels day i of the boolean array returned by WeekActivity, so that array must not
     * be longer than seven.
     */
    private String[] weekTexts = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    @Override
    protected void finishModule() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitle.setText("自定义提醒");

        //输入框失去焦点时收起软键盘
        editRemindMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    // getSystemService can return null, hence the check before hiding the
                    // keyboard.
                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (manager != null) {
                        manager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        });
    }

    @OnClick({R.id.edit_remind_message, R.id.remind_repeat, R.id.remind_time, R.id.remind_success})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.remind_time:
                //时间选择器
                Calendar calendar = Calendar.getInstance();
                pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        remindTime = date;
                        // Only hour and minute are shown. remindTime keeps the full Date, including
                        // today's date from setDate.
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        time.setText(sdf.format(date));
                    }
                })
                        .setDate(calendar)
                        .setLayoutRes(R.layout.layout_rime_lunar, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                TextView tvFinish = v.findViewById(R.id.tv_finish);
                                TextView ivCancel = v.findViewById(R.id.iv_cancel);
                                tvFinish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // returnData fires onTimeSelect with the current wheel
                                        // value, which sets remindTime. Cancel only dismisses, so
                                        // remindTime stays unchanged.
                                        pvCustomLunar.returnData();
                                        pvCustomLunar.dismiss();
                                    }
                                });
                                ivCancel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pvCustomLunar.dismiss();
                                    }
                                });

                            }
                        })
                        .setType(new boolean[]{false, false, false, true, true, false})
                        .isCenterLabel(false)
                        .setDividerColor(getResources().getColor(R.color.colors))
                        .build();
                pvCustomLunar.show();
                break;
            case R.id.edit_remind_message:
                String message = editRemindMessage.getText().toString().trim();
                break;
            case R.id.remind_repeat:
                Intent intent = new Intent(this, WeekActivity.class);
                // onActivityResult checks only resultCode, not this request code 1.
                startActivityForResult(intent, 1);
                break;
            case R.id.remind_success:
                String message1 = editRemindMessage.getText().toString().trim();
                // When no time was chosen, dateTimes stays empty, which also makes the check below
                // fail.
                String dateTimes = "";
                if (remindTime == null) {
                    toast("还没有填写完整哦");
                } else {
                    // The extra carries the epoch milliseconds as a decimal string, not as a long.
                    dateTimes = String.valueOf(remindTime.getTime());
                }
                // The repeat label has to hold text; within this class only onActivityResult sets
                // it.
                if (!message1.isEmpty() && !dateTimes.isEmpty() && !weekSetting.getText().toString().isEmpty()) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("message", message1);
                    intent1.putExtra("time", dateTimes);
                    intent1.putExtra("week", weekSetting.getText().toString());
                    // The caller must look for result code 4 to read the message, time and week
                    // extras.
                    setResult(4, intent1);
                    finish();
                } else {
                    toast("还没有填写完整哦");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: checks [false,true,false,true,false,false,false] give "每周,一,三", and removing
        // index 2 gives "每周一,三".
        StringBuffer sb = new StringBuffer("每周");
        if (resultCode == 1) {
            // data is read only when resultCode is 1, so a back press with another code never
            // reaches this line.
            boolean[] weekChecked = data.getBooleanArrayExtra("weekCheck");
            boolean isEmpty = true;
            for (int i = 0; i < weekChecked.length; i++) {
                if (weekChecked[i]) {
                    sb.append("," + weekTexts[i]);
                    isEmpty = false;
                }
            }
            if (isEmpty) {//一天都没选时显示永不
                sb.replace(0, 2, "永不");
            }
            // This drops the comma after the prefix. For "永不" the string has length 2, so start 2
            // equals the length and nothing is removed.
            sb.replace(2, 3, "");
            weekSetting.setText(sb);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_creat_remind;
    }
}
