/*
 * Forwards each of the five home requests to a fresh model from getmModel. Through a one-method
 * callback, it hands the answer to the matching result method on the view from getView. Each
 * callback runs on the main thread, because the model delivers results there, and it receives the
 * failed bean on error as well as the real answer.
 */
package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.bean.user.UserInfoBean;

import java.util.HashMap;

public class HomePresenterImpl extends HomeContract.HomePresenter {

    @Override
    public void requestInfoData(HashMap<String, Object> p) {
        // A failed request reaches the view as a failed answer.
        getmModel().initInfoData(p, new HomeCallback() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                getView().resultInfoData(bean);
            }
        });
    }

    /**
     * 初始化后台数据
     */
    @Override
    public void requestMensesList(HashMap<String, Object> p) {
        // The list bean, real or failed, reaches the view unchanged; no filtering happens here.
        getmModel().initMensesList(p, new HomeMensesListCallBack() {
            @Override
            public void onMensesListSuccess(MensesInfoListBean bean) {
                getView().resultMensesListData(bean);
            }
        });
    }

    /**
     * 创建后台数据
     */
    @Override
    public void requestMensesAdd(HashMap<String, Object> p) {
        getmModel().initMensesAdd(p, new HomeMensesAddCallBack() {
            @Override
            public void onAddMensesSuccess(MensesInfoBean bean) {
                getView().resultMensesAdd(bean);
            }
        });
    }

    /**
     * 删除后台数据
     */
    @Override
    public void requestMensesDelete(HashMap<String, Object> p) {
        getmModel().initMensesDelete(p, new HomeMensesDeleteCallBack() {
            @Override
            public void onDeleteMensesSuccess(MensesInfoBean bean) {
                // Delete answers go straight to resultMensesDelete, so the view must check whether
                // the bean is a failed one.
                getView().resultMensesDelete(bean);
            }
        });
    }

    /**
     * 更新后台数据
     */
    @Override
    public void requestMensesUpdate(HashMap<String, Object> p) {
        getmModel().initMensesUpdate(p, new HomeMensesUpdateCallBack() {
            @Override
            public void onUpdateMensesSuccess(MensesInfoBean bean) {
                getView().resultMensesUpdate(bean);
            }
        });
    }
}
