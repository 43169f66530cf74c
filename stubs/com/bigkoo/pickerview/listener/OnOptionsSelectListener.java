// Stands in for com.bigkoo.pickerview (Android-PickerView): receives the indexes picked on the option wheels.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
