package com.weldemex.zhixiang.core.ui.base;

/**
 * Presenter side of a Contract. subscribe starts the presenter's own work; unsubscribe cancels the
 * requests it still has running (the views call it when they are destroyed).
 */
public interface IBasePresenter {

    void subscribe();

    void unsubscribe();
}
