/*
 * Tests the splash screen's first-run consent dialog. On a fresh install the dialog's text carries
 * two clickable links that open the web page screen with kinds 0 and 1. Agreeing stores the
 * isdialog flag, caches the fetched app info in SPUtils under Api.APP_BASE_INFO, starts statistics
 * and goes to login. Once the flag is set, later launches show no dialog.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.ui.network.NetworkActivity;
import cn.fenvinix.mentruation.comes.utils.SPUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void freshInstallShowsAgreementWithTwoLinks() {
        LocalBackend.get();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.splash_dialog_content);
        Spanned text = (Spanned) content.getText();
        // The loop uses each link's index as the expected page kind, so the first span must open
        // kind 0 and the second kind 1.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int type = 0; type < 2; type++) {
            links[type].onClick(content);
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(NetworkActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(type, page.getIntExtra("i", -1));
        }
    }

    @Test
    public void agreeStoresConsentFetchesAppInfoAndGoesToLogin() {
        LocalBackend.get();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.splash_dialog_t).performClick();
        // settle lets the app-info request finish before its cached result is checked.
        LocalBackend.settle();

        assertFalse(dialog.isShowing());
        assertTrue(SharedPreferencesUtil.getBoolean(splash, "isdialog", false));
        // The cached app info is the backend's JSON, and only its version field is checked here.
        assertTrue(SPUtils.getInstance().getString(Api.APP_BASE_INFO, "").contains("\"version\":\"1.0.0\""));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // statistics started, no "SDK 初始化失败" toast
        assertTrue(UMConfigure.isInit);
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void laterLaunchSkipsAgreement() {
        LocalBackend.get();
        SharedPreferencesUtil.putBoolean(RuntimeEnvironment.getApplication(), "isdialog", true);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // settle runs any request started on launch before the next activity is read.
        LocalBackend.settle();

        // No dialog was created at all, not just dismissed.
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
