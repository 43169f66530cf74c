// Stands in for com.kongzue.dialog util (Kongzue Dialog): length limit and input type of an InputDialog.
package com.kongzue.dialog.util;

public class InputInfo {
    private int MAX_LENGTH;
    private int inputType;

    public InputInfo setMAX_LENGTH(int MAX_LENGTH) {
        this.MAX_LENGTH = MAX_LENGTH;
        return this;
    }

    public InputInfo setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    public int getMAX_LENGTH() {
        return MAX_LENGTH;
    }

    public int getInputType() {
        return inputType;
    }
}
