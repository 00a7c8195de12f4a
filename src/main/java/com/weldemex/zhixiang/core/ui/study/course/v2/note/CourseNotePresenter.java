/*
 * Fetches one page of course notes through the course service and forwards the result to the view.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.note;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.note.Note;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

public class CourseNotePresenter extends BaseRecyclePresenter<CourseNoteContract.View>
        implements CourseNoteContract.Presenter {

    private ICourseService mCourseService = new CourseServiceImpl();

    @Override
    public void getCourseNoteList(int courseId, int start) {
        // Pages are requested ten at a time from the given offset, and the subscriber is
        // registered in mSubscriptions.
        mCourseService.getCourseNotes(courseId, start, 10)
                .subscribe(new SimpleSubscriber<DataPageResult<Note>>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(DataPageResult<Note> dataPageResult) {
                        // Only the page's data list is passed on, and the fragment advances its
                        // offset by the size of this list.
                        getView().getCourseNoteListSuc(dataPageResult.data);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // After the base error handling runs, the view is switched to its error
                        // status.
                        super.onError(error);
                        getView().showErrorStatusView();
                    }
                });
    }
}
