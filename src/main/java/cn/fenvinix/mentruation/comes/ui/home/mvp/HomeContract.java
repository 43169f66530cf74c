/*
 * Defines the home screen's five requests: user info, plus menses list, add, delete and update.
 * The view calls a request method, and the presenter passes the map to its model together with a
 * callback interface specific to that request. The model's answer then reaches the matching result
 * method on the view. Add, delete and update all answer with a MensesInfoBean, while the list
 * answers with a MensesInfoListBean.
 */
package cn.fenvinix.mentruation.comes.ui.home.mvp;

import cn.fenvinix.mentruation.comes.base.mvp.BaseModel;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.base.mvp.BaseView;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoBean;
import cn.fenvinix.mentruation.comes.bean.menses.MensesInfoListBean;
import cn.fenvinix.mentruation.comes.bean.user.UserInfoBean;

import java.util.HashMap;

public interface HomeContract {

    interface HomeModel extends BaseModel {

        void initInfoData(HashMap<String, Object> p, HomeCallback homeCallback);

        void initMensesList(HashMap<String, Object> p, HomeMensesListCallBack homeCallback);

        void initMensesAdd(HashMap<String, Object> p, HomeMensesAddCallBack homeCallback);

        void initMensesDelete(HashMap<String, Object> p, HomeMensesDeleteCallBack homeCallback);

        void initMensesUpdate(HashMap<String, Object> p, HomeMensesUpdateCallBack homeCallback);

    }

    interface HomeView extends BaseView {

        void resultInfoData(UserInfoBean bean);

        void resultMensesListData(MensesInfoListBean bean);

        void resultMensesAdd(MensesInfoBean bean);

        void resultMensesDelete(MensesInfoBean bean);

        void resultMensesUpdate(MensesInfoBean bean);

    }

    abstract class HomePresenter extends BasePresenter<HomeModel, HomeView> {

        @Override
        public HomeModel getmModel() {
            // A new HomeModelImpl is built on every call, so nothing cached on a model survives
            // between calls made this way.
            return new HomeModelImpl();
        }

        public abstract void requestInfoData(HashMap<String, Object> p);

        public abstract void requestMensesList(HashMap<String, Object> p);

        public abstract void requestMensesAdd(HashMap<String, Object> p);

        public abstract void requestMensesDelete(HashMap<String, Object> p);

        public abstract void requestMensesUpdate(HashMap<String, Object> p);

    }

}
