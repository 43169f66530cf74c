/*
 * Binds SoundActivity's three views by id on construction and clears them again in unbind, which
 * may run only once.
 */
package cn.fenvinix.mentruation.comes.ui.user;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class SoundActivity_ViewBinding implements Unbinder {
  private SoundActivity target;

  public SoundActivity_ViewBinding(SoundActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SoundActivity_ViewBinding(SoundActivity target, View source) {
    this.target = target;

    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.soundList = Utils.findRequiredViewAsType(source, R.id.sound_list, "field 'soundList'", ListView.class);
  }

  @Override
  public void unbind() {
    SoundActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbar = null;
    target.soundList = null;
  }
}
