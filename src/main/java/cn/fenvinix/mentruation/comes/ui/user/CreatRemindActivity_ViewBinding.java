/*
 * Binds seven CreatRemindActivity fields to views and routes clicks on four views to
 * onViewClicked, which switches on the view id. The four clicked views are kept in this class's
 * own fields so unbind can remove their listeners. unbind clears every bound field and listener so
 * the views stop holding the activity.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class CreatRemindActivity_ViewBinding implements Unbinder {
  private CreatRemindActivity target;

  private View editRemindMessageView;

  private View remindRepeatView;

  private View remindSuccessView;

  private View remindTimeView;

  public CreatRemindActivity_ViewBinding(CreatRemindActivity target) {
    // Searches the decor view, so the ids can sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public CreatRemindActivity_ViewBinding(final CreatRemindActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // One lookup serves both the field and the click listener, so a missing view fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.edit_remind_message, "field 'editRemindMessage' and method 'onViewClicked'");
    target.editRemindMessage = Utils.castView(view, R.id.edit_remind_message, "field 'editRemindMessage'", EditText.class);
    editRemindMessageView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been handled,
    // so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_repeat, "field 'remindRepeat' and method 'onViewClicked'");
    target.remindRepeat = Utils.castView(view, R.id.remind_repeat, "field 'remindRepeat'", RelativeLayout.class);
    remindRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remind_success, "field 'remindSuccess' and method 'onViewClicked'");
    target.remindSuccess = Utils.castView(view, R.id.remind_success, "field 'remindSuccess'", Button.class);
    remindSuccessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.time = Utils.findRequiredViewAsType(source, R.id.set_time, "field 'time'", TextView.class);
    target.weekSetting = Utils.findRequiredViewAsType(source, R.id.week_setting_text, "field 'weekSetting'", TextView.class);
    // remind_time has no field in the activity; the view is only clickable, and it is kept here so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.remind_time, "method 'onViewClicked'");
    remindTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreatRemindActivity target = this.target;
    // A second unbind finds target already cleared and throws, so it must be called exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.editRemindMessage = null;
    target.remindRepeat = null;
    target.remindSuccess = null;
    target.time = null;
    target.weekSetting = null;

    // Removing the listeners drops the views' references to target through the anonymous listener
    // classes.
    editRemindMessageView.setOnClickListener(null);
    editRemindMessageView = null;
    remindRepeatView.setOnClickListener(null);
    remindRepeatView = null;
    remindSuccessView.setOnClickListener(null);
    remindSuccessView = null;
    remindTimeView.setOnClickListener(null);
    remindTimeView = null;
  }
}
