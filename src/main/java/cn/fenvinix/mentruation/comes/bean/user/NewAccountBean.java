package cn.fenvinix.mentruation.comes.bean.user;

/**
 * Answer of getNewLoginInfo: {success, errorMsg}.
 */
public class NewAccountBean {
    private boolean success;
    private String errorMsg;
}
