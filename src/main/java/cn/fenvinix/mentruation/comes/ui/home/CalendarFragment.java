/*
 * Shows a month calendar of predicted period and ovulation windows and lets the user record flow,
 * pain, mood, sex and symptom entries for the selected day. onResume reads cycle settings from
 * shared preferences, computes a period start and hands it to the painter, and each page swipe
 * shifts that start by one cycle interval. Picking a day runs futureDay to set status, then asks
 * the presenter for the record list, and ResultCalendarList fills the controls from the record
 * whose recordDate equals the selected date, keeping its id. Rating, mood, picker and symptom
 * edits go through addOrUpdateTag, which updates when an id is held and adds otherwise. Add and
 * update replies clear the local values and reload the list, which refills them.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.base.mvp.BaseMvpFragment;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.bean.functions.CalendarListBean;
import cn.fenvinix.mentruation.comes.bean.functions.TagBean;
import cn.fenvinix.mentruation.comes.ui.home.mvp.CalendarContract;
import cn.fenvinix.mentruation.comes.ui.home.mvp.CalendarModelImpl;
import cn.fenvinix.mentruation.comes.ui.home.mvp.CalendarPresenterImpl;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;
import cn.fenvinix.mentruation.comes.widget.MycalendarPainter;
import cn.fenvinix.mentruation.comes.widget.rating.MoodBar;
import cn.fenvinix.mentruation.comes.widget.rating.MyRatingBar;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.CalendarBackground;
import com.necer.view.WeekBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.LocalDate;

/**
 * MVP screen whose presenter field comes from BaseMvpFragment and is created by initPresenter; the
 * presenter replies through the CalendarView callbacks below.
 */
public class CalendarFragment extends BaseMvpFragment<CalendarModelImpl, CalendarPresenterImpl> implements CalendarContract.CalendarView {
    @BindView(R.id.month)
    MonthCalendar month;
    @BindView(R.id.start_today)
    ImageView startToday;
    @BindView(R.id.start_month)
    TextView startMonth;
    @BindView(R.id.week)
    WeekBar week;
    @BindView(R.id.calendar_flow_bar)
    MyRatingBar flowBar;
    @BindView(R.id.flow_layout_1)
    RelativeLayout flowLayout1;
    @BindView(R.id.calendar_pain_bar)
    MyRatingBar calendarPainBar;
    @BindView(R.id.flow_layout_2)
    RelativeLayout flowLayout2;
    @BindView(R.id.mood_rating_bar)
    MoodBar moodRatingBar;
    @BindView(R.id.sex_text)
    TextView sexText;
    @BindView(R.id.symptom_text)
    TextView symptomText;
    @BindView(R.id.future_text)
    TextView futureText;
    @BindView(R.id.no_future)
    TextView noFuture;
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    /**
     * Holds the period start, period length and interval, and exposes the derived period and
     * ovulation bounds in milliseconds that futureDay and the page handler read.
     */
    private MycalendarPainter painter;
    /**
     * Captured once in initView and only read afterwards, so the month label in onResume and the
     * today button reflect the day the view was built.
     */
    private Calendar today;
    private TimePickerView pvCustomLunar;
    private OptionsPickerView pvCustomOptions;
    /**
     * Scratch calendar reused by the page handler to move the painter's period start; initView and
     * selectorMonth declare locals of the same name that shadow it.
     */
    Calendar instance = Calendar.getInstance();
    /**
     * Must be set through setYearChangeListener before any page swipe, today click or month pick,
     * because those paths call it directly.
     */
    private YearChangeListener yearChangeListener;
    /**
     * Displayed month, 1 to 12, kept in step with year so the label and the year callback match
     * the visible page.
     */
    private int shownMonth;
    private int year;
    /**
     * Index of the last shown page; onPageSelected compares the new index with it to tell the
     * swipe direction.
     */
    private int pageItem;

    /**
     * Parameters for every list request; built in loadingFace, with accountId refreshed in
     * onResume.
     */
    private HashMap<String, Object> listMap;
    /**
     * True when a token other than the "token_null" default is stored; every edit handler saves
     * only when this is set and shows a login toast otherwise.
     */
    private boolean loggedIn;
    /**
     * Selected day in milliseconds, set by the calendar change listener; it stays null until the
     * first change callback.
     */
    private Date date;
    /*
     * 生理日志 状态
     * */
    private String status = "null";
    /*经期流量*/
    private int flow = 0;
    /*疼痛程度*/
    private int pain = 0;
    /*心情数值*/
    private int mood = 0;
    /*爱爱记录*/
    private String sex = "";
    /*身体症状*/
    private String symptom = "null";
    private static final String TAG = "TAG";
    /**
     * calendarId of the selected day's record; empty means no record, which makes addOrUpdateTag
     * add instead of update.
     */
    private String id = "";
    /**
     * Symptom text handed to SymptomActivity; holds the text "null" when the loaded record has no
     * symptom or no record matched.
     */
    private String sy = "null";

    @Override
    public void loadingFace() {


        listMap = new HashMap<>();
        // accountId falls back to "accountId_null" when none is stored.
        listMap.put("accountId", SharedPreferencesUtil.getAssId(getContext(), "accountId", "accountId_null"));
        listMap.put("deviceModel", Api.DEVICE_MODEL);
        listMap.put("deviceType", "ANDROID");
        listMap.put("packageName", getContext().getPackageName());
        // String concatenation turns a null OAID into the text "null" instead of a null value.
        listMap.put("uuid", UUidUtils.getOaid() + "");
        listMap.put("version", MyUtils.getAppVersionName(getContext()));
        flowBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int rating, int oldRating) {
                // Each rating change triggers a save, so dragging through several values sends one
                // request per change.
                if (loggedIn) {
                    flow = rating;
                    addOrUpdateTag();
                } else {
                    toast("登录后为您记录到云端");
                }


            }
        });
        calendarPainBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onChange(int rating, int oldRating) {
                if (loggedIn) {
                    pain = rating;
                    addOrUpdateTag();
                } else {
                    toast("登录后为您记录到云端");
                }

            }
        });
        // Mood uses its own callback type; the number it reports becomes mood and is saved the
        // same way as flow and pain.
        moodRatingBar.setPainChange(new MoodBar.moodChange() {
            @Override
            public void moodNum(int num) {
                if (loggedIn) {
                    mood = num;
                    addOrUpdateTag();
                } else {
                    toast("登录后为您记录到云端");
                }
            }
        });

    }

    @Override
    protected void initView() {
        today = Calendar.getInstance();
        startMonth.setText(today.get(Calendar.MONTH) + 1 + "月");
        painter = new MycalendarPainter(getContext());
        // Single-selection mode with a day checked by default, so one selected date always drives
        // the record list.
        month.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        // Baseline page index taken before any swipe so the first onPageSelected can tell its
        // direction.
        pageItem = month.getCurrentItem();
        month.setCalendarPainter(painter);
        CalendarBackground background = new CalendarBackground() {
            @Override
            public Drawable getBackgroundDrawable(LocalDate date, int position, int state) {
                return new Drawable() {
                    @Override
                    public void draw(@NonNull Canvas canvas) {
                        // The colour's alpha byte is 00, so each day background is drawn fully
                        // transparent and the painter's own drawing shows through.
                        canvas.drawColor(Color.parseColor("#00FEF2F3"));
                    }


                    @Override
                    public void setAlpha(int alpha) {

                    }

                    @Override
                    public void setColorFilter(@Nullable ColorFilter colorFilter) {

                    }

                    @Override
                    public int getOpacity() {
                        // Opacity is reported as unknown since the drawable paints nothing
                        // visible.
                        return PixelFormat.UNKNOWN;
                    }
                };
            }
        };
        month.setCalendarBackground(background);
        Calendar instance = Calendar.getInstance();
        // Month and year start at the current date so the first swipe rolls from there.
        shownMonth = instance.get(Calendar.MONTH) + 1;
        year = instance.get(Calendar.YEAR);
        month.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDate, DateChangeBehavior dateChangeBehavior) {
                // Joda's toDate gives the start of the day in the default time zone;
                // ResultCalendarList matches records by exact millisecond equality with this
                // value.
                date = localDate.toDate();
                // futureDay runs before the request so status is set by the time
                // ResultCalendarList reads it.
                futureDay();
                presenter.RequestCalendarList(listMap);

                // Days after the current moment hide the entry controls and show only the
                // predicted status text.
                if (date.getTime() > new Date().getTime()) {
                    contentLayout.setVisibility(View.INVISIBLE);
                    futureText.setVisibility(View.VISIBLE);
                    noFuture.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.VISIBLE);
                    futureText.setVisibility(View.INVISIBLE);
                    noFuture.setVisibility(View.INVISIBLE);
                }
            }
        });


        month.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int newItem) {
                // Paging direction comes from comparing the new page index with the previous one.
                // shownMonth and year roll over at the year edges, so paging forward from 12 gives 1
                // of the next year, and paging back from 1 gives 12 of the previous year.
                if (newItem > pageItem) {
                    if (shownMonth == 12) {
                        shownMonth = 1;
                        year++;
                    } else {
                        shownMonth++;
                    }
                    // Moves the painter's period start forward by one interval, keeping length and
                    // interval; with a start on the 3rd and an interval of 25 the new start is 25
                    // days later, on the 28th of a 31-day month.
                    CalendarFragment.this.instance.setTimeInMillis(painter.getMensesData());
                    CalendarFragment.this.instance.add(Calendar.DATE, painter.getInterval());

                    painter.setMensesData(String.valueOf(CalendarFragment.this.instance.getTimeInMillis()), painter.getDay(), painter.getInterval());
                    startMonth.setText(shownMonth + "月");
                    // Reports the year so the host can update its header; after paging forward
                    // from December this is the new year.
                    yearChangeListener.change(String.valueOf(year));

                } else if (newItem < pageItem) {
                    //上一月
                    if (shownMonth == 1) {
                        shownMonth = 12;
                        year--;
                    } else {
                        shownMonth--;
                    }
                    CalendarFragment.this.instance.setTimeInMillis(painter.getMensesData());
                    // Mirror of the forward step: the start moves back by one interval, so swiping
                    // back then forward restores the same start.
                    CalendarFragment.this.instance.add(Calendar.DATE, -painter.getInterval());
                    painter.setMensesData(String.valueOf(CalendarFragment.this.instance.getTimeInMillis()), painter.getDay(), painter.getInterval());
                    startMonth.setText(shownMonth + "月");
                    yearChangeListener.change(String.valueOf(year));

                } else {
                    // Same index as before: no month or start change is made.
                    Log.d(TAG, "等于");
                }
                // Stored after both branches so the next swipe compares against this page.
                pageItem = newItem;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    private void futureDay() {
        // Checks the selected day against the painter's windows in order, bounds inclusive: first
        // period window, first ovulation window, the period and ovulation pair with the 1 suffix,
        // else the safe status; the first match wins, so a day inside two windows gets the earlier
        // one.
        if (painter.getMensesData() <= date.getTime() && date.getTime() <= painter.getEndMensesData()) {
            status = "姨妈期";
            futureText.setText("推算当前处于" + status);
        } else if (date.getTime() >= painter.getStartOvulationDay() && date.getTime() <= painter.getEndOvulationDay()) {
            status = "排卵期";
            futureText.setText("推算当前处于" + status);

        } else if (painter.getMensesData1() <= date.getTime() && date.getTime() <= painter.getEndMensesData1()) {
            status = "姨妈期";
            futureText.setText("推算当前处于" + status);

        } else if (date.getTime() >= painter.getStartOvulationDay1() && date.getTime() <= painter.getEndOvulationDay1()) {
            status = "排卵期";
            futureText.setText("推算当前处于" + status);

        } else {
            status = "安全期";
            futureText.setText("推算当前处于" + status);

        }

    }

    @Override
    public void onResume() {
        super.onResume();


        // Returns the calendar to today, which discards any page shifts made to the painter before
        // the start is reset below.
        month.toToday();
        shownMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        year = Calendar.getInstance().get(Calendar.YEAR);
        // Label uses today from initView, while shownMonth and year use a fresh calendar.
        startMonth.setText(today.get(Calendar.MONTH) + 1 + "月");

        listMap.put("accountId", SharedPreferencesUtil.getAssId(getContext(), "accountId", "accountId_null"));
        // Login state is re-read here, so logging in elsewhere takes effect on return to this
        // screen.
        loggedIn = !SharedPreferencesUtil.getToken(getContext(), "token", "token_null").equals("token_null");
        // Length and interval are stored as strings, defaulting to 4 and 25, and are parsed with
        // Integer.parseInt below.
        String days = SharedPreferencesUtil.getString(getContext(), "days", "4");
        String interval = SharedPreferencesUtil.getString(getContext(), "interval", "25");
        // Last period start is stored as milliseconds in a string; when missing it defaults to
        // now.
        Date date = new Date(Long.parseLong(SharedPreferencesUtil.getString(getContext(), "lastMensesDate", "" + (new Date().getTime()))));

        Date lastMensesDay = null;
        try {
            // Formatting to yyyy-MM-dd and parsing back cuts the time to local midnight, e.g.
            // 15:30 on a day becomes 00:00 of that day, so the start aligns with the midnight
            // dates from the calendar.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            lastMensesDay = format.parse(format.format(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mensesStart = Calendar.getInstance();
        mensesStart.setTimeInMillis(lastMensesDay.getTime());
        // Shifts the start forward by whole cycles: an interval of 25 with mensesNum 2 moves it 50
        // days; the default of 0 leaves it unchanged.
        int cycleShiftDays = Integer.parseInt(interval) * SharedPreferencesUtil.getInt(getContext(), "mensesNum", 0);
        mensesStart.add(Calendar.DATE, cycleShiftDays);
        painter.setMensesData(String.valueOf(mensesStart.getTimeInMillis()), Integer.parseInt(days), Integer.parseInt(interval));
        // Redraws the calendar with the new period data.
        month.notifyCalendar();

    }

    /**
     * Period start computed in onResume; the today button reuses it to undo page shifts, so
     * onResume must have run before that click.
     */
    private Calendar mensesStart;

    @OnClick({R.id.start_today, R.id.start_month, R.id.sex_text, R.id.symptom_text, R.id.sex_img, R.id.symptom_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.start_today:
                String days = SharedPreferencesUtil.getString(getContext(), "days", "4");
                String interval = SharedPreferencesUtil.getString(getContext(), "interval", "25");

                // Jumps back to today and resets the painter to the unshifted start from onResume,
                // re-reading length and interval in case they changed.
                month.toToday();

                painter.setMensesData(String.valueOf(mensesStart.getTimeInMillis()), Integer.parseInt(days), Integer.parseInt(interval));

                shownMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
                year = Calendar.getInstance().get(Calendar.YEAR);
                startMonth.setText(today.get(Calendar.MONTH) + 1 + "月");
                yearChangeListener.change(String.valueOf(today.get(Calendar.YEAR)));
                break;
            case R.id.start_month:
                selectorMonth();
                break;
            case R.id.sex_img:
                showSelector(sexText);
                break;
            case R.id.symptom_img:
                Intent intent = new Intent(getContext(), SymptomActivity.class);
                // Passes the shown symptom text when sy is empty, and sy otherwise, which may be
                // the text "null".
                if (sy.isEmpty())
                    intent.putExtra("ssymptom", symptomText.getText().toString());
                else
                  intent.putExtra("ssymptom", sy);
                // Request code 1; onActivityResult only checks for result code 2.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a year and month picker limited from the current month of 2020 to February 2046, and
     * jumps the calendar to the first day of the picked month.
     */
    private void selectorMonth() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        int nowmonth = selectedDate.get(Calendar.MONTH);
        Calendar startDate = Calendar.getInstance();
        // Calendar.set keeps the current time of day; only year, month and day change.
        startDate.set(2020, nowmonth, 1);//start month

        Calendar endDate = Calendar.getInstance();
        endDate.set(2046, Calendar.FEBRUARY, 1);//end month

        pvCustomLunar = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                Calendar instance = Calendar.getInstance();
                instance.setTime(date);
                // Label and year come from the picked date; month is 0-based so 1 is added both
                // for the label and for jumpDate.
                startMonth.setText(instance.get(Calendar.MONTH) + 1 + "月");
                yearChangeListener.change(String.valueOf(instance.get(Calendar.YEAR)));
                month.jumpDate(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, 1);
            }
        }).
                setDate(selectedDate).
                setRangDate(startDate, endDate).
                setLayoutRes(R.layout.layout_custom_lunar, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // returnData delivers the current wheel values to onTimeSelect
                                // before the dialog closes.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }
                })

                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(R.color.colors)
                .build();
        pvCustomLunar.show();

    }

    /**
     * 添加日志 信息
     */
    @Override
    public void ResultCalendarAdd(TagBean result) {
        // On success the local values and id are cleared and the list is reloaded, which sets id
        // again from the saved record for the selected day.
        if (result.isSuccess()) {
            sex = "";
            flow = 0;
            pain = 0;
            mood = 0;
            id = "";
            presenter.RequestCalendarList(listMap);
        } else {
            toast(result.getErrorMsg());
        }
    }

    /**
     * 修改日历日志
     */
    @Override
    public void ResultCalendarUpdate(TagBean result) {
        // Same flow as an add: clearing and reloading makes the controls reflect what the server
        // stored.
        if (result.isSuccess()) {
            sex = "";
            flow = 0;
            pain = 0;
            mood = 0;
            id = "";
            presenter.RequestCalendarList(listMap);
        } else {
            toast(result.getErrorMsg());
        }
    }

    @Override
    public void ResultCalendarList(CalendarListBean result) {
        flowBar.setRating(0);
        calendarPainBar.setRating(0);
        moodRatingBar.setSet(0);
        sexText.setText("");
        symptomText.setText("");
        if (result.isSuccess()) {
            // Hands every returned record to the painter to mark recorded days, then redraws.
            painter.setTagDay(result.getResult());
            month.notifyCalendar();
            if ((status.equals("姨妈期"))) {
                flowLayout1.setVisibility(View.VISIBLE);
                flowLayout2.setVisibility(View.VISIBLE);
                if (result.getResult().size() != 0) {
                    // A match fills the controls and returns, keeping its id; each non-match
                    // clears id, sy and symptom, so when nothing matches id ends empty and the
                    // next edit adds a new record.
                    for (CalendarListBean.ResultBean resultBean : result.getResult()) {
                        // Exact millisecond comparison, so a record only matches when its
                        // recordDate equals the selected day's midnight value.
                        if (date.getTime() == (resultBean.getRecordDate())) {
                            id = resultBean.getCalendarId();
                            symptom = resultBean.getSymptom();
                            flowLayout1.setVisibility(View.VISIBLE);
                            flowLayout2.setVisibility(View.VISIBLE);
                            flowBar.setRating(resultBean.getFlow());
                            calendarPainBar.setRating(resultBean.getPain());
                            moodRatingBar.setSet(resultBean.getMood());
                            sexText.setText(resultBean.getSex());
                            symptomText.setText(resultBean.getSymptom());
                            if (resultBean.getSymptom().isEmpty()) {
                                sy="null";
                            } else {
                                sy=resultBean.getSymptom();
                            }
                            return;
                        } else {
                            id = "";
                            sy = "null";
                            flowLayout1.setVisibility(View.VISIBLE);
                            flowLayout2.setVisibility(View.VISIBLE);
                            symptom = "null";
                        }
                    }
                }
            } else {
                // Outside the period status the flow and pain rows are hidden and only mood, sex
                // and symptom are filled from the match.
                flowLayout1.setVisibility(View.GONE);
                flowLayout2.setVisibility(View.GONE);

                if (result.getResult().size() != 0) {
                    for (CalendarListBean.ResultBean resultBean : result.getResult()) {
                        if (date.getTime() == (resultBean.getRecordDate())) {
                            id = resultBean.getCalendarId();
                            symptom = resultBean.getSymptom();
                            flowLayout1.setVisibility(View.GONE);
                            flowLayout2.setVisibility(View.GONE);
                            moodRatingBar.setSet(resultBean.getMood());
                            sexText.setText(resultBean.getSex());
                            if (resultBean.getSymptom().isEmpty()) {
                                sy="null";
                            } else {
                                sy=resultBean.getSymptom();
                            }
                            symptomText.setText(resultBean.getSymptom());
                            return;
                        } else {
                            id = "";
                            sy = "null";
                            symptom = "null";
                            flowLayout1.setVisibility(View.GONE);
                            flowLayout2.setVisibility(View.GONE);
                        }
                    }

                }
            }


        }
    }


    /**
     * 添加或修改 日志 信息
     */
    private void addOrUpdateTag() {
        if (!id.isEmpty()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("calendarId", id);
            // The update reads current widget values, so fields not just edited keep the values
            // loaded from the record.
            map.put("flow", flowBar.getRating());
            map.put("mood", moodRatingBar.getCurrent());
            map.put("pain", calendarPainBar.getRating());
            map.put("sex", sexText.getText().toString());
            map.put("symptom", symptom);


            presenter.RequestCalendarUpdate(map);
        } else {
            // Add is sent only when at least one value is set; with symptom still "null" this
            // holds even when the rest are empty.
            if (mood != 0 || !sex.isEmpty() || !symptom.isEmpty() || flow != 0 || pain != 0) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("accountId", SharedPreferencesUtil.getAssId(getContext(), "accountId", "accountId_null"));
                map.put("deviceModel", Api.DEVICE_MODEL);
                map.put("deviceType", "ANDROID");
                map.put("flow", flow);
                map.put("mood", mood);
                map.put("packageName", getContext().getPackageName());
                map.put("pain", pain);
                // recordDate is the selected day's millisecond timestamp, which later reloads
                // match by equality.
                map.put("recordDate", date.getTime());/*类型为时间戳*/
                map.put("sex", sex);
                map.put("symptom", symptom);
                map.put("uuid", UUidUtils.getOaid() + "");
                map.put("version", MyUtils.getAppVersionName(getContext()));
                presenter.RequestCalendarAdd(map);
            }

        }


    }

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_calendar;
    }

    @Override
    protected void finishModule() {

    }


    @Override
    public BasePresenter initPresenter() {
        return new CalendarPresenterImpl();
    }


    /**
     * Must be called by the host before the calendar can be paged or reset.
     */
    public void setYearChangeListener(YearChangeListener yearChangeListener) {
        this.yearChangeListener = yearChangeListener;
    }

    /**
     * Callback receiving the displayed year as a string whenever paging, the today button or the
     * month picker changes it.
     */
    interface YearChangeListener {
        void change(String year);
    }

    /**
     * 弹出 选择器
     */
    private void showSelector(final TextView textView) {

        pvCustomOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes the first column, which is cardItem.
                String s = cardItem.get(options1);
                textView.setVisibility(View.VISIBLE);
                textView.setText(s);
                sex = s;
                if (loggedIn) {
                    addOrUpdateTag();
                } else {
                    toast("登录后为您记录到云端");
                }

            }
        })
                .setLayoutRes(R.layout.layout_custom_options, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The list is cleared before filling, so opening the picker again does not
                        // duplicate the five entries.
                        cardItem.clear();
                        cardItem.add("无爱爱");
                        cardItem.add("无措施");
                        cardItem.add("避孕套");
                        cardItem.add("避孕药");
                        cardItem.add("体外射精");


                        TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.returnData();
                                pvCustomOptions.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                pvCustomOptions.dismiss();
                            }
                        });
                    }
                })
                .isDialog(false)
                .setOutSideCancelable(true)
                .build();

        // The same list instance filled in customLayout becomes the picker's data.
        pvCustomOptions.setPicker(cardItem);
        pvCustomOptions.show();
    }


    /**
     * Options for the sex picker, refilled each time the picker layout is built.
     */
    private ArrayList<String> cardItem = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2) {
            symptom = data.getStringExtra("symptom");
            symptomText.setText(symptom);
            if (loggedIn) {
                addOrUpdateTag();
            } else {
                toast("登录后为您记录到云端");
            }
        }
    }

}
