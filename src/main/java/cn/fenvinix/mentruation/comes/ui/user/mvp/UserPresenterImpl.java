/*
 * Passes a logout request to the model and hands the answer, a real or failure bean, to the view's
 * getLoginOutData; only onSuccess is filled in because the logout model calls nothing else.
 */
package cn.fenvinix.mentruation.comes.ui.user.mvp;

import cn.fenvinix.mentruation.comes.bean.functions.UpdateInitBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginOutBean;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;

import java.util.HashMap;

public class UserPresenterImpl extends UserContract.InfoPresenter {


    @Override
    public void resultLoginOut(HashMap<String, Object> map) {
        getmModel().initLoginOut(map, new UserCallback() {
            @Override
            public void onSuccess(LoginOutBean bean) {
                getView().getLoginOutData(bean);
            }

            @Override
            public void initOnSuccess(InitBean bean) {

            }


            @Override
            public void updateInitOnSuccess(UpdateInitBean bean) {
            }
        });
    }


}
