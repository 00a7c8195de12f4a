/*
 * Fetches one page of reviews for a course project and passes it to the view, or switches the view
 * to its error state on failure. The review target is chosen from the project and a version check,
 * and the course service is then asked for 10 reviews starting at offset start. The subscription
 * is tracked in mSubscriptions from the base presenter.
 */
package com.weldemex.zhixiang.core.ui.study.course.review;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class CourseProjectReviewPresenter extends BaseRecyclePresenter<CourseProjectReviewContract.View> implements CourseProjectReviewContract.Presenter {

    private ICourseService mCourseService;
    private final CourseProject mCourseProject;

    public CourseProjectReviewPresenter(CourseProject courseProject) {
        mCourseService = new CourseServiceImpl();
        mCourseProject = courseProject;
    }

    @Override
    public void getRates(int start) {
        int id;
        String type;
        // If version 17 is supported and the project has no classroom, reviews are fetched for the
        // goods record instead of the course. An empty goodsId becomes id 0, and a non-numeric one
        // makes parseInt throw NumberFormatException.
        if (CompatibleUtils.isSupportVersion(17) && mCourseProject.classroom == null) {
            id = StringUtils.isEmpty(mCourseProject.goodsId) ? 0 : Integer.parseInt(mCourseProject.goodsId);
            type = "goods";
        } else {
            id = mCourseProject.id;
            type = StudyTargetType.course.name();
        }
        // The page size of 10 is fixed here; the fragment moves its offset by the number of
        // reviews actually returned.
        mCourseService.getCourseReviews(type, id, start, 10)
                .subscribe(new BaseSubscriber<DataPageResult<Review>>(mSubscriptions, true) {
                    @Override
                    public void onNext(DataPageResult<Review> rateDataPageResult) {
                        // data may be empty; the view turns an empty result into an empty layout
                        // on a first page or a no-more toast on later pages.
                        getView().getRatesSuc(rateDataPageResult.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().showErrorStatusView();
                    }
                });
    }
}
