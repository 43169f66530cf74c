// Stands in for com.kongzue.dialog v2 (Kongzue Dialog): an AlertDialog with one text field.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;

import com.kongzue.dialog.listener.InputDialogOkButtonClickListener;
import com.kongzue.dialog.util.InputInfo;

public class InputDialog {
    private final EditText input;

    private InputDialog(Context context, String title, String tips, InputDialogOkButtonClickListener okListener) {
        input = new EditText(context);
        input.setSingleLine();
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(tips)
                .setView(input)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", null)
                .show();
        // ok does not close by itself: the listener gets the text and dismisses when it accepts it
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
                v -> okListener.onClick(dialog, input.getText().toString()));
    }

    public static InputDialog show(Context context, String title, String tips, InputDialogOkButtonClickListener okListener) {
        return new InputDialog(context, title, tips, okListener);
    }

    /** Applies the length limit and input type to the text field. */
    public InputDialog setInputInfo(InputInfo inputInfo) {
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputInfo.getMAX_LENGTH())});
        input.setInputType(inputInfo.getInputType());
        return this;
    }
}
