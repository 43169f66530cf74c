package cn.fenvinix.mentruation.comes.base.mvp;

import cn.fenvinix.mentruation.comes.bean.login.CodeBean;

/**
 * Model层网络请求完成接口，方便管理
 */

public interface CallBack {
    /**
     * 请求成功接口
     */
    void onSuccess(CodeBean result);
}
