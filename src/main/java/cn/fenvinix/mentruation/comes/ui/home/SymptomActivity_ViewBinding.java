/*
 * Fills SymptomActivity's four view fields from a root view and sends clicks on the clear and
 * commit views to onViewClicked. The two clickable views are kept in fields so that unbind can
 * detach their listeners and clear the activity's fields.
 */
package cn.fenvinix.mentruation.comes.ui.home;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.fenvinix.mentruation.comes.R;

public class SymptomActivity_ViewBinding implements Unbinder {
    private SymptomActivity target;

    private View clearViewRef;

    private View commitViewRef;

    public SymptomActivity_ViewBinding(SymptomActivity target) {
        // Uses the activity window's decor view as the root, so every id must exist somewhere in
        // the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public SymptomActivity_ViewBinding(final SymptomActivity target, View view) {
        this.target = target;

        View view1;
        // If the id is missing or the view has the wrong type, the lookup fails and uses the
        // quoted description in its error.
        target.symptomTitle = Utils.findRequiredViewAsType(view, R.id.symptom_title, "field 'symptomTitle'", RelativeLayout.class);
        view1 = Utils.findRequiredView(view, R.id.symptom_clear, "field 'symptomClear' and method 'onViewClicked'");
        target.symptomClear = Utils.castView(view1, R.id.symptom_clear, "field 'symptomClear'", TextView.class);
        // Kept only so that unbind can remove the listener set just below.
        clearViewRef = view1;
        // The debouncing listener drops a rapid second click before calling doClick, so a double
        // tap on commit does not run twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.symptom_commit, "field 'symptomCommit' and method 'onViewClicked'");
        target.symptomCommit = Utils.castView(view1, R.id.symptom_commit, "field 'symptomCommit'", TextView.class);
        commitViewRef = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.symptomFirstList = Utils.findRequiredViewAsType(view, R.id.symptom_first_recycler, "field 'symptomFirstList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SymptomActivity target = this.target;
        // A second unbind call throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.symptomTitle = null;
        target.symptomClear = null;
        target.symptomCommit = null;
        target.symptomFirstList = null;

        // Removing the listeners drops the anonymous classes' references to the activity.
        clearViewRef.setOnClickListener(null);
        clearViewRef = null;
        commitViewRef.setOnClickListener(null);
        commitViewRef = null;
    }
}
