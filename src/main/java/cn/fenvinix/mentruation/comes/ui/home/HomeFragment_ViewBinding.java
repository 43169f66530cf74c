/*
 * Binds a HomeFragment's share image, circle view, layouts, add button, record list and refresh
 * layout from the fragment's inflated view into its fields using Butter Knife. No click listeners
 * are attached here, so unbinding only has to null the fields, and a second unbind throws.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.widget.FlowLayout;
import cn.fenvinix.mentruation.comes.widget.ciecle.CirclesView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, so the
    // layout must keep all seven ids with these types.
    target.shareMain = Utils.findRequiredViewAsType(source, R.id.share_main, "field 'shareMain'", ImageView.class);
    target.homeCircle = Utils.findRequiredViewAsType(source, R.id.home_circle, "field 'homeCircle'", CirclesView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.circle_layout, "field 'layout'", ConstraintLayout.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flowt, "field 'mFlowLayout'", FlowLayout.class);
    target.addMensesBtn = Utils.findRequiredViewAsType(source, R.id.menses_comes, "field 'addMensesBtn'", Button.class);
    target.mensesRecycler = Utils.findRequiredViewAsType(source, R.id.menses_recycler, "field 'mensesRecycler'", RecyclerView.class);
    target.swiprefresh = Utils.findRequiredViewAsType(source, R.id.swiprefresh, "field 'swiprefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local before clearing this.target lets the fields be nulled while
    // the binding already counts as released.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareMain = null;
    target.homeCircle = null;
    target.layout = null;
    target.mFlowLayout = null;
    target.addMensesBtn = null;
    target.mensesRecycler = null;
    target.swiprefresh = null;
  }
}
