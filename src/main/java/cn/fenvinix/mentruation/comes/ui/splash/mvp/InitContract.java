/*
 * Defines the init screen's contract: the view receives an InitBean, the model sends a params map
 * and reports through InitCallback, and the presenter links the two through initAppSet.
 */
package cn.fenvinix.mentruation.comes.ui.splash.mvp;

import cn.fenvinix.mentruation.comes.base.mvp.BaseModel;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.base.mvp.BaseView;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;

import java.util.HashMap;

public interface InitContract {
    interface initView extends BaseView {
        void getInitData(InitBean initBean);

    }

    interface initModel extends BaseModel {
        void resultData(HashMap<String, Object> params, InitCallback callback);
    }

    abstract class initPresenter extends BasePresenter<initModel, initView> {
        @Override
        public initModel getmModel() {
            // Builds a new InitModelImpl on every call, so no model state is shared between
            // requests.
            return new InitModelImpl();
        }

        public abstract void initAppSet(HashMap<String, Object> initSet);
    }
}
