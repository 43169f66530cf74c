// Stands in for com.bigkoo.pickerview (Android-PickerView): hook that receives the picker's custom layout.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
