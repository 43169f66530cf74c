package cn.fenvinix.mentruation.comes.bean.user;

/**
 * Answer of getInfo: the account's mobile, its cancellation apply time (null until cancelled) and
 * its profile. lastMensesDate is in epoch milliseconds.
 */
public class UserInfoBean {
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
        private int age;
        private int interval;
        private int days;
        private long lastMensesDate;

        public String getMobile() {
            return mobile;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public int getInterval() {
            return interval;
        }

        public int getDays() {
            return days;
        }

        public long getLastMensesDate() {
            return lastMensesDate;
        }
    }
}
