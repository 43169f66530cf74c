/*
 * Fills RemindSetFragment's view fields from the root view and routes clicks on the bell image to
 * onViewClicked. unbind clears the fields and removes that click listener. findRequiredView,
 * castView and findRequiredViewAsType throw if an id is missing or the view has the wrong type.
 */
package cn.fenvinix.mentruation.comes.ui.user.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class RemindSetFragment_ViewBinding implements Unbinder {
  private RemindSetFragment target;

  /**
   * The bell view is kept here so that unbind can still remove its listener after the fragment's
   * fields are set to null.
   */
  private View toolbarRightImgView;

  public RemindSetFragment_ViewBinding(final RemindSetFragment target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.toolbar_right_img, "field 'toolbarRightImg' and method 'onViewClicked'");
    target.toolbarRightImg = Utils.castView(view, R.id.toolbar_right_img, "field 'toolbarRightImg'", ImageView.class);
    toolbarRightImgView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled, so a quick double tap opens SoundActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.ccc, "field 'toolbar'", Toolbar.class);
    target.remindRecycler = Utils.findRequiredViewAsType(source, R.id.remind_recycler, "field 'remindRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RemindSetFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarRightImg = null;
    target.toolbar = null;
    target.remindRecycler = null;

    // The listener captures the fragment as target, so clearing it stops the view from holding on
    // to the fragment.
    toolbarRightImgView.setOnClickListener(null);
    toolbarRightImgView = null;
  }
}
