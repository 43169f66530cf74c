package cn.fenvinix.mentruation.comes.utils;

import android.text.TextUtils;

import cn.fenvinix.mentruation.comes.api.Api;

public class UpdateUtils {

    /**
     * Compares dotted version strings part by part as numbers: positive when version1 is newer,
     * 0 when equal, negative when older. "1.10" > "1.9", "1.0.1" > "1.0".
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        int n = Math.max(v1.length, v2.length);
        for (int i = 0; i < n; i++) {
            int a = i < v1.length ? Integer.parseInt(v1[i]) : 0;
            int b = i < v2.length ? Integer.parseInt(v2[i]) : 0;
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Whether the splash ad is shown: only once the backend's app info has been stored under
     * Api.APP_BASE_INFO. The ad stand-in has a single slot, so type is not told apart.
     */
    public static boolean checkSHowType(String type) {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString(Api.APP_BASE_INFO, ""));
    }
}
