/*
 * Gives preferences access to code that has no Context at hand. Each call opens the file through
 * MyApplication.getInstance(), so it works only once the application object exists. Writes use
 * apply(), which updates the in-memory values at once and saves to disk later.
 */
package cn.fenvinix.mentruation.comes.utils;

import android.content.Context;
import android.content.SharedPreferences;

import cn.fenvinix.mentruation.comes.MyApplication;

/**
 * Preferences without a Context argument, read through the running application on each call.
 * Same file as SharedPreferencesUtil.
 */
public class SPUtils {

    private static SPUtils instance;

    /**
     * Synchronized so that concurrent first calls can't create two instances.
     */
    public static synchronized SPUtils getInstance() {
        if (instance == null) {
            instance = new SPUtils();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return MyApplication.getInstance().getSharedPreferences(SharedPreferencesUtil.FILE_NAME, Context.MODE_PRIVATE);
    }

    public void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }
}
