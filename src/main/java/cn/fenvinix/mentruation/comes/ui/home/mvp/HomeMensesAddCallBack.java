package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;

public interface HomeMensesAddCallBack {

    /**
     * Called on the main thread after an add succeeds; not called on failure.
     */
    void onAddMensesSuccess(MensesInfoBean bean);

}
