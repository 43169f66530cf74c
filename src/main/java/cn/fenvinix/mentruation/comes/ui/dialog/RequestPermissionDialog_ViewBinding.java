/*
 * ButterKnife binding that fills the dialog's two TextView fields from the view tree and clears
 * them again on unbind.
 */
package cn.fenvinix.mentruation.comes.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class RequestPermissionDialog_ViewBinding implements Unbinder {
  private RequestPermissionDialog target;

  public RequestPermissionDialog_ViewBinding(RequestPermissionDialog target) {
    // Uses the window's decor view, so it works only after the dialog's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public RequestPermissionDialog_ViewBinding(RequestPermissionDialog target, View source) {
    this.target = target;

    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestPermissionDialog target = this.target;
    // A second unbind throws, since the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClose = null;
    target.tvAgree = null;
  }
}
