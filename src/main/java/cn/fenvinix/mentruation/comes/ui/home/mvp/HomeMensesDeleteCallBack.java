package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;

/**
 * 作用
 * 删除后台数据的回调
 */

public interface HomeMensesDeleteCallBack {

    /**
     * Called on the main thread with the delete answer, or with a failed answer.
     */
    void onDeleteMensesSuccess(MensesInfoBean bean);

}
