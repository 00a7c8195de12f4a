/*
 * Defines how the order list screen and its presenter talk: the presenter loads order pages and
 * checks whether the user has joined a course, classroom or item bank, and the view receives pages
 * and join results to choose which screen to open.
 */
package com.weldemex.zhixiang.core.ui.user.mine.order;

import com.weldemex.zhixiang.core.bean.order.OrderListItem;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface MyOrderContract {
    interface Presenter extends IBasePresenter {
        void getOrders(int offset);

        void getCourseStatus(int courseId, int goodsId, int specsId);

        void getClassStatus(int classId, int goodsId, int specsId);

        void getItemBankStatus(int itemBankId);

        void onRedirectCourseSetActivity(int goodsId);
    }

    interface View extends IBaseView {
        void onShowOrders(List<OrderListItem> items, int offset, int total);

        void launchCourseSetActivity(int classId, int targerId);

        void getCourseStatusSuc(int courseId, int goodsId, int specsId, boolean isJoin);

        void getClassStatusSuc(int classId, int goodsId, int specsId, boolean isJoin);

        void getItemBankStatusSuc(int itemBankId, boolean isJoin);
    }
}
