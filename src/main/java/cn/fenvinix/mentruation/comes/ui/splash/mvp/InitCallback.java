package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.bean.user.InitBean;

/**
 * Delivers a successful init response; there is no failure method.
 */
public interface InitCallback {
    public void onSuccess(InitBean data);
}
