/*
 * Builds a help screen that lists eight fixed topics and routes each tap by its position.
 * Positions 0 to 4 open HelpActivity with the topic text. Position 5 opens a dialog with two chat
 * contact options, and position 6 opens the system app-details settings for this package. Position
 * 7 fetches the user's record from the server in getInfo and then picks an account-cancellation
 * flow from the answer. The toolbar, title and list fields must be bound before initView and
 * initData use them.
 */
package cn.fenvinix.mentruation.comes.ui.user.fragment;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.base.BaseFragment;
import cn.fenvinix.mentruation.comes.bean.user.UserInfoBean;
import cn.fenvinix.mentruation.comes.ui.user.CancelActivity;
import cn.fenvinix.mentruation.comes.ui.user.HelpActivity;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.MyUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;
import cn.fenvinix.mentruation.comes.utils.SharedPreferencesUtil;
import cn.fenvinix.mentruation.comes.utils.uuid.UUidUtils;

import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialog.v2.CustomDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class HelpFragment extends BaseFragment {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.help_list)
    ListView helpList;
    private CustomDialog serviceDialog;
    private UserInfoBean.ResultBean resultBeans;

    @Override
    protected int bindLayoutId() {
        return R.layout.fragment_help;
    }

    @Override
    protected void initData() {
        // The order of these labels sets the meaning of each position in the click handler below:
        // 0 to 4 are feedback topics, 5 is contact, 6 is permissions and 7 is account
        // cancellation. Reordering them changes what a tap does.
        final String[] texts = new String[]{"界面问题", "功能问题", "内容问题", "其他问题", "产品建议", "联系客服", "权限设置", "注销账号"};

        helpList.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return texts.length;
            }

            @Override
            public Object getItem(int position) {
                return texts[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Each call inflates a new row and sets only its label from texts at the same
                // index.
                convertView = View.inflate(getContext(), R.layout.layout_item_help, null);
                TextView help_text = convertView.findViewById(R.id.help_text);
                TextView qq_num = convertView.findViewById(R.id.qq_num);
                help_text.setText(texts[position]);
                return convertView;
            }
        });
        helpList.setOnItemClickListener((parent, view, position, id) -> {

            // Positions 0 to 4 open the feedback screen with the chosen label as its topic. None
            // of the checks below match these positions, so nothing else runs for them.
            if (position <= 4) {
                HelpActivity.launch(getContext(), texts[position]);
            }
            if (position == 7) {
                // 注销账号
                getInfo();
            } else if (position == 6) {// 权限设置
                // The URI names this app's own package, so the settings screen opens on its
                // details page, where the user can change its permissions.
                Uri packageURI = Uri.parse("package:cn.fenvinix.mentruation.comes");
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                startActivity(intent);
            } else if (position == 5) {//客服

                // The dialog's views exist only inside onBind, so all click handlers are wired
                // here. setCanCancel(true) makes the dialog cancelable, so the close icon is not
                // the only way out.
                serviceDialog = CustomDialog.show(getContext(), R.layout.layout_dialog_services, new CustomDialog.BindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {

                        ConstraintLayout weixin_service = v.findViewById(R.id.weixin_service);
                        ConstraintLayout qq_service = v.findViewById(R.id.qq_service);
                        ImageView close = v.findViewById(R.id.close);
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                        weixin_service.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    // The identifier goes to the clipboard before the other app is
                                    // launched, so the user can paste it there. The toast confirms
                                    // the copy even if the launch then fails.
                                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("Label", "example_service");
                                    clipboard.setPrimaryClip(clip);
                                    toast("已添加到粘贴板");
                                    // An explicit launcher component of the external chat app is
                                    // started in a new task. If that app is missing, startActivity
                                    // throws ActivityNotFoundException, and the catch turns it
                                    // into a hint to install the app.
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(cmp);
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(getContext(), "请检查是否安装最新版微信", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                        qq_service.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    // A custom-scheme VIEW intent hands the chat request to
                                    // whichever app handles that scheme. Any failure, including
                                    // the case where no app handles it, is caught and shown as a
                                    // hint to install the app.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=10000000"));//uin是发送过去的qq号码
                                    startActivity(intent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(), "请检查是否安装最新版QQ", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }).setCanCancel(true);

            }

        });
    }

    /**
     * Fetches the user's record to choose the cancellation flow. A non-null apply time means a
     * request already exists, so the status screen opens directly. Otherwise a confirmation dialog
     * comes first. A failed request, or an answer without a result, only shows a message.
     */
    private void getInfo() {
        // The request body is built from the stored account id, fixed app, brand, channel and
        // device-type values, the device model and the app version, then serialized by
        // GsonUtils.getBody.
        HashMap<Object, Object> map = new HashMap<>();
        String userId = SharedPreferencesUtil.getAssId(getContext(), "accountId", "accountId_null");
        map.put("accountId", userId);
        map.put("appName", "MENSES");
        map.put("brand", Api.BRAND);
        map.put("channel", "mkxm");
        map.put("deviceModel", Api.DEVICE_MODEL);
        map.put("deviceType", "ANDROID");
        // Appending an empty string turns whatever getOaid returns into text, so a null value is
        // sent as the word null.
        map.put("uuid", UUidUtils.getOaid() + "");
        map.put("version", MyUtils.getAppVersionName(getContext()));
        // The request runs on the IO scheduler and its result arrives on the main thread, because
        // both consumers start activities, show dialogs or toast.
        RetrofitUtilsNew.getInstance().creats(ApiService.userInfo.class).getUserInfo(GsonUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean body) throws Exception {
                        boolean hasApplied = body.getResult().getApplyTime() != null;
                        if (hasApplied) {
                            // The apply time and the mobile are stored under canceltime and
                            // cancelMobel before CancelActivity starts. The true argument marks
                            // that a request already exists.
                            SharedPreferencesUtil.putString(getContext(), "canceltime", body.getResult().getApplyTime());
                            SharedPreferencesUtil.putString(getContext(), "cancelMobel", body.getResult().getMobile());
                            CancelActivity.launch(getContext(), true);
                        } else {
                            // Only the next button starts CancelActivity, passing false for a new
                            // request. Either button closes the dialog.
                            CustomDialog.show(getContext(), R.layout.layout_dialog_cancel, (dialog, v) -> {
                                Button cancel_next = v.findViewById(R.id.cancel_next);
                                Button cancel = v.findViewById(R.id.cancel);
                                cancel_next.setOnClickListener(v1 -> {
                                    CancelActivity.launch(getContext(), false);
                                    dialog.doDismiss();
                                });
                                cancel.setOnClickListener(view1 -> {
                                    dialog.doDismiss();
                                });
                            }).setCanCancel(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The throwable is not inspected. The toast shows the error message of a
                        // failure object that GsonUtils builds for UserInfoBean.
                        toast(GsonUtils.failure(UserInfoBean.class).getErrorMsg());
                    }
                });
    }

    @Override
    protected void initView() {
        //改变title布局位置
        toolbar.setPadding(0, ImmersionBar.getStatusBarHeight(this), 0, 0);
        toolbar.setNavigationIcon(R.mipmap.ic_black_back);
        // The back icon finishes the whole host activity, not only this fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        toolbarTitle.setText("帮助与反馈");
    }

    /**
     * Left empty, so this screen releases nothing when the module finishes.
     */
    @Override
    protected void finishModule() {
    }

    ;
}
