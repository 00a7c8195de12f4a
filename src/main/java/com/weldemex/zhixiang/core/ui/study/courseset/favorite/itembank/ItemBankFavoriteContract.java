/*
 * Pairs the view and presenter of the paged question-favorite list. The presenter's getFavorite
 * takes the start offset of a page, and the view receives the items with that page's offset and
 * the server total, from which the fragment works out the next offset.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank;

import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

interface ItemBankFavoriteContract {
    interface View extends IBaseView {
        /**
         * 显示收藏列表
         */
        void showComplete(List<ItemQuestionFavorite> myCourseSets, int offset, int total);
    }

    interface Presenter extends IBasePresenter {
        /**
         * 获取收藏列表
         *
         * @param offset
         */
        void getFavorite(int offset);
    }
}
