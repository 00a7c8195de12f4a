/*
 * Pairs the view and presenter of the favorite question pager: the presenter loads the whole
 * favorite list and hands it to the view already converted into FavoriteItem pages.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface ItemBankQuestionFavoriteContract {
    interface View extends IBaseView {
        /**
         * 显示收藏题目列表
         */
        void showFavoriteList(List<FavoriteItem> favoriteItemList);

    }

    interface Presenter extends IBasePresenter {
        /**
         * 获取收藏题目列表
         */
        void getFavoriteItems();

    }
}
