/*
 * Drives the course study screen: it loads the goods, course and the user's course membership,
 * keeps them as shared state, and answers the view's questions about joining, closure, tabs and
 * cached lessons. subscribe must run first, because getDialogErrorMsg, getVipLevel and
 * exitClassroom read the project or member it stores. Opening a task follows one chain: the closed
 * check, an optional server learn check using a locally stored sign, and then an optional
 * question-marker fetch before the view gets the task. Results go back to the view, and some
 * outcomes are also posted as EventBus messages.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.common.db.TaskSignDB;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomCoursesDB;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseDB;
import com.weldemex.zhixiang.core.bean.study.goods.Contract;
import com.weldemex.zhixiang.core.bean.study.goods.Goods;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.plugin.service.IPluginService;
import com.weldemex.zhixiang.core.module.plugin.service.PluginServiceImpl;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.ClassroomServiceImpl;
import com.weldemex.zhixiang.core.module.study.classroom.service.IClassroomService;
import com.weldemex.zhixiang.core.module.study.common.service.IStudyCommonService;
import com.weldemex.zhixiang.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.GoodsServiceImpl;
import com.weldemex.zhixiang.core.module.study.goods.service.IGoodsService;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessCodeHelper;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.ErrorHelper;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseStudyPresenter extends BaseRecyclePresenter<CourseStudyContract.View> implements CourseStudyContract.Presenter {
    private final ITaskService mTaskService = new TaskServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final IGoodsService mGoodsService = new GoodsServiceImpl();
    private final IPluginService mPluginService = new PluginServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();
    private final IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();
    private final ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();
    /**
     * Set only by the subscribe combiner and null until it runs; isClosed and isCourseClosed treat
     * null as not closed.
     */
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTask;
    private Goods mGoods;
    /**
     * Holds the course membership; an empty Member stands in when the member request fails.
     */
    private Member mCourseMember;
    /**
     * Set in the subscribe combiner from whether the member has a user; false until then.
     */
    private boolean mIsJoin = false;
    private int mCourseProjectId;
    /**
     * Falls back to 0 when no user is stored, and learnTask uses it as the key for the saved task
     * sign.
     */
    private int mUserId;
    private int mClassroomId;
    private int mGoodsId;
    /**
     * Fixed at construction and only counted when mClassroomId is positive.
     */
    private boolean isClassroomClosed;

    public CourseStudyPresenter(int courseId, int classroomId, int mGoodsId, boolean isClassroomClosed) {
        this.mCourseProjectId = courseId;
        this.mClassroomId = classroomId;
        this.mGoodsId = mGoodsId;
        User user = mUserService.getUserInfo();
        mUserId = user != null ? user.id : 0;
        this.isClassroomClosed = isClassroomClosed;
    }

    @Override
    public void subscribe() {
        // Without a goods id, a blank Goods takes its place so combineLatest still has three
        // sources; isTaskDisplay then returns false because it checks mGoodsId too.
        Observable<Goods> goodsObservable = mGoodsId > 0 ? mGoodsService.getGoods(mGoodsId, ApiTokenUtils.getToken()) :
                Observable.just(new Goods());
        // Each source emits once, so combineLatest emits once, after all three have arrived, and
        // an error from the goods or course request fails the whole load.
        Observable.combineLatest(goodsObservable,
                mCourseService.getCourse(mCourseProjectId, WeldemexApp.app.token).subscribeOn(Schedulers.io()),
                mCourseService.getMyCourseMember(mCourseProjectId, WeldemexApp.app.token).subscribeOn(Schedulers.io())
                        .onErrorReturn(throwable -> new Member()),
                (goods, courseProject, member) -> {
                    this.mCourseProject = courseProject;
                    this.mCourseMember = member;
                    // Copies the member's AI teacher settings onto the project, so callers of
                    // getCourseProject see them without reading the member.
                    this.mCourseProject.setDomainId(mCourseMember.aiTeacherDomain);
                    this.mCourseProject.setAITeacherEnabled(this.mCourseMember.aiTeacherEnabled);
                    this.mCourseProject.setStudyPlanGenerated(this.mCourseMember.studyPlanGenerated);
                    this.mGoods = goods;
                    mIsJoin = member.user != null;
                    // Course data is only written to the local database for joined users, and this
                    // runs before the switch to the main thread.
                    if (mIsJoin) {
                        saveCourseData();
                    }
                    return courseProject;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        if (mCourseMember.aiTeacherEnabled) {
                            getView().showAI(mCourseMember.aiTeacherDomain,
                                    courseProject.courseSetTitle, mCourseMember.studyPlanGenerated);
                        }
                        getView().showCover(courseProject.courseSet.cover.large);
                        Contract contract = courseProject.getContract();
                        // The contract dialog needs a contract, an unsigned member, and a sign
                        // mode that is either optional or required; any other mode shows nothing.
                        if (contract != null && mCourseMember.isContractNotSigned()) {
                            if (contract.isOptionalSign() || contract.isRequiredSign()) {
                                getView().showSignContract(contract);
                            }
                        }
                        getView().initAccessCode(courseProject);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().showToast(error.message);
                        getView().showError();
                    }
                });
        // Runs separately from the main load and ignores its result; it only records the visit.
        mCourseService.doCourseView(mCourseProjectId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Before the request, an offline device gets a short toast with error
                        // message 8.
                        if (!AppUtil.isNetAvailable(WeldemexApp.app)) {
                            ToastUtils.showShort(ErrorHelper.getMessage(8));
                        }
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                    }
                });
    }

    /**
     * Needs subscribe to have stored the project and member; it picks classroom or course wording
     * by whether the project has a classroom, keyed by the member's access code.
     */
    public int getDialogErrorMsg() {
        return mCourseProject.classroom != null ? AccessCodeHelper.getClassroomResId(mCourseMember.access.code) :
                AccessCodeHelper.getCourseResId(mCourseMember.access.code);
    }

    public Observable<VipLevel> getVipLevel() {
        return mPluginService.getVipLevel(mCourseProject.vipLevelId);
    }

    //初始化试看第一个任务
    @Override
    public void initTrialFirstTask(int courseId) {
        mTaskService.getTrialFirstTask(courseId)
                .subscribe(new BaseSubscriber<CourseTaskBean>(mSubscriptions) {
                    @Override
                    public void onNext(CourseTaskBean courseTaskBean) {
                        // An id of 0 counts as no trial task, so the play area is hidden.
                        if (courseTaskBean != null && courseTaskBean.id != 0) {
                            getView().initTrailTask(courseTaskBean);
                        } else {
                            getView().setPlayLayoutVisible(false);
                        }
                    }
                });
    }

    //退出课程
    public void exitCourse(String reason) {
        mCourseService.leaveCourse(mCourseProjectId, reason, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On success the course set page opens only if no GoodsActivity is already
                        // in the stack, so the user does not get a second one. Then code 47 is
                        // posted with payloads 0 and 1, and the view closes.
                        if (aBoolean) {
                            getView().showToast(R.string.exit_course_success);
                            if (!ActivityUtils.isActivityExistsInStack(GoodsActivity.class)) {
                                getView().launchCourseSet(mCourseMember.courseSetId, mCourseMember.courseId);
                            }
                            EventBus.getDefault().post(new MessageEvent<>(0, 47));
                            EventBus.getDefault().post(new MessageEvent<>(1, 47));
                            getView().close();
                        } else {
                            getView().showToast(R.string.exit_course_failure);
                        }
                    }
                });
    }
    //退出班级
    public void exitClassroom(int classroomId) {
        // The leave reason is sent as an empty string. Unlike exitCourse, only the payload 0 event
        // with code 47 is posted.
        mClassroomService.leaveClassroom(classroomId, "", WeldemexApp.app.token)
                .subscribe(
                        new BaseSubscriber<Boolean>(mSubscriptions) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    ToastUtils.showShort(R.string.leave_classroom_success);
                                    if (!ActivityUtils.isActivityExistsInStack(GoodsActivity.class)) {
                                        // Reads the classroom's goods and specs ids from the
                                        // stored project, so subscribe must have loaded a project
                                        // that has a classroom.
                                        getView().launchClassroom(mCourseProject.classroom.getGoodsId(), mCourseProject.classroom.getSpecsId());
                                    }
                                    EventBus.getDefault().post(new MessageEvent<>(0, 47));
                                    getView().close();
                                } else {
                                    getView().showToast(R.string.exit_course_failure);
                                }
                            }
                        });
    }

    @Override
    public CourseProject getCourseProject() {
        return mCourseProject;
    }

    @Override
    public Member getCourseMember() {
        return mCourseMember;
    }

    @Override
    public void learnTask(CourseTaskBean courseTask) {
        //课程或班级已关闭且作业、考试未完成时直接返回，不请求接口
        if (isClosed() && !courseTask.isHomeworkAndTestpaperFinished()) {
            getView().showCloseToast();
            return;
        }
        if (CompatibleUtils.isSupportVersion(18)) {
            // The saved sign is read from Room for mUserId on the calling thread, and an empty
            // string is sent when no row exists.
            TaskSignDB taskSignDB = RoomDatabase.getInstance().getTaskSignDao().getById(mUserId);
            mStudyCommonService.checkLearn(WeldemexApp.app.token, mCourseProjectId,
                            courseTask.id, taskSignDB != null ? taskSignDB.sign : "")
                    .subscribe(new SimpleSubscriber<TaskLearnControl>(mSubscriptions, true) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            getView().showLoadingDialog("检查任务学习状态");
                        }

                        @Override
                        public void onSuccess(TaskLearnControl learnControl) {
                            // A refusal is posted as a sticky event with code 52 that carries the
                            // control object, so a subscriber that registers later still gets it.
                            // A null control is treated as allowed.
                            if (learnControl != null && !learnControl.isAllowLearn()) {
                                EventBus.getDefault().postSticky(new MessageEvent<>(learnControl, 52));
                            } else {
                                getQuestionMarkerAndLearnTask(courseTask);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            getView().dismissLoadingDialog();
                        }
                    });
        } else {
            getQuestionMarkerAndLearnTask(courseTask);
        }
    }

    private void getQuestionMarkerAndLearnTask(CourseTaskBean courseTask) {
        // Markers are fetched only when version 13 is supported and a user is logged in; otherwise
        // the task opens with null markers.
        if (isQuestionMarkerSupport() && UserHelper.isLogin()) {
            mCourseService.getQuestionMarker(courseTask.id, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<List<QuestionMarker>>(mSubscriptions) {
                        @Override
                        public void onNext(List<QuestionMarker> questionMarkers) {
                            getView().learnTask(courseTask, mCourseProject, mCourseMember, questionMarkers);
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            // Error 5001620 posts event 73. Homework and test papers still open
                            // without markers, while other task types only show the error message.
                            if (error.code == 5001620) {
                                EventBus.getDefault().post(new MessageEvent<>(73));
                                if (courseTask.isHomeworkAndTestpaper()) {
                                    getView().learnTask(courseTask, mCourseProject, mCourseMember, null);
                                } else {
                                    getView().showToast(error.message);
                                }
                            } else {
                                getView().showToast(error.message);
                            }
                        }
                    });
        } else {
            getView().learnTask(courseTask, mCourseProject, mCourseMember, null);
        }
    }

    @Override
    public boolean isClosed() {
        // True when either the course or the classroom is closed; for example, classroom id 0 with
        // the closed flag true and an open course gives false.
        return (mCourseProject != null && mCourseProject.isClosed()) ||
                (mClassroomId > 0 && isClassroomClosed);
    }

    @Override
    public boolean isCourseClosed() {
        return mCourseProject != null && mCourseProject.isClosed();
    }

    @Override
    public boolean isClassroomClosed() {
        return mClassroomId > 0 && isClassroomClosed;
    }

    @Override
    public void learnTask(int taskId) {
        // Fetches the task by id, then passes it to learnTask(CourseTaskBean), so the closed and
        // learn checks still apply.
        mTaskService.getCourseTask(mCourseProjectId, taskId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseTaskBean>(mSubscriptions) {
                    @Override
                    public void onNext(CourseTaskBean courseTaskBean) {
                        CourseStudyPresenter.this.learnTask(courseTaskBean);
                    }
                });
    }

    /**
     * Tabs are added in a fixed order that differs from the enum's declaration order: catalogue
     * always first, then item bank, notes, review, question and topic. For example, with version
     * 37 unsupported and every school flag off, the list holds only catalogue.
     */
    public List<CourseStudyTabEnum> initCourseModules(boolean isClassroomCourse) {
        List<CourseStudyTabEnum> courseStudyTabs = new ArrayList<>();
        courseStudyTabs.add(CourseStudyTabEnum.catalogue);
        if (CompatibleUtils.isSupportVersion(37)) {
            courseStudyTabs.add(CourseStudyTabEnum.item_bank);
        }
        if (mSchoolService.isShowCourseNote() && CompatibleUtils.isSupportVersion(28)) {
            courseStudyTabs.add(CourseStudyTabEnum.notes);
        }
        if (mSchoolService.isShowCourseReview()) {
            courseStudyTabs.add(CourseStudyTabEnum.review);
        }
        if (mSchoolService.isShowCourseQuestion()) {
            courseStudyTabs.add(CourseStudyTabEnum.question);
        }
        if (mSchoolService.isShowCourseThread()) {
            courseStudyTabs.add(CourseStudyTabEnum.topic);
        }
        return courseStudyTabs;
    }

    @Override
    public boolean isJoin() {
        return mIsJoin;
    }

    @Override
    public boolean isTaskDisplay() {
        // False when there is no goods id, even though subscribe stored a blank Goods.
        return mGoods != null && mGoodsId > 0 ? mGoods.isCurrentSpecsTaskDisplay() : false;
    }

    @Override
    public void syncLoginUserInfo() {
        // Fetches the logged-in user and saves it locally; errors go only to BaseSubscriber's
        // default handling.
        mUserService.getLoginUser(WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<User>(mSubscriptions) {
                    @Override
                    public void onNext(User user) {
                        mUserService.saveUserInfo(user);
                    }
                });
    }

    @Override
    public void initPlayQuestion(CourseTaskBean mCourseTask) {
        // Same marker request as the one in getQuestionMarkerAndLearnTask, but any error only
        // shows a toast.
        mCourseService.getQuestionMarker(mCourseTask.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<QuestionMarker>>(mSubscriptions) {
                    @Override
                    public void onNext(List<QuestionMarker> questionMarkers) {
                        getView().setQuestionMarkers(mCourseTask, questionMarkers);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public void confirmQuestionAnswer(CourseTaskBean mCourseTask, MarkerItemResponse response) {
        // Sends the learner's answer for a marker and shows the report the server returns.
        mCourseService.saveQuestionMarkerResponse(mCourseTask.id, response, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<ItemReport>(mSubscriptions) {
                    @Override
                    public void onNext(ItemReport report) {
                        getView().showQuestionMarkerReport(report);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public LessonItemBean getCachedLesson(int lessonId) {
        // Returns null when there is no user or current school, or when a finished M3U8 record
        // exists for this user and lesson; only otherwise is the download service's lesson cache
        // returned.
        User user = ApiTokenUtils.getUserInfo();
        SchoolInfo schoolInfo = new SchoolServiceImpl().getCurrentSchool();
        if (user != null && schoolInfo != null) {
            if (LessonDownloadHelper.queryM3U8ModelForFinish(user.id, lessonId) != null) {
                return null;
            }
            return mDownloadService.getLessonCache(lessonId);
        }
        return null;
    }

    private void saveCourseData() {
        // The course row is saved first, and the classroom link row is saved only when the screen
        // was opened inside a classroom.
        RoomDatabase.getInstance().getCourseDao().save(new CourseDB().from(mCourseProject));
        if (mClassroomId > 0) {
            saveClassRoomCoursesData();
        }
    }

    private void saveClassRoomCoursesData() {
        ClassRoomCoursesDB data = new ClassRoomCoursesDB();
        data.classroomId = mClassroomId;
        data.courseId = mCourseProjectId;
        data.parentCourseId = mCourseProject.parentId;
        // Without a course set, courseSetId keeps the value a new ClassRoomCoursesDB gives it.
        if (mCourseProject.courseSet != null) {
            data.courseSetId = mCourseProject.courseSet.id;
        }
        RoomDatabase.getInstance().getClassRoomCoursesDao().save(data);
    }

    private boolean isQuestionMarkerSupport() {
        return CompatibleUtils.isSupportVersion(13);
    }

}
