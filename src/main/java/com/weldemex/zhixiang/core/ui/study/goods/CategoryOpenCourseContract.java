/*
 * Declares the view and presenter pair for the open-course screen. The presenter loads the
 * category tree and pages of courses. The view receives the tree through init, and each page, with
 * its start offset and total count, through setGoodsItem.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;

import java.util.List;

public interface CategoryOpenCourseContract {
    interface View extends IBaseView {
        void init(List<GoodsCategory> data);

        void setGoodsItem(List<CourseProject> result, int offset, int total);
    }

    interface Presenter extends IBasePresenter {
        void getGoodsCategoryItems(int categoryId, int type, int offset, int limit);
    }
}
