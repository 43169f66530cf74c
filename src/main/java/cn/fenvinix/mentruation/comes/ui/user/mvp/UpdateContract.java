/*
 * Declares the update screen's MVP contract. The model runs two requests, an update check and an
 * app-init call, and hands each answer to a UserCallback. The view receives each answer, and a
 * subclass fills in the presenter's abstract request methods.
 */
package cn.fenvinix.mentruation.comes.ui.user.mvp;

import cn.fenvinix.mentruation.comes.base.mvp.BaseModel;
import cn.fenvinix.mentruation.comes.base.mvp.BasePresenter;
import cn.fenvinix.mentruation.comes.base.mvp.BaseView;
import cn.fenvinix.mentruation.comes.bean.functions.UpdateInitBean;
import cn.fenvinix.mentruation.comes.bean.user.InitBean;

import java.util.HashMap;

public interface UpdateContract {
    interface updateModel extends BaseModel {
        void requestUpdateReal(HashMap<String, Object> map, UserCallback userCallback);

        void initInitDate(HashMap<String, Object> map, UserCallback userCallback);

    }


    interface updateView extends BaseView {
        void resultUpdateData(UpdateInitBean bean);

        void resultInitData(InitBean bean);
    }

    abstract class updatePresenter extends BasePresenter<updateModel, updateView> {
        /**
         * Each call builds a fresh UpdateModelImpl, so no model state carries over between
         * requests.
         */
        @Override
        public updateModel getmModel() {
            return new UpdateModelImpl();
        }

        public abstract void requestUpdate(HashMap<String, Object> map);

        public abstract void requestInit(HashMap<String, Object> map);

    }
}
