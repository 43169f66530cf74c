/*
 * Connects each login-screen request to the matching view method. getCode sends its map through
 * initCodeData and hands a CodeBean to getCodeDate; LoginStart does the same through initLoginData
 * and getLoginDate, each time with a fresh model.
 */
package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.bean.login.CodeBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginBean;

import java.util.HashMap;

public class LoginPresenterImpl extends LoginContract.LoginPresenter {
    @Override
    public void getCode(HashMap<String, String> codes ) {
        getmModel().initCodeData(codes, new LoginCallback() {
            @Override
            public void onSuccess(CodeBean data) {
                getView().getCodeDate(data);
            }

            // Left empty, so in a code request only onSuccess reaches the view and a login result
            // delivered here is dropped.
            @Override
            public void onSuccess2(LoginBean dataEntity) {

            }
        });
    }

    @Override
    public void LoginStart(HashMap<String, String> logins) {
        getmModel().initLoginData(logins, new LoginCallback() {
            @Override
            public void onSuccess2(LoginBean dataEntity) {
                getView().getLoginDate(dataEntity);
            }

            // Left empty, so in a login request only onSuccess2 reaches the view.
            @Override
            public void onSuccess(CodeBean data) {

            }
        });
    }
}
