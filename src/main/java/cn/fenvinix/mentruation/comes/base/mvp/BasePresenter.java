package cn.fenvinix.mentruation.comes.base.mvp;

/**
 * Presenter层的基类：持有 Model 和 View，由 BaseMvpActivity / BaseMvpFragment 在 initData 中
 * attach，在 onDestroy 中 detach。
 */
public abstract class BasePresenter<M, V> {

    protected M mModel;
    protected V mView;

    /**
     * 每个 Contract 的 Presenter 提供自己的 Model。
     */
    public abstract M getmModel();

    public void attach(M model, V view) {
        this.mModel = model;
        this.mView = view;
    }

    /**
     * After detach, getView returns null.
     */
    public void detach() {
        this.mModel = null;
        this.mView = null;
    }

    public V getView() {
        return mView;
    }
}
