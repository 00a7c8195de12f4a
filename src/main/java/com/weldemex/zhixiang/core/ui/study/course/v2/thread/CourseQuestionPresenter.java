/*
 * Fetches a course's threads of one type, at most 10 per request, starting at the offset the view
 * supplies. Each successful result's resources list is handed to the view. The view moves the
 * offset on by the number of items it received.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread;

import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.module.study.thread.service.IThreadService;
import com.weldemex.zhixiang.core.module.study.thread.service.ThreadServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

public class CourseQuestionPresenter extends BaseRecyclePresenter<CourseQuestionContract.View> implements CourseQuestionContract.Presenter {

    private IThreadService mThreadService = new ThreadServiceImpl();

    private int mCourseId;
    private String mType;

    public CourseQuestionPresenter(int courseId, String type) {
        mCourseId = courseId;
        mType = type;
    }

    @Override
    public void getCourseThreadList(int start) {
        // The page size is fixed at 10 here, and the caller chooses only the start offset.
        mThreadService.getCourseThreadList(mCourseId, mType, start, 10)
                .subscribe(new SimpleSubscriber<QAResultBean>(mSubscriptions, true) {

                    @Override
                    public void onSuccess(QAResultBean qaResultBean) {
                        getView().getCourseThreadListSuc(qaResultBean.getResources());
                    }
                });
    }
}
