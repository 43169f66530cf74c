/*
 * Binds WeekActivity's toolbar, title, list and confirm button by id and routes confirm clicks to
 * onViewClicked through a debouncing listener. Construction fills the fields. unbind empties them
 * and detaches the listener, and a second unbind throws.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class WeekActivity_ViewBinding implements Unbinder {
  private WeekActivity target;

  private View weekSuccessView;

  public WeekActivity_ViewBinding(WeekActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WeekActivity_ViewBinding(final WeekActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.weekList = Utils.findRequiredViewAsType(source, R.id.week_list, "field 'weekList'", ListView.class);
    // The button is looked up as a plain view so that the same reference can fill weekSuccess and
    // also take the click listener kept in weekSuccessView.
    view = Utils.findRequiredView(source, R.id.week_success, "field 'weekSuccess' and method 'onViewClicked'");
    target.weekSuccess = Utils.castView(view, R.id.week_success, "field 'weekSuccess'", Button.class);
    weekSuccessView = view;
    // A quick double tap on confirm reaches onViewClicked only once, so the result is set and
    // finish is called a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WeekActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.weekList = null;
    target.weekSuccess = null;

    // The kept view still holds the listener, which captures target, so the listener is cleared
    // along with the fields.
    weekSuccessView.setOnClickListener(null);
    weekSuccessView = null;
  }
}
