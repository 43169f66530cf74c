/*
 * Binds a HomeActivity's toolbar and pager views to its fields using Butter Knife and routes
 * clicks on the two toolbar images to onViewClicked, which switches on the view id. The clicked
 * views are remembered here so unbind can detach their listeners before dropping them, and unbind
 * may run only once.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View toolbarRightImgView;

  private View toolbarLeftImgView;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Activity form: the window's decor view is the search root, so the content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title_h, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right_img_h, "field 'toolbarRightImg' and method 'onViewClicked'");
    target.toolbarRightImg = Utils.castView(view, R.id.toolbar_right_img_h, "field 'toolbarRightImg'", ImageView.class);
    toolbarRightImgView = view;
    // The debouncing base class ignores further clicks until it re-enables itself, so
    // near-simultaneous taps do not run onViewClicked twice and toggle the pages back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_h, "field 'toolbar'", Toolbar.class);
    target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_img_h, "field 'toolbarLeftImgH' and method 'onViewClicked'");
    target.toolbarLeftImgH = Utils.castView(view, R.id.toolbar_left_img_h, "field 'toolbarLeftImgH'", ImageView.class);
    toolbarLeftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // Throws on a second call, since the field references and listeners were already cleared by
    // the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.homeViewpager = null;
    target.toolbarLeftImgH = null;

    toolbarRightImgView.setOnClickListener(null);
    toolbarRightImgView = null;
    toolbarLeftImgView.setOnClickListener(null);
    toolbarLeftImgView = null;
  }
}
