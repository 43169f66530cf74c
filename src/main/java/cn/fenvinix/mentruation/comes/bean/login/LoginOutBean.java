package cn.fenvinix.mentruation.comes.bean.login;

/**
 * Answer of logout: {success, errorMsg}.
 */
public class LoginOutBean {
    private boolean success;
    private String errorMsg;

    public boolean isSuccess() {
        return success;
    }
}
