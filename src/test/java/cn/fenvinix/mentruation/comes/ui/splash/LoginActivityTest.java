/*
 * Tests the phone-and-code login screen against the local backend, whose settle runs pending
 * requests and whose lastCode gives the code sent to a number. The first test steps through the
 * agreement links, phone validation, the 60-second resend countdown, the consent check, empty and
 * wrong codes and a network failure. It ends with a good login that stores mobile, token and
 * account id and goes to the wizard. A second test covers skipping login and starting with a saved
 * token; tap and logIn are shared with the other splash tests.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendServer;
import cn.fenvinix.mentruation.comes.LocalBackend;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.ui.home.HomeActivity;
import cn.fenvinix.mentruation.comes.ui.network.NetworkActivity;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static String started(Activity activity) {
        // Reads and removes the next started activity from the shadow queue, so two calls return
        // two different starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /** Clicks like a user: ButterKnife ignores a second click until the main looper has run. */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs mobile in through the login screen with the code the stand-in printed; answers where it went. */
    static Intent logIn(String mobile) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone)).setText(mobile);
        tap(login, R.id.login_get_code);
        // settle lets the code request reach the backend before lastCode is read; without it no
        // code exists yet.
        LocalBackend.settle();
        ((EditText) login.findViewById(R.id.login_edit_code)).setText(LocalBackend.get().lastCode(mobile));
        // The consent box is ticked before start, since start refuses to log in without it.
        tap(login, R.id.iv_login_check);
        tap(login, R.id.login_start);
        LocalBackend.settle();
        // This is the wizard for a new account and home for one already set up.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void phoneLoginWithPrintedCode() {
        BackendServer backend = LocalBackend.get();
        String mobile = "13800000001";
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.login_edit_phone);
        EditText code = login.findViewById(R.id.login_edit_code);
        TextView getCode = login.findViewById(R.id.login_get_code);
        TextView start = login.findViewById(R.id.login_start);

        tap(login, R.id.tv_yonghu);
        // The user agreement link opens the web page screen with kind 0, and the privacy link
        // opens it with kind 1.
        assertEquals(0, shadowOf(login).getNextStartedActivity().getIntExtra("i", -1));
        tap(login, R.id.tv_yinsi);
        assertEquals(1, shadowOf(login).getNextStartedActivity().getIntExtra("i", -1));

        // A number the app rejects gets the refusal toast and never reaches the backend, so no
        // code is recorded for it.
        phone.setText("16012345678");
        tap(login, R.id.login_get_code);
        assertEquals("手机号码为空或不合法", ShadowToast.getTextOfLatestToast());
        assertNull(backend.lastCode("16012345678"));
        LocalBackend.settle(); // MyUtils.isFastClick lets one click a second through
        phone.setText(mobile);
        tap(login, R.id.login_get_code);
        LocalBackend.settle();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // While the countdown runs the button is disabled and shows the seconds left. Advancing
        // the main looper 61 seconds ends the 60-second countdown and restores the button.
        assertFalse(getCode.isEnabled());
        assertEquals("60s后重试", getCode.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        tap(login, R.id.login_start);
        // Start is refused without consent, and then refused again with the code field empty,
        // before any request is made.
        assertEquals("请先勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.iv_login_check);
        tap(login, R.id.login_start);
        assertEquals("验证码为空或不合法", ShadowToast.getTextOfLatestToast());
        LocalBackend.settle();
        String printed = backend.lastCode(mobile);
        // Whichever of the two six-digit values differs from the sent code is entered, so the
        // wrong-code path is taken whatever code the backend chose; afterwards the start button's
        // label changes.
        code.setText(printed.equals("111111") ? "222222" : "111111");
        tap(login, R.id.login_start);
        LocalBackend.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("重新登录", start.getText().toString());

        code.setText(printed);
        // With the right code but the backend offline, the request fails with the network toast,
        // and get() brings the backend back before the retry.
        LocalBackend.offline();
        tap(login, R.id.login_start);
        LocalBackend.settle();
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        LocalBackend.get();
        tap(login, R.id.login_start);
        LocalBackend.settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // Success stores the mobile, the account's token and its account id locally, goes to the
        // wizard and finishes, leaving isInit false because the account is new.
        BackendServer.Account account = backend.account(mobile);
        assertEquals(mobile, SharedPreferencesUtil.getString(login, "mobile", null));
        assertEquals(account.token, SharedPreferencesUtil.getToken(login, "token", null));
        assertEquals(account.accountId, SharedPreferencesUtil.getAssId(login, "accountId", null));
        assertEquals(InitActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
        assertFalse(SharedPreferencesUtil.getBoolean(login, "isInit", true));
    }

    @Test
    public void skipAndLoggedInStartGoOnWithoutLogin() {
        Context app = RuntimeEnvironment.getApplication();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Skip goes to the wizard while isInit is unset and to home once it is true, in both cases
        // without saving a token.
        tap(login, R.id.login_skip);
        assertEquals(InitActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());

        SharedPreferencesUtil.putBoolean(app, "isInit", true);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.login_skip);
        assertEquals(HomeActivity.class.getName(), started(login));
        assertEquals("token_null", SharedPreferencesUtil.getToken(app, "token", "token_null"));

        // With a saved token, and isInit still true from above, the login screen forwards to home
        // by itself, without any tap.
        SharedPreferencesUtil.putToken(app, "token", "a-token");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }
}
