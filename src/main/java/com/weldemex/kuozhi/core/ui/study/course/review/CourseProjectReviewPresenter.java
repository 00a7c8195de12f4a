/*
 * 课程评价列表: loads a course project's reviews ten at a time and hands each page to the view.
 * subscribe resets the offset and clears the view before the first load. Later getRates calls go
 * on from the offset saved after the last page. A version check and whether the project has a
 * classroom decide if reviews are asked for by goods id or by course id.
 */
package com.weldemex.kuozhi.core.ui.study.course.review;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.bean.StudyTargetType;
import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.review.Review;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

/**
 *  课程评价列表的Contract,实现
 */
public class CourseProjectReviewPresenter extends BaseRecyclePresenter implements CourseProjectReviewContract.Presenter {
    private final CourseProject mCourseProject;
    private final CourseProjectReviewContract.View mView;
    private ICourseService mCourseService;
    /**
     * Offset of the next page to request. It is 0 for the first page, set again by onNext after
     * each page and reset by subscribe.
     */
    private int mOffset = 0;

    public CourseProjectReviewPresenter(CourseProject courseProject, CourseProjectReviewContract.View view) {
        mCourseService = new CourseServiceImpl();
        mCourseProject = courseProject;
        mView = view;
    }

    @Override
    public void getRates() {
        int targetId;
        String targetType;
        // Goods reviews are used only when the version check passes and the project has no
        // classroom. An empty goodsId gives target id 0, and "42" gives ("goods", 42). A goodsId
        // that is not numeric makes parseInt throw.
        if (CompatibleUtils.isSupportVersion(17) && mCourseProject.classroom == null) {
            targetId = StringUtils.isEmpty(mCourseProject.goodsId) ? 0 : Integer.parseInt(mCourseProject.goodsId);
            targetType = "goods";
        } else {
            targetId = mCourseProject.id;
            targetType = StudyTargetType.course.name();
        }
        // The page size 10 must match the step added to the offset in onNext, or pages would
        // overlap or skip.
        mCourseService.getCourseReviews(targetType, targetId, mOffset, 10)
                .subscribe(new BaseSubscriber<DataPageResult<Review>>(mSubscriptions, true) {
                    @Override
                    public void onCompleted() {
                        mView.loadMoreCompleted();
                    }

                    @Override
                    public void onNext(DataPageResult<Review> reviewDataPageResult) {
                        mView.loadRates(reviewDataPageResult.data);
                        // The next offset comes from the offset the server reports plus 10, not
                        // from the number of items returned. For example, a page at offset 20
                        // leads to a request at 30.
                        mOffset = reviewDataPageResult.paging.getOffset() + 10;
                    }
                });
    }

    @Override
    public void subscribe() {
        // The offset is reset and the view cleared before fetching, so the first page replaces the
        // old list instead of being appended to it.
        mOffset = 0;
        mView.clearData();
        getRates();
    }
}
