/*
 * Tests the fingerprint lock used on start when the FingerManager preference is on. The login
 * screen routes a logged-in, set-up user with the lock on to the lock screen. The lock screen is
 * then driven through the shadow fingerprint manager, configured by the user tests' fingerprints
 * helper, to fail, cancel and succeed a check. Devices without a sensor or without an enrolled
 * finger are covered as well.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;

import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.ui.home.HomeActivity;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import static cn.fenvinix.mentruation.comes.ui.user.UserActivityTest.fingerprints;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    private static ShadowFingerprintManager sensor() {
        // Shadow.extract gives the Robolectric shadow of the app's FingerprintManager, whose
        // authenticationFails and authenticationSucceeds drive the callback of the check in
        // progress.
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    private static String started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void lockedStartChecksFingerBeforeHome() {
        LocalBackend.get();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putToken(app, "token", "t1");
        SharedPreferencesUtil.putBoolean(app, "isInit", true);
        SharedPreferencesUtil.putBoolean(app, "FingerManager", true);
        // A sensor with one enrolled finger, so the lock screen can run a real check.
        fingerprints(true, 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A saved token, isInit and the lock preference together send login straight to the lock
        // screen.
        assertEquals(LockActivity.class.getName(), started(login));

        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // A failed match only toasts; the prompt dialog stays up for another try.
        sensor().authenticationFails();
        assertEquals("验证失败", ShadowToast.getTextOfLatestToast());
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idle lets the cancel handling run before the toast is read. The lock screen stays open
        // so a new check can be started with the fingerprint button.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您取消了验证", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());

        lock.findViewById(R.id.fingerprint).performClick();
        // A successful match starts home and finishes the lock screen.
        sensor().authenticationSucceeds();
        assertEquals(HomeActivity.class.getName(), started(lock));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void unsupportedStaysNotEnrolledUnlocksAndSwitchAccountLogsOut() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putToken(app, "token", "t2");
        SharedPreferencesUtil.putBoolean(app, "FingerManager", true);

        // With no sensor, the lock screen toasts and stays. Switching account is the way on: it
        // clears the token, goes to login and finishes.
        fingerprints(false, 0);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        assertEquals("您的设备不支持指纹", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        lock.findViewById(R.id.check_account).performClick();
        assertEquals("token_null", SharedPreferencesUtil.getToken(app, "token", "token_null"));
        assertEquals(LoginActivity.class.getName(), started(lock));
        assertTrue(lock.isFinishing());

        // With a sensor but no enrolled finger, the lock preference is turned off and the user
        // goes straight to home.
        fingerprints(true, 0);
        lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        assertFalse(SharedPreferencesUtil.getBoolean(app, "FingerManager", true));
        assertEquals(HomeActivity.class.getName(), started(lock));
    }
}
