package cn.fenvinix.mentruation.comes.bean.login;

/**
 * Answer of sendVerifyCode: {success, errorMsg}.
 */
public class CodeBean {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }
}
