/*
 * Application entry point that stores the framework-created instance in a static field during
 * onCreate and starts SDK setup only when a stored flag allows it. Two private helpers hold ad
 * setup and a global RxJava error handler.
 */
package cn.fenvinix.mentruation.comes;

import android.app.Application;
import android.util.Log;

import cn.fenvinix.mentruation.comes.utils.InitSdk;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.TTAdManagerHolder;

import com.boniu.ad.SplashConfig;
import com.qq.e.comm.managers.GDTADManager;

import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends Application {

    private static MyApplication context;
    public static final String END_TIME = "END_TIME";

    /**
     * Synchronized lazy accessor; once onCreate has run it returns the instance stored there.
     */
    public static synchronized MyApplication getInstance() {
        if (context == null) {
            context = new MyApplication();
        }
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;

        // The flag defaults to false, so on a fresh install with nothing stored the SDK
        // initialization below is skipped.
        boolean dialog = SharedPreferencesUtil.getBoolean(this, "isdialog", false);

        if (dialog) {
            InitSdk.getInstance().init(this);
        }
    }

    /**
     * 穿山甲、广点通
     */
    private void initAd() {
        TTAdManagerHolder.init(context);
        GDTADManager.getInstance().initWith(context, "YOUR_GDT_APP_ID");
        SplashConfig.init(this, "cn.fenvinix.mentruation.comes", getString(R.string.app_name));
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Once set, errors that no downstream can receive are logged here instead of being rethrown to
     * the thread's uncaught-exception handler, which would crash the app.
     */
    private void setRxJavaErrorHandler() {

        /**
         * 统一处理未被下游接收的 RxJava 错误
         */
        RxJavaPlugins.setErrorHandler(e -> {
            e.printStackTrace();
            Log.e("MyApplication", "MyApplication setRxJavaErrorHandler " + e.getMessage());
        });
    }
}
