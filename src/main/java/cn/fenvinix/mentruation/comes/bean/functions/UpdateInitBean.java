/*
 * Gson fills both fields by JSON name; an answer without success reads as false, so it counts as
 * failure.
 */
package cn.fenvinix.mentruation.comes.bean.functions;

/**
 * Answer of updateInit: {success, errorMsg}.
 */
public class UpdateInitBean {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
