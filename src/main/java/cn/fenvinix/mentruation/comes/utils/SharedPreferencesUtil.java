/*
 * Static helpers that open the app's private preferences file from the caller's Context on every
 * call and read or write one typed value. Writes use apply(), so a following get sees the new
 * value at once while the disk write happens later. Reading a key with a getter of another type
 * than the one it was stored with throws ClassCastException.
 */
package cn.fenvinix.mentruation.comes.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Static access to the app's preferences file. The token and the account id have their own
 * put/get/clear methods; "token_null" / "accountId_null" defaults mean logged out.
 */
public class SharedPreferencesUtil {

    /**
     * The one preferences file of the app; SPUtils uses it too.
     */
    public static final String FILE_NAME = "menses_config";

    /**
     * getSharedPreferences returns the process-wide cached object for a name, so reopening it on
     * each call doesn't reload the file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    /**
     * remove deletes a key whatever type it holds, so this method and removeBool do the same
     * thing.
     */
    public static void removeString(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void removeBool(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    /**
     * The token and account-id writers take any key, but clearToken and clearAccId remove only the
     * fixed keys "token" and "accountId". They therefore undo only writes made under those names.
     */
    public static void putToken(Context context, String key, String token) {
        sp(context).edit().putString(key, token).apply();
    }

    public static String getToken(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void clearToken(Context context) {
        sp(context).edit().remove("token").apply();
    }

    public static void putAssId(Context context, String key, String accountId) {
        sp(context).edit().putString(key, accountId).apply();
    }

    public static String getAssId(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void clearAccId(Context context) {
        sp(context).edit().remove("accountId").apply();
    }
}
