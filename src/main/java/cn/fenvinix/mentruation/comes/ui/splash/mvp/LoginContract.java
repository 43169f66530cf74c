/*
 * Defines the login screen's contract. The presenter's getCode and LoginStart pass a string map to
 * the model's initCodeData and initLoginData, and the results come back through LoginCallback to
 * the view's getCodeDate and getLoginDate.
 */
package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.base.mvp.BaseModel;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.base.mvp.BaseView;
import cn.fenvinix.mentruation.comes.bean.login.CodeBean;
import cn.fenvinix.mentruation.comes.bean.login.LoginBean;

import java.util.HashMap;

public interface LoginContract {
    interface LoginView extends BaseView {
        void getCodeDate(CodeBean codeBean);

        void getLoginDate(LoginBean bean);
    }

    interface LoginModel extends BaseModel {
        void initCodeData(HashMap<String, String> params, LoginCallback callback);

        void initLoginData(HashMap<String, String> params, LoginCallback callback);
    }

    abstract class LoginPresenter extends BasePresenter<LoginModel, LoginView> {
        @Override
        public LoginModel getmModel() {
            // Returns a new LoginModelImpl on every call, so each request uses its own model.
            return new LoginModelImpl();
        }

        public abstract void getCode(HashMap<String, String> params);

        public abstract void LoginStart(HashMap<String, String> params);
    }
}
