/*
 * Fetches one page of up to 10 reviews for the course project, sending the "course" target type,
 * the project id and the requested offset. On success it passes the page's data list to the view,
 * and on error it shows the view's error status.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.review;

import com.weldemex.zhixiang.core.bean.StudyTargetType;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

public class CourseReviewPresenter extends BaseRecyclePresenter<CourseReviewContract.View> implements CourseReviewContract.Presenter {

    private ICourseService mCourseService = new CourseServiceImpl();
    private final CourseProject mCourseProject;

    public CourseReviewPresenter(CourseProject project) {
        mCourseProject = project;
    }

    @Override
    public void getRates(int start) {
        // The id is read on every call, so each page is requested for the project given to the
        // constructor.
        int id = mCourseProject.id;
        String targetType = StudyTargetType.course.name();
        // 10 is the requested page size; the fragment moves its offset by the number of items
        // actually returned, so a short page still keeps the offsets in line.
        mCourseService.getCourseReviews(targetType, id, start, 10).subscribe(new BaseSubscriber<DataPageResult<Review>>(mSubscriptions, true) {
            @Override
            public void onNext(DataPageResult<Review> dataPageResult) {
                getView().getRatesSuc(dataPageResult.data);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
                getView().showErrorStatusView();
            }
        });
    }
}
