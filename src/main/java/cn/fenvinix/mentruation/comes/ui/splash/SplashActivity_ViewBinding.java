/*
 * Fills SplashActivity's two annotated view fields from a view tree and clears them again on
 * unbind. Each lookup is by id and checked against the field's type; unbind may be called only
 * once.
 */
package cn.fenvinix.mentruation.comes.ui.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no source view given, ids are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is absent or of another type, instead of
    // leaving the field null.
    target.fmAdLayout = Utils.findRequiredViewAsType(source, R.id.fm_ad_layout, "field 'fmAdLayout'", FrameLayout.class);
    target.ll_disanfang = Utils.findRequiredViewAsType(source, R.id.ll_disanfang, "field 'll_disanfang'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target is nulled on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmAdLayout = null;
    target.ll_disanfang = null;
  }
}
