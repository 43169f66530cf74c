/*
 * Non-cancelable dialog with two choices: agreeing calls the supplied listener, and closing stores
 * a timestamp 48 hours ahead under NEXT_PERMISSIONS_TIME; both then dismiss the dialog.
 */
package cn.fenvinix.mentruation.comes.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.api.Constants;
import cn.fenvinix.mentruation.comes.utils.SPUtils;

public class RequestPermissionDialog extends Dialog {

    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.tv_agree)
    TextView tvAgree;

    private AgreeListener agreeListener;


    public RequestPermissionDialog(Context context,AgreeListener agreeListener) {
        super(context, R.style.dialog_custom_style);
        this.agreeListener = agreeListener;
        // With cancel disabled, back presses and outside taps do not dismiss it, so one of the two
        // buttons must be used.
        setCancelable(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_request_permission);
        // Binding must follow setContentView because the generated binding looks the views up in
        // the window's decor view and throws if they are absent.
        ButterKnife.bind(this);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 48 hours is 1000*60*60*48 = 172,800,000 ms, which fits in an int before it is
                // added to the long current time.
                SPUtils.getInstance().put(Constants.NEXT_PERMISSIONS_TIME, System.currentTimeMillis()+1000*60*60*48);
                dismiss();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                agreeListener.onAgree();
                dismiss();
            }
        });
    }
    //同意接口
    public interface AgreeListener {
        void onAgree();
    }
}
