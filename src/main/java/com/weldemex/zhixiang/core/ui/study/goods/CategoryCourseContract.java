/*
 * Declares the presenter and view pair for the category course screen. The presenter fetches a
 * page of course projects by category, type, VIP level, sort, offset and limit. The view receives
 * the category tree with a default VIP level, the VIP level list, and each page of results.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public class CategoryCourseContract {
    interface Presenter extends IBasePresenter {
        void getGoodsCategoryItems(int parentId, String type, int courseLevelId, String orderBy, int offset, int limit);
    }

    interface View extends IBaseView {
        void init(List<GoodsCategory> goodsItems, VipLevel vipLevel);

        void setGoodsItem(List<CourseProject> items, int offset, int total);
        void initVIPLevels(List<VipLevel> vipLevels);
    }
}
