/*
 * TextView that keeps a checked flag and exposes it as the android state_checked drawable state.
 * State-list backgrounds or text colors can then switch on toggle or setChecked.
 */
package cn.fenvinix.mentruation.comes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Features: TextView Selected 背景转换
 * Explain: 用于替代Button使用，提高性能并减小布局层次
 *
 */
public class TextViewCheckable extends AppCompatTextView implements Checkable {
    /**
     * Single-entry state array merged into the drawable state while checked.
     */
    private static final int[] CHECK_STATE_SET = new int[]{android.R.attr.state_checked};
    private boolean mChecked;

    public TextViewCheckable(Context context) {
        super(context);
    }

    public TextViewCheckable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewCheckable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // The drawable state is refreshed only on a real change, so repeated calls with the same
        // value cost nothing.
        if (mChecked != checked) {
            mChecked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so that mergeDrawableStates has room to append state_checked
        // without overflowing the array.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, TextViewCheckable.CHECK_STATE_SET);
        }
        return drawableState;
    }
}
