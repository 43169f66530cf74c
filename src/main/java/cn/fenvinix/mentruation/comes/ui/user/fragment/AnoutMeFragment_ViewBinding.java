/*
 * Assigns the four bound view fields of an AnoutMeFragment from its view tree, and clears them
 * again on unbind.
 */
package cn.fenvinix.mentruation.comes.ui.user.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class AnoutMeFragment_ViewBinding implements Unbinder {
  private AnoutMeFragment target;

  @UiThread
  public AnoutMeFragment_ViewBinding(AnoutMeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and its
    // error message names the field using the given text.
    target.oneText = Utils.findRequiredViewAsType(source, R.id.one_text, "field 'oneText'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.t2 = Utils.findRequiredViewAsType(source, R.id.t2, "field 't2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnoutMeFragment target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneText = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.t2 = null;
  }
}
