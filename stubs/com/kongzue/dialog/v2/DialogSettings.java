// Stands in for com.kongzue.dialog v2 (Kongzue Dialog): global dialog settings.
package com.kongzue.dialog.v2;

public class DialogSettings {
    public static final int STYLE_IOS = 2;
    /** Look of later dialogs; this stand-in shows every style as the platform's own dialog. */
    public static int style;
}
