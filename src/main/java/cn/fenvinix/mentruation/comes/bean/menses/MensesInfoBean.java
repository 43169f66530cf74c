package cn.fenvinix.mentruation.comes.bean.menses;

/**
 * Answer of add / update / delete of a period record: {success, errorMsg}.
 */
public class MensesInfoBean {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
