/*
 * Binds HelpActivity's five @BindView fields to views found under the activity's decor view, and
 * nulls them in unbind; the submit click is wired in the activity itself, not here.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(HelpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all five views.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.helpTitle = Utils.findRequiredViewAsType(source, R.id.help_title, "field 'helpTitle'", TextView.class);
    target.helpContent = Utils.findRequiredViewAsType(source, R.id.help_content, "field 'helpContent'", EditText.class);
    target.helpCommit = Utils.findRequiredViewAsType(source, R.id.help_commit, "field 'helpCommit'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    // Guards against a second unbind, which would find target already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.helpTitle = null;
    target.helpContent = null;
    target.helpCommit = null;
  }
}
