/*
 * Gson reads the fields by JSON name, so renaming success or errorMsg would break reading the
 * addFeedback answer.
 */
package cn.fenvinix.mentruation.comes.bean.user;

/**
 * Answer of addFeedback: {success, errorMsg}.
 */
public class FeedBackBean {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
