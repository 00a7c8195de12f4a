package com.weldemex.zhixiang.core.ui.base;

/**
 * A presenter whose view is attached by the base screens once the view exists.
 */
public interface IBaseRecyclePresenter<V extends IBaseView> extends IBasePresenter {

    void attachView(V view);

    V getView();
}
