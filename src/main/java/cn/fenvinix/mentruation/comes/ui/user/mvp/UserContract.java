/*
 * Declares the logout MVP contract: the model posts a logout request and answers through
 * UserCallback, the view receives the LoginOutBean, and a subclass implements resultLoginOut.
 */
package cn.fenvinix.mentruation.comes.ui.user.mvp;

import cn.fenvinix.mentruation.comes.base.mvp.BaseModel;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.base.mvp.BaseView;
import cn.fenvinix.mentruation.comes.bean.login.LoginOutBean;

import java.util.HashMap;

public interface UserContract {
    interface UserModel extends BaseModel {
        void initLoginOut(HashMap<String, Object> map, UserCallback userCallback);
    }


    interface UserView extends BaseView {
        void getLoginOutData(LoginOutBean bean);
    }

    abstract class InfoPresenter extends BasePresenter<UserModel, UserView> {
        @Override
        public UserModel getmModel() {
            return new UserModelImpl();
        }

        public abstract void resultLoginOut(HashMap<String, Object> map);
    }

}
