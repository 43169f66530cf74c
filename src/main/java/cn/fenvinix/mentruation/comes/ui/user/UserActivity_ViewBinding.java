/*
 * Wires UserActivity's views by id and routes clicks on back_to_home to onViewClicked through a
 * debouncing listener. The constructor fills the activity's fields and keeps the clickable view so
 * that unbind can detach its listener later. unbind nulls every field and the kept view, and it
 * may run only once.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  private View backToHomeView;

  public UserActivity_ViewBinding(UserActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    target.userRecycler = Utils.findRequiredViewAsType(source, R.id.user_recycler, "field 'userRecycler'", RecyclerView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    // findRequiredView and castView are used instead of findRequiredViewAsType because the raw
    // view is also kept and given a listener. The description string names both the field and the
    // method for the error message if the id is missing.
    view = Utils.findRequiredView(source, R.id.back_to_home, "field 'backToHome' and method 'onViewClicked'");
    target.backToHome = Utils.castView(view, R.id.back_to_home, "field 'backToHome'", ImageView.class);
    backToHomeView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so rapid taps on the
    // back arrow reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.autoText = Utils.findRequiredViewAsType(source, R.id.auto_pull_data_text, "field 'autoText'", TextView.class);
  }

  @Override
  public void unbind() {
    UserActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRecycler = null;
    target.userHead = null;
    target.backToHome = null;
    target.userName = null;
    target.autoText = null;

    // The anonymous listener captures target, so it is detached along with the fields to drop that
    // reference.
    backToHomeView.setOnClickListener(null);
    backToHomeView = null;
  }
}
