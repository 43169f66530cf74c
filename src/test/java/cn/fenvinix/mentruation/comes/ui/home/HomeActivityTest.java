/*
 * Tests HomeActivity's record list against the local backend. The helpers create accounts and post
 * setup and extra records straight to the backend over HTTP. Each test then builds the activity
 * and settles its requests before checking shared preferences, list rows, started screens and
 * toasts. The other test classes in this package reuse these static helpers. login() draws mobiles
 * from one counter, so accounts from different tests never share a number.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import backend.BackendServer;
import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.ui.user.UserActivity;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /**
     * Offsets are counted in fixed 24-hour steps from today's local midnight.
     */
    static final long DAY = 24L * 60 * 60 * 1000;
    /**
     * Shared by every test in the JVM. Call 1 gives the suffix 0001.
     */
    private static int nextMobile;

    /** The calendar page title reads android.icu's clock, which is Robolectric's: set it to now. */
    @Before
    public void setUp() {
        LocalBackend.get();
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Local midnight, days from today. */
    static long day(int offset) {
        // day(-30) is today's midnight minus 30 * DAY in epoch millis.
        return MyUtils.formattingTime(System.currentTimeMillis()).getTime() + offset * DAY;
    }

    static JsonObject post(String path, Object... keyValues) throws Exception {
        JsonObject body = new JsonObject();
        // Arguments alternate key and value. Each value passes through Gson, so longs stay numbers
        // and strings stay strings, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            body.add((String) keyValues[i], new Gson().toJsonTree(keyValues[i + 1]));
        }
        // Posts the JSON body to the backend's base URL plus path. getInputStream throws on an
        // error status, otherwise the reply is parsed as one JSON object.
        HttpURLConnection c = (HttpURLConnection) new URL(LocalBackend.get().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, JsonObject.class);
        }
    }

    /** A new account on the stand-in, stored the way LoginActivity stores a login; its mobile. */
    static String login() throws Exception {
        // A fixed prefix plus the counter padded to four digits, so the 12th call ends in 0012.
        String mobile = "1370000" + String.format("%04d", ++nextMobile);
        LocalBackend.logIn(mobile);
        return mobile;
    }

    /** Setup answers (cycle 28, period 5, last period lastDay days from today): one record. */
    static void init(String mobile, int lastDay) throws Exception {
        // accountId is read from the backend account of that mobile, so logIn must have created it
        // first.
        post("menses/account/init", "accountId", account(mobile).accountId, "age", 25, "interval", 28,
                "days", 5, "lastMensesDate", day(lastDay));
    }

    static void addRecord(String mobile, int dayOffset, int days) throws Exception {
        // mensesDate is a day() value, so a record starts at local midnight.
        post("menses/info/addMensesInfo", "accountId", account(mobile).accountId, "mensesDate", day(dayOffset),
                "days", days);
    }

    static BackendServer.Account account(String mobile) {
        return LocalBackend.get().account(mobile);
    }

    static HomeActivity home() {
        // setup() runs create, start and resume, and settle() waits for the requests the home page
        // starts.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        LocalBackend.settle();
        return activity;
    }

    static TextView rowText(RecyclerView list, int row, int id) {
        // The row must be laid out, since findViewHolderForAdapterPosition returns null for one
        // that is not.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void homePageShowsCycleAndRecordsAndTogglesPages() throws Exception {
        String mobile = login();
        // Setup 60 days back plus a record 30 back leaves two records 30 days apart, and the
        // latest start becomes lastMensesDate.
        init(mobile, -60);
        addRecord(mobile, -30, 5);
        HomeActivity activity = home();
        Context app = RuntimeEnvironment.getApplication();

        // The ring's cycle comes from the account's profile, and the ring moved on by one cycle.
        assertEquals("28", SharedPreferencesUtil.getString(app, "interval", null));
        assertEquals("5", SharedPreferencesUtil.getString(app, "days", null));
        assertEquals(String.valueOf(day(-30)), SharedPreferencesUtil.getString(app, "lastMensesDate", null));
        assertEquals(1, SharedPreferencesUtil.getInt(app, "mensesNum", -1));
        RecyclerView list = activity.findViewById(R.id.menses_recycler);
        // Rows run newest first. Row 0 is the day -30 record and row 1 the setup record, whose
        // interval to the next start is 30 days.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(MyUtils.timeStampDate(day(-30), "yyyy-MM-dd"), rowText(list, 0, R.id.last_days).getText().toString());
        assertEquals("周期30天", rowText(list, 1, R.id.interval_date).getText().toString());

        // "Period came" adds a record starting today and the list reloads.
        activity.findViewById(R.id.menses_comes).performClick();
        LocalBackend.settle();
        assertEquals(3, account(mobile).records.size());
        assertEquals(day(0), account(mobile).records.get(2).mensesDate);
        assertEquals(MyUtils.timeStampDate(day(0), "yyyy-MM-dd"), rowText(list, 0, R.id.last_days).getText().toString());

        // Pull to refresh shows a record added elsewhere.
        addRecord(mobile, -90, 4);
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swiprefresh);
        // The refresh listener is only reachable through this private field. Calling it directly
        // after setRefreshing(true) does what a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        LocalBackend.settle();
        // The record at day -90 added elsewhere now shows as a fourth row, and refreshing has
        // stopped.
        assertEquals(4, list.getAdapter().getItemCount());
        assertFalse(swipe.isRefreshing());

        // The edit icon hands the list over and opens the period data screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.right_img).performClick();
        assertEquals(MensesDataActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The list goes to MensesDataActivity as a sticky EventBus event of type ArrayList, newest
        // first.
        List<?> handed = EventBus.getDefault().getStickyEvent(ArrayList.class);
        assertEquals(4, handed.size());
        assertEquals(day(0), ((MensesInfoListBean.ResultBean) handed.get(0)).getMensesDate());

        // The toolbar toggles to the calendar page (title = year) and back; the left icon opens the
        // user center; back goes to the launcher.
        TextView title = activity.findViewById(R.id.toolbar_title_h);
        // (ButterKnife takes the next click only after the main looper has run.)
        activity.findViewById(R.id.toolbar_right_img_h).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), title.getText().toString());
        activity.findViewById(R.id.toolbar_right_img_h).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("首页", title.getText().toString());
        activity.findViewById(R.id.toolbar_left_img_h).performClick();
        assertEquals(UserActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Back starts the launcher's home screen and leaves the activity running.
        activity.onBackPressed();
        Intent launcher = shadowOf(activity).getNextStartedActivity();
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noRecordsOpensAddScreen() throws Exception {
        // An account with no records makes the home page open AddActivity.
        login();
        HomeActivity activity = home();
        assertEquals(AddActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPeriodCameIsShown() throws Exception {
        String mobile = login();
        init(mobile, -10);
        HomeActivity activity = home();
        // Offline, the tap fails with the network toast and the account keeps only its setup
        // record.
        LocalBackend.offline();
        activity.findViewById(R.id.menses_comes).performClick();
        LocalBackend.settle();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(1, account(mobile).records.size());
    }

    @Test
    public void notLoggedInSendsNothing() throws Exception {
        String mobile = login();
        init(mobile, -10);
        // The account id is still there, but without a token nothing may reach the backend.
        SharedPreferencesUtil.clearToken(RuntimeEnvironment.getApplication());
        HomeActivity activity = home();
        activity.findViewById(R.id.menses_comes).performClick();
        LocalBackend.settle();
        assertEquals("登录后为您记录到云端", ShadowToast.getTextOfLatestToast());
        assertEquals(1, account(mobile).records.size());
        RecyclerView list = activity.findViewById(R.id.menses_recycler);
        // Without a token the list stays empty and no screen is started, AddActivity included.
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void abnormalIntervalsAreFlagged() throws Exception {
        String mobile = login();
        init(mobile, -160);
        // Intervals 61, 20, 60, 19, then the profile's 28 for the latest.
        addRecord(mobile, -99, 5);
        addRecord(mobile, -79, 5);
        addRecord(mobile, -19, 5);
        addRecord(mobile, 0, 5);
        RecyclerView list = home().findViewById(R.id.menses_recycler);
        // Rows are newest first, so intervals are 28, 19, 60, 20, 61. Only 19 and 61 are flagged,
        // which puts the allowed range at 20 to 60 inclusive.
        int[] expected = {View.GONE, View.VISIBLE, View.GONE, View.GONE, View.VISIBLE};
        for (int i = 0; i < expected.length; i++) {
            assertEquals("row " + i, expected[i], rowText(list, i, R.id.interval_abnormal).getVisibility());
        }
    }
}
