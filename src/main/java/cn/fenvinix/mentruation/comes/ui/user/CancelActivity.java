/*
 * Shows the phone number and application time of an account-cancellation request, and can send
 * that request when the screen opens. initView reads the isCancel flag from the intent and fills
 * both text views from values saved in SharedPreferences. initData then calls LoadData, which
 * builds a map of account and device fields and posts it through the userInfo cancelAccount call,
 * but only when isCancel is false. A successful response saves the returned apply time and mobile
 * under "canceltime" and "cancelMobel", and both response branches then redisplay what is saved.
 * The back icon and the bottom button both just finish the screen.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.bean.user.CancelBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;

import com.gyf.immersionbar.ImmersionBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class CancelActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cancel_phone)
    TextView canclePhone;
    @BindView(R.id.cancel_time)
    TextView cancleTime;
    @BindView(R.id.cancel_but)
    TextView cancleBut;

    /**
     * True, which is also the default when the extra is missing, means only show the saved values;
     * false makes LoadData send a new cancellation request.
     */
    private boolean isCancel;

    /**
     * Pass false to send a cancellation request as the screen opens, or true to only show the last
     * saved request.
     */
    public static void launch(Context context, boolean isCancel) {
        Intent intent = new Intent(context, CancelActivity.class);
        intent.putExtra("isCancel",isCancel);
        context.startActivity(intent);
    }

    @Override
    protected void finishModule() {

    }

    protected void LoadData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("accountId", SharedPreferencesUtil.getAssId(this, "accountId", "accountId_null"));
        map.put("appName", "MENSES");
        map.put("brand", Api.BRAND);
        map.put("channel", "mkxm");
        map.put("deviceModel", Api.DEVICE_MODEL);
        map.put("deviceType", "ANDROID");
        // Concatenating with "" makes a null oaid go into the map as the text "null" instead of a
        // null value.
        map.put("uuid", "" + UUidUtils.getOaid());
        map.put("version", MyUtils.getAppVersionName(this));
        // isCancel is set in initView, so it must run before this; until then the field is false,
        // which would send the request.
        if (!isCancel){
            resultData(map);
        }

    }

    /**
     * Runs the call on the io scheduler and delivers results on the main thread, so both consumers
     * may touch the views directly.
     */
    private void resultData(HashMap<String, String> map) {
        RetrofitUtilsNew.getInstance().creats(ApiService.userInfo.class)
                .cancelAccount(GsonUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CancelBean>() {
                    @Override
                    public void accept(CancelBean bean) throws Exception {
                        if (bean.isSuccess()) {
                            // These saved strings are also what initView shows the next time the
                            // screen opens, even when it opens with isCancel true.
                            SharedPreferencesUtil.putString(CancelActivity.this,"canceltime",bean.getResult().getApplyTime());
                            SharedPreferencesUtil.putString(CancelActivity.this,"cancelMobel",bean.getResult().getMobile());
                        } else {
                            toast(bean.getErrorMsg());
                        }

                        // Read back whether or not the request succeeded, so a failed response
                        // shows the earlier saved values or the given defaults next to its message.
                        String canceltime = SharedPreferencesUtil.getString(CancelActivity.this, "canceltime", "cancel_null");
                        String cancelMobel = SharedPreferencesUtil.getString(CancelActivity.this, "cancelMobel", "mobel_null");
                        canclePhone.setText("注销账号："+cancelMobel);
                        cancleTime.setText("注销申请时间："+canceltime);
                    }
                }, new Consumer<Throwable>() {
                    // The screen keeps the text set in initView and tells the user the request failed.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message comes from a failure bean built by GsonUtils, not from the
                        // throwable, so the cause of the error is not shown.
                        toast(GsonUtils.failure(CancelBean.class).getErrorMsg());
                    }
                });
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        // A missing extra gives true, so a plain start of this screen skips the request and only
        // shows saved data.
        isCancel = getIntent().getBooleanExtra("isCancel", true);
        toolbarTitle.setText("账号注销");
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar that ImmersionBar configures.
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        cancleBut.setOnClickListener(v -> finish());
        // cancel_null and mobel_null are shown when no request has been saved yet.
        String canceltime = SharedPreferencesUtil.getString(this, "canceltime", "cancel_null");
        String cancelMobel = SharedPreferencesUtil.getString(this, "cancelMobel", "mobel_null");
        canclePhone.setText("注销账号："+cancelMobel);
        cancleTime.setText("注销申请时间："+canceltime);
    }

    @Override
    protected void initData() {
        LoadData();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_cancel;
    }
}
