/*
 * CalendarModelImpl calls one of these per request on the main thread, with the server answer or a
 * failed answer.
 */
package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.functions.CalendarListBean;
import cn.fenvinix.mentruation.comes.bean.functions.TagBean;

/**
 * 作用     日历请求的回调
 */

public interface CalendarCallBack {

    void calendarListCallback(CalendarListBean bean);

    void calendarUpdateCallback(TagBean bean);

    void calendarAddCallback(TagBean bean);

}
