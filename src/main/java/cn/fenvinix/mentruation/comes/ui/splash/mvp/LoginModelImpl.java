/*
 * Both requests take the same path. Each builds the ApiService.login service from the shared
 * RetrofitUtilsNew instance and posts the parameter map as a JSON body. The call runs on the io
 * scheduler and delivers on the main thread, so callbacks may touch views. Each request reports
 * once through its callback, either with the server's answer or with a failure bean of the same
 * type. An error never reaches the caller as an exception.
 */
package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.bean.login.CodeBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Sends the code and login requests as JSON bodies off the main thread and calls back on the main
 * thread: onSuccess for the code answer, onSuccess2 for the login answer. A failed request calls
 * back with GsonUtils.failure, so the caller's failure branch runs.
 */
public class LoginModelImpl implements LoginContract.LoginModel {

    @Override
    public void initCodeData(HashMap<String, String> params, final LoginCallback callback) {
        RetrofitUtilsNew.getInstance().creats(ApiService.login.class).code(GsonUtils.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CodeBean>() {
                    @Override
                    public void accept(CodeBean codeBean) throws Exception {
                        callback.onSuccess(codeBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Every throwable (no network, timeout, unreadable answer) becomes the
                        // same success-false bean, so the caller cannot tell the causes apart.
                        callback.onSuccess(GsonUtils.failure(CodeBean.class));
                    }
                });
    }

    @Override
    public void initLoginData(HashMap<String, String> params, final LoginCallback callback) {
        RetrofitUtilsNew.getInstance().creats(ApiService.login.class).login(GsonUtils.getBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginBean>() {
                    @Override
                    public void accept(LoginBean loginBean) throws Exception {
                        // Login answers use onSuccess2, so one LoginCallback can serve both
                        // requests without checking the bean type.
                        callback.onSuccess2(loginBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onSuccess2(GsonUtils.failure(LoginBean.class));
                    }
                });
    }
}
