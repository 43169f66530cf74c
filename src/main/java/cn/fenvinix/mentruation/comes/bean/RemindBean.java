package cn.fenvinix.mentruation.comes.bean;

/**
 * One reminder of the reminder list; kept locally as JSON by ListDataSave under "remind_data".
 * time is "HH:mm" once saved, week the comma separated weekday text.
 */
public class RemindBean {
    private String message;
    private String time;
    private String week;
    private boolean open;

    public RemindBean(String message, String time, String week, boolean open) {
        this.message = message;
        this.time = time;
        this.week = week;
        this.open = open;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
