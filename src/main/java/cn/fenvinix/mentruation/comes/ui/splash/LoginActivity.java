/*
 * Runs the phone-number login screen: on start it forwards a user with a stored token straight
 * onward, or offers a storage-permission prompt; after that it handles clicks for agreement, code
 * request, login and skip. Clicks arrive in onViewClicked, which checks input and passes parameter
 * maps to the presenter; the server replies come back through getCodeDate and getLoginDate. On a
 * successful login the mobile, token, account id and isInit flag are written to shared
 * preferences, and one of LockActivity, HomeActivity or InitActivity is launched before this
 * screen finishes. The downTimer field is started by getCodeDate and cancelled by the skip,
 * login-success and teardown paths, so the countdown stops touching the button.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.api.Constants;
import cn.fenvinix.mentruation.comes.base.mvp.BaseMvpActivity;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.bean.login.CodeBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginBean;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;
import cn.fenvinix.mentruation.comes.ui.dialog.RequestPermissionDialog;
import cn.fenvinix.mentruation.comes.ui.home.HomeActivity;
import cn.fenvinix.mentruation.comes.ui.network.NetworkActivity;
import cn.fenvinix.mentruation.comes.ui.splash.mvp.LoginContract;
import cn.fenvinix.mentruation.comes.ui.splash.mvp.LoginModelImpl;
import cn.fenvinix.mentruation.comes.ui.splash.mvp.LoginPresenterImpl;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.NetUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;
import cn.fenvinix.mentruation.comes.utils.SPUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view side of the login contract; presenter and toast are not declared here and come
 * from the supertypes.
 */
public class LoginActivity extends BaseMvpActivity<LoginModelImpl, LoginPresenterImpl> implements LoginContract.LoginView {

    @BindView(R.id.login_skip)
    TextView loginSkip;
    @BindView(R.id.login_edit_phone)
    EditText loginEditPhone;
    @BindView(R.id.login_edit_layout_1)
    LinearLayout loginEditLayout1;
    @BindView(R.id.login_edit_code)
    EditText loginEditCode;
    @BindView(R.id.login_get_code)
    TextView loginGetCode;
    @BindView(R.id.login_mandatory)
    TextView loginMandatory;
    @BindView(R.id.login_start)
    Button loginStart;
    @BindView(R.id.iv_login_check)
    ImageView ivLoginCheck;


    /**
     * Countdown for the resend button. It stays null until the first successful code request,
     * which is why every cancel is null-checked.
     */
    private CountDownTimer downTimer;
    /**
     * Read once in initView from the FingerManager flag; getLoginDate uses this snapshot, not a
     * fresh read, to decide on LockActivity.
     */
    private boolean lock;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Cancels the countdown so its onTick no longer updates loginGetCode after teardown.
     */
    @Override
    protected void finishModule() {
        if (null != downTimer) {
            downTimer.cancel();
        }
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        // token_null is the marker for no stored token; any other value counts as logged in.
        final String token = SharedPreferencesUtil.getToken(this, "token", "token_null");
        lock = SharedPreferencesUtil.getBoolean(this, "FingerManager", false);

        // Logged-in route: isInit false goes to InitActivity; isInit true goes to LockActivity
        // when FingerManager is set, otherwise to HomeActivity.
        if (!token.equals("token_null")) {
            boolean isInit = SharedPreferencesUtil.getBoolean(this, "isInit", false);
            if (isInit) {
                boolean isLock = SharedPreferencesUtil.getBoolean(this, "FingerManager", false);
                if (isLock) {
                    LockActivity.launch(this);
                } else {
                    HomeActivity.launch(this);
                }
            } else {
                InitActivity.launch(this);
            }

            // Finishing and returning here skips the permission prompt, so a logged-in user never
            // sees it on this screen.
            finish();
            return;
        }


        // The default is one millisecond in the past, so with no NEXT_PERMISSIONS_TIME stored the
        // check passes; a stored future time suppresses the prompt until that moment is reached.
        if (SPUtils.getInstance().getLong(Constants.NEXT_PERMISSIONS_TIME, System.currentTimeMillis() - 1) <= System.currentTimeMillis()) {
            // The dialog is shown only when at least one storage permission is still missing.
            if (checkAndRequestPermission().size() != 0) {
                RequestPermissionDialog dialog = new RequestPermissionDialog(this, new RequestPermissionDialog.AgreeListener() {
                    @Override
                    public void onAgree() {
                        // Permissions are checked again at the moment of agreeing instead of
                        // reusing the earlier list.
                        RequestPermission(checkAndRequestPermission());
                    }
                });
                // Not cancelable, so a back press or an outside touch does not dismiss it.
                dialog.setCancelable(false);

                dialog.show();
            }

        }
    }

    /**
     * Returns the storage permissions not yet granted, read before write; an empty list means both
     * are granted. The Activity's checkSelfPermission needs API 23 or higher.
     */
    private List<String> checkAndRequestPermission() {
        List<String> mPermissionList = new ArrayList<>();
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != (PackageManager.PERMISSION_GRANTED)) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != (PackageManager.PERMISSION_GRANTED)) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        return mPermissionList;
    }

    /**
     * 用于申请权限
     */
    public void RequestPermission(List<String> mPermissionList) {
        // An empty list is ignored; otherwise the list is copied to an array and requested with
        // request code 1024, the code the permission result callback receives.
        if (mPermissionList.size() != 0) {
            String[] mPermissionTempLists = new String[mPermissionList.size()];
            mPermissionList.toArray(mPermissionTempLists);
            requestPermissions(mPermissionTempLists, 1024);
        }
    }

    @Override
    protected void LoadData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return new LoginPresenterImpl();
    }

    /**
     * Agreement checkbox state, toggled by iv_login_check; login is refused while it is false.
     * Each new instance starts unchecked.
     */
    public boolean isCheck = false;

    @OnClick({R.id.login_skip, R.id.login_get_code, R.id.login_start, R.id.iv_login_check, R.id.tv_yinsi, R.id.tv_yonghu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yonghu://用户协议
                NetworkActivity.launch(this, 0);
                break;
            case R.id.tv_yinsi://隐私协议
                NetworkActivity.launch(this, 1);
                break;
            case R.id.iv_login_check://同意协议
                // Flips the flag and swaps the checkbox image to match it.
                if (isCheck) {
                    isCheck = false;
                    ivLoginCheck.setImageResource(R.mipmap.ic_login_check_false);

                } else {
                    isCheck = true;
                    ivLoginCheck.setImageResource(R.mipmap.ic_login_check);
                }

                break;
            case R.id.login_start://登录跳转
                // Guards run in order: agreement, then network, then the click throttle, then code
                // format; a request is sent only when all of them pass.
                if (!isCheck) {
                    toast("请先勾选同意后再进行登录");
                    return;
                }

                if (!NetUtils.isAvailable(this)) {
                    toast("无网络连接");
                    return;
                }

                // The request goes ahead only when MyUtils.isFastClick returns true; otherwise the
                // tap does nothing.
                if (MyUtils.isFastClick()) {
                    // Accepts one or more digits only, so an empty field or a code such as 12a4 is
                    // rejected; the length is not checked.
                    String patternCode = "^\\d+$";
                    if (!loginEditCode.getText().toString().matches(patternCode)) {
                        toast("验证码为空或不合法");
                        return;
                    }

                    HashMap<String, String> params = new HashMap<>();
                    // accountId, appName and channel are fixed strings; the device brand and model
                    // and the two inputs fill the rest.
                    params.put("accountId", "t9xIkF2dqjlREJyhpGCK+fOlFUCD8npFNz5A7Xoiz/E=");
                    params.put("appName", "MENSES");
                    params.put("brand", Build.BRAND);
                    params.put("channel", "mkxm");
                    params.put("deviceModel", Build.MODEL);
                    params.put("deviceType", "ANDROID");
                    params.put("mobile", loginEditPhone.getText().toString());
                    // Concatenating an empty string turns a null OAID into the text null instead
                    // of leaving a null entry.
                    params.put("uuid", UUidUtils.getOaid() + "");
                    params.put("verifyCode", loginEditCode.getText().toString());
                    params.put("version", MyUtils.getAppVersionName(this));

                    presenter.LoginStart(params);
                    // Progress label; getLoginDate sets the agree label on success or a retry
                    // label on failure.
                    loginStart.setText("登录中...");
                }

                break;
            case R.id.login_get_code://获取验证码
                if (!NetUtils.isAvailable(this)) {
                    toast("无网络连接");
                    return;
                }
                if (MyUtils.isFastClick()) {
                    // Requires 11 digits starting with 1, where the next two are 3x, 5 plus a
                    // digit other than 4, 8x, or 7 plus one of 0-3 or 6-8. For example,
                    // 13812345678 passes and 14812345678 fails.
                    String pattern = "^1{1}(3{1}\\d{1}|5{1}[012356789]{1}|8{1}[0123456789]{1}|7{1}[0123678]{1})\\d{8}$";
                    if (!loginEditPhone.getText().toString().matches(pattern)) {
                        toast("手机号码为空或不合法");
                        return;
                    }

                    HashMap<String, String> params = new HashMap<>();
                    params.put("appName", "MENSES");
                    params.put("mobile", loginEditPhone.getText().toString());

                    // The reply arrives in getCodeDate.
                    presenter.getCode(params);

                }
                break;
            case R.id.login_skip:
                // Skip uses the same routing as the logged-in path in initView, but does not need
                // a token.
                boolean isInit = SharedPreferencesUtil.getBoolean(this, "isInit", false);
                if (isInit) {
                    boolean isLock = SharedPreferencesUtil.getBoolean(this, "FingerManager", false);
                    if (isLock) {
                        LockActivity.launch(this);
                    } else {
                        HomeActivity.launch(this);
                    }
                } else {
                    InitActivity.launch(this);
                }
                // Cancelled before finish so the countdown does not keep running on a finished
                // screen.
                if (null != downTimer) {
                    downTimer.cancel();
                }

                finish();
                break;
        }
    }

    @Override
    public void getCodeDate(CodeBean data) {
        // Only a successful reply starts the countdown. A failure shows a long toast and leaves
        // the button enabled.
        if (data.isSuccess()) {
            downTimer = timeDown();
            downTimer.start();
            toast("验证码已发送");
        } else {
            Toast.makeText(this, "发送验证码失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Counts down 60000 ms in 1000 ms steps. Each tick disables the button and shows whole seconds
     * left (59999 ms shows 59s); onFinish enables it again.
     */
    private CountDownTimer timeDown() {
        return new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                loginGetCode.setEnabled(false);
                loginGetCode.setText(millisUntilFinished / 1000 + "s后重试");
            }

            @Override
            public void onFinish() {
                loginGetCode.setEnabled(true);
                loginGetCode.setText("获取验证码");

                // If the countdown ends while the app is not in the foreground, the screen
                // finishes itself.
                if (!MyUtils.isForeground(LoginActivity.this)) {
                    finish();
                    Log.e("loginActivity", "   finish");
                }
            }
        };
    }

    @Override
    public void getLoginDate(LoginBean data) {
        // On success the stored mobile, token and account id are replaced before the next screen
        // is chosen.
        if (data.isSuccess()) {
            toast("登录成功");

            if (null != downTimer) {
                downTimer.cancel();
            }
            loginStart.setText("同意协议并登录");

            SharedPreferencesUtil.removeString(this, "mobile");

            SharedPreferencesUtil.putString(this, "mobile", loginEditPhone.getText().toString());

            SharedPreferencesUtil.clearToken(this);
            SharedPreferencesUtil.clearAccId(this);

            //保存Token
            SharedPreferencesUtil.putToken(this, "token", data.getResult().getToken());
            SharedPreferencesUtil.putAssId(this, "accountId", data.getResult().getAccountId());

            // init follows the server's state field and is true only for the exact string YES.
            boolean init = false;
            if (data.getResult().getState().equals("YES")) {
                init = true;
            }
            // A device already marked isInit goes to LockActivity when the lock snapshot is set;
            // otherwise it re-sends the stored profile through initUserData, which moves on only
            // when that call succeeds.
            if (SharedPreferencesUtil.getBoolean(this, "isInit", false)) {
                if (lock) {
                    LockActivity.launch(this);
                    this.finish();
                } else {
                    initUserData();
                }
            } else {
                // When the device is not yet initialised locally, server state YES leads to
                // LockActivity or HomeActivity, and any other state leads to InitActivity.
                if (init) {
                    if (lock) {
                        LockActivity.launch(this);
                        finish();
                    } else {
                        HomeActivity.launch(this);
                        finish();
                    }
                } else {
                    InitActivity.launch(this);
                    finish();
                }
            }

            // Runs after navigation has started and overwrites isInit with the server state; for
            // example, state NO sets it false even if it was true. A later success in initUserData
            // writes true again.
            SharedPreferencesUtil.putBoolean(this, "isInit", init);

        } else {
            // On failure the screen and its countdown stay, and the server's message is shown.
            toast(data.getErrorMsg());
            loginStart.setText("重新登录");
        }
    }

    /**
     * Re-sends the stored profile. Missing values fall back to fixed defaults: age "5", interval
     * "25", lastMensesDate "25", days "days". A failed call or an unsuccessful reply toasts its
     * error and leaves this screen open.
     */
    private void initUserData() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId", SharedPreferencesUtil.getAssId(this, "accountId", "accountId_null"));
        params.put("age", SharedPreferencesUtil.getString(this, "age", "5"));//岁数
        params.put("deviceModel", Api.DEVICE_MODEL);
        params.put("days", SharedPreferencesUtil.getString(this, "days", "days"));
        params.put("deviceType", "ANDROID");
        params.put("interval", SharedPreferencesUtil.getString(this, "interval", "25"));
        params.put("lastMensesDate", SharedPreferencesUtil.getString(this, "lastMensesDate", "25"));
        params.put("packageName", getPackageName());
        params.put("uuid", UUidUtils.getOaid() + "");
        params.put("version", MyUtils.getAppVersionName(this));

        // The request runs on the io scheduler and its reply is handled on the main thread, where
        // the toast and activity launches take place.
        RetrofitUtilsNew.getInstance().creats(ApiService.userInfo.class)
                .initAppInfo(GsonUtils.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InitBean>() {
                    @Override
                    public void accept(InitBean initData) throws Exception {
                        // Success opens HomeActivity and marks isInit true; LockActivity is not an
                        // option here because this path runs only when lock is false.
                        if (initData.isSuccess()) {
                            HomeActivity.launch(LoginActivity.this);
                            SharedPreferencesUtil.putBoolean(LoginActivity.this, "isInit", true);
                            finish();
                        } else {
                            toast(initData.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network or parsing error shows the error message of a failure InitBean
                        // built by GsonUtils.
                        toast(GsonUtils.failure(InitBean.class).getErrorMsg());
                    }
                });
    }

}
