/*
 * Serves the home screen's user info request and its four menses requests (list, add, delete,
 * update). Each one sends GsonUtils.getBody of the map to a Retrofit service and passes the
 * outcome to a single-method callback. The four menses calls share one lazily created
 * ApiService.menses proxy, while the user info call builds its ApiService.userInfo proxy anew on
 * each call. Success and failure go to the same callback method, so callers can only tell them
 * apart from the bean itself.
 */
package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.bean.user.UserInfoBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Runs user info and menses requests on the io scheduler and hands results to the callback on the
 * main thread. A failed request hands the callback a failed answer (GsonUtils.failure).
 */
public class HomeModelImpl implements HomeContract.HomeModel {

    /**
     * Null until the first menses call on this instance, then reused by all four menses methods;
     * the user info call never touches it.
     */
    private ApiService.menses menses;

    @Override
    public void initInfoData(HashMap<String, Object> p, final HomeCallback homeCallback) {
        // Nothing is cached here: RetrofitUtilsNew builds the userInfo proxy on each call. The
        // request then runs on the io scheduler and the result is delivered on the main thread.
        RetrofitUtilsNew.getInstance().creats(ApiService.userInfo.class).getUserInfo(GsonUtils.getBody(p)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<UserInfoBean>() {
            @Override
            public void accept(UserInfoBean userInfoBean) throws Exception {
                homeCallback.onSuccess(userInfoBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // An error becomes the failed UserInfoBean from GsonUtils.failure and is passed to
                // onSuccess, so onSuccess runs whether or not the request worked.
                homeCallback.onSuccess(GsonUtils.failure(UserInfoBean.class));
            }
        });
    }

    /**
     * 初始化列表
     */
    @Override
    public void initMensesList(HashMap<String, Object> p, final HomeMensesListCallBack homeCallback) {
        // Whichever of the four menses methods runs first on this instance builds the proxy, and
        // the others reuse it.
        if (menses == null) {
            menses = RetrofitUtilsNew.getInstance().creats(ApiService.menses.class);
        }
        menses.getMensesInfoList(GsonUtils.getBody(p)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MensesInfoListBean>() {
            @Override
            public void accept(MensesInfoListBean mensesInfoListBean) throws Exception {
                homeCallback.onMensesListSuccess(mensesInfoListBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed list request still calls onMensesListSuccess, passing the failed
                // MensesInfoListBean.
                homeCallback.onMensesListSuccess(GsonUtils.failure(MensesInfoListBean.class));
            }
        });
    }

    /**
     * 添加后台数据
     */
    @Override
    public void initMensesAdd(HashMap<String, Object> p, final HomeMensesAddCallBack homeCallback) {
        if (menses == null) {
            menses = RetrofitUtilsNew.getInstance().creats(ApiService.menses.class);
        }
        // Add, delete and update all parse the response as MensesInfoBean; only the service method
        // differs between them.
        menses.addMenses(GsonUtils.getBody(p)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MensesInfoBean>() {
            @Override
            public void accept(MensesInfoBean mensesInfoBean) throws Exception {
                homeCallback.onAddMensesSuccess(mensesInfoBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors end in onAddMensesSuccess with a failed bean, never in a separate error
                // callback.
                homeCallback.onAddMensesSuccess(GsonUtils.failure(MensesInfoBean.class));
            }
        });
    }

    /**
     * 删除后台数据
     */
    @Override
    public void initMensesDelete(HashMap<String, Object> p, final HomeMensesDeleteCallBack homeCallback) {
        if (menses == null) {
            menses = RetrofitUtilsNew.getInstance().creats(ApiService.menses.class);
        }
        menses.deleteMenses(GsonUtils.getBody(p)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MensesInfoBean>() {
            @Override
            public void accept(MensesInfoBean mensesInfoBean) throws Exception {
                homeCallback.onDeleteMensesSuccess(mensesInfoBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Delete failures likewise call onDeleteMensesSuccess with a failed
                // MensesInfoBean.
                homeCallback.onDeleteMensesSuccess(GsonUtils.failure(MensesInfoBean.class));
            }
        });
    }

    /**
     * 更新后台数据
     */
    @Override
    public void initMensesUpdate(HashMap<String, Object> p, final HomeMensesUpdateCallBack homeCallback) {
        if (menses == null) {
            menses = RetrofitUtilsNew.getInstance().creats(ApiService.menses.class);
        }
        menses.updateMenses(GsonUtils.getBody(p)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<MensesInfoBean>() {
            @Override
            public void accept(MensesInfoBean mensesInfoBean) throws Exception {
                homeCallback.onUpdateMensesSuccess(mensesInfoBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Update failures call onUpdateMensesSuccess with a failed MensesInfoBean.
                homeCallback.onUpdateMensesSuccess(GsonUtils.failure(MensesInfoBean.class));
            }
        });
    }
}
