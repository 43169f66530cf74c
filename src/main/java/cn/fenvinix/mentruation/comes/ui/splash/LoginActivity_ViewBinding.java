/*
 * Connects LoginActivity's annotated fields and its click handler to the views of its layout, and
 * later disconnects them. The constructor looks up each view by id under the given root (the
 * window decor view by default), assigns the typed fields, and wires six clickable views to
 * onViewClicked through debouncing listeners. It keeps its own references to those six views so
 * unbind can clear their listeners after nulling the activity's fields. unbind works once; a
 * second call throws.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which later calls read as the already-cleared marker.
     */
    private LoginActivity target;

    /**
     * Kept only so unbind can remove their listeners; tv_yonghu and tv_yinsi have no field on the
     * activity.
     */
    private View loginSkipView;
    private View loginGetCodeView;
    private View loginStartView;
    private View ivLoginCheckView;
    private View yonghuView;
    private View yinsiView;

    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the decor view as root, so the activity's content must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description text when the id is missing from the layout;
        // castView fails when the view is not of the expected type.
        view = Utils.findRequiredView(source, R.id.login_skip, "field 'loginSkip' and method 'onViewClicked'");
        target.loginSkip = Utils.castView(view, R.id.login_skip, "field 'loginSkip'", TextView.class);
        loginSkipView = view;
        // DebouncingOnClickListener passes only the first of several near-simultaneous clicks to
        // doClick, which forwards the view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers are found and cast in a single step.
        target.loginEditPhone = Utils.findRequiredViewAsType(source, R.id.login_edit_phone, "field 'loginEditPhone'", EditText.class);
        target.loginEditLayout1 = Utils.findRequiredViewAsType(source, R.id.login_edit_layout_1, "field 'loginEditLayout1'", LinearLayout.class);
        target.loginEditCode = Utils.findRequiredViewAsType(source, R.id.login_edit_code, "field 'loginEditCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.login_get_code, "field 'loginGetCode' and method 'onViewClicked'");
        target.loginGetCode = Utils.castView(view, R.id.login_get_code, "field 'loginGetCode'", TextView.class);
        loginGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loginMandatory = Utils.findRequiredViewAsType(source, R.id.login_mandatory, "field 'loginMandatory'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_start, "field 'loginStart' and method 'onViewClicked'");
        target.loginStart = Utils.castView(view, R.id.login_start, "field 'loginStart'", Button.class);
        loginStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_login_check, "field 'ivLoginCheck' and method 'onViewClicked'");
        target.ivLoginCheck = Utils.castView(view, R.id.iv_login_check, "field 'ivLoginCheck'", ImageView.class);
        ivLoginCheckView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound only for clicks, so only the listener holder keeps this view.
        view = Utils.findRequiredView(source, R.id.tv_yonghu, "method 'onViewClicked'");
        yonghuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onViewClicked'");
        yinsiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a repeated call fail here instead of touching fields that
        // are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to its views.
        target.loginSkip = null;
        target.loginEditPhone = null;
        target.loginEditLayout1 = null;
        target.loginEditCode = null;
        target.loginGetCode = null;
        target.loginMandatory = null;
        target.loginStart = null;
        target.ivLoginCheck = null;

        // Removing the listeners detaches the anonymous handlers, which hold target, from the
        // views.
        loginSkipView.setOnClickListener(null);
        loginSkipView = null;
        loginGetCodeView.setOnClickListener(null);
        loginGetCodeView = null;
        loginStartView.setOnClickListener(null);
        loginStartView = null;
        ivLoginCheckView.setOnClickListener(null);
        ivLoginCheckView = null;
        yonghuView.setOnClickListener(null);
        yonghuView = null;
        yinsiView.setOnClickListener(null);
        yinsiView = null;
    }
}
