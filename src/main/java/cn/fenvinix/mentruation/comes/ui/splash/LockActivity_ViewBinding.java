/*
 * Binds LockActivity's fingerprint and checkAccount fields to their layout views and nulls them in
 * unbind. The one-argument constructor looks them up in the window's decor view. A missing view
 * makes binding fail, and calling unbind twice throws IllegalStateException.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class LockActivity_ViewBinding implements Unbinder {
  private LockActivity target;

  public LockActivity_ViewBinding(LockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LockActivity_ViewBinding(LockActivity target, View source) {
    this.target = target;

    target.fingerprint = Utils.findRequiredViewAsType(source, R.id.fingerprint, "field 'fingerprint'", ImageView.class);
    target.checkAccount = Utils.findRequiredViewAsType(source, R.id.check_account, "field 'checkAccount'", TextView.class);
  }

  @Override
  public void unbind() {
    LockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fingerprint = null;
    target.checkAccount = null;
  }
}
