/*
 * Central table of server endpoint paths, preference keys and device strings, plus two helpers
 * that persist the last upgrade version the user dismissed. The paths are relative and have no
 * leading slash, so Retrofit resolves them against the base URL, whose trailing slash it requires.
 * The ApiService interfaces reference these constants in their annotations, so they must stay
 * compile-time constants.
 */
package cn.fenvinix.mentruation.comes.api;

import android.os.Build;

import cn.fenvinix.mentruation.comes.MyApplication;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

public class Api {

    public static final String APP_NAME = "MENSES";

    public static final String UUID_STR = "UUID_STR";
    public static final String APP_BASE_INFO = "APP_BASE_INFO";

    /**
     * Read once when the class loads; brand and model come from the device build properties and do
     * not change at runtime.
     */
    public static final String BRAND = Build.BRAND;

    // 用户系统提供的信息
    public static final String DEVICE_MODEL = Build.MODEL;
    public static final String INIT_APP_INFO = "menses/account/init";//初始化
    public static final String LOGIN = "menses/account/loginByMobile";//手机登录
    public static final String LOGIN_OUT = "menses/account/logout";//登出
    public static final String CANCEL_ACCOUNT = "menses/account/cancelAccount";//注销
    public static final String UPDATE_INIT = "menses/account/updateInit";//修改初始化信息
    public static final String GET_ACCOUNT_INFO = "menses/account/getInfo";//根据token获取登录信息
    public static final String GET_NEW_ACCOUNT = "menses/account/getNewLoginInfo";//续约
    public static final String SEND_CODE = "app/common/sendVerifyCode";//发验证码

    //已提示过的升级版本
    private static final String UPGRADE_INFO = "upgrade_info";

    /**
     * Called from UpdateDialog's close button with the shown version, so getShowUpgrade can later
     * report which version was dismissed.
     */
    public static void setShowUpgrade(String version) {
        SharedPreferencesUtil.putString(MyApplication.getInstance(), UPGRADE_INFO, version);
    }

    public static String getShowUpgrade() {
        // Returns an empty string when no version has been stored yet.
        return SharedPreferencesUtil.getString(MyApplication.getInstance(), UPGRADE_INFO, "");
    }

    //经期数据
    public static final String GET_MENSES_INFOLIST = "menses/info/getMensesInfoList";//获取经期历史数据
    public static final String ADD_MENSES_INFO = "menses/info/addMensesInfo";//添加
    public static final String UPDATE_MENSES_INFO = "menses/info/updateMensesInfo";//更新
    public static final String DELETE_MENSES_INFO = "menses/info/deleteMensesInfo";//删除

    public static final String BASEURL_2 = "https://api.menses-app.example/";
    //app信息相关
    public static final String APP_INFO = "app/common/versionInfo";//app信息
    public static final String FEED_BACK = "app/common/addFeedback";//意见反馈
    //首页功能相关
    public static final String ADD_TAG = "menses/calendar/addTag";//添加tag
    public static final String UPDATE_TAG = "menses/calendar/updateTag";//更新tag
    public static final String GET_CALENDAR_LIST = "menses/calendar/getCalendarList";//获取日历list


}
