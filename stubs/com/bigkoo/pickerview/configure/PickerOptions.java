// Stands in for com.bigkoo.pickerview (Android-PickerView): the settings a builder hands to its picker view.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public int layoutRes;
    public CustomListener customListener;
    /** Shown date and allowed range; null means now and 1900..2100. */
    public Calendar date, startDate, endDate;
    /** Visible time wheels: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    /** Where the picker is laid over; null means the activity's content view. */
    public ViewGroup decorView;
    public boolean outSideCancelable = true;
    public int outSideColor = 0x60000000;
    /** Background of the picker's layout; null keeps the layout's own. */
    public Integer bgColor;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
