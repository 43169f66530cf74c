package cn.fenvinix.mentruation.comes.bean.user;

/**
 * Answer of cancelAccount: the account's mobile and the time the cancellation was applied for
 * ("yyyy-MM-dd HH:mm:ss").
 */
public class CancelBean {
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
        private String mobile;
        private String applyTime;

        public String getMobile() {
            return mobile;
        }

        public String getApplyTime() {
            return applyTime;
        }
    }
}
