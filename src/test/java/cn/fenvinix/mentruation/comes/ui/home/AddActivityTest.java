/*
 * Drives the first-run setup screen under Robolectric against the local backend. It logs an
 * account in and fills the date picker, then the interval and length pickers, in that order. It
 * then presses start and lets the backend calls finish. Last, it checks the account's stored setup
 * values and that the screen closes.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import backend.BackendServer;
import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.utils.MyUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static cn.fenvinix.mentruation.comes.ui.user.MyFragmentActivityTest.click;
import static cn.fenvinix.mentruation.comes.ui.user.MyFragmentActivityTest.pick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    @Test
    public void firstSetupPicksDateAndSendsInit() throws Exception {
        LocalBackend.logIn("13900000021");
        AddActivity activity = Robolectric.buildActivity(AddActivity.class).setup().get();
        // Runs posted main-looper work before the check, so the first picker row shows for an
        // account not yet set up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.date_1).getVisibility());

        click(activity, R.id.date_1);
        // The date dialog's wheels are found by their tag on the decor view. Children 0, 1 and 2
        // are year, month and day, so 2024, 3 and 5 give the 2024-03-05 asserted below.
        ViewGroup wheels = activity.getWindow().getDecorView().findViewWithTag("timepicker");
        ((NumberPicker) wheels.getChildAt(0)).setValue(2024);
        ((NumberPicker) wheels.getChildAt(1)).setValue(3);
        ((NumberPicker) wheels.getChildAt(2)).setValue(5);
        activity.findViewById(R.id.tv_finish).performClick();
        pick(activity, R.id.date_2, 30);
        pick(activity, R.id.date_3, 6);
        click(activity, R.id.date_start);
        // Lets the pending backend requests complete, so the account read next already holds the
        // setup.
        LocalBackend.settle();

        BackendServer.Account account = LocalBackend.get().account("13900000021");
        assertTrue(account.init);
        assertEquals("2024-03-05", MyUtils.timeStampDate(account.lastMensesDate, "yyyy-MM-dd"));
        assertEquals(Integer.valueOf(30), account.interval);
        assertEquals(Integer.valueOf(6), account.days);
        assertTrue(activity.isFinishing());
    }
}
