/*
 * Sends the logout request through the login Retrofit service, with the parameter map serialized
 * by GsonUtils.getBody, runs it on the io scheduler and reports back on the Android main thread.
 */
package cn.fenvinix.mentruation.comes.ui.user.mvp;

import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.bean.login.LoginOutBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UserModelImpl implements UserContract.UserModel {
    @Override
    public void initLoginOut(HashMap<String, Object> map, final UserCallback callback) {
        RetrofitUtilsNew
                .getInstance().creats(ApiService.login.class)
                .loginOut(GsonUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginOutBean>() {
                    @Override
                    public void accept(LoginOutBean loginOutBean) throws Exception {
                        callback.onSuccess(loginOutBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error is not rethrown. It becomes a failure LoginOutBean from
                        // GsonUtils.failure and goes through onSuccess, so the presenter and view
                        // handle both outcomes in one method.
                        callback.onSuccess(GsonUtils.failure(LoginOutBean.class));
                    }
                });
    }
}
