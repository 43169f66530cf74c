/*
 * Receives results from the user-package models; each shown model request fires one method, for
 * success and failure alike.
 */
package cn.fenvinix.mentruation.comes.ui.user.mvp;

import cn.fenvinix.mentruation.comes.bean.functions.UpdateInitBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginOutBean;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;

public interface UserCallback {
    void updateInitOnSuccess(UpdateInitBean bean);

    void initOnSuccess(InitBean bean);

    void onSuccess(LoginOutBean bean);
}
