// Stands in for com.kongzue.dialog listener (Kongzue Dialog): a picked BottomMenu item.
package com.kongzue.dialog.listener;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
