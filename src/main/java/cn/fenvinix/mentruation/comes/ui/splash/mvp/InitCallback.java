package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.bean.user.InitBean;

/**
 * Delivers the init response; a failed request arrives as an unsuccessful one.
 */
public interface InitCallback {
    public void onSuccess(InitBean data);
}
