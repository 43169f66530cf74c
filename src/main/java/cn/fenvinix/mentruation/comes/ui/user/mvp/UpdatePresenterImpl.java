/*
 * Forwards update-screen requests from the view to the model and routes each answer back to the
 * matching view method. Each request passes an anonymous UserCallback that implements only the
 * method its model call fires. The other methods stay empty because that request never calls them.
 */
package cn.fenvinix.mentruation.comes.ui.user.mvp;

import cn.fenvinix.mentruation.comes.bean.functions.UpdateInitBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginOutBean;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;

import java.util.HashMap;

public class UpdatePresenterImpl extends UpdateContract.updatePresenter {


    @Override
    public void requestUpdate(HashMap<String, Object> map) {
        getmModel().requestUpdateReal(map, new UserCallback() {
            @Override
            public void onSuccess(LoginOutBean bean) {

            }

            @Override
            public void initOnSuccess(InitBean bean) {

            }


            @Override
            public void updateInitOnSuccess(UpdateInitBean bean) {
                // Runs on the main thread because the model observes there; a failed request also
                // arrives here, as a failure bean.
                getView().resultUpdateData(bean);
            }

        });
    }

    @Override
    public void requestInit(HashMap<String, Object> map) {
        getmModel().initInitDate(map, new UserCallback() {
            @Override
            public void onSuccess(LoginOutBean bean) {

            }

            @Override
            public void initOnSuccess(InitBean bean) {
                getView().resultInitData(bean);
            }


            @Override
            public void updateInitOnSuccess(UpdateInitBean bean) {
            }

        });
    }

}
