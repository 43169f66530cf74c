/*
 * Binds the five views that CancelActivity declares with @BindView to its fields, and clears them
 * again in unbind; this screen's binding adds no click listeners.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class CancelActivity_ViewBinding implements Unbinder {
  private CancelActivity target;

  public CancelActivity_ViewBinding(CancelActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public CancelActivity_ViewBinding(CancelActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so layout
    // and field types must match.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.canclePhone = Utils.findRequiredViewAsType(source, R.id.cancel_phone, "field 'canclePhone'", TextView.class);
    target.cancleTime = Utils.findRequiredViewAsType(source, R.id.cancel_time, "field 'cancleTime'", TextView.class);
    target.cancleBut = Utils.findRequiredViewAsType(source, R.id.cancel_but, "field 'cancleBut'", TextView.class);
  }

  @Override
  public void unbind() {
    CancelActivity target = this.target;
    // unbind may be called only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.canclePhone = null;
    target.cancleTime = null;
    target.cancleBut = null;
  }
}
