/*
 * Loads data for the category course screen and pushes it to the view. subscribe joins the course
 * category tree with the VIP level list, which is fetched using the app token, and hands both to
 * the view. getGoodsCategoryItems fetches one page of course projects and passes it on with the
 * server's paging offset and total. The constructor creates the three services and the presenter
 * keeps them for its lifetime; results reach the view only through getView().
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import rx.Observable;

public class CategoryCoursePresenter extends BaseRecyclePresenter<CategoryCourseContract.View>
        implements CategoryCourseContract.Presenter {
    private final IGoodsService mGoodsService;
    private final IPluginService mPluginService;
    private final ICourseService mCourseService;

    public CategoryCoursePresenter(CategoryCourseContract.View view) {
        super(view);
        mGoodsService = new GoodsServiceImpl();
        mPluginService = new PluginServiceImpl();
        mCourseService = new CourseServiceImpl();
    }

    @Override
    public void subscribe() {
        // combineLatest runs the combiner once both sources have emitted, and again whenever
        // either one emits later, so the view can be initialised more than once. initVIPLevels
        // runs before init in both branches; with no levels, init still gets a VipLevel with id 0,
        // so the VIP filter sends 0. The Boolean result only completes the chain.
        Observable.combineLatest(
                mGoodsService.getCourseCategory(),
                mPluginService.getVIPLevelsWithAllItem(WeldemexApp.app.token),
                (goodsItems, vipLevel) -> {
                    VipLevel level;
                    if (vipLevel != null && vipLevel.size() > 0) {
                        getView().initVIPLevels(vipLevel);
                        level = vipLevel.get(0);
                        getView().init(goodsItems, level);
                    } else {
                        getView().initVIPLevels(vipLevel);
                        level = new VipLevel();
                        level.setId(0);
                        getView().init(goodsItems, level);
                    }
                    return true;
                }).subscribe(new BaseSubscriber<Boolean>());
    }

    @Override
    public void getGoodsCategoryItems(int parentId,
                                      String type,
                                      int courseLevelId,
                                      String orderBy,
                                      int offset,
                                      int limit) {
        mCourseService.getCourseProjects(parentId, type, courseLevelId, orderBy, offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<CourseProject>>() {
                    @Override
                    public void onNext(DataPageResult<CourseProject> courseProjectDataPageResult) {
                        // Offset and total come from the response's paging data, not from the
                        // requested offset, and setGoodsItem uses them to decide whether more
                        // pages remain.
                        CategoryCoursePresenter.this.getView().setGoodsItem(
                                courseProjectDataPageResult.data,
                                courseProjectDataPageResult.paging.getOffset(),
                                courseProjectDataPageResult.paging.getTotal()
                        );
                    }
                });
    }
}
