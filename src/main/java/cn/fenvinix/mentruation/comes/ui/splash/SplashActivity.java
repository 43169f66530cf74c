/*
 * Runs the launch screen. On first launch it shows a consent dialog that cannot be cancelled; once
 * consent is stored, it posts device and app details to the app-info endpoint. A successful
 * response is cached and may start a splash ad in fmAdLayout. Whether the ad finishes or fails,
 * and also when the request fails, control goes to next(). next() compares the server version with
 * the installed one, may show an update dialog, then opens LoginActivity and finishes this screen,
 * with resultBean as the state shared between the network callback and next().
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.MyApplication;
import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.bean.functions.AppInfoBean;
import cn.fenvinix.mentruation.comes.ui.dialog.UpdateDialog;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.InitSdk;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;
import cn.fenvinix.mentruation.comes.utils.SPUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.UpdateUtils;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;

import com.boniu.ad.SplashAdManager;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.CustomDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SplashActivity extends BaseActivity {

    public static final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.fm_ad_layout)
    FrameLayout fmAdLayout;  //广告布局
    @BindView(R.id.ll_disanfang)
    LinearLayout ll_disanfang;  //广告布局

    /**
     * Stays null until a successful app-info response, and next() treats null as "skip the update
     * check".
     */
    private AppInfoBean.ResultBean resultBean;
    private String token;
    /**
     * Kept so the agree button can dismiss the dialog it belongs to.
     */
    private CustomDialog customDialog;
    private SpannableString sString;

    /**
     * Both outcomes of the splash ad call next(), so a failed ad still leaves the splash screen.
     */
    private SplashAdManager.IStartNext iStartNext = new SplashAdManager.IStartNext() {
        @Override
        public void startNext(String data) {
            next();
        }

        @Override
        public void onerror(String msg) {
            next();
        }
    };

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        isImmersionBar(true);
        // The "isdialog" flag is set only by the dialog's agree button, so until the user agrees,
        // every launch shows the dialog and sends no app-info request.
        if (!SharedPreferencesUtil.getBoolean(this, "isdialog", false)) {
            showDialog();
        } else {
            getAppinfo();
        }
    }

    private void getAppinfo() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appName", "MENSES");
        params.put("brand", Api.BRAND);
        params.put("deviceModel", Api.DEVICE_MODEL);
        params.put("channel", "mkxm");
        params.put("deviceType", "ANDROID");
        // String concatenation turns a null OAID into the text "null" rather than a null value.
        params.put("uuid", UUidUtils.getOaid() + "");
        params.put("version", MyUtils.getAppVersionName(this));
        // The request runs on the io scheduler and both callbacks run on the main thread, which
        // the view change and the dialog in next() rely on.
        RetrofitUtilsNew.getInstance().creats(ApiService.menses.class).getAppInfo(GsonUtils.getBody(params)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<AppInfoBean>() {
            @Override
            public void accept(AppInfoBean appInfoBean) throws Exception {
                Gson gs = new Gson();
                Log.e(TAG, "accept: " + gs.toJson(appInfoBean));
                if (appInfoBean.isSuccess()) {
                    resultBean = appInfoBean.getResult();
                    // Stores the result as JSON under Api.APP_BASE_INFO, so it is kept beyond this
                    // activity.
                    SPUtils.getInstance().put(Api.APP_BASE_INFO, gs.toJson(resultBean));
                    // The ad container is shown and an ad requested only when checkSHowType
                    // returns true; the ad's callbacks then call next().
                    if (UpdateUtils.checkSHowType("")) {
                        ll_disanfang.setVisibility(View.VISIBLE);
                        new SplashAdManager().ShowSplashAd(SplashActivity.this, fmAdLayout, iStartNext, "YOUR_SPLASH_AD_ID");
                    } else {
                        next();
                    }
                }else {
                    // An unsuccessful response leaves resultBean null, so next() goes straight to
                    // login with no update check.
                    next();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(TAG, "accept: " + throwable.getMessage());
                // Network or parsing errors also end in next(), and with resultBean unset this
                // skips the update check.
                next();
            }
        });
    }

    /**
     * Collects the storage permissions not yet granted and requests them with code 1024, or
     * fetches app info at once when none are missing.
     */
    private void checkAndRequestPermission() {
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }


        // 权限都已具备，直接获取应用信息
        if (lackedPermission.size() == 0) {
            getAppinfo();
        } else {
            // 请求缺少的权限，在onRequestPermissionsResult中继续获取应用信息
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            requestPermissions(requestPermissions, 1024);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fetches app info whatever the request code or grant results, so a denied permission
        // still moves on.
        getAppinfo();
    }

    @Override
    protected void initData() {


    }

    /**
     * Every branch ends by launching LoginActivity and finishing; when the update dialog is shown,
     * this waits until the dialog is dismissed.
     */
    private void next() {
        if (resultBean != null) {
            boolean isshow;
            String version = resultBean.getVersion();
            int versionCompare = UpdateUtils.compareVersion(version, MyUtils.getAppVersionName(this));
            // Only a positive compare result can show the dialog, and not when the server version
            // equals Api.getShowUpgrade(): if both are "2.0", isshow is false and login opens
            // directly.
            if (versionCompare > 0) {
                isshow = !version.equals(Api.getShowUpgrade());
            } else {
                isshow = false;
            }
            if (isshow) {
                UpdateDialog dialog = new UpdateDialog(SplashActivity.this, resultBean);
                // The dialog ignores outside touches and back, so it closes only through its own
                // controls, and its dismissal is what triggers the login launch.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        LoginActivity.launch(SplashActivity.this);
                        finish();
                    }
                });
                dialog.show();
            } else {
                LoginActivity.launch(SplashActivity.this);
                finish();
            }
        } else {
            LoginActivity.launch(SplashActivity.this);
            finish();
        }
    }

    @Override
    protected void finishModule() {

    }


    private void showDialog() {
        sString = new SpannableString(getString(R.string.user_deal));
        // The span ranges are fixed character offsets into R.string.user_deal, so changing that
        // text means changing these ranges; the two spans get indices 0 and 1.
        sString.setSpan(MyUtils.getClickSpan(this, 0), 26, 32, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sString.setSpan(MyUtils.getClickSpan(this, 1), 33, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        customDialog = CustomDialog.show(this, R.layout.layout_dialog_splash, new CustomDialog.BindView() {
            @Override
            public void onBind(CustomDialog dialog, View v) {
                TextView splash_dialog_f = v.findViewById(R.id.splash_dialog_f);
                TextView splash_dialog_t = v.findViewById(R.id.splash_dialog_t);
                TextView splash_dialog_content = v.findViewById(R.id.splash_dialog_content);

                splash_dialog_content.setText(sString);
                // LinkMovementMethod is needed for the click spans to receive taps.
                splash_dialog_content.setMovementMethod(LinkMovementMethod.getInstance());
                // Declining notifies the analytics SDK that the process is ending, then exits the
                // process.
                splash_dialog_f.setOnClickListener(exitButton -> {
                    MobclickAgent.onKillProcess(SplashActivity.this);
                    //杀死进程
                    System.exit(0);
                });
                // Agreeing first initializes the third-party SDKs, then stores the flag so the
                // dialog is not shown again, then starts the app-info request.
                splash_dialog_t.setOnClickListener(agreeButton -> {
                    //同意后统一初始化第三方SDK
                    InitSdk.getInstance().init(MyApplication.getInstance());
                    SharedPreferencesUtil.putBoolean(SplashActivity.this, "isdialog", true);
                    getAppinfo();
                    customDialog.doDismiss();
                });
            }
        }).setCanCancel(false);
    }


}
