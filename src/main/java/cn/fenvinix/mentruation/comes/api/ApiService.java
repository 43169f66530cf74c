/*
 * Retrofit service declarations grouped into four nested interfaces by feature area; each group
 * becomes an implementation through Retrofit's create. Every method POSTs a RequestBody that the
 * caller has already serialized, so no request converter is involved. Each method returns an
 * RxJava Observable that emits the parsed response bean and completes. Returning Observable
 * requires an RxJava call adapter on the Retrofit instance, and parsing into the beans requires a
 * response converter.
 */
package cn.fenvinix.mentruation.comes.api;

import cn.fenvinix.mentruation.comes.bean.functions.AppInfoBean;
import cn.fenvinix.mentruation.comes.bean.functions.CalendarListBean;
import cn.fenvinix.mentruation.comes.bean.functions.TagBean;
import cn.fenvinix.mentruation.comes.bean.functions.UpdateInitBean;
import cn.fenvinix.mentruation.comes.bean.login.CodeBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginOutBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.bean.user.CancelBean;
import cn.fenvinix.mentruation.comes.bean.user.FeedBackBean;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;
import cn.fenvinix.mentruation.comes.bean.user.NewAccountBean;
import cn.fenvinix.mentruation.comes.bean.user.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Nested interfaces in an interface are implicitly public and static, so each can be passed to
     * Retrofit on its own.
     */
    interface login {

        //发送验证码
        @POST(Api.SEND_CODE)
        Observable<CodeBean> code(@Body RequestBody requestBodyMap);

        //登录
        @POST(Api.LOGIN)
        Observable<LoginBean> login(@Body RequestBody requestBodyMap);

        @POST(Api.LOGIN_OUT)
        Observable<LoginOutBean> loginOut(@Body RequestBody requestBodyMap);


    }

    interface userInfo {

        //初始化
        @POST(Api.INIT_APP_INFO)
        Observable<InitBean> initAppInfo(@Body RequestBody requestBodyMap);

        //获取用户信息
        @POST(Api.GET_ACCOUNT_INFO)
        Observable<UserInfoBean> getUserInfo(@Body RequestBody requestBodyMap);

        //更新接口参数
        @POST(Api.GET_NEW_ACCOUNT)
        Observable<NewAccountBean> getNewAccount(@Body RequestBody requestBodyMap);

        @POST(Api.FEED_BACK)
        Observable<FeedBackBean> feedBack(@Body RequestBody requestBodyMap);

        @POST(Api.CANCEL_ACCOUNT)
        Observable<CancelBean> cancelAccount(@Body RequestBody requestBodyMap);

    }

    /**
     * Add, update and delete all parse into the same MensesInfoBean type; this group also carries
     * the app version lookup, whose path is under app/common rather than menses.
     */
    interface menses {

        //添加经期
        @POST(Api.ADD_MENSES_INFO)
        Observable<MensesInfoBean> addMenses(@Body RequestBody requestBodyMap);

        //更新经期
        @POST(Api.UPDATE_MENSES_INFO)
        Observable<MensesInfoBean> updateMenses(@Body RequestBody requestBodyMap);

        //删除经期
        @POST(Api.DELETE_MENSES_INFO)
        Observable<MensesInfoBean> deleteMenses(@Body RequestBody requestBodyMap);

        @POST(Api.GET_MENSES_INFOLIST)
        Observable<MensesInfoListBean> getMensesInfoList(@Body RequestBody requestBodyMap);

        @POST(Api.APP_INFO)
        Observable<AppInfoBean> getAppInfo(@Body RequestBody requestBodyMap);

    }

    /**
     * Calendar tags and the update of initial account settings; addTag and updateTag share the
     * TagBean response type.
     */
    interface functions {

        @POST(Api.ADD_TAG)
        Observable<TagBean> addTag(@Body RequestBody requestBodyMap);

        @POST(Api.UPDATE_TAG)
        Observable<TagBean> updateTag(@Body RequestBody requestBodyMap);

        @POST(Api.GET_CALENDAR_LIST)
        Observable<CalendarListBean> getCalendarList(@Body RequestBody requestBodyMap);

        @POST(Api.UPDATE_INIT)
        Observable<UpdateInitBean> updateInit(@Body RequestBody requestBodyMap);

    }

}
