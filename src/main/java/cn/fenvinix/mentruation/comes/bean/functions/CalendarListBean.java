package cn.fenvinix.mentruation.comes.bean.functions;

import java.util.List;

/**
 * Answer of getCalendarList: the account's day logs. recordDate is the day in epoch milliseconds
 * (local midnight), the value the calendar compares its days with.
 */
public class CalendarListBean {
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
        private String calendarId;
        private long recordDate;
        private int flow;
        private int pain;
        private int mood;
        private String sex;
        private String symptom;

        public String getCalendarId() {
            return calendarId;
        }

        public long getRecordDate() {
            return recordDate;
        }

        public int getFlow() {
            return flow;
        }

        public int getPain() {
            return pain;
        }

        public int getMood() {
            return mood;
        }

        public String getSex() {
            return sex;
        }

        public String getSymptom() {
            return symptom;
        }
    }
}
