/*
 * Loads the signed-in user's courses, live course sets, classrooms and item bank exercises, each
 * through its own service and with the current API token. Each request is subscribed with a
 * BaseSubscriber registered in mSubscriptions. Its onNext hands the result to the view, and its
 * onFinish runs the base handling and then closes the view's loading dialog.
 */
package com.weldemex.kuozhi.core.ui.study;

import com.weldemex.kuozhi.core.bean.app.http.DataPageResult;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.course.StudyCourse;
import com.weldemex.kuozhi.core.bean.study.courseset.Study;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.kuozhi.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.kuozhi.core.module.study.classroom.service.IClassroomService;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.courseSet.service.CourseSetServiceImpl;
import com.weldemex.kuozhi.core.module.study.courseSet.service.ICourseSetService;
import com.weldemex.kuozhi.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.kuozhi.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;

import java.util.List;

public class MyStudyPresenter extends BaseRecyclePresenter  implements MyStudyContract.Presenter {
    private MyStudyContract.View mView;

    private ICourseSetService mCourseSetService;
    private IClassroomService mClassroomService;
    private ICourseService mCourseService;
    private IItemBankExerciseStudyService mItemBankExerciseStudyService;

    /**
     * Creates its own service implementations rather than receiving them, so each presenter
     * instance uses its own service objects.
     */
    public MyStudyPresenter(MyStudyContract.View view) {
        mCourseSetService = new CourseSetServiceImpl();
        mClassroomService = new ClassroomServiceImpl();
        mCourseService = new CourseServiceImpl();
        mItemBankExerciseStudyService = new ItemBankExerciseStudyServiceImpl();
        mView = view;
    }

    /**
     * Left empty, so nothing loads until a caller invokes one of the getters below.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getMyStudyCourse(int start) {
        // Asks for pages of 10 courses from offset start; the reply's paging block supplies the
        // offset and total, e.g. offset 10 with total 25 is the second of three pages.
        mCourseService.getMyStudyCourse(start, 10, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<DataPageResult<StudyCourse>>(mSubscriptions, true) {
            @Override
            public void onNext(DataPageResult<StudyCourse> studyCourseDataPageResult) {
                // Forwards the server's offset rather than the requested start, so the view
                // follows what was actually returned.
                mView.showStudyCourse(studyCourseDataPageResult.data, studyCourseDataPageResult.paging.getOffset(), studyCourseDataPageResult.paging.getTotal());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog after the base finish handling; all four requests end
                // with this same step.
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getMyStudyLiveCourseSet(int start) {
        // Passes 1000 as the page size and gets a bare list, so the view receives no offset or
        // total.
        mCourseSetService.getMyStudyLiveCourseSet(start, 1000, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<List<Study>>(mSubscriptions, true) {
            @Override
            public void onNext(List<Study> studies) {
                mView.showLiveCourse(studies);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getMyStudyClassRoom(int start) {
        // Same shape as the live request: page size 1000 from start, and the list goes to the view
        // without paging data.
        mClassroomService.getMyClassrooms(start, 1000, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<List<ClassroomBean>>(mSubscriptions, true) {
            @Override
            public void onNext(List<ClassroomBean> classroomBeans) {
                mView.showClassRoom(classroomBeans);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.dismissLoadingDialog();
            }

        });
    }

    @Override
    public void findMyStudyItemBankExercises(int start) {
        // Pages of 10, like the course request; the reply's paging offset and total are forwarded
        // for the view to page through exercises.
        mItemBankExerciseStudyService.findMyItemBankExercises(start, 10, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<DataPageResult<StudyItemBankExercise>>(mSubscriptions, true) {
            @Override
            public void onNext(DataPageResult<StudyItemBankExercise> studyCourseDataPageResult) {
                mView.showItemBankExercisesProject(studyCourseDataPageResult.data, studyCourseDataPageResult.paging.getOffset(), studyCourseDataPageResult.paging.getTotal());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.dismissLoadingDialog();
            }
        });
    }

}
