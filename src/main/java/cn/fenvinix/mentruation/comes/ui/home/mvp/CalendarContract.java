/*
 * Ties the calendar screen's three requests together. The view calls a RequestCalendar method on
 * the presenter, and the presenter passes the parameter map to its model. The model's answer comes
 * back through a CalendarCallBack to the matching ResultCalendar method on the view. List, update
 * and add each keep to that one-to-one path.
 */
package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.base.mvp.BaseModel;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.base.mvp.BaseView;
import cn.fenvinix.mentruation.comes.bean.functions.CalendarListBean;
import cn.fenvinix.mentruation.comes.bean.functions.TagBean;

import java.util.HashMap;

/**
 * 作用
 * 日历的mvp结构
 */

public interface CalendarContract {

    interface CalendarModel extends BaseModel {

        void initCalendarList(HashMap<String, Object> p, CalendarCallBack calendarCallBack);

        void initCalendarUpdate(HashMap<String, Object> p, CalendarCallBack calendarCallBack);

        void initCalendarAdd(HashMap<String, Object> p, CalendarCallBack calendarCallBack);

    }

    interface CalendarView extends BaseView {

        void ResultCalendarList(CalendarListBean bean);

        void ResultCalendarUpdate(TagBean bean);

        void ResultCalendarAdd(TagBean bean);

    }

    abstract class CalendarPresenter extends BasePresenter<CalendarModel, CalendarView> {

        @Override
        public CalendarModel getmModel() {
            // Builds a new CalendarModelImpl on every call, so each request made through getmModel
            // gets a fresh model and a fresh cached service field.
            return new CalendarModelImpl();
        }

        public abstract void RequestCalendarList(HashMap<String, Object> p);

        public abstract void RequestCalendarUpdate(HashMap<String, Object> p);

        public abstract void RequestCalendarAdd(HashMap<String, Object> p);
    }
}
