package cn.fenvinix.mentruation.comes.utils;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;

/**
 * Third-party SDK setup, run only after the user has accepted the agreement (SplashActivity) and
 * on later starts (MyApplication).
 */
public class InitSdk {

    private static final String UMENG_APPKEY = "YOUR_UMENG_APPKEY";
    private static final String CHANNEL = "mkxm";

    private static InitSdk instance;

    private InitSdk() {
    }

    public static synchronized InitSdk getInstance() {
        if (instance == null) {
            instance = new InitSdk();
        }
        return instance;
    }

    /**
     * Umeng statistics; UMConfigure itself ignores a second init in the same process.
     */
    public void init(Context context) {
        UMConfigure.init(context, UMENG_APPKEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
