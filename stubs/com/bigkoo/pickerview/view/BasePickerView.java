// Stands in for com.bigkoo.pickerview (Android-PickerView): shows the picker's layout at the bottom of an
// overlay laid over the activity's content (or the given decor view).
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions options;
    /** The inflated custom layout, handed to CustomListener. */
    protected final View contentView;
    private final FrameLayout outside;
    private boolean keyBackCancelable = true;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        outside = new FrameLayout(options.context);
        outside.setBackgroundColor(options.outSideColor);
        outside.setOnClickListener(v -> {
            if (this.options.outSideCancelable) dismiss();
        });
        outside.setFocusableInTouchMode(true);
        outside.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK || !keyBackCancelable) return false;
            if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
            return true;
        });
        contentView = LayoutInflater.from(options.context).inflate(options.layoutRes, outside, false);
        if (options.bgColor != null) contentView.setBackgroundColor(options.bgColor);
        // taps on the picker itself are not outside taps
        contentView.setClickable(true);
        outside.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        options.customListener.customLayout(contentView);
    }

    public void show() {
        if (outside.getParent() == null) {
            ViewGroup decor = options.decorView != null ? options.decorView
                    : ((Activity) options.context).findViewById(android.R.id.content);
            decor.addView(outside, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        outside.requestFocus();
    }

    public void dismiss() {
        if (outside.getParent() != null) ((ViewGroup) outside.getParent()).removeView(outside);
    }

    public void setKeyBackCancelable(boolean keyBackCancelable) {
        this.keyBackCancelable = keyBackCancelable;
    }

    /** Reports the wheels' current values to the select listener. */
    public abstract void returnData();
}
