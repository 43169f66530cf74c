/*
 * A feedback form for one category chosen by the caller. launch passes the category label.
 * initView shows that label and stores it in title, then LoadData, called from initData, maps the
 * known labels to server type codes and attaches the submit listener. On submit, text longer than
 * four characters is posted with account and device fields through feedBack, and only a successful
 * response closes the screen.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.base.BaseActivity;
import cn.fenvinix.mentruation.comes.bean.user.FeedBackBean;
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

public class HelpActivity extends BaseActivity {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.help_title)
    TextView helpTitle;
    @BindView(R.id.help_content)
    EditText helpContent;
    @BindView(R.id.help_commit)
    TextView helpCommit;

    /**
     * Holds the shown category label until LoadData replaces it with the type code sent as "type".
     */
    private String title;

    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, HelpActivity.class);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void finishModule() {

    }

    protected void LoadData() {
        // title must be non-null: a switch on a null String throws NullPointerException. A label
        // outside these five is sent unchanged.
        switch (title) {
            case "功能问题":
                title = "FUNCTION";
                break;
            case "界面问题":
                title = "UI";
                break;
            case "产品建议":
                title = "PROD_SUGGEST";
                break;
            case "内容问题":
                title = "CONTENT";
                break;
            case "其他问题":
                title = "OTHER";
                break;
        }
        helpCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Needs at least five characters, spaces included since nothing is trimmed; for
                // example, "abcd" has length 4 and gets the too-short toast.
                if (helpContent.getText().toString().length() > 4) {
                    if (helpContent.getText().toString().isEmpty()) {
                        toast("填写内容为空");
                    } else {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("accountId", SharedPreferencesUtil.getAssId(HelpActivity.this, "accountId", "accountId_null"));
                        map.put("appName", "MENSES");
                        map.put("brand", Api.BRAND);
                        // The text is sent exactly as typed, with leading and trailing spaces
                        // kept.
                        map.put("content", helpContent.getText().toString());
                        map.put("deviceModel", Api.DEVICE_MODEL);
                        // By this point title is the mapped code, such as "UI", not the label
                        // shown on screen.
                        map.put("type", title);
                        // The oaid goes in as returned, so a null value stays null in the map.
                        map.put("uuid", UUidUtils.getOaid());
                        map.put("version", MyUtils.getAppVersionName(HelpActivity.this));
                        feedBack(map);
                    }
                } else {
                    toast("填写内容不可小于4个字符");
                }
            }
        });
    }

    private void feedBack(HashMap<String, String> map) {
        // Runs the request on the io scheduler and delivers results on the main thread, where the
        // toasts and finish are safe to call.
        RetrofitUtilsNew.getInstance().creats(ApiService.userInfo.class)
                .feedBack(GsonUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedBackBean>() {
                    @Override
                    public void accept(FeedBackBean bean) throws Exception {
                        // Only a successful response closes the screen. A failed response or an
                        // error leaves the form and its text in place and shows a message.
                        if (bean.isSuccess()) {
                            toast("提交成功");
                            finish();
                        } else {
                            toast(bean.getErrorMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The message comes from a failure bean built by GsonUtils, not from the
                        // throwable.
                        toast(GsonUtils.failure(FeedBackBean.class).getErrorMsg());
                    }
                });
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbarTitle.setText("帮助与反馈");
        // Read here, before LoadData runs, because LoadData's switch depends on it.
        title = getIntent().getStringExtra("title");
        // Shows the original label; the mapping to a type code happens later in LoadData and does
        // not change this text.
        helpTitle.setText(title);
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void initData() {
        LoadData();
    }

    @Override
    protected int bindLayoutId() {
        return R.layout.activity_help;
    }
}
