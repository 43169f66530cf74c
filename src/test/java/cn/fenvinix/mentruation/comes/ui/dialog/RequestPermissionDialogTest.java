/*
 * Robolectric tests for the storage-permission dialog that LoginActivity opens on start. Agreeing
 * requests only the storage permissions not yet granted and closes the dialog. Closing saves a
 * time 48 hours ahead under Constants.NEXT_PERMISSIONS_TIME and stops the next LoginActivity from
 * opening the dialog again.
 */
package cn.fenvinix.mentruation.comes.ui.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Constants;
import cn.fenvinix.mentruation.comes.ui.splash.LoginActivity;
import cn.fenvinix.mentruation.comes.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RequestPermissionDialogTest {

    /**
     * Fails the test unless the latest dialog is a showing RequestPermissionDialog.
     */
    private static Dialog prompt() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RequestPermissionDialog && dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeRequestsOnlyTheMissingStoragePermissions() {
        // Read access is granted beforehand, so only write access may be requested.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = prompt();

        dialog.findViewById(R.id.tv_agree).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(login).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertEquals(1024, request.requestCode);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void closeKeepsThePromptAwayFor48Hours() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = prompt();
        long before = System.currentTimeMillis();
        dialog.findViewById(R.id.tv_close).performClick();
        // Runs the work the close click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(login).getLastRequestedPermission());
        long next = SPUtils.getInstance().getLong(Constants.NEXT_PERMISSIONS_TIME, 0);
        // The stored time must lie between 48 hours after the moment before the click and 48 hours
        // after now. For example, before = 1,000 ms needs next ≥ 172,801,000 ms.
        assertTrue(next >= before + 48L * 3600 * 1000 && next <= System.currentTimeMillis() + 48L * 3600 * 1000);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // The latest dialog is still the first one, so the second LoginActivity opened none.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
