/*
 * Robolectric tests of the user center on a phone-sized screen where every row must fit without
 * scrolling. Tapping the head logs the user out or opens login, depending on whether a login
 * exists. The section rows start MyFragmentActivity with a fragmentName extra. The
 * fingerprint-lock switch stores "FingerManager" only when the shadowed sensor reports hardware
 * and an enrolled finger, and the sensor is read when the switch is toggled, not when the screen
 * opens.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.ui.splash.LoginActivity;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import com.suke.widget.SwitchButton;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp") // a phone's screen: the list does not scroll, all rows must fit
public class UserActivityTest {

    @Test
    public void loggedInHeadTapLogsOutAndOpensLogin() throws Exception {
        LocalBackend.logIn("13900000011");
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString(app, "interval", "30");
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        LocalBackend.settle();

        assertEquals("13900000011", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.user_recycler);
        // The list holds three sections and a footer; the stored interval "30" must appear as the
        // first settings row's hidden text "周期30天".
        assertEquals(4, list.getAdapter().getItemCount()); // three sections and the footer
        RecyclerView settings = list.getChildAt(0).findViewById(R.id.user_second_recycler);
        assertEquals("周期30天", ((TextView) settings.getChildAt(0).findViewById(R.id.hide_text)).getText().toString());

        RecyclerView support = list.getChildAt(2).findViewById(R.id.user_second_recycler);
        List<String> opened = new ArrayList<>();
        // Clicks the first two rows of the first and third sections in order, collecting each
        // started intent's fragmentName, which gives SET_DAY, SET_REMIND, ABOUT_ME, HELPING.
        for (RecyclerView rows : Arrays.asList(settings, support)) {
            for (int i = 0; i < 2; i++) {
                rows.getChildAt(i).performClick();
                opened.add(shadowOf(activity).getNextStartedActivity().getStringExtra("fragmentName"));
            }
        }
        assertEquals(Arrays.asList("SET_DAY", "SET_REMIND", "ABOUT_ME", "HELPING"), opened);

        activity.findViewById(R.id.user_head).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 of the head menu logs out. After the settle, login is opened, the token and
        // mobile preferences read back as their defaults, and the backend's token is null.
        shadowOf(menu).clickOnItem(0);
        LocalBackend.settle();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("token_null", SharedPreferencesUtil.getToken(app, "token", "token_null"));
        assertEquals("mobile_null", SharedPreferencesUtil.getString(app, "mobile", "mobile_null"));
        assertNull(LocalBackend.get().account("13900000011").token);
    }

    @Test
    public void loggedOutShowsNotLoggedInAndHeadOpensLogin() {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.user_name)).getText().toString());
        // Logged out, the head opens login directly and the user center stays open.
        activity.findViewById(R.id.user_head).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
    @Test
    public void fingerprintSwitchTurnsLockOnWithEnrolledFinger() throws Exception {
        LocalBackend.logIn("13900000014");
        fingerprints(true, 1);
        SwitchButton lock = fingerprintSwitch();
        lock.toggle(false);
        // Each read passes the opposite default (false here, true below), so the check only passes
        // if the toggle really wrote the key.
        assertTrue(SharedPreferencesUtil.getBoolean(RuntimeEnvironment.getApplication(), "FingerManager", false));
        lock.toggle(false);
        assertFalse(SharedPreferencesUtil.getBoolean(RuntimeEnvironment.getApplication(), "FingerManager", true));
    }

    @Test
    public void fingerprintSwitchStaysOffWhenUnsupportedOrNotEnrolled() throws Exception {
        fingerprints(false, 0);
        SwitchButton lock = fingerprintSwitch();
        lock.toggle(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您的设备不支持指纹", ShadowToast.getTextOfLatestToast());
        // Without hardware the switch falls back to off after the idle, and a toast explains why.
        assertFalse(lock.isChecked());

        // The sensor is changed after the screen was built; the second toggle sees it, so the
        // check runs at toggle time.
        fingerprints(true, 0);
        lock.toggle(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请在系统录入指纹后再开启", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isChecked());
        assertFalse(SharedPreferencesUtil.getBoolean(RuntimeEnvironment.getApplication(), "FingerManager", false));
    }

    /** The fingerprint sensor: hardware present or not, and the number of enrolled fingers. */
    public static void fingerprints(boolean hardware, int enrolled) {
        // The shadow of the app's FingerprintManager lets a test set hardware presence and,
        // through setDefaultFingerprints, the number of enrolled fingers.
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(hardware);
        sensor.setDefaultFingerprints(enrolled);
    }

    /**
     * Builds a new UserActivity on each call and idles so the sections are bound; the lock switch
     * (ll_ss) is in the second section.
     */
    private static SwitchButton fingerprintSwitch() {
        UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.user_recycler);
        return list.getChildAt(1).findViewById(R.id.ll_ss);
    }
}
