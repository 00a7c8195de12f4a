/*
 * Presenter for the classroom category screen. On subscribe it combines the category and VIP-level
 * requests and sets up the view once both have emitted. Each page request for the current filters
 * is then forwarded to the view together with the server's paging offset and total.
 */
package com.weldemex.zhixiang.core.ui.study.goods;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import rx.Observable;

public class CategoryClassroomPresenter extends BaseRecyclePresenter<CategoryClassroomContract.View> implements CategoryClassroomContract.Presenter {

    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private final IPluginService mPluginService = new PluginServiceImpl();

    public CategoryClassroomPresenter(CategoryClassroomContract.View view) {
        super(view);
    }

    @Override
    public void subscribe() {
        // combineLatest runs the combiner only after both sources have emitted, and again on any
        // later emission, so the view can be reinitialised.
        Observable.combineLatest(mGoodsService.getClassroomCategory(),
                mPluginService.getVIPLevelsWithAllItem(WeldemexApp.app.token), (goodsCategoryList, vipLevelList) -> {
                    // initVIPLevels runs before init so the VIP tab is filled, or hidden, before
                    // init starts the first fetch. The first level is passed as the default
                    // filter.
                    if (vipLevelList != null && vipLevelList.size() > 0) {
                        getView().initVIPLevels(vipLevelList);
                        getView().init(goodsCategoryList, vipLevelList.get(0));
                    } else {
                        getView().initVIPLevels(vipLevelList);
                        getView().init(goodsCategoryList, null);
                    }
                    // The Boolean only lets the stream complete through BaseSubscriber; the real
                    // work is done by the view calls above.
                    return true;
                }).subscribe(new BaseSubscriber<Boolean>(mSubscriptions, true) {
        });
    }

    @Override
    public void getGoodsCategoryItems(int categoryId, int vipLevelId, String sort, int offset, int limit) {
        // Adding the subscription to mSubscriptions ties each page request to the presenter's
        // shared subscription set.
        mSubscriptions.add(mClassroomService.getClassrooms(categoryId, vipLevelId, sort, offset, limit)
                .subscribe(new BaseSubscriber<DataPageResult<ClassroomBean>>() {
                    @Override
                    public void onNext(DataPageResult<ClassroomBean> goodsCategoryItemsDataPageResult) {
                        // Passes the server's paging offset and total; the view derives the next
                        // request offset from them.
                        getView().setGoodsItem(goodsCategoryItemsDataPageResult.data, goodsCategoryItemsDataPageResult.paging.getOffset(), goodsCategoryItemsDataPageResult.paging.getTotal());
                    }
                }));
    }
}
