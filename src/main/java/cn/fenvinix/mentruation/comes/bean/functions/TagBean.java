package cn.fenvinix.mentruation.comes.bean.functions;

/**
 * Answer of addTag / updateTag: {success, errorMsg}.
 */
public class TagBean {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
