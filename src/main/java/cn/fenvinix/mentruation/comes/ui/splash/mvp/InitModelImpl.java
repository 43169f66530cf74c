package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.api.ApiService;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;
import cn.fenvinix.mentruation.comes.utils.GsonUtils;
import cn.fenvinix.mentruation.comes.utils.RetrofitUtilsNew;

import io.reactivex.functions.Consumer;

import java.util.HashMap;

/**
 * Sends params as a JSON body off the main thread and calls back on the main thread. A failed
 * request calls back with GsonUtils.failure, so the caller's failure branch runs.
 */
public class InitModelImpl implements InitContract.initModel {
    @Override
    public void resultData(HashMap<String, Object> params, InitCallback callback) {
        Consumer<InitBean> consumer = new Consumer<InitBean>() {
            @Override
            public void accept(InitBean initBean) throws Exception {
                callback.onSuccess(initBean);
            }
        };
        Consumer<Throwable> errorConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                callback.onSuccess(GsonUtils.failure(InitBean.class));
            }
        };

        RetrofitUtilsNew.getInstance().creats(ApiService.userInfo.class).initAppInfo(GsonUtils.getBody(params)).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(consumer, errorConsumer);
    }
}
