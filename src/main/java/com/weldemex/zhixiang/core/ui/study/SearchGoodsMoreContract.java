/*
 * Pairs the paged group screen with its presenter. The view requests one group's page from a
 * keyword and offset. The presenter answers with that page's rows, the offset it served, and the
 * group's total result count.
 */
package com.weldemex.zhixiang.core.ui.study;

import com.weldemex.zhixiang.core.bean.GoodsSearchResult;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface SearchGoodsMoreContract {

    interface View extends IBaseView {
        void show(List<GoodsSearchResult> data, int offset, int total);
    }

    interface Presenter extends IBasePresenter {
        void searchCourseSets(String keyword, int offset);
        void searchClassrooms(String keyword, int offset);
        void searchItemBanks(String keyword, int offset);
    }
}
