package cn.fenvinix.mentruation.comes;

import android.content.Context;
import android.os.Looper;

import backend.BackendServer;

import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.bean.login.LoginBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import io.reactivex.Scheduler;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once per test class loader and points the app at it. */
public final class LocalBackend {

    private static BackendServer server;
    /** The app's io scheduler runs here, so that settle() can tell when its requests are done. */
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final AtomicInteger PENDING = new AtomicInteger();
    private static final Scheduler IO_SCHEDULER = Schedulers.from(task -> {
        PENDING.incrementAndGet();
        IO.execute(() -> {
            try {
                task.run();
            } finally {
                PENDING.decrementAndGet();
            }
        });
    });

    private LocalBackend() {
    }

    public static synchronized BackendServer get() {
        clicksOn();
        if (server == null) {
            server = BackendServer.start(0);
        }
        System.setProperty("menses.baseUrl", server.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(io -> IO_SCHEDULER);
        return server;
    }

    /** Points the app at a closed loopback port, so that its next requests fail; get() points it back. */
    public static void offline() {
        System.setProperty("menses.baseUrl", "http://127.0.0.1:1/");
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

    /**
     * Lets requests on the io thread finish, then runs what they posted to the main looper: at
     * least a second, longer (up to ten) while a request is still running.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        boolean busy = true;
        for (int i = 0; i < 20 || (busy && System.currentTimeMillis() < end); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            boolean wasBusy = PENDING.get() > 0;
            shadowOf(Looper.getMainLooper()).idle();
            busy = wasBusy || PENDING.get() > 0;
        }
    }
}
