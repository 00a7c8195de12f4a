/*
 * Loads the user's favorite course sets in a single request and hands them to the view. subscribe
 * calls the course-set service with 0, 1000 and the current token, then forwards the result's data
 * to showComplete. It always ends by calling the view's dismissLoadingDialog, which the fragment
 * uses to end its refresh.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.courseset;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.module.study.courseSet.service.CourseSetServiceImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.service.ICourseSetService;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.ArrayList;

public class MyFavoritePresenter extends BaseRecyclePresenter implements MyFavoriteContract.Presenter {

    private MyFavoriteContract.View mView;
    private ICourseSetService mCourseSetService = new CourseSetServiceImpl();

    MyFavoritePresenter(MyFavoriteContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
        // The subscriber is held in the base presenter's mSubscriptions.
        mCourseSetService.getMyFavoriteCourseSet(0, 1000, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<DataPageResult<Study>>(mSubscriptions) {
            @Override
            public void onNext(DataPageResult<Study> myFavoriteCourseSetBeanDataPageResult) {
                // A null result becomes an empty list, so the view always receives a list.
                if (myFavoriteCourseSetBeanDataPageResult != null) {
                    mView.showComplete(myFavoriteCourseSetBeanDataPageResult.data);
                } else {
                    mView.showComplete(new ArrayList<Study>());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after the request finishes, whatever its result, so the refresh indicator
                // never stays spinning.
                mView.dismissLoadingDialog();
            }
        });
    }
}
