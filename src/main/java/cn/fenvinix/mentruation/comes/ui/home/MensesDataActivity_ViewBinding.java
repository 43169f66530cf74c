/*
 * Connects MensesDataActivity's six view fields to views found by id under a source view, and sets
 * them back to null on unbind. All lookups happen at construction, and unbind may be called only
 * once.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;
import cn.fenvinix.mentruation.comes.widget.StatisticalView;

public class MensesDataActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check there uses this to refuse a second call.
     */
    private MensesDataActivity target;

    /**
     * Uses the window's decor view as the source, so the activity's layout must already be set or
     * the lookups fail.
     */
    public MensesDataActivity_ViewBinding(MensesDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MensesDataActivity_ViewBinding(MensesDataActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from the source
        // or the view has a different type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.statisticalView = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'statisticalView'", StatisticalView.class);
        target.averageInterval = Utils.findRequiredViewAsType(source, R.id.average_interval, "field 'averageInterval'", TextView.class);
        target.averageDay = Utils.findRequiredViewAsType(source, R.id.average_day, "field 'averageDay'", TextView.class);
        target.mensesRecycler = Utils.findRequiredViewAsType(source, R.id.menses_data_recycler, "field 'mensesRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MensesDataActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarTitle = null;
        target.statisticalView = null;
        target.averageInterval = null;
        target.averageDay = null;
        target.mensesRecycler = null;
    }
}
