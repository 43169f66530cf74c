package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;

/**
 * 作用       更新数据的回调
 */

public interface HomeMensesUpdateCallBack {

    /**
     * Called on the main thread with the update answer, or with a failed answer.
     */
    void onUpdateMensesSuccess(MensesInfoBean bean);

}
