/*
 * Sends the user to a newer build of the app, either through an app-store page or by opening a
 * download link. updateRight picks the route. On the store route, gotoMarket maps the channel code
 * to a store package, pins a market details intent to it, and checks that an activity can handle
 * it. Whenever the store cannot be used, the direct link is opened instead, and when that link is
 * empty a long toast is shown and nothing is started.
 */
package cn.fenvinix.mentruation.comes.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.util.List;

public class AppUpdateMarketUtils {
    /**
     * Package names of app-store clients; getMarketPackage chooses among them by channel code.
     */
    public static final String PACKAGE_OPPO_MARKET = "com.oppo.market";
    public static final String PACKAGE_MI_MARKET = "com.xiaomi.market";
    public static final String PACKAGE_VIVO_MARKET = "com.bbk.appstore";
    public static final String PACKAGE_WANDOUJIA_MARKET = "com.wandoujia.phoenix2";
    public static final String PACKAGE_HUAWEI_MARKET = "com.huawei.appmarket";
    public static final String PACKAGE_TENCENT_MARKET = "com.tencent.android.qqdownloader";
    public static final String PACKAGE_360_MARKET = "com.qihoo.appstore";
    public static final String PACKAGE_BAIDU_MARKET = "com.baidu.appsearch";
    public static final String PACKAGE_UCWEB_MARKET = "com.UCMobile";
    public static final String PACKAGE_LIANXIANG_MARKET = "com.lenovo.leos.appstore";
    public static final String PACKAGE_ALI_MARKET = "com.pp.assistant";
    public static final String PACKAGE_MEIZU_MARKET = "com.meizu.mstore";
    public static final String PACKAGE_COOL_MARKET = "com.coolapk.market";

    public static final String ALI_MARKET_PAGE = "com.pp.assistant.activity.MainActivity";
    public static final String PACKAGE_ZTE_MARKET = "zte.com.market";
    public static final String ZTE_MARKET_PAGE = "zte.com.market.view.zte.drain.ZtDrainTrafficActivity";

    /**
     * @param channelInfo 当前渠道
     * @param apkUrl      下载地址
     * @param updateMarket 是否从应用商店update
     */
    public static void updateRight(Context appContext, String channelInfo, String apkUrl, String updateMarket) {
        // Only the exact, case-sensitive string YES selects the store route; null or any other
        // value goes to the link, and calling equals on the literal keeps a null updateMarket from
        // throwing.
        if ("YES".equals(updateMarket))//判断是否从应用市场更新
            gotoMarket(appContext, channelInfo, apkUrl);
        else {
            if (TextUtils.isEmpty(apkUrl)) {
                Toast.makeText(appContext, "暂无更新渠道", Toast.LENGTH_LONG).show();
                return;
            }
            Uri uri = Uri.parse(apkUrl); //指定网址
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // ACTION_VIEW on the parsed link leaves the choice of handler to the system.
            appContext.startActivity(intent);
        }
    }

    private static void gotoMarket(Context context, String channelInfo, String apkUrl) {
        String appPackageName = getPackageName(context);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        String marketPackageName = getMarketPackage(context, channelInfo);
        if (marketPackageName != null) {
            // setPackage restricts the intent to that one store app, so the isIntentAvailable
            // check then answers whether that store is installed and can show the page.
            intent.setPackage(marketPackageName);
            if (isIntentAvailable(context, intent)) {
                context.startActivity(intent);
            } else {
                // The chosen store does not resolve the intent, so the download link is the
                // fallback.
                if (TextUtils.isEmpty(apkUrl)) {
                    Toast.makeText(context, "暂无更新渠道", Toast.LENGTH_LONG).show();
                    return;
                }
                Uri uri = Uri.parse(apkUrl); //指定网址
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                context.startActivity(it);
            }
        } else {
            if (TextUtils.isEmpty(apkUrl)) {
                Toast.makeText(context, "暂无更新渠道", Toast.LENGTH_LONG).show();
                return;
            }
            Uri uri = Uri.parse(apkUrl); //指定网址
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * Returns the store package for a channel code, or null when the code is not listed or the
     * mkqt probe finds no store. channelInfo must not be null, because a switch on a null String
     * throws NullPointerException. Example: mkxm gives PACKAGE_MI_MARKET, while mkqt tries
     * PACKAGE_MEIZU_MARKET, then PACKAGE_LIANXIANG_MARKET, then PACKAGE_COOL_MARKET, taking the
     * first one installed.
     */
    private static String getMarketPackage(Context context, String channelInfo) {

        String marketPackage = "";
        switch (channelInfo) {
            case "mkhw":
                marketPackage = PACKAGE_HUAWEI_MARKET;
                break;
            case "mkoppo":
                marketPackage = PACKAGE_OPPO_MARKET;
                break;
            case "mkvivo":
                marketPackage = PACKAGE_VIVO_MARKET;
                break;
            case "mkuc":
                marketPackage = PACKAGE_WANDOUJIA_MARKET;
                break;
            case "mkxm":
                marketPackage = PACKAGE_MI_MARKET;
                break;
            case "mkyyb":
                marketPackage = PACKAGE_TENCENT_MARKET;
                break;
            case "mk360":
                marketPackage = PACKAGE_360_MARKET;
                break;
            case "mkbd":
                marketPackage = PACKAGE_BAIDU_MARKET;
                break;
            case "mkqt":
                if (checkApkExist(context, PACKAGE_MEIZU_MARKET))
                    marketPackage = PACKAGE_MEIZU_MARKET;
                else if (checkApkExist(context, PACKAGE_LIANXIANG_MARKET))
                    marketPackage = PACKAGE_LIANXIANG_MARKET;
                else if (checkApkExist(context, PACKAGE_COOL_MARKET))
                    marketPackage = PACKAGE_COOL_MARKET;
                break;
        }
        Log.e("asd", "getKeys: " + marketPackage);
        // The empty default becomes null, which gotoMarket treats as no store for this channel.
        if (TextUtils.isEmpty(marketPackage))
            return null;
        return marketPackage;
    }

    /**
     * True when the PackageManager knows the package; the lookup throws NameNotFoundException
     * otherwise, which becomes false.
     */
    private static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads the running app's package name back from its own PackageInfo, yielding null if that
     * lookup throws NameNotFoundException.
     */
    private static String getPackageName(Context context) {
        String pName = null;
        try {
            pName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            // package not found: no name
        }
        return pName;
    }

    /**
     * True when at least one activity can handle the intent; with setPackage applied, only that
     * package's activities count.
     */
    private static boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }
}
