/*
 * Adds a checked flag to an image view and reports it as android:state_checked in the drawable
 * state. State lists on the image or background then switch with it.
 */
package cn.fenvinix.mentruation.comes.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with a checked state, so a state_checked selector as its image or background follows
 * setChecked. The ImageView counterpart of TextViewCheckable.
 */
public class ImageViewCheckable extends AppCompatImageView implements Checkable {
    private static final int[] CHECK_STATE_SET = new int[]{android.R.attr.state_checked};
    private boolean mChecked;

    public ImageViewCheckable(Context context) {
        super(context);
    }

    public ImageViewCheckable(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageViewCheckable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        // Refreshes only on an actual change, which avoids rebuilding the drawable state
        // needlessly. refreshDrawableState makes Android call onCreateDrawableState again.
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
        // One extra slot for state_checked.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            // mergeDrawableStates fills the slot reserved by the +1 above; without it, the array
            // could lack room for the checked state.
            mergeDrawableStates(drawableState, CHECK_STATE_SET);
        }
        return drawableState;
    }
}
