/*
 * Base activity that creates the presenter through BaseView.initPresenter during initData, takes
 * its model, and then hands off to LoadData. It detaches the presenter in onDestroy.
 */
package cn.fenvinix.mentruation.comes.base.mvp;

import cn.fenvinix.mentruation.comes.base.BaseActivity;

public abstract class BaseMvpActivity<M extends BaseModel, P extends BasePresenter> extends BaseActivity implements BaseView {

    // Model层对象
    public M model;
    // Presenter层对象
    public P presenter;

    /**
     * LoadData runs even when the presenter or its model is null and nothing was attached, so
     * subclasses must not assume presenter or model is set.
     */
    @Override
    protected void initData() {
        // 初始化 Presenter
        presenter = (P) initPresenter();
        // 初始化 Model
        if (presenter != null) {
            model = (M) presenter.getmModel();
            if (model != null) {
                // 把 Model 和 View 赋值给 Presenter
                presenter.attach(model, this);
            }
        }
        //逻辑处理
        LoadData();

    }

    /**
     * 进行加载当前要显示数据
     */
    protected abstract void LoadData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != presenter)
            presenter.detach();
    }


}
