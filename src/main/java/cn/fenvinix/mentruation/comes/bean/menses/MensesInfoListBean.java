package cn.fenvinix.mentruation.comes.bean.menses;

import java.util.List;

/**
 * Answer of getMensesInfoList: the period records, oldest first. A record's interval is the number
 * of days to the next record (the set cycle length for the latest one). The list is also kept
 * locally as JSON for the calendar painter.
 */
public class MensesInfoListBean {
    private boolean success;
    private String errorMsg;
    private List<ResultBean> result;

    public boolean isSuccess() {
        return success;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String infoId;
        /**
         * Start of the period in epoch milliseconds.
         */
        private long mensesDate;
        private int days;
        private int interval;

        public String getInfoId() {
            return infoId;
        }

        public long getMensesDate() {
            return mensesDate;
        }

        public int getDays() {
            return days;
        }

        public int getInterval() {
            return interval;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }
    }
}
