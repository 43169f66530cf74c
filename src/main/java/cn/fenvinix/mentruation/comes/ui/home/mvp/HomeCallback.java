package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.user.UserInfoBean;

public interface HomeCallback {

    /**
     * HomeModelImpl calls this on the main thread with the user info, or with a failed answer.
     */
    void onSuccess(UserInfoBean bean);

}
