package cn.fenvinix.mentruation.comes.base.mvp;

/**
 * View层的接口，方便管理
 */
public interface BaseView  {
    /**
     * 初始化接口
     */
    BasePresenter initPresenter();
}
