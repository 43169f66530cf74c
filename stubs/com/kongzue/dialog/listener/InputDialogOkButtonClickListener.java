// Stands in for com.kongzue.dialog listener (Kongzue Dialog): InputDialog's ok button with the typed text.
package com.kongzue.dialog.listener;

import android.app.Dialog;

public interface InputDialogOkButtonClickListener {
    void onClick(Dialog dialog, String inputText);
}
