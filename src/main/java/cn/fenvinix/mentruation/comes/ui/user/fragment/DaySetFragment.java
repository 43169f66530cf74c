/*
 * A settings screen for the menstrual cycle: it shows the last period date, the cycle length and
 * the period length, lets the user change each one with a wheel picker, and submits them through
 * the presenter. Stored preferences fill the three labels in initView. The pickers write only to
 * the labels and to lastMensesDate. The start button reads the labels back and sends either an
 * init request (setup mode) or an update request. The presenter answers through resultInitData or
 * resultUpdateData, which show a toast and close the activity on success.
 */
package cn.fenvinix.mentruation.comes.ui.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.base.mvp.BaseMvpFragment;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.bean.functions.UpdateInitBean;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;
import cn.fenvinix.mentruation.comes.ui.user.mvp.UpdateContract;
import cn.fenvinix.mentruation.comes.ui.user.mvp.UpdateModelImpl;
import cn.fenvinix.mentruation.comes.ui.user.mvp.UpdatePresenterImpl;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * desc   : 经期设置
 */
public class DaySetFragment extends BaseMvpFragment<UpdateModelImpl, UpdatePresenterImpl> implements UpdateContract.updateView {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.date_1)
    RelativeLayout date1;
    @BindView(R.id.item_date_1)
    TextView itemDate1;
    @BindView(R.id.item_date_2)
    TextView itemDate2;
    @BindView(R.id.date_2)
    RelativeLayout date2;
    @BindView(R.id.item_date_3)
    TextView itemDate3;
    @BindView(R.id.date_3)
    RelativeLayout date3;
    @BindView(R.id.date_start)
    Button dateStart;
    /**
     * Rebuilt on every tap of the date row; the custom Finish and Cancel handlers reach the picker
     * through this field, so it must be assigned before show().
     */
    private TimePickerView pvCustomLunar;
    private OptionsPickerView pvCustomOptions;
    private Date pickedDate;
    private String time;
    /**
     * Milliseconds since the epoch, sent as "lastMensesDate" only in the init request.
     */
    private long lastMensesDate;
    /**
     * A single options list shared by both number pickers; each showDayDialog call clears it and
     * refills it, and the selection listener indexes into the same list.
     */
    private ArrayList<Integer> cardItem = new ArrayList<>();
    /**
     * When true, the screen runs the first-time setup flow (init request) instead of the update
     * flow.
     */
    private boolean setupMode = false;

    /** For the framework, which recreates the fragment after rotation or process restore. */
    public DaySetFragment() {
    }

    /**
     * The flag goes both into the field and into the arguments under "flag"; initView reads it
     * again from the arguments, so the argument is what counts after the framework recreates the
     * fragment with the no-arg constructor.
     */
    public DaySetFragment(boolean flag) {
        this.setupMode = flag;
        Bundle arguments = new Bundle();
        arguments.putBoolean("flag", flag);
        setArguments(arguments);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_set_day;
    }

    @Override
    protected void initView() {
        // Missing arguments mean update mode, as with the no-arg constructor.
        setupMode = getArguments() != null && getArguments().getBoolean("flag");
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);
        toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        toolbarTitle.setText("经期设置");
        // If nothing is stored, the label shows the fallback text until a value is picked. The
        // start button sends nothing while a label still shows it.
        itemDate2.setText(SharedPreferencesUtil.getString(getContext(), "interval", "interval_null"));
        itemDate3.setText(SharedPreferencesUtil.getString(getContext(), "days", "days_null"));
        // The stored value is parsed as a long of milliseconds, with the fallback string used only
        // when the key is absent; a stored value that is not numeric makes Long.parseLong throw
        // NumberFormatException.
        itemDate1.setText(MyUtils.timeStampDate(Long.parseLong(SharedPreferencesUtil.getString(getContext(), "lastMensesDate", "1595347200000")), "yyyy-MM-dd"));
        // Same preference read again so the field holds the instant that the label shows.
        lastMensesDate = Long.parseLong(SharedPreferencesUtil.getString(getContext(), "lastMensesDate", "1595347200000"));
        // Setup mode resets the stored mensesNum to 0, makes the date row visible, and removes the
        // toolbar's back icon and handler, so the screen can be left only by a successful submit
        // or the system back action.
        if (setupMode) {
            SharedPreferencesUtil.putInt(getContext(), "mensesNum", 0);
            date1.setVisibility(View.VISIBLE);
            toolbar.setNavigationIcon(null);
            toolbar.setNavigationOnClickListener(null);
        }
    }

    @Override
    protected void finishModule() {

    }

    /**
     * One handler for the three picker rows and the start button, told apart by view id.
     */
    @OnClick({R.id.date_1, R.id.date_2, R.id.date_3, R.id.date_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.date_1:
                Calendar selectedDate = Calendar.getInstance();//系统当前时间
                Calendar startDate = Calendar.getInstance();
                // The range runs from 1 February 1970 up to the current moment (endDate is now),
                // so no future date can be picked.
                startDate.set(1970, Calendar.FEBRUARY, 1);
                Calendar endDate = Calendar.getInstance();

                pvCustomLunar = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        // This is the only place the picked date reaches lastMensesDate and the
                        // label. Cancelling leaves both unchanged.
                        pickedDate = date;
                        time = MyUtils.timeStampDate(date.getTime(), "yyyy-MM-dd");
                        lastMensesDate = date.getTime();
                        itemDate1.setText(time);
                    }
                })
                        .setDate(selectedDate)
                        .setRangDate(startDate, endDate)
                        .setLayoutRes(R.layout.layout_custom_lunar, new CustomListener() {

                            @Override
                            public void customLayout(View v) {
                                final TextView tvFinish = v.findViewById(R.id.tv_finish);
                                final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                                tvFinish.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // returnData makes the picker call onTimeSelect with the
                                        // wheel's current date; without it, Finish would only
                                        // close the picker.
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
                        .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                        .isCenterLabel(false) //是否显示标签
                        .setDividerColor(getResources().getColor(R.color.colors))
                        .build();
                pvCustomLunar.show();
                break;
            case R.id.date_2:
                // Cycle length choices run from 20 to 60 days, which is 41 options.
                showDayDialog(itemDate2, 20, 60);
                break;
            case R.id.date_3:
                // Period length choices run from 3 to 8 days.
                showDayDialog(itemDate3, 3, 8);
                break;
            case R.id.date_start:
                // The sentinel "token_null" comes back when no token is stored, which is treated
                // as logged out.
                String token = SharedPreferencesUtil.getToken(getContext(), "token", "token_null");
                if (!token.equals("token_null")) {
                    String interval = itemDate2.getText().toString();
                    String days = itemDate3.getText().toString();
                    String storedInterval = SharedPreferencesUtil.getString(getContext(), "interval", "interval_null");
                    String storedDays = SharedPreferencesUtil.getString(getContext(), "days", "days_null");
                    // Nothing is sent while cycle or period length is unset. Then the init path
                    // always sends, the update path only when interval or days differ from what is
                    // stored.
                    if (interval.equals("interval_null") || days.equals("days_null")) {
                        toast("还没有设置哦");
                    } else if (setupMode) {
                        // The init payload carries the picked lastMensesDate as a long, along with
                        // the age and account from preferences.
                        HashMap map = new HashMap();
                        map.put("accountId", SharedPreferencesUtil.getAssId(getContext(), "accountId", "accountId_null"));
                        map.put("age", SharedPreferencesUtil.getString(getContext(), "age", "age_null"));
                        map.put("deviceModel", Api.DEVICE_MODEL);
                        map.put("days", days);
                        map.put("deviceType", "ANDROID");
                        map.put("interval", interval);
                        map.put("lastMensesDate", lastMensesDate);
                        map.put("packageName", getContext().getPackageName());
                        // Concatenating with "" turns the id into a String; a null id becomes the
                        // text "null".
                        map.put("uuid", "" + UUidUtils.getOaid());
                        map.put("version", MyUtils.getAppVersionName(getContext()));
                        presenter.requestInit(map);
                    } else {
                        // Text is compared against preferences.
                        if (storedInterval.equals(interval) && storedDays.equals(days)) {
                            toast("还没有设置哦");
                        } else {
                            // The update payload sends interval and days, with an empty
                            // mensesDate, so a date picked here reaches the server only through
                            // the init path.
                            HashMap map = new HashMap();
                            map.put("accountId", SharedPreferencesUtil.getAssId(getContext(), "accountId", "accountId_null"));
                            map.put("appName", "MENSES");
                            map.put("brand", Api.BRAND);
                            map.put("channel", "mkxm");
                            map.put("days", days);
                            map.put("deviceModel", Api.DEVICE_MODEL);
                            map.put("deviceType", "ANDROID");
                            map.put("interval", interval);
                            map.put("mensesDate", "");
                            map.put("uuid", "" + UUidUtils.getOaid());
                            map.put("version", MyUtils.getAppVersionName(getContext()));
                            presenter.requestUpdate(map);
                        }
                    }
                } else {
                    toast("登录后操作");
                }
                break;
        }
    }

    /**
     * Builds a wheel of whole numbers from min to max inclusive and writes the chosen value into
     * item. For example, 3 to 8 gives six options.
     */
    private void showDayDialog(TextView item, int min, int max) {
        // ///// 条件选择器
        pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The option index maps to min plus that index. For example, index 2 with min = 20
                // gives 22.
                item.setText(cardItem.get(options1).toString());
            }
        })
                .setLayoutRes(R.layout.layout_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Refilling happens each time the picker is built, so a wheel opened for
                        // 3–8 never keeps entries left from a 20–60 wheel.
                        cardItem.clear();
                        for (int i = min; i <= max; i++) {
                            cardItem.add(i);
                        }
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData triggers onOptionsSelect with the current wheel
                                // index; Cancel and tapping outside dismiss without writing to the
                                // label.
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });

                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();
        // The picker is given the same list object that the layout callback fills.
        pvCustomOptions.setPicker(cardItem);//添加数据
        pvCustomOptions.show();
    }


    @Override
    public void loadingFace() {

    }

    @Override
    public void resultUpdateData(UpdateInitBean model) {
        // On the update path, interval and days are saved locally and the activity closes only
        // when the request succeeded. After a failure the screen stays open, as on the init path.
        if (model.isSuccess()) {
            toast("设置成功");
            // Saving the label text here makes the unchanged-values check in onViewClicked compare
            // against the values just sent.
            SharedPreferencesUtil.putString(getContext(), "interval", itemDate2.getText().toString());
            SharedPreferencesUtil.putString(getContext(), "days", itemDate3.getText().toString());
            getActivity().finish();
        } else {
            toast(model.getErrorMsg() + ", 请稍后重试");
        }
    }

    @Override
    public void resultInitData(InitBean model) {
        // On success the init path closes the screen without writing interval or days to
        // preferences.
        if (model.isSuccess()) {
            toast("设置成功");
            getActivity().finish();
        } else {
            toast(model.getErrorMsg() + ", 请稍后重试");
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // Supplies the presenter that the base class exposes as presenter, which receives
        // requestInit and requestUpdate.
        return new UpdatePresenterImpl();
    }

    /**
     * Parses a time string in the GMT+8 zone with a Chinese locale. A null or empty format falls
     * back to "yyyy-MM-dd HH:mm:ss". For example, "2020-07-22 08:00:00" yields the instant
     * 2020-07-22 00:00:00 UTC. A null serverTime makes parse throw, and the catch turns that into
     * a null result.
     */
    public static Date parseServerTime(String serverTime, String format) {
        // 按东八区时间解析，失败时返回 null
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINESE);
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date serverDate = null;
        try {
            serverDate = dateFormat.parse(serverTime);
        } catch (Exception e) {

        }
        return serverDate;
    }
}
