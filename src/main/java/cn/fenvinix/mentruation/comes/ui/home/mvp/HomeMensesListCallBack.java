package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;

public interface HomeMensesListCallBack {

    /**
     * Called on the main thread with the list response, or with a failed answer.
     */
    void onMensesListSuccess(MensesInfoListBean bean);

}
