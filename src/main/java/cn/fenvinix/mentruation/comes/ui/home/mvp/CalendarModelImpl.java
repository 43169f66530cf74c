/*
 * Sends the calendar list, tag add and tag update requests through one lazily built
 * ApiService.functions proxy, each turning the parameter map into a body with GsonUtils.getBody.
 * Each request routes its outcome to exactly one CalendarCallBack method, whether the call
 * succeeded or not: list goes to calendarListCallback, add goes to calendarAddCallback and update
 * goes to calendarUpdateCallback.
 */
package cn.fenvinix.mentruation.comes.ui.home.mvp;

import android.util.Log;

import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.bean.functions.CalendarListBean;
import cn.fenvinix.mentruation.comes.bean.functions.TagBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Runs calendar and tag requests on the io scheduler and delivers results on the main thread. A
 * failed request hands the callback a failed answer (GsonUtils.failure).
 */
public class CalendarModelImpl implements CalendarContract.CalendarModel {

    /**
     * Stays null until the first init call on this instance builds it, and is then reused by later
     * calls on the same instance.
     */
    private ApiService.functions functions;

    @Override
    public void initCalendarAdd(HashMap<String, Object> p, final CalendarCallBack calendarCallBack) {
        // Only the first call on this instance builds the proxy from RetrofitUtilsNew; later calls
        // go straight to the request.
        if (functions == null) {
            functions = RetrofitUtilsNew.getInstance().creats(ApiService.functions.class);
        }
        // subscribeOn runs the network work on the io scheduler and observeOn moves both consumers
        // to the main thread, so the callback may update views directly.
        functions.addTag(GsonUtils.getBody(p)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TagBean>() {
            @Override
            public void accept(TagBean tagBean) throws Exception {
                calendarCallBack.calendarAddCallback(tagBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On any error the callback still fires, with the failed TagBean from
                // GsonUtils.failure, so the caller must check the bean itself because no separate
                // error path exists.
                calendarCallBack.calendarAddCallback(GsonUtils.failure(TagBean.class));
            }
        });
    }

    @Override
    public void initCalendarUpdate(HashMap<String, Object> p, final CalendarCallBack calendarCallBack) {
        if (functions == null) {
            functions = RetrofitUtilsNew.getInstance().creats(ApiService.functions.class);
        }
        functions.updateTag(GsonUtils.getBody(p)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<TagBean>() {
            @Override
            public void accept(TagBean tagBean) throws Exception {
                calendarCallBack.calendarUpdateCallback(tagBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                calendarCallBack.calendarUpdateCallback(GsonUtils.failure(TagBean.class));
            }
        });
    }

    @Override
    public void initCalendarList(HashMap<String, Object> p, final CalendarCallBack calendarCallBack) {
        if (functions == null) {
            functions = RetrofitUtilsNew.getInstance().creats(ApiService.functions.class);
        }
        functions.getCalendarList(GsonUtils.getBody(p)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<CalendarListBean>() {
            @Override
            public void accept(CalendarListBean calendarListBean) throws Exception {
                calendarCallBack.calendarListCallback(calendarListBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Only the list request logs its error. String.valueOf turns a null message into
                // the text null, so Log.e always gets a non-null string.
                Log.e("asdasd", String.valueOf(throwable.getMessage()));
                calendarCallBack.calendarListCallback(GsonUtils.failure(CalendarListBean.class));
            }
        });
    }
}
