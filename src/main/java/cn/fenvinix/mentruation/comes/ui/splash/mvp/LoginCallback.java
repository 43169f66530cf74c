package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.bean.login.CodeBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginBean;

/**
 * onSuccess carries a code response and onSuccess2 a login response; each caller handles one of
 * them.
 */
public interface LoginCallback {
    public void onSuccess(CodeBean data);

    void onSuccess2(LoginBean dataEntity);
}
