/*
 * Passes each calendar request's map to a new model from getmModel and forwards the answer to the
 * view through getView. Each request builds its own anonymous CalendarCallBack in which only the
 * method matching that request forwards. The other two are left empty because CalendarModelImpl
 * calls only the matching one.
 */
package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.functions.CalendarListBean;
import cn.fenvinix.mentruation.comes.bean.functions.TagBean;

import java.util.HashMap;

public class CalendarPresenterImpl extends CalendarContract.CalendarPresenter {

    @Override
    public void RequestCalendarAdd(HashMap<String, Object> p) {
        getmModel().initCalendarAdd(p, new CalendarCallBack() {
            @Override
            public void calendarListCallback(CalendarListBean bean) {

            }

            @Override
            public void calendarUpdateCallback(TagBean bean) {

            }

            @Override
            public void calendarAddCallback(TagBean bean) {
                // Reached on both success and failure, so the view also receives the failed
                // TagBean and must tell the two apart.
                getView().ResultCalendarAdd(bean);
            }
        });
    }

    @Override
    public void RequestCalendarUpdate(HashMap<String, Object> p) {
        getmModel().initCalendarUpdate(p, new CalendarCallBack() {
            @Override
            public void calendarListCallback(CalendarListBean bean) {

            }

            @Override
            public void calendarUpdateCallback(TagBean bean) {
                getView().ResultCalendarUpdate(bean);
            }

            @Override
            public void calendarAddCallback(TagBean bean) {

            }
        });
    }

    @Override
    public void RequestCalendarList(HashMap<String, Object> p) {
        getmModel().initCalendarList(p, new CalendarCallBack() {
            @Override
            public void calendarListCallback(CalendarListBean bean) {
                // The list answer, successful or failed, goes straight to the view with no checks
                // here.
                getView().ResultCalendarList(bean);
            }

            @Override
            public void calendarUpdateCallback(TagBean bean) {

            }

            @Override
            public void calendarAddCallback(TagBean bean) {

            }
        });
    }
}
