/*
 * Shows the user's period records as a chart view with the average interval and average period
 * length, plus a list whose items open a menu to change the first record's start date, change its
 * day count, or delete it. The record list arrives as a sticky EventBus event on each registration
 * in onResume. That event builds the chart, the averages and the adapter, and from then on the
 * field beans is the same list object the event carried. Edits go to the presenter as parameter
 * maps. A successful update or delete reply re-requests the list with mensesListMap from LoadData,
 * and resultMensesListData reverses that list, sets the interval on its second entry and refreshes
 * the views in place.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.base.mvp.BaseMvpActivity;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.bean.user.UserInfoBean;
import cn.fenvinix.mentruation.comes.ui.home.adapter.HomeMensesAdapter;
import cn.fenvinix.mentruation.comes.ui.home.mvp.HomeContract;
import cn.fenvinix.mentruation.comes.ui.home.mvp.HomeModelImpl;
import cn.fenvinix.mentruation.comes.ui.home.mvp.HomePresenterImpl;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;
import cn.fenvinix.mentruation.comes.widget.StatisticalView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;
import com.kongzue.dialog.v2.SelectDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的经期数据
 */
public class MensesDataActivity extends BaseMvpActivity<HomeModelImpl, HomePresenterImpl> implements HomeContract.HomeView {

    /**
     * These six fields are filled by MensesDataActivity_ViewBinding from the ids given here, and
     * set back to null when it unbinds.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.show_data)
    StatisticalView statisticalView;
    @BindView(R.id.average_interval)
    TextView averageInterval;
    @BindView(R.id.average_day)
    TextView averageDay;
    @BindView(R.id.menses_data_recycler)
    RecyclerView mensesRecycler;

    /**
     * Kept as a field because the finish and cancel buttons in its custom layout call returnData
     * and dismiss on it; each date edit builds a new picker and replaces it.
     */
    private TimePickerView pvCustomLunar;
    private OptionsPickerView pvCustomOptions;
    /**
     * Day-count choices for the options picker, refilled with 3 through 8 each time selectorDays
     * builds one; the picked wheel index maps back through this list.
     */
    private ArrayList<Integer> cardItem = new ArrayList<>();
    /**
     * After the first sticky event this is the very list the event carried, so clearing and
     * refilling it also changes the list the menu handlers read.
     */
    private List<MensesInfoListBean.ResultBean> beans = new ArrayList<>();
    private HomeMensesAdapter adapter;
    /**
     * Only a scratch value: the day count between the second and first entries of the reversed
     * list, cast to int for setInterval.
     */
    private long poorDay;
    /**
     * Parameters for re-fetching the list after an edit; it is null until LoadData runs, and both
     * refresh calls pass it as is.
     */
    private HashMap<String, Object> mensesListMap;

    /**
     * Adds no extras, because the screen's data comes only from the sticky list event, so nothing
     * shows unless that list has been posted as a sticky event.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MensesDataActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_menses_data;
    }

    @Override
    protected void initView() {
        isImmersionBar(true);
        // Padding the toolbar by the status-bar height keeps its title and back icon below the
        // status bar.
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbarTitle.setText("我的经期数据");
        toolbarTitle.setTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.mipmap.ic_back);

        mensesRecycler.setLayoutManager(new LinearLayoutManager(this));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Only prepares the refresh parameters; the list itself is not fetched here but comes from the
     * sticky event.
     */
    @Override
    protected void LoadData() {

        mensesListMap = new HashMap<>();
        mensesListMap.put("accountId", SharedPreferencesUtil.getAssId(this, "accountId", "accountId_null"));
        mensesListMap.put("deviceModel", Api.DEVICE_MODEL);
        mensesListMap.put("deviceType", "ANDROID");
        mensesListMap.put("packageName", getPackageName());
        // Appending an empty string turns the OAID into text, so a null OAID is sent as the text
        // null.
        mensesListMap.put("uuid", UUidUtils.getOaid() + "");
        mensesListMap.put("version", MyUtils.getAppVersionName(this));
    }

    /**
     * Sticky, so EventBus hands the last posted list to this method on every register in onResume
     * and the adapter is rebuilt each time; the averages are read from the chart view, so setData
     * must run before them.
     */
    @Subscribe(sticky = true)
    public void getMensesLastData(List<MensesInfoListBean.ResultBean> list) {
        statisticalView.setData(list);
        beans = list;
        averageInterval.setText(String.valueOf(statisticalView.getAverageInterval()));
        averageDay.setText(String.valueOf(statisticalView.getAverageDay()));
        // resultMensesListData calls notifyDataSetChanged on this adapter, so it relies on this
        // method having run at least once.
        adapter = new HomeMensesAdapter(beans);
        mensesRecycler.setAdapter(adapter);
        // The clicked position is not used: every menu action works on list.get(0), the first
        // entry of the event list.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // This is a static setting, so the iOS style also applies to dialogs shown later
                // elsewhere.
                DialogSettings.style = DialogSettings.STYLE_IOS;
                // Menu indexes 0, 1 and 2 open the date picker, the day-count picker and the
                // delete confirmation in that order; whichever runs clears and fills the shared
                // map.
                String[] str = {"修改当前经期", "修改经期天数", "删除记录"};
                BottomMenu.show(MensesDataActivity.this, str, new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        HashMap<String, Object> map = new HashMap<>();
                        switch (index) {
                            case 0:
                                selectorMensesDate(map, list);
                                break;
                            case 1:
                                selectorDays(map, list);
                                break;
                            case 2:
                                // Only the confirm button sends the delete; the cancel button's
                                // handler does nothing.
                                SelectDialog.show(MensesDataActivity.this, "是否删除本条记录", "", "确定",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                // Unlike the update maps, the delete map carries
                                                // appName, brand and channel but no packageName; the
                                                // first entry's infoId names the record.
                                                map.clear();
                                                map.put("accountId", SharedPreferencesUtil.getAssId(MensesDataActivity.this, "accountId", "accountId_null"));
                                                map.put("appName", "MENSES");
                                                map.put("brand", Api.BRAND);
                                                map.put("channel", "mkxm");
                                                map.put("deviceModel", Api.DEVICE_MODEL);
                                                map.put("deviceType", "ANDROID");
                                                map.put("infoId", list.get(0).getInfoId());
                                                map.put("uuid", UUidUtils.getOaid() + "");
                                                map.put("version", MyUtils.getAppVersionName(MensesDataActivity.this));
                                                // The reply comes back through resultMensesDelete,
                                                // which refreshes the list on success.
                                                presenter.requestMensesDelete(map);
                                            }
                                        }, "取消",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {

                                            }
                                        }).setCanCancel(true);
                                break;
                        }
                    }
                }, true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering here delivers the sticky list again on each resume; onPause unregisters, so
        // no list events reach the screen while it is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void resultInfoData(UserInfoBean result) {

    }

    @Override
    public void resultMensesAdd(MensesInfoBean result) {

    }

    /**
     * On success the list is fetched again from the server rather than edited locally; on failure
     * the server's error message is shown and the screen stays as it is.
     */
    @Override
    public void resultMensesDelete(MensesInfoBean result) {
        if (result.isSuccess()) {
            toast("删除成功");
            presenter.requestMensesList(mensesListMap);
        } else {
            toast(result.getErrorMsg());
        }
    }

    /**
     * Uses the same refresh path as a delete, so a changed date or day count shows only after the
     * new list arrives.
     */
    @Override
    public void resultMensesUpdate(MensesInfoBean result) {
        if (result.isSuccess()) {
            toast("修改成功");
            presenter.requestMensesList(mensesListMap);
        } else {
            toast(result.getErrorMsg());
        }
    }

    @Override
    public void resultMensesListData(MensesInfoListBean result) {
        // A failed list reply leaves everything on screen unchanged.
        if (!result.isSuccess()) {
            return;
        }
        // finish() does not return from this method, so the steps below still run with the empty
        // list and clear the views before the activity closes.
        if (result.getResult().size() == 0) {
            finish();
        }
        // Reversed in place, so the interval step, beans and the chart all see the entries in the
        // opposite order from the reply.
        Collections.reverse(result.getResult());
        // Only entry 1 gets a computed interval, from MyUtils.dayBetween on its date and entry
        // 0's; with a single entry nothing is computed, and all other entries keep what the reply
        // gave.
        if (result.getResult().size() > 1) {
            poorDay = MyUtils.dayBetween(result.getResult().get(1).getMensesDate(), result.getResult().get(0).getMensesDate());
            result.getResult().get(1).setInterval((int) poorDay);
        }
        // Filled in place rather than reassigned, so the list the menu handlers captured, which is
        // this same object, sees the new entries too.
        beans.clear();
        beans.addAll(result.getResult());
        statisticalView.setData(result.getResult());
        averageInterval.setText(String.valueOf(statisticalView.getAverageInterval()));
        averageDay.setText(String.valueOf(statisticalView.getAverageDay()));
        adapter.notifyDataSetChanged();
    }

    @Override
    public BasePresenter initPresenter() {
        return new HomePresenterImpl();
    }

    @Override
    protected void finishModule() {

    }

    /**
     * Opens a picker with month and day wheels, preset to today, and checks the picked date
     * against the existing records before sending an update.
     */
    private void selectorMensesDate(HashMap<String, Object> map, List<MensesInfoListBean.ResultBean> list) {
        //时间选择器，自定义布局
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from 1 Feb 2020 to 1 Feb 2046.
        startDate.set(2020, Calendar.FEBRUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2046, Calendar.FEBRUARY, 1);
        //时间选择器
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The first entry is the record being edited; its date is also the one shown in
                // the out-of-range toast.
                long mensesDate = list.get(0).getMensesDate();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(mensesDate);
                Calendar calendarNow = Calendar.getInstance();
                Calendar calendarClick = Calendar.getInstance();
                calendarClick.setTimeInMillis(date.getTime());
                // This is the current moment minus 45 days, with the time of day kept.
                Calendar earliestAllowed = Calendar.getInstance();//过去日子
                earliestAllowed.add(Calendar.DAY_OF_YEAR, -45);
                // With one record, the pick must fall strictly between 45 days ago and now; for
                // example, a pick 50 days back or tomorrow gets the range toast instead of an
                // update.
                if (list.size() == 1) {
                    if (date.getTime() > earliestAllowed.getTimeInMillis() && date.getTime() < calendarNow.getTimeInMillis()) {
                        // A pick on the record's own calendar day gets a no-change toast and
                        // sends no request.
                        boolean b = MyUtils.timeStampDate(calendarClick.getTimeInMillis(), "yyyy-MM-dd").equals(MyUtils.timeStampDate(calendar.getTimeInMillis(), "yyyy-MM-dd"));
                        if (b) {
                            toast("当前修改没有发生变化");
                        } else {
                            updateMensesDate(date.getTime(), map, list);
                        }
                    } else {
                        String s = MyUtils.timeStampDate(calendar.getTimeInMillis(), "yyyy年MM月dd日");
                        toast("只能选择" + s + "到今天的日子");
                    }
                } else if (list.size() > 1) {
                    long secondMensesDate = list.get(1).getMensesDate();
                    Calendar secondRecordCal = Calendar.getInstance();
                    secondRecordCal.setTimeInMillis(secondMensesDate);
                    boolean b = MyUtils.timeStampDate(calendarClick.getTimeInMillis(), "yyyy-MM-dd").equals(MyUtils.timeStampDate(secondRecordCal.getTimeInMillis(), "yyyy-MM-dd"));
                    if (date.getTime() < secondRecordCal.getTimeInMillis() || b) {
                        toast("不可小于已有日期");
                    } else if (date.getTime() > calendarNow.getTimeInMillis()) {
                        toast("不能选择以后的日子");
                    } else {
                        updateMensesDate(date.getTime(), map, list);
                    }
                }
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
                                // returnData makes the picker call onTimeSelect with the wheels'
                                // date before the dialog closes; cancel only dismisses it.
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
                .setType(new boolean[]{false, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#F86090"))
                .build();
        pvCustomLunar.show();
    }

    /**
     * Sends the first record with its days kept and its mensesDate replaced by the picked time in
     * milliseconds, then stores that time as text under lastMensesDate before the reply arrives.
     */
    private void updateMensesDate(long dateClick, HashMap<String, Object> map, List<MensesInfoListBean.ResultBean> list) {
        map.clear();
        map.put("accountId", SharedPreferencesUtil.getAssId(MensesDataActivity.this, "accountId", "accountId_null"));
        map.put("days", list.get(0).getDays());
        map.put("deviceModel", Api.DEVICE_MODEL);
        map.put("deviceType", "ANDROID");
        map.put("infoId", list.get(0).getInfoId());
        map.put("mensesDate", dateClick);
        map.put("packageName", getPackageName());
        map.put("uuid", UUidUtils.getOaid() + "");
        map.put("version", MyUtils.getAppVersionName(MensesDataActivity.this));
        presenter.requestMensesUpdate(map);
        SharedPreferencesUtil.putString(MensesDataActivity.this, "lastMensesDate", String.valueOf(dateClick));
    }

    /**
     * Opens a picker of day counts from 3 to 8 and sends an update that keeps the first record's
     * date and replaces its days.
     */
    private void selectorDays(HashMap<String, Object> map, List<MensesInfoListBean.ResultBean> list) {
        //条件选择器，自定义布局
        pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                int tx = cardItem.get(options1);
                map.clear();
                map.put("accountId", SharedPreferencesUtil.getAssId(MensesDataActivity.this, "accountId", "accountId_null"));
                map.put("days", tx);
                map.put("deviceModel", Api.DEVICE_MODEL);
                map.put("deviceType", "ANDROID");
                map.put("infoId", list.get(0).getInfoId());
                map.put("mensesDate", list.get(0).getMensesDate());
                map.put("packageName", getPackageName());
                map.put("uuid", UUidUtils.getOaid() + "");
                map.put("version", MyUtils.getAppVersionName(MensesDataActivity.this));
                presenter.requestMensesUpdate(map);
                // The chosen count is also stored as text under days before the update reply
                // arrives.
                SharedPreferencesUtil.putString(MensesDataActivity.this, "days", Integer.toString(tx));
            }
        })
                .setLayoutRes(R.layout.layout_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // Cleared first so that opening the picker again does not append
                        // duplicates; customLayout runs while build() sets up the layout, which is
                        // before setPicker reads this list.
                        cardItem.clear();
                        for (int i = 3; i <= 8; i++) {//设置天数范围
                            cardItem.add(i);
                        }
                        final TextView tvFinish = v.findViewById(R.id.tv_finish);
                        final TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

        pvCustomOptions.setPicker(cardItem);
        pvCustomOptions.show();
    }

}
