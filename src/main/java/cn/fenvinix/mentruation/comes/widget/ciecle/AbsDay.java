/*
 * Holds the display state of one day on the cycle ring: its number, the colors CirclesView paints
 * it with, and separate flags for current day, menses, safe period, ovulation period and ovulation
 * day. The accessors only store and return values, with no checks, so several flags can be true at
 * once; CirclesView settles that by testing them in a fixed order.
 */
package cn.fenvinix.mentruation.comes.widget.ciecle;

class AbsDay {
    /**
     * 是否是当前日期
     */
    private boolean isCurrent;

    /**
     * 当前日期的文本
     */
    private int day;

    /**
     * 当前日期背景色
     */
    private int color;

    /**
     * 当前日期的选择器
     */
    private int selectorColor;

    /**
     * 当前日期文字颜色
     */
    private int textColor;

    /**
     * 当前日期圆环颜色
     */
    private int pathColor;
    /**
     * 当前日期中间颜色
     */
    private int centerColor;
    /**
     * 是否是来月姨妈的日子
     */
    private boolean isMenses;

    public int getCenterColor() {
        return centerColor;
    }

    public void setCenterColor(int centerColor) {
        this.centerColor = centerColor;
    }


    /**
     * 是否为安全期的日子
     */
    private boolean isNormal;

    /**
     * 是否为排卵期的日子
     */
    private boolean isOvulation;

    /**
     * Separate from isOvulation; CirclesView tests this flag last for the current day, so it
     * decides the label and badge color when both are set.
     */
    public boolean isOvulationDay() {
        return ovulationDay;
    }

    public void setOvulationDay(boolean ovulationDay) {
        this.ovulationDay = ovulationDay;
    }

    /**
     * 是否为排卵日
     */
    private boolean ovulationDay;

    public boolean isNormal() {
        return isNormal;
    }

    public void setNormal(boolean normal) {
        isNormal = normal;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isMenses() {
        return isMenses;
    }

    public void setMenses(boolean menses) {
        isMenses = menses;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getSelectorColor() {
        return selectorColor;
    }

    public void setSelectorColor(int selectorColor) {
        this.selectorColor = selectorColor;
    }

    public int getPathColor() {
        return pathColor;
    }

    public void setPathColor(int pathColor) {
        this.pathColor = pathColor;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Only a day with this flag true gets the stem, raised circle and center label in
     * CirclesView.onDraw.
     */
    public final void setCurrent(boolean selected) {
        this.isCurrent = selected;
    }

    public final boolean isCurrent() {
        return isCurrent;
    }

    public void setOvulation(boolean ovulation) {
        isOvulation = ovulation;
    }

    public boolean isOvulation() {
        return isOvulation;
    }
}
