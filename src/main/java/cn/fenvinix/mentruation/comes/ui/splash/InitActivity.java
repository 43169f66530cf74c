/*
 * Walks a new user through four onboarding pages and sends the answers to the server. pageNum
 * counts the pages, and each tap on next reads the visible picker's selection before setting up
 * the next page, so the listeners store lastMensesDate, interval, days and age in turn. The option
 * picker shares one strings list that is refilled for each page, so a selection must be read
 * before the list is refilled. On the fourth tap, startInit builds a request map for the
 * presenter. The reply arrives in getInitData, which opens the home screen.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.base.mvp.BaseMvpActivity;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;
import cn.fenvinix.mentruation.comes.ui.home.HomeActivity;
import cn.fenvinix.mentruation.comes.ui.splash.mvp.InitContract;
import cn.fenvinix.mentruation.comes.ui.splash.mvp.InitModelImpl;
import cn.fenvinix.mentruation.comes.ui.splash.mvp.InitPresenterImpl;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class InitActivity extends BaseMvpActivity<InitModelImpl, InitPresenterImpl> implements InitContract.initView {
    @BindView(R.id.d4)
    TextView d4;
    @BindView(R.id.d4_back)
    ImageView d4Back;
    @BindView(R.id.next)
    Button next;
    @BindView(R.id.d2)
    TextView d2;
    @BindView(R.id.d5)
    TextView d5;
    @BindView(R.id.d6)
    TextView d6;
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.page_count)
    ImageView pageCount;
    private OptionsPickerView pvCustomOptions;
    private TimePickerView pvTime;
    /**
     * Option labels for the current page. The option listener reads from this list by index, so it
     * must hold the same list the picker was given.
     */
    private ArrayList<String> strings = new ArrayList<>();
    /**
     * Runs 1 to 4 for the four pages and is incremented after every tap on next.
     */
    private int pageNum = 1;
    /**
     * Epoch milliseconds of the chosen date.
     */
    private Long lastMensesDate;
    /**
     * These stay null until their page's selection is read, and startInit puts them into the map
     * as they are.
     */
    private Integer age;
    private Integer days;
    private Integer interval;
    private HashMap<String, Object> map;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, InitActivity.class));
    }

    @Override
    protected void finishModule() {

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        d4.setVisibility(View.INVISIBLE);
        d4Back.setVisibility(View.INVISIBLE);

    }

    @Override
    protected void LoadData() {
        initTimePicker();
        // The first page shows the date picker right away.
        pvTime.show();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_init;
    }


    /**
     * 选择器相关逻辑
     */
    @OnClick(R.id.next)
    public void onViewClicked() {
        // The select listener switches on pageNum before the increment at the end of this method.
        // So the tap on page 2 stores the interval, page 3 the days, and page 4 the age.
        switch (pageNum) {
            case 1:
                // Stores the chosen date into lastMensesDate and d4 before the picker is
                // dismissed.
                pvTime.returnData();
                d4.setVisibility(View.VISIBLE);
                d4Back.setVisibility(View.VISIBLE);
                pageCount.setImageResource(R.mipmap.ic_page_2);
                pvTime.dismiss();
                initCustomOptionPicker();
                fillIntervalOptions();
                pvCustomOptions.setPicker(strings);
                pvCustomOptions.show();
                d2.setText("您一般两次姨妈相隔多少天？");
                break;
            case 2:
                // Reads the interval while strings still holds the 20 to 60 list. Refilling first
                // would index the days list instead.
                pvCustomOptions.returnData();
                pvCustomOptions.dismiss();
                d2.setText("您一般姨妈来多少天？");
                initCustomOptionPicker();
                fillDaysOptions();
                pvCustomOptions.setPicker(strings);
                pvCustomOptions.show();
                pageCount.setImageResource(R.mipmap.ic_page_3);
                break;
            case 3:
                d2.setText("请输入您的真实年龄");
                d4.setText("还差最后一步");
                d5.setVisibility(View.VISIBLE);
                d6.setVisibility(View.VISIBLE);
                // Reads the days before the age list replaces them.
                pvCustomOptions.returnData();
                pvCustomOptions.dismiss();
                initCustomOptionPicker();
                fillAgeOptions();
                pvCustomOptions.setPicker(strings);
                pvCustomOptions.show();
                pageCount.setImageResource(R.mipmap.ic_page_4);
                break;
            case 4:
                // Stores the age, and startInit then sends all four values. After this tap pageNum
                // becomes 5, which matches no case, so later taps only increment it.
                pvCustomOptions.returnData();
                startInit();
                break;
        }
        pageNum++;
    }

    private void startInit() {
        // Request body for the presenter's initAppSet, keyed by the field names the request uses.
        map = new HashMap<>();
        // Falls back to "accountId_null" when no account id is stored.
        map.put("accountId", SharedPreferencesUtil.getAssId(InitActivity.this, "accountId", "accountId_null"));
        map.put("age", age);
        map.put("deviceModel", Api.DEVICE_MODEL);
        map.put("days", days);
        map.put("deviceType", "ANDROID");
        map.put("interval", interval);
        // Milliseconds since the epoch, from the date picker.
        map.put("lastMensesDate", lastMensesDate);
        map.put("packageName", getPackageName());
        map.put("uuid", "" + UUidUtils.getOaid());
        map.put("version", MyUtils.getAppVersionName(this));
        presenter.initAppSet(map);
    }

    /**
     * 时间选择器
     */
    private void initTimePicker() {
        /*
         * 系统Calendar的月份是从0-11的,所以调用Calendar的set方法来设置时间时,月份的范围也是从0-11
         */

        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1970, Calendar.JANUARY, 1);
        // endDate is the current moment, so the range runs from 1970-01-01 to today and no future
        // date can be picked. The builder shows only the month and day columns, and touching
        // outside does not close it.
        Calendar endDate = Calendar.getInstance();

        //时间选择器 ，自定义布局
        pvTime = new TimePickerBuilder(InitActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = MyUtils.timeStampDate(date.getTime(), "yyyy-MM-dd");
                d4.setText(time+"来姨妈");
                lastMensesDate = date.getTime();
            }
        }).setLayoutRes(R.layout.layout_time_picker, new CustomListener() {

            @Override
            public void customLayout(View v) {
            }
        })
                .setType(new boolean[]{false, true, true, false, false, false})
                .setDividerColor(Color.TRANSPARENT)
                .setContentTextSize(20)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(framelayout)
                .setOutSideColor(Color.TRANSPARENT)
                .setLineSpacingMultiplier(2f)
                .setBgColor(Color.parseColor("#fdfdfd"))
                .setOutSideCancelable(false)
                .build();
        // Together with setOutSideCancelable(false), this stops Back from closing the picker, so
        // the page can only be left through next.
        pvTime.setKeyBackCancelable(false);
    }

    /**
     * 选项选择器
     */
    private void initCustomOptionPicker() {//条件选择器初始化，自定义布局
        // This resets strings to the 20 to 60 day list; pages 3 and 4 overwrite it afterwards with
        // fillDaysOptions or fillAgeOptions.
        fillIntervalOptions();
        // A new picker is built for each page. Its listener decides which answer to store from
        // pageNum at the moment returnData is called.
        pvCustomOptions = new OptionsPickerBuilder(InitActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置

                switch (pageNum) {
                    case 2:
                        // Example: options1 of 0 gives "20天". Its first two characters parse to
                        // 20, and d4 gets ",周期20天" appended.
                        String tx = strings.get(options1);
                        String text = d4.getText().toString();
                        d4.setText(text + "," + "周期" + tx);
                        interval = Integer.parseInt(tx.substring(0, 2));
                        break;
                    case 3:
                        String tx2 = strings.get(options1);
                        // Day labels run from "3天" to "10天". A two-character label has one digit,
                        // so "7天" gives 7, while "10天" gives 10.
                        if (tx2.length() == 2) {
                            days = Integer.parseInt(tx2.substring(0, 1));
                        } else {
                            days = Integer.parseInt(tx2.substring(0, 2));
                        }
                        break;
                    case 4:
                        String tx3 = strings.get(options1);
                        // Age labels run from "10岁" to "55岁", so the first two characters are
                        // always the whole number.
                        age = Integer.parseInt(tx3.substring(0, 2));
                        break;
                }
            }
        }).setLayoutRes(R.layout.layout_option_picker, new CustomListener() {

            @Override
            public void customLayout(View v) {
            }
        }).isDialog(false)
                .setDividerColor(Color.TRANSPARENT)
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .setDecorView(framelayout)
                .setOutSideColor(Color.TRANSPARENT)
                .setLineSpacingMultiplier(2f)
                .setBgColor(Color.parseColor("#fdfdfd"))
                .setOutSideCancelable(false)
                .build();

    }

    /**
     * Labels 20天 to 60天, 41 entries.
     */
    private void fillIntervalOptions() {
        if (strings.size() > 0) {
            strings.clear();
        }
        for (int i = 20; i <= 60; i++) {
            strings.add(i + "天");
        }

    }

    /**
     * Labels 3天 to 10天, 8 entries.
     */
    private void fillDaysOptions() {
        if (strings.size() > 0) {
            strings.clear();
        }
        for (int i = 3; i <= 10; i++) {
            strings.add(i + "天");
        }

    }

    /**
     * Labels 10岁 to 55岁, 46 entries.
     */
    private void fillAgeOptions() {
        if (strings.size() > 0) {
            strings.clear();
        }
        for (int i = 10; i <= 55; i++) {
            strings.add(i + "岁");
        }
    }

    @Override
    public void getInitData(InitBean bean) {
        // Both branches open the home screen. Only the failure branch also saves the four answers
        // locally as strings.
        if (bean.isSuccess()) {
            HomeActivity.launch(this);
        } else {
            SharedPreferencesUtil.putString(this, "age", String.valueOf(age));
            SharedPreferencesUtil.putString(this, "days", String.valueOf(days));
            SharedPreferencesUtil.putString(this, "interval", String.valueOf(interval));
            SharedPreferencesUtil.putString(this, "lastMensesDate", String.valueOf(lastMensesDate));
            HomeActivity.launch(this);
        }
        // Onboarding is marked done whatever the server replied.
        SharedPreferencesUtil.putBoolean(this, "isInit", true);

    }

    @Override
    public BasePresenter initPresenter() {
        return new InitPresenterImpl();
    }
}
