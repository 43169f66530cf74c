// Stands in for com.necer.enumeration (NCalendar): how days get checked.
package com.necer.enumeration;

public enum CheckModel {
    /** One checked day; paging to a month checks its first day. */
    SINGLE_DEFAULT_CHECKED
}
