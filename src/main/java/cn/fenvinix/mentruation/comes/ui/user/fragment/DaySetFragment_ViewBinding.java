/*
 * Binds the fragment's view fields and its click handling. The constructor looks up each required
 * view by id in the inflated layout, assigns it to the fragment's fields, and routes clicks on the
 * three picker rows and the start button to onViewClicked. It keeps those four clickable views so
 * that unbind can later detach their listeners and clear every field it set.
 */
package cn.fenvinix.mentruation.comes.ui.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class DaySetFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private DaySetFragment target;

    /**
     * Kept only so that unbind can remove the listeners attached in the constructor.
     */
    private View date1View;
    private View date2View;
    private View date3View;
    private View dateStartView;

    public DaySetFragment_ViewBinding(final DaySetFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class makes the lookup throw, and the quoted text
        // names the field in the message.
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.date_1, "field 'date1' and method 'onViewClicked'");
        target.date1 = Utils.castView(view, R.id.date_1, "field 'date1'", RelativeLayout.class);
        date1View = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables itself,
        // so a quick double tap on a row calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemDate1 = Utils.findRequiredViewAsType(source, R.id.item_date_1, "field 'itemDate1'", TextView.class);
        target.itemDate2 = Utils.findRequiredViewAsType(source, R.id.item_date_2, "field 'itemDate2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.date_2, "field 'date2' and method 'onViewClicked'");
        target.date2 = Utils.castView(view, R.id.date_2, "field 'date2'", RelativeLayout.class);
        date2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.itemDate3 = Utils.findRequiredViewAsType(source, R.id.item_date_3, "field 'itemDate3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.date_3, "field 'date3' and method 'onViewClicked'");
        target.date3 = Utils.castView(view, R.id.date_3, "field 'date3'", RelativeLayout.class);
        date3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.date_start, "field 'dateStart' and method 'onViewClicked'");
        target.dateStart = Utils.castView(view, R.id.date_start, "field 'dateStart'", Button.class);
        dateStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DaySetFragment target = this.target;
        // A second unbind call fails fast instead of clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the fragment from holding views after its layout is gone.
        target.toolbarTitle = null;
        target.toolbar = null;
        target.date1 = null;
        target.itemDate1 = null;
        target.itemDate2 = null;
        target.date2 = null;
        target.itemDate3 = null;
        target.date3 = null;
        target.dateStart = null;

        // Removing each listener drops the anonymous listener's reference to the fragment from the
        // view.
        date1View.setOnClickListener(null);
        date1View = null;
        date2View.setOnClickListener(null);
        date2View = null;
        date3View.setOnClickListener(null);
        date3View = null;
        dateStartView.setOnClickListener(null);
        dateStartView = null;
    }
}
