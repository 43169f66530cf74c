/*
 * Binds InitActivity's eight view fields and routes taps on next to onViewClicked, using the whole
 * window as the source when none is given. The click listener is ButterKnife's debouncing one, so
 * a second tap that arrives before the first has been handled is dropped. unbind nulls every field
 * and removes the click listener, and a second unbind throws.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class InitActivity_ViewBinding implements Unbinder {
  private InitActivity target;

  /**
   * Kept so that unbind can detach the click listener.
   */
  private View nextClickView;

  public InitActivity_ViewBinding(InitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InitActivity_ViewBinding(final InitActivity target, View source) {
    this.target = target;

    View view;
    target.d4 = Utils.findRequiredViewAsType(source, R.id.d4, "field 'd4'", TextView.class);
    target.d4Back = Utils.findRequiredViewAsType(source, R.id.d4_back, "field 'd4Back'", ImageView.class);
    // The view is looked up once and reused for both the field and the listener.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", Button.class);
    nextClickView = view;
    // Each tap advances pageNum, so dropping a doubled tap keeps it from skipping a page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.d2 = Utils.findRequiredViewAsType(source, R.id.d2, "field 'd2'", TextView.class);
    target.d5 = Utils.findRequiredViewAsType(source, R.id.d5, "field 'd5'", TextView.class);
    target.d6 = Utils.findRequiredViewAsType(source, R.id.d6, "field 'd6'", TextView.class);
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.pageCount = Utils.findRequiredViewAsType(source, R.id.page_count, "field 'pageCount'", ImageView.class);
  }

  @Override
  public void unbind() {
    InitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.d4 = null;
    target.d4Back = null;
    target.next = null;
    target.d2 = null;
    target.d5 = null;
    target.d6 = null;
    target.framelayout = null;
    target.pageCount = null;

    // Removing the listener stops a late tap from calling onViewClicked after the fields have been
    // set to null.
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
