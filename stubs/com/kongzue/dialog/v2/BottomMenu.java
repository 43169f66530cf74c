// Stands in for com.kongzue.dialog v2 (Kongzue Dialog): a list dialog at the bottom of the screen.
package com.kongzue.dialog.v2;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;

import com.kongzue.dialog.listener.OnMenuItemClickListener;

public class BottomMenu {
    /** Lists the items; a tap closes the menu and reports the item's text and index. */
    public static void show(Context context, String[] menuText, OnMenuItemClickListener listener,
                            boolean isShowCancelButton) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setItems(menuText, (dialog, which) -> listener.onClick(menuText[which], which));
        if (isShowCancelButton) builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
