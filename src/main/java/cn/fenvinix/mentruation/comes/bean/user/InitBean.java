/*
 * Read by Gson; built by GsonUtils.failure it holds success false and the fixed network-error
 * message.
 */
package cn.fenvinix.mentruation.comes.bean.user;

/**
 * Answer of init: {success, errorMsg}.
 */
public class InitBean {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
