/*
 * Pairs the search screen with its presenter: the view asks searchData with a keyword, and the
 * presenter replies through show with the flat, typed result list.
 */
package com.weldemex.zhixiang.core.ui.study;

import com.weldemex.zhixiang.core.bean.GoodsSearchResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface SearchGoodsContract {

    interface View extends IBaseView {
        void show(List<GoodsSearchResult> data);
    }

    interface Presenter extends IBasePresenter {
        void searchData(String keyword);
    }
}
