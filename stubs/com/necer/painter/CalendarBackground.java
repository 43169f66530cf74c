// Stands in for com.necer.painter (NCalendar): the background drawn behind a month page.
package com.necer.painter;

import android.graphics.drawable.Drawable;

import org.joda.time.LocalDate;

public interface CalendarBackground {
    /** date: first day of the page's month; position: page index; state: page index minus the shown page's. */
    Drawable getBackgroundDrawable(LocalDate date, int position, int state);
}
