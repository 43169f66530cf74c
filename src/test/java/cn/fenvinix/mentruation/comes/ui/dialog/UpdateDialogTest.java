/*
 * Robolectric tests of the upgrade dialog that SplashActivity shows when the local BackendServer
 * offers a newer version. They check its texts and the download intent sent by the update button.
 * They check that closing stores the offered version, so the next launch skips the dialog and goes
 * to LoginActivity. They also check that a forced update hides the close button and, with no link,
 * only toasts while the splash stays open.
 */
package cn.fenvinix.mentruation.comes.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.ui.splash.LoginActivity;
import cn.fenvinix.mentruation.comes.ui.splash.SplashActivity;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {

    /**
     * Initialised for each test, so each test re-applies LocalBackend.get()'s base URL, io
     * scheduler and click reset; the server itself is shared.
     */
    private final BackendServer backend = LocalBackend.get();

    @After
    public void restoreVersion() {
        // The shared server keeps version info across tests, so each test's changes are put back
        // here.
        backend.setVersionInfo("version", "1.0.0");
        backend.setVersionInfo("linkUrl", "");
        backend.setVersionInfo("forceUp", "false");
    }

    /** Starts the app after the agreement was accepted; answers the splash screen. */
    private Activity launch() {
        // isdialog marks the agreement as accepted, so the splash screen does not stop at it.
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "isdialog", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Lets the splash screen's requests finish and their results reach the main looper before
        // the dialog is checked.
        LocalBackend.settle();
        return splash;
    }

    @Test
    public void newerVersionOfferedOnceThenLogin() {
        backend.setVersionInfo("version", "1.0.1");
        backend.setVersionInfo("linkUrl", "http://127.0.0.1/menses.apk");
        Activity splash = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
        assertEquals("版本号：1.0.1", ((TextView) dialog.findViewById(R.id.tv_version)).getText().toString());
        assertEquals("修复已知问题，提升稳定性", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // While the dialog is open, the splash screen has not moved on to another activity.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        dialog.findViewById(R.id.tv_agree).performClick();
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1/menses.apk", download.getDataString());

        dialog.findViewById(R.id.tv_close).performClick();
        // Runs what the close click posted to the main looper before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The dismissed version is now stored, which is what lets the second launch skip the
        // dialog.
        assertEquals("1.0.1", Api.getShowUpgrade());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        Activity again = launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCannotBeClosedAndWithoutLinkOnlyToasts() {
        backend.setVersionInfo("version", "2.0");
        backend.setVersionInfo("forceUp", "true");
        Activity splash = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // A forced update gives no way to dismiss the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_close).getVisibility());
        TextView update = dialog.findViewById(R.id.tv_agree);
        assertEquals("立即更新", update.getText().toString());
        update.performClick();
        assertEquals("暂无更新渠道", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Without a link the button only shows a toast; the dialog stays open and the splash
        // screen keeps running.
        assertFalse(splash.isFinishing());
    }
}
