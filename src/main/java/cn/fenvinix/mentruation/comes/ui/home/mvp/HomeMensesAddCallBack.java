package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;

public interface HomeMensesAddCallBack {

    /**
     * Called on the main thread with the add answer, or with a failed answer.
     */
    void onAddMensesSuccess(MensesInfoBean bean);

}
