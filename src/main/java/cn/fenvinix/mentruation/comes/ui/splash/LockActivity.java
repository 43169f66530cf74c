/*
 * Guards entry to the home screen with a fingerprint check, or lets the user leave for the login
 * screen. startFingerprint runs once when the view is set up and again on each tap of the
 * fingerprint icon. Depending on the device's support, it shows a message, skips to home when no
 * fingerprints are enrolled, or opens a verification dialog whose success opens home and closes
 * this screen. The account link clears the saved token and goes to login.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.ui.home.HomeActivity;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;

import com.codersun.fingerprintcompat.AonFingerChangeCallback;
import com.codersun.fingerprintcompat.FingerManager;
import com.codersun.fingerprintcompat.SimpleFingerCheckCallback;
import com.gyf.immersionbar.ImmersionBar;

public class LockActivity extends BaseActivity {

    @BindView(R.id.fingerprint)
    ImageView fingerprint;
    @BindView(R.id.check_account)
    TextView checkAccount;

    public static void launch(Context context){
        context.startActivity(new Intent(context,LockActivity.class));
    }

    @Override
    protected void finishModule() {

    }

    @Override
    protected void initView() {

        ImmersionBar.with(this).statusBarDarkFont(true).init();
        startFingerprint();

        fingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startFingerprint();
            }
        });

    }

    private void startFingerprint() {
        // Each of the three support results from checkSupport is handled in its own case below.
        switch (FingerManager.checkSupport(LockActivity.this)) {
            case DEVICE_UNSUPPORTED:
                // Only shows the toast; the screen stays open.
                toast("您的设备不支持指纹");
                break;
            case SUPPORT_WITHOUT_DATA:
                toast("系统中没有任何指纹数据");
                // Stores false under "FingerManager", then goes home without any check.
                SharedPreferencesUtil.putBoolean(this,"FingerManager",false);
                HomeActivity.launch(LockActivity.this);
                finish();
                break;
            case SUPPORT:
                FingerManager.updateFingerData(LockActivity.this);
                FingerManager.build()
                        .setApplication(getApplication())
                        .setTitle("指纹验证")
                        .setDes("请输入指纹")
                        .setNegativeText("取消")
                        .setFingerCheckCallback(new SimpleFingerCheckCallback() {
                            @Override
                            public void onSucceed() {
                                toast("验证通过");
                                HomeActivity.launch(LockActivity.this);
                                finish();
                            }

                            @Override
                            public void onError(String error) {
                                // Error and cancel only show a toast. The screen stays open, and a
                                // tap on the icon starts another check.
                                toast("验证失败");
                            }

                            @Override
                            public void onCancel() {
                                toast("您取消了验证");
                            }
                        })
                        .setFingerChangeCallback(new AonFingerChangeCallback() {
                            @Override
                            protected void onFingerDataChange() {
                                // Only shows a short notice; it does not change the flow on this
                                // screen.
                                Toast.makeText(LockActivity.this, "系统指纹数据发生了变化", Toast.LENGTH_SHORT)
                                        .show();
                            }
                        })
                        .create()
                        .startListener(LockActivity.this);
                break;
        }
    }

    @Override
    protected void initData() {

        checkAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The token is cleared before login opens, and finish removes this screen from the
                // back stack.
                SharedPreferencesUtil.clearToken(LockActivity.this);
                LoginActivity.launch(LockActivity.this);
                finish();
            }
        });
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_lock;
    }
}
