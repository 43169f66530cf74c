/*
 * Tests the first-run wizard that asks for last period date, cycle length, period length and age,
 * then goes home. wizard drives its pages by tapping next and setting the number wheel found in
 * the page frame, and returns the class the wizard started. The tests check that the answers reach
 * the logged-in account on the backend, or stay in shared preferences when there is no account or
 * the request fails. tap and logIn are shared from the login tests.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import backend.BackendServer;
import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.ui.home.HomeActivity;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    /**
     * Depth-first search for the first NumberPicker under view, returning null when there is none;
     * each wizard page is driven through the first wheel found this way.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Answers the four pages: today, cycle 28 days, period 5 days, age 25; answers where it went. */
    private static String wizard(Activity init) {
        // The first tap leaves the date page at its default, which the later assertions show is
        // today.
        LoginActivityTest.tap(init, R.id.next);
        // Each value is the wanted answer minus a fixed offset for its page: 28 − 20 = 8 for
        // cycle, 5 − 3 = 2 for period and 25 − 10 = 15 for age, in page order.
        int[] picks = {28 - 20, 5 - 3, 25 - 10};
        for (int pick : picks) {
            wheel(init.findViewById(R.id.framelayout)).setValue(pick);
            LoginActivityTest.tap(init, R.id.next);
        }
        // settle lets the save request finish before isInit and the started activity are checked.
        LocalBackend.settle();
        assertTrue(SharedPreferencesUtil.getBoolean(init, "isInit", false));
        return shadowOf(init).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void wizardSetsUpTheAccountAndGoesHome() {
        String mobile = "13800000002";
        Intent next = LoginActivityTest.logIn(mobile);
        assertEquals(InitActivity.class.getName(), next.getComponent().getClassName());
        Activity init = Robolectric.buildActivity(InitActivity.class, next).setup().get();
        assertEquals(HomeActivity.class.getName(), wizard(init));

        BackendServer.Account account = LocalBackend.get().account(mobile);
        assertTrue(account.init);
        assertEquals(25, (int) account.age);
        assertEquals(28, (int) account.interval);
        assertEquals(5, (int) account.days);
        assertEquals(0, MyUtils.dayBetween(account.lastMensesDate, System.currentTimeMillis()));
        // Setting up also writes one cycle record whose date, days and interval match the answers.
        assertEquals(1, account.records.size());
        BackendServer.Info first = account.records.get(0);
        assertEquals((long) account.lastMensesDate, first.mensesDate);
        assertEquals(5, first.days);
        assertEquals(28, first.interval);

        // on a new install the account that is set up logs in straight to home
        Context app = RuntimeEnvironment.getApplication();
        // Clearing preferences mimics a new install. Logging in again still goes home because the
        // backend has the account marked as set up, and isInit is restored locally from that.
        app.getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE).edit().clear().commit();
        assertEquals(HomeActivity.class.getName(), LoginActivityTest.logIn(mobile).getComponent().getClassName());
        assertTrue(SharedPreferencesUtil.getBoolean(app, "isInit", false));
    }

    @Test
    public void wizardWithoutAccountKeepsTheAnswersLocally() {
        // The backend is started but nobody logs in, so the wizard has no account to send its
        // answers to.
        LocalBackend.get();
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), wizard(init));
        // Answers are kept as strings, the date as epoch milliseconds in text form.
        assertEquals("25", SharedPreferencesUtil.getString(init, "age", null));
        assertEquals("28", SharedPreferencesUtil.getString(init, "interval", null));
        assertEquals("5", SharedPreferencesUtil.getString(init, "days", null));
        long date = Long.parseLong(SharedPreferencesUtil.getString(init, "lastMensesDate", null));
        assertEquals(0, MyUtils.dayBetween(date, System.currentTimeMillis()));
    }

    @Test
    public void wizardKeepsTheAnswersLocallyWhenTheRequestFails() {
        LocalBackend.get();
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        // The wizard is started online and the backend is cut off only before the answers are
        // sent, so the failure hits the save request. The wizard still goes home and keeps the
        // answers locally.
        LocalBackend.offline();
        assertEquals(HomeActivity.class.getName(), wizard(init));
        LocalBackend.get();
        assertEquals("28", SharedPreferencesUtil.getString(init, "interval", null));
    }
}
