/*
 * Defines the calls between the classroom category screen and its presenter: the presenter pushes
 * the category tree, the VIP levels and pages of classrooms to the view, and the view asks for
 * pages by category, VIP level, sort, offset and limit.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CategoryClassroomContract {
    interface View extends IBaseView {
        void init(List<GoodsCategory> goodsCategories, VipLevel vipLevel);

        void setGoodsItem(List<ClassroomBean> classroomBeans, int offset, int total);

        void initVIPLevels(List<VipLevel> vipLevelList);
    }

    interface Presenter extends IBasePresenter {
        void getGoodsCategoryItems(int categoryId, int vipLevelId, String sort, int offset, int limit);
    }
}
