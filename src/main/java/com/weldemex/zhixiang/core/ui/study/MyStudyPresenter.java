/*
 * Fetches the user's study lists from the course, course set, classroom, item bank exercise and
 * user services, and hands each result to the MyStudyContract view. Every request sends the
 * current API token and is subscribed with a BaseSubscriber built on the inherited mSubscriptions.
 * Each one forwards its data in onNext to the matching show method and calls dismissLoadingDialog
 * on the view in onFinish. The view supplies the offset, and page sizes are fixed here per list.
 */
package com.weldemex.zhixiang.core.ui.study;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.course.JoinedItem;
import com.weldemex.zhixiang.core.bean.study.course.StudyCourse;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.courseSet.service.CourseSetServiceImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.service.ICourseSetService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.IItemBankExerciseStudyService;
import com.weldemex.zhixiang.core.module.study.itembank.exercises.study.service.ItemBankExerciseStudyServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.util.List;

public class MyStudyPresenter extends BaseRecyclePresenter
        implements MyStudyContract.Presenter {
    /**
     * The view that receives every result and the dismissLoadingDialog call. It is set once, in
     * the constructor.
     */
    private final MyStudyContract.View mView;
    private final ICourseSetService mCourseSetService = new CourseSetServiceImpl();
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final IItemBankExerciseStudyService mItemBankExerciseStudyService = new ItemBankExerciseStudyServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();


    public MyStudyPresenter(MyStudyContract.View view) {
        mView = view;
    }

    @Override
    public void getMyStudyCourse(int offset) {
        // Asks for pages of 10 and passes the server's paging offset and total through. The view
        // can then add the page size to the offset and compare the sum with the total. Example:
        // offset 0, 10 items and total 12 lead the view to request offset 10 next.
        mCourseService
                .getMyStudyCourse(offset, 10, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<DataPageResult<StudyCourse>>(mSubscriptions, true) {
                    @Override
                    public void onNext(DataPageResult<StudyCourse> studyCourses) {
                        mView.showStudyCourse(studyCourses.data,
                                studyCourses.paging.getOffset(), studyCourses.paging.getTotal());
                    }

                    // onFinish runs super first and then notifies the view, here and in each
                    // request below.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getMyJoined() {
        // Takes no offset. The whole joined list comes in one response, and the view treats it as
        // unpaged.
        mUserService.getMyJoined(ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<JoinedItem>>(mSubscriptions, true) {
                    @Override
                    public void onNext(List<JoinedItem> joinedItems) {
                        mView.showMyJoined(joinedItems);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Left empty. Each request starts from its own explicit method call instead.
     */
    @Override
    public void subscribe() {

    }

    @Override
    public void getMyStudyLiveCourseSet(int offset) {
        // Asks for up to 1000 items from the given offset. The view receives only the list, with
        // no paging data, and ends load-more after this response.
        mCourseSetService
                .getMyStudyLiveCourseSet(offset, 1000, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<Study>>(mSubscriptions, true) {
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
    public void getMyStudyClassRoom(int offset) {
        // Uses the same 1000-item limit as the live course sets. Results go to showClassRoom
        // without an offset or total.
        mClassroomService
                .getMyClassrooms(offset, 1000, ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<ClassroomBean>>(mSubscriptions, true) {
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
    public void findMyStudyItemBankExercises(int offset) {
        // Asks for pages of 10, as getMyStudyCourse does. The server's paging offset and total are
        // forwarded so the view can continue or end load-more.
        mItemBankExerciseStudyService
                .findMyItemBankExercises(offset, 10, ApiTokenUtils.getToken())
                .subscribe(
                        new BaseSubscriber<DataPageResult<StudyItemBankExercise>>(mSubscriptions,
                                true) {
                            @Override
                            public void onNext(
                                    DataPageResult<StudyItemBankExercise> studyItemBankExercises) {
                                mView.showItemBankExercisesProject(studyItemBankExercises.data,
                                        studyItemBankExercises.paging.getOffset(),
                                        studyItemBankExercises.paging.getTotal());
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                mView.dismissLoadingDialog();
                            }
                        });
    }
}
