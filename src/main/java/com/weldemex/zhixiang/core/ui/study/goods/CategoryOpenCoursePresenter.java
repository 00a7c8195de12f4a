/*
 * Fetches data for the open-course screen and forwards the results to the view. subscribe loads
 * the course category tree and passes it to init. getGoodsCategoryItems loads one page of open
 * courses for a category and type, then passes the items, the paging offset and the total to
 * setGoodsItem. Only onNext is overridden, so every other callback keeps BaseSubscriber's
 * behavior.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.category.GoodsCategory;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class CategoryOpenCoursePresenter extends BaseRecyclePresenter<CategoryOpenCourseContract.View> implements CategoryOpenCourseContract.Presenter {

    /**
     * One service supplies the category tree and the other supplies pages of open courses.
     */
    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();

    public CategoryOpenCoursePresenter(CategoryOpenCourseContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        mGoodsService.getCourseCategory().subscribe(new BaseSubscriber<List<GoodsCategory>>() {
            @Override
            public void onNext(List<GoodsCategory> goodsCategories) {
                getView().init(goodsCategories);
            }
        });
    }

    @Override
    public void getGoodsCategoryItems(int specifiedId, int type, int offset, int limit) {
        mCourseService.getOpenCourses(specifiedId, type, offset, limit).subscribe(new BaseSubscriber<DataPageResult<CourseProject>>() {
            @Override
            public void onNext(DataPageResult<CourseProject> courseProjectDataPageResult) {
                getView().setGoodsItem(courseProjectDataPageResult.data,
                        courseProjectDataPageResult.paging.getOffset(),
                        courseProjectDataPageResult.paging.getTotal());
            }
        });
    }
}
