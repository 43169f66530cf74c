package cn.fenvinix.mentruation.comes.bean.login;

/**
 * Answer of loginByMobile. state is "YES" when the account has already been set up (init), else
 * "NO".
 */
public class LoginBean {
    private boolean success;
    private String errorMsg;
    private ResultBean result;

    public boolean isSuccess() {
        return success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String token;
        private String accountId;
        private String state;

        public String getToken() {
            return token;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getState() {
            return state;
        }
    }
}
