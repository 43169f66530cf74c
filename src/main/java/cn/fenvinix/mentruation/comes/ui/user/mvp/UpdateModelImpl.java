/*
 * Runs the two update-screen network calls through the shared Retrofit service and reports each
 * result back through a UserCallback. Each request turns its parameter map into a request body
 * with GsonUtils.getBody, performs the call on the RxJava io scheduler and switches to the Android
 * main thread before calling back. Any error from the call is not passed on as a Throwable. It
 * becomes a bean from GsonUtils.failure and goes through the same success method, so callers
 * handle both outcomes on one path.
 */
package cn.fenvinix.mentruation.comes.ui.user.mvp;

import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.bean.functions.UpdateInitBean;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UpdateModelImpl implements UpdateContract.updateModel {

    @Override
    public void requestUpdateReal(HashMap<String, Object> map, final UserCallback userCallback) {
        RetrofitUtilsNew
                .getInstance().creats(ApiService.functions.class)
                .updateInit(GsonUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UpdateInitBean>() {
                    @Override
                    public void accept(UpdateInitBean updateInitBean) throws Exception {
                        // Only updateInitOnSuccess is called for this request, with a failed answer
                        // when the request fails. The other UserCallback methods never fire from it.
                        userCallback.updateInitOnSuccess(updateInitBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure bean is built for the same class the success path delivers,
                        // so the callback signature stays the same for both outcomes.
                        userCallback.updateInitOnSuccess(GsonUtils.failure(UpdateInitBean.class));
                    }
                });

    }

    @Override
    public void initInitDate(HashMap<String, Object> map, final UserCallback userCallback) {
        RetrofitUtilsNew
                .getInstance().creats(ApiService.userInfo.class)
                .initAppInfo(GsonUtils.getBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InitBean>() {
                    @Override
                    public void accept(InitBean initBean) throws Exception {
                        userCallback.initOnSuccess(initBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        userCallback.initOnSuccess(GsonUtils.failure(InitBean.class));
                    }
                });
    }
}
