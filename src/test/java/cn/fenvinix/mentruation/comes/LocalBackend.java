package cn.fenvinix.mentruation.comes;

import android.content.Context;
import android.os.Looper;

import backend.BackendServer;

import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.bean.login.LoginBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once per test class loader and points the app at it. */
public final class LocalBackend {

    private static BackendServer server;

    private LocalBackend() {
    }

    public static synchronized BackendServer get() {
        clicksOn();
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("menses.baseUrl", server.baseUrl());
        return server;
    }

    /** Logs in on the stand-in and stores mobile, token and accountId as LoginActivity does. */
    public static BackendServer.Account logIn(String mobile) {
        BackendServer backend = get();
        ApiService.login api = RetrofitUtilsNew.getInstance().creats(ApiService.login.class);
        HashMap<String, Object> map = new HashMap<>();
        map.put("mobile", mobile);
        api.code(GsonUtils.getBody(map)).blockingFirst();
        map.put("verifyCode", backend.lastCode(mobile));
        LoginBean.ResultBean result = api.login(GsonUtils.getBody(map)).blockingFirst().getResult();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.putString(app, "mobile", mobile);
        SharedPreferencesUtil.putToken(app, "token", result.getToken());
        SharedPreferencesUtil.putAssId(app, "accountId", result.getAccountId());
        return backend.account(mobile);
    }

    /**
     * ButterKnife's click listeners switch clicks off until a main-looper post switches them on
     * again; Robolectric drops that post when a test ends first, which would leave every later
     * test's bound clicks dead.
     */
    private static void clicksOn() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets requests on the io thread finish, then runs what they posted to the main looper. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
