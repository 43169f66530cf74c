/*
 * Sends the given params through a fresh model and passes the resulting InitBean unchanged to the
 * view's getInitData.
 */
package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.bean.user.InitBean;

import java.util.HashMap;

/**
 * Passes the init response straight to the view's getInitData.
 */
public class InitPresenterImpl extends InitContract.initPresenter {
    @Override
    public void initAppSet(HashMap<String, Object> initSet) {
        getmModel().resultData(initSet, new InitCallback() {
            @Override
            public void onSuccess(InitBean data) {
                getView().getInitData(data);
            }
        });
    }
}
