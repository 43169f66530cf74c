// Stands in for com.necer.enumeration (NCalendar): what changed the checked day.
package com.necer.enumeration;

public enum DateChangeBehavior {
    /** a tapped day */
    CLICK,
    /** a swipe to another month */
    PAGE,
    /** toToday or jumpDate */
    API
}
