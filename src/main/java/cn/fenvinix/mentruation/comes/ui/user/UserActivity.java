/*
 * Shows the user profile screen. It has a fixed, non-scrolling menu list, shows the stored mobile
 * number or a not-logged-in label, and turns a tap on the avatar into either the login screen or a
 * logout menu. Login state is judged only by whether the stored token differs from the sentinel
 * "token_null". Logout goes from the avatar's bottom menu into presenter.resultLoginOut. The
 * answer comes back through getLoginOutData, which on success opens the login screen and deletes
 * the stored account values.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.base.mvp.BaseMvpActivity;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.bean.login.LoginOutBean;
import cn.fenvinix.mentruation.comes.ui.splash.LoginActivity;
import cn.fenvinix.mentruation.comes.ui.user.adapter.UserListAdapter;
import cn.fenvinix.mentruation.comes.ui.user.mvp.UserContract;
import cn.fenvinix.mentruation.comes.ui.user.mvp.UserModelImpl;
import cn.fenvinix.mentruation.comes.ui.user.mvp.UserPresenterImpl;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;

import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.DialogSettings;

import java.util.ArrayList;
import java.util.HashMap;

public class UserActivity extends BaseMvpActivity<UserModelImpl,UserPresenterImpl>
        implements UserContract.UserView{
    @BindView(R.id.user_recycler)
    RecyclerView userRecycler;
    @BindView(R.id.user_head)
    ImageView userHead;
    @BindView(R.id.back_to_home)
    ImageView backToHome;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.auto_pull_data_text)
    TextView autoText;

    private HashMap<String, Object> infoMap;

    private UserListAdapter adapter;

    public static void launch(Context mContext){
        Intent intent = new Intent(mContext,UserActivity.class);
        mContext.startActivity(intent);
    }
    @Override
    protected void initView() {
        isImmersionBar(true);
        // Vertical scrolling is turned off, so the three menu rows and the footer never scroll
        // inside the list itself.
        LinearLayoutManager manager = new LinearLayoutManager(this){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        userRecycler.setLayoutManager(manager);
        // getMenuLabels fixes the row order, and the footer view is added after those rows.
        adapter = new UserListAdapter(this,getMenuLabels());
        View view = getLayoutInflater().inflate(R.layout.layout_user_foot_view,null);
        adapter.addFooterView(view);
        userRecycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row each time the screen returns to the foreground.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void LoadData() {
        // The label is set once here. The avatar handler re-reads the token on each tap, so a
        // login made after this point is seen on the next tap.
        String token = SharedPreferencesUtil.getToken(this, "token", "token_null");
        if(!token.equals("token_null")){
            String mobile = SharedPreferencesUtil.getString(this, "mobile", "mobile_null");
            userName.setText(mobile);
            // INVISIBLE hides the hint but keeps its space in the layout. When logged out, the
            // hint keeps whatever visibility the layout gives it.
            autoText.setVisibility(View.INVISIBLE);
        }else{
            userName.setText("未登录");
        }

        userHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharedPreferencesUtil.getToken(UserActivity.this, "token", "token_null");
                if(!token.equals("token_null")){
                    // style is a static field, so this assignment changes process-wide state, not
                    // just this menu.
                    DialogSettings.style = DialogSettings.STYLE_IOS;

                    String[] stringItems = {"退出登录"};
                    BottomMenu.show(UserActivity.this, stringItems, new OnMenuItemClickListener() {
                        @Override
                        public void onClick(String text, int index) {
                            HashMap<String,Object> infoMap = new HashMap<>();
                            // The request carries the stored account id, or its "accountId_null"
                            // fallback, plus fixed app, channel and device fields. The uuid is
                            // concatenated with "", so a null OAID becomes the string "null".
                            infoMap.put("accountId",SharedPreferencesUtil.getAssId(UserActivity.this,"accountId","accountId_null"));
                            infoMap.put("appName","MENSES");
                            infoMap.put("brand",Api.BRAND);
                            infoMap.put("channel","mkxm");
                            infoMap.put("deviceModel",Api.DEVICE_MODEL);
                            infoMap.put("deviceType","ANDROID");
                            infoMap.put("uuid","" + UUidUtils.getOaid());
                            infoMap.put("version", MyUtils.getAppVersionName(UserActivity.this));
                            // The outcome comes back through getLoginOutData. Nothing is cleared
                            // at this point.
                            presenter.resultLoginOut(infoMap);
                        }
                    },true);
                }else{
                    LoginActivity.launch(UserActivity.this);
                }

            }
        });
    }

    @OnClick(R.id.back_to_home)
    public void onViewClicked() {
        finish();
    }

    @Override
    public BasePresenter initPresenter() {
        return new UserPresenterImpl();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void finishModule() {

    }

    /**
     * Returns the menu labels in display order.
     */
    private ArrayList<String> getMenuLabels(){
        ArrayList<String> userList = new ArrayList<>();
        userList.add("设置");
        userList.add("隐私");
        userList.add("支持");
        return userList;
    }

    @Override
    public void getLoginOutData(LoginOutBean loginOutBean) {
        // A reply without success leaves every stored value in place, and the screen stays open
        // without any message.
        if(loginOutBean.isSuccess()){
            // The login screen is started before the removals, but startActivity returns at once,
            // so the removals below finish within this same call.
            LoginActivity.launch(UserActivity.this);
            SharedPreferencesUtil.clearToken(UserActivity.this);
            SharedPreferencesUtil.clearAccId(UserActivity.this);

            // Besides the token and account id, these named keys are removed. This screen is not
            // finished, so it stays in the back stack.
            SharedPreferencesUtil.removeString(UserActivity.this,"mobile");
            SharedPreferencesUtil.removeBool(UserActivity.this,"FingerManager");
            SharedPreferencesUtil.removeBool(UserActivity.this,"isInit");
            SharedPreferencesUtil.removeString(UserActivity.this,"age");
            SharedPreferencesUtil.removeString(UserActivity.this,"days");
            SharedPreferencesUtil.removeString(UserActivity.this,"interval");
            SharedPreferencesUtil.removeString(UserActivity.this,"lastMensesDate");
            SharedPreferencesUtil.removeString(UserActivity.this,"canceltime");
            SharedPreferencesUtil.removeString(UserActivity.this,"cancelMobel");
        }
    }
}
