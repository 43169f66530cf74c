/*
 * Tests MensesDataActivity, opened as a user opens it: from the edit icon of the home list's first
 * row, which hands the list over by EventBus. The first row's menu changes the latest record's
 * length or start date, or deletes it. Each change is checked on the backend account, the list,
 * the averages and toasts. The activity field tracks the open screen so tearDown can unregister it
 * from the process-wide EventBus.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static cn.fenvinix.mentruation.comes.ui.home.HomeActivityTest.account;
import static cn.fenvinix.mentruation.comes.ui.home.HomeActivityTest.addRecord;
import static cn.fenvinix.mentruation.comes.ui.home.HomeActivityTest.day;
import static cn.fenvinix.mentruation.comes.ui.home.HomeActivityTest.init;
import static cn.fenvinix.mentruation.comes.ui.home.HomeActivityTest.login;
import static cn.fenvinix.mentruation.comes.ui.home.HomeActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MensesDataActivityTest {

    /**
     * Set by open(). It stays null in a test that fails before opening, which tearDown allows for.
     */
    private MensesDataActivity activity;

    @Before
    public void setUp() {
        LocalBackend.get();
    }

    /** EventBus is static: a screen left registered would get later tests' lists. */
    @After
    public void tearDown() {
        if (activity != null && EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().unregister(activity);
        }
    }

    /** Opens the screen as the user does: the edit icon of the home page's first row. */
    private RecyclerView open() {
        HomeActivity home = HomeActivityTest.home();
        RecyclerView homeList = home.findViewById(R.id.menses_recycler);
        homeList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_img).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The intent recorded from the home page's click builds the screen. Idling the main looper
        // runs posted work before the list is read.
        activity = Robolectric.buildActivity(MensesDataActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.menses_data_recycler);
    }

    /** The edit icon of the first row, then the menu item. */
    private void menu(int item) {
        RecyclerView list = activity.findViewById(R.id.menses_data_recycler);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_img).performClick();
        // Menu items by index: 0 changes the start date, 1 the length, 2 deletes.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify its listener, so the change is reported by hand
        // with old and new values.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** "Change start date": turns the wheels to the day of time and confirms. */
    private void pickStart(long time) {
        menu(0);
        ViewGroup wheels = activity.getWindow().getDecorView().findViewWithTag("timepicker");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        turn((NumberPicker) wheels.getChildAt(0), c.get(Calendar.YEAR));
        // Calendar months are zero-based and the wheel is one-based, hence + 1.
        turn((NumberPicker) wheels.getChildAt(1), c.get(Calendar.MONTH) + 1);
        turn((NumberPicker) wheels.getChildAt(2), c.get(Calendar.DAY_OF_MONTH));
        ((View) wheels.getParent()).findViewById(R.id.tv_finish).performClick();
        LocalBackend.settle();
    }

    private void confirmDelete(int button) {
        menu(2);
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        LocalBackend.settle();
    }

    private static long latestStart(String mobile) {
        BackendServer.Account a = account(mobile);
        // The last record in backend order is the latest start. It is cut to local midnight to
        // compare with day().
        return MyUtils.formattingTime(a.records.get(a.records.size() - 1).mensesDate).getTime();
    }

    @Test
    public void periodDataShowsAndEditsRecords() throws Exception {
        String mobile = login();
        init(mobile, -60);
        addRecord(mobile, -30, 5);
        RecyclerView list = open();

        // Chart, averages of the intervals 28 (latest, the profile's) and 30, and the list.
        assertEquals("29", ((TextView) activity.findViewById(R.id.average_interval)).getText().toString());
        assertEquals("5", ((TextView) activity.findViewById(R.id.average_day)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        // Change length: 3..8 offered, 7 picked.
        menu(1);
        NumberPicker days = (NumberPicker) ((ViewGroup) activity.getWindow().getDecorView()
                .findViewWithTag("optionspicker")).getChildAt(0);
        // The wheel offers 3 to 8 days, six values, so index 4 is 7 days.
        assertEquals("3", days.getDisplayedValues()[0]);
        assertEquals(6, days.getDisplayedValues().length);
        days.setValue(4);
        activity.findViewById(R.id.tv_finish).performClick();
        LocalBackend.settle();
        assertEquals(7, account(mobile).records.get(1).days);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("经期7天", rowText(list, 0, R.id.days).getText().toString());
        // the average length follows: 7 and 5 days
        assertEquals("6", ((TextView) activity.findViewById(R.id.average_day)).getText().toString());

        // Change start date.
        pickStart(day(-25));
        assertEquals(day(-25), latestStart(mobile));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(day(-25), MyUtils.formattingTime(
                Long.parseLong(SharedPreferencesUtil.getString(app, "lastMensesDate", "0"))).getTime());
        // With the latest start moved to day -25, the setup record at -60 is now followed by 35
        // days.
        assertEquals("周期35天", rowText(list, 1, R.id.interval_date).getText().toString());

        // Delete: nothing without confirming; the last record deleted closes the screen.
        confirmDelete(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, account(mobile).records.size());
        confirmDelete(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, account(mobile).records.size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
        confirmDelete(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, account(mobile).records.size());
        assertTrue(activity.isFinishing());
    }

    /** One record: the new start lies within the last 45 days, before now, not on its own day. */
    @Test
    public void startDateOfOnlyRecord() throws Exception {
        String mobile = login();
        init(mobile, -10);
        open();
        // Day -50 lies outside the last 45 days and day 1 is in the future, so both get the range
        // toast. Re-picking -10 reports no change, while 0 and -44 are accepted.
        pickStart(day(-50));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("只能选择"));
        pickStart(day(1));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("只能选择"));
        pickStart(day(-10));
        assertEquals("当前修改没有发生变化", ShadowToast.getTextOfLatestToast());
        assertEquals(day(-10), latestStart(mobile));
        pickStart(day(0));
        assertEquals(day(0), latestStart(mobile));
        pickStart(day(-44));
        assertEquals(day(-44), latestStart(mobile));
    }

    @Test
    public void failedEditIsShown() throws Exception {
        String mobile = login();
        init(mobile, -60);
        addRecord(mobile, -30, 5);
        open();
        LocalBackend.offline();
        // Offline, both the delete and the start change show the network toast. The backend keeps
        // both records and the start at -30.
        confirmDelete(AlertDialog.BUTTON_POSITIVE);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        pickStart(day(-25));
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(2, account(mobile).records.size());
        assertEquals(day(-30), latestStart(mobile));
    }

    /** More records: the new start lies after the second record's day and not in the future. */
    @Test
    public void startDateAfterSecondRecord() throws Exception {
        String mobile = login();
        init(mobile, -60);
        addRecord(mobile, -30, 5);
        open();
        // Day -60 is the second record's own day and is refused. Day 1 is refused as future, while
        // -59, the first day after it, is accepted.
        pickStart(day(-60));
        assertEquals("不可小于已有日期", ShadowToast.getTextOfLatestToast());
        pickStart(day(1));
        assertEquals("不能选择以后的日子", ShadowToast.getTextOfLatestToast());
        assertEquals(day(-30), latestStart(mobile));
        pickStart(day(-59));
        assertEquals(day(-59), latestStart(mobile));
    }
}
