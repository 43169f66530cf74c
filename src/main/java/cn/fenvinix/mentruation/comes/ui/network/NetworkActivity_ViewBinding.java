/*
 * Connects NetworkActivity's toolbar and mWeb fields to views in its layout, and clears them again
 * in unbind. A missing or wrongly typed view makes the constructor fail.
 */
package cn.fenvinix.mentruation.comes.ui.network;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class NetworkActivity_ViewBinding implements Unbinder {
  private NetworkActivity target;

  public NetworkActivity_ViewBinding(NetworkActivity target) {
    // Uses the window's decor view, so views are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public NetworkActivity_ViewBinding(NetworkActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.load_network, "field 'mWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    NetworkActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mWeb = null;
  }
}
