/*
 * Dialog that shows a server-provided version and release notes and offers an update. For a forced
 * update the close button is hidden and the action reads 立即更新. Otherwise, closing records the
 * version through Api.setShowUpgrade. The update action hands the link and market flag to
 * AppUpdateMarketUtils and leaves the dialog open.
 */
package cn.fenvinix.mentruation.comes.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Api;
import cn.fenvinix.mentruation.comes.bean.functions.AppInfoBean;
import cn.fenvinix.mentruation.comes.utils.AppUpdateMarketUtils;

public class UpdateDialog extends Dialog {

    private AppInfoBean.ResultBean appInfo;


    public UpdateDialog(Context context, AppInfoBean.ResultBean appInfo) {
        super(context, R.style.CustomDialog);
        this.appInfo = appInfo;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        TextView tvVersion = findViewById(R.id.tv_version);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_close = findViewById(R.id.tv_close);
        TextView tv_agree = findViewById(R.id.tv_agree);
        tv_close.setVisibility(appInfo.isForceUp() ? View.GONE : View.VISIBLE);//是否可以关闭
        tv_agree.setText(appInfo.isForceUp() ? "立即更新" : "更新");

        tvVersion.setText("版本号：" + appInfo.getVersion());
        tv_content.setText(appInfo.getContent());

        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The version is saved only on close, not on update, so getShowUpgrade reflects
                // the last version the user turned down.
                dismiss();
                Api.setShowUpgrade(appInfo.getVersion());
            }
        });
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here, so the dialog stays visible after the update is launched.
                AppUpdateMarketUtils.updateRight(getContext(), "mkxm", appInfo.getLinkUrl(), appInfo.getMarketFlag());
            }
        });
    }
}
