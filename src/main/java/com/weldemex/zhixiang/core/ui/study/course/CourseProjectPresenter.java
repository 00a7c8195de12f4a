/*
 * Loads one course for the learning screen and routes the user to its content, its access dialogs
 * and its players. subscribe fetches the course, the user's membership and the task list together
 * and stores them in fields. If the user has joined, it also saves the course to the local
 * database. It then picks the tabs and the access dialog for the view from the course's and the
 * member's access codes. The later calls (learnTask, playVideo, playAudio, exit, the question
 * markers) read those fields, so they need the first load to finish first. Each request's
 * subscriber is handed mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.study.course;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.common.db.TaskSignDB;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomCoursesDB;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseDB;
import com.weldemex.zhixiang.core.bean.study.task.CloudSDK;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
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
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.ILiveService;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.LiveServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessCodeHelper;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.ErrorHelper;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for a single course project, which may be opened inside a classroom. It turns server
 * access codes into view calls and hands every network result to the view it was built with.
 */
public class CourseProjectPresenter extends BaseRecyclePresenter<CourseProjectContract.View> implements CourseProjectContract.Presenter {

    private int mCourseProjectId;
    /**
     * A value above zero means the course was opened from a classroom. saveCourseData then also
     * stores the classroom-to-course link under this id.
     */
    private int mClassRoomId;

    /**
     * Kept next to the base class's getView(). playCloudVideoByCloudSDK and the question-marker
     * callbacks call this field directly.
     */
    private CourseProjectContract.View mView;

    /**
     * Each presenter builds its own service instances. They supply every network call and every
     * local read and write used here.
     */
    private final ITaskService mTaskService = new TaskServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final IPluginService mPluginService = new PluginServiceImpl();
    private final IUserService mUserService = new UserServiceImpl();
    private final ILiveService mLiveService = new LiveServiceImpl();
    private final IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final IClassroomService mClassroomService = new ClassroomServiceImpl();

    /**
     * Both stay null until the first zip result arrives. initLoginCourseMemberStatus returns early
     * while either is null, but getDialogErrorMsg and exit read them without a check.
     */
    private CourseProject mCourseProject;
    private Member mCourseMember;

    /**
     * Comes from the tree request when version 2 is supported, otherwise from the flat item
     * request.
     */
    private List<CourseItemBean> mTaskItems;

    /**
     * Set from whether the member response carries a user. Every member-only branch checks it:
     * caching, audio mode, the tab list and the member dialogs.
     */
    private boolean mIsJoin = false;
    /**
     * Read once, when the presenter is built, and 0 when no user is stored. learnTask uses it as
     * the key for the last task sign. syncLoginUserInfo does not change it later.
     */
    private int mUserId;

    public CourseProjectPresenter(int projectId, int classRoomId, CourseProjectContract.View view) {
        super(view);

        mView = view;
        mCourseProjectId = projectId;
        mClassRoomId = classRoomId;

        User user = mUserService.getUserInfo();
        mUserId = user != null ? user.id : 0;
    }

    @Override
    public void subscribe() {
        // zip emits only after all three sources have emitted. An error from the course or
        // task-item request goes to onError. A member request that fails is replaced with an empty
        // Member, so the screen can still open for a user who has not joined.
        Observable.zip(
                mCourseService.getCourse(mCourseProjectId, WeldemexApp.app.token)
                        .subscribeOn(Schedulers.io()),
                mCourseService.getMyCourseMember(mCourseProjectId, WeldemexApp.app.token)
                        .subscribeOn(Schedulers.io()).onErrorReturn(throwable -> new Member()),
                CompatibleUtils.isSupportVersion(2) ?
                        mTaskService.getCourseItemWithLessons(mCourseProjectId, "tree", WeldemexApp.app.token)
                                .subscribeOn(Schedulers.io())
                        : mTaskService.getCourseItems(mCourseProjectId, WeldemexApp.app.token),
                (courseProject, courseMember, taskItems) -> {
                    // The combiner runs before observeOn, on the thread of the last source to
                    // emit. So the fields are set, and saveCourseData writes to the database,
                    // before the main thread sees the result.
                    mCourseProject = courseProject;
                    mCourseMember = courseMember;
                    mIsJoin = courseMember.user != null;
                    mTaskItems = taskItems;
                    if (mIsJoin) {
                        saveCourseData();
                    }
                    return mCourseProject;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {

                    @Override
                    public void onNext(CourseProject courseProject) {
                        getView().showCover(mCourseProject.courseSet.cover.large);
                        // The message comes from the course-level access code, not the member's.
                        // It is used only by the dialog built for states 1 to 4 below.
                        int errorResId = AccessCodeHelper.getErrorResId(courseProject.access.code);

                        // Maps the course access code to a local state. Expired, closed, not
                        // buyable and buy-expired give 1 to 4, not logged in gives 0, and any
                        // other code gives -1, "success" included. For example, "course.closed"
                        // gives 2, which hands the view a type-1 dialog with that code's message.
                        int state;
                        switch (courseProject.access.code) {
                            case "course.expired":
                                state = 1;
                                break;
                            case "course.closed":
                                state = 2;
                                break;
                            case "course.not_buyable":
                                state = 3;
                                break;
                            case "course.buy_expired":
                                state = 4;
                                break;
                            case "user.not_login":
                                state = 0;
                                break;
                            default:
                                state = -1;
                                break;

                        }
                        // States 1 to 4 hand the view a dialog without showing it.
                        // initLoginCourseMemberStatus then runs and may set a different one.
                        switch (state) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:

                                getView().setShowDialog(
                                        new AccessHelpDialog().showErrorType(1)
                                                .showErrorMsgResId(errorResId)
                                );
                                initLoginCourseMemberStatus();
                                break;
                            // A logged-out user gets the non-member tabs and a trial task if one
                            // exists. The type-3 dialog is set last, and the member-state logic is
                            // skipped.
                            case 0:
                                initLogoutCourseMemberStatus(courseProject);
                                initTrialFirstTask(mCourseProjectId);
                                getView().setShowDialog(
                                        new AccessHelpDialog().showErrorType(3)
                                );
                                break;
                            // Covers "success" and every code not listed above.
                            default:
                                initLoginCourseMemberStatus();
                                break;
                        }
                    }

                    // Reached when the course or task-item request fails. The member request
                    // cannot reach here because its errors were replaced.
                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        getView().showToast(error.message);
                        getView().showError();
                    }
                });

        // Records a view of the course on its own, outside the zip, and ignores the response.
        // onStart shows the ErrorHelper message for code 8 when the device has no network.
        mCourseService.doCourseView(mCourseProjectId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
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
     * Shows the non-member tab list, with "joined" passed as false, for a course loaded without
     * login.
     */
    private void initLogoutCourseMemberStatus(CourseProject courseProject) {
        getView().showFragments(
                initCourseModules(false),
                courseProject,
                false
        );
    }

    /**
     * Both fields come from the zip result, so this does nothing before the load finishes.
     */
    private void initLoginCourseMemberStatus() {
        if (mCourseProject == null || mCourseMember == null) return;
        getView().setFloatMenuView();
        // Audio mode is offered only to members, and only when the course's isAudioOn equals "1".
        getView().showAudioMode(mIsJoin && StringUtils.equals(mCourseProject.isAudioOn, "1"));
        // Only a member caches the course's lessons.
        getView().showCacheButton(mIsJoin);
        if (mIsJoin) {
            getView().showFragments(initCourseModules(true),
                    mCourseProject,
                    mIsJoin);
            getView().initLearnLayout(mCourseProject.learnMode);
            // The negative button reads "exit class" or "exit course", matching which one exit()
            // leaves.
            String negativeText = StringUtils.getString(
                    mCourseProject.classroom != null ? R.string.exit_class : R.string.exit_course
            );

            AccessHelpDialog accessHelpDialog = new AccessHelpDialog()
                    .setFragmentManager(getView().getSupportFragmentManager());

            // Maps the member's access code to a dialog state. "course.closed" and
            // "course.buy_expired" both give 2, which shows the content. "vip.level_low" gives 8:
            // the VIP level is fetched, and the dialog gets its name twice plus a buy button that
            // opens the VIP list for that level id.
            int state;
            switch (mCourseMember.access.code) {
                case "success":
                    //已加入，无需处理
                    state = 3;
                    break;
                case "course.expired":
                    state = 4;
                    break;
                case "course.closed":
                    state = 2;
                    break;
                case "course.buy_expired":
                    state = 2;
                    break;
                case "course.not_buyable":
                    state = 1;
                    break;
                case "vip.not_member"://不是vip会员
                    state = 7;
                    break;
                case "vip.level_not_exist": //会员等级不存在
                    state = 10;
                    break;
                case "vip.member_expired": //会员过期
                    state = 6;
                    break;
                case "vip.level_low": //会员等级不足
                    state = 8;
                    break;
                case "vip.vip_right_not_exist"://vip等级对应的权益不存在
                    state = 9;
                    break;
                case "member.expired":
                    state = 5;
                    break;
                default:
                    state = -1;
                    break;
            }
            // States 1, 2 and 3 clear any dialog set earlier, including one from subscribe, so the
            // content is used directly.
            switch (state) {
                case 1:
                case 3:
                case 2:
                case 0:
                    //已加入/课程已关闭/不可购买/购买已过期状态下，直接显示内容
                    getView().setShowDialog(null);
                    break;
                // States 4 and 5 build the same dialog. Its message comes from the member code,
                // its confirm button leaves through exit(), and its cancel button only dismisses
                // it.
                case 4:
                    //课程过期
                    accessHelpDialog.showErrorType(2)
                            .showErrorMsgResId(getDialogErrorMsg())
                            .setPositiveText(getView().getContext().getString(R.string.course_exit_confirm))
                            .setNegativeText(getView().getContext().getString(R.string.course_exit_cancel))
                            .setPositiveListener(dialog -> exit())
                            .setNegativeListener(DialogFragment::dismiss);
                    getView().setShowDialog(accessHelpDialog);
                    accessHelpDialog.show();
                    break;
                // Member access has expired. The handling matches state 4.
                case 5:
                    accessHelpDialog.showErrorType(2)
                            .showErrorMsgResId(getDialogErrorMsg())
                            .setPositiveText(getView().getContext().getString(R.string.course_exit_confirm))
                            .setNegativeText(getView().getContext().getString(R.string.course_exit_cancel))
                            .setPositiveListener(dialog -> exit())
                            .setNegativeListener(DialogFragment::dismiss);
                    getView().setShowDialog(accessHelpDialog);
                    accessHelpDialog.show();
                    break;
                // The dialog is configured and shown only after the VIP level arrives. If that
                // request fails, this branch shows nothing. Renewing opens the VIP list for the
                // fetched level's id, and the negative button leaves the course or classroom.
                case 6: // vip会员过期
                    getVipLevel(mCourseProject.vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                        @Override
                        public void onNext(VipLevel vipLevel) {
                            accessHelpDialog.showErrorType(2)
                                    .showErrorMsgResId(getDialogErrorMsg())
                                    .setPositiveText("续费会员")
                                    .setNegativeText(negativeText)
                                    .setPositiveListener(dialog -> getView().launchVipListWeb(vipLevel.getId()))
                                    .setNegativeListener(dialog -> exit());
                            getView().setShowDialog(accessHelpDialog);
                            accessHelpDialog.show();
                        }
                    });
                    break;
                case 7: // 不是vip会员
                case 8: // vip会员等级不足
                    // Not a VIP, or the level is too low. The level name fills both message
                    // parameters, and the buy button opens the VIP list for that level.
                    getVipLevel(mCourseProject.vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                        @Override
                        public void onNext(VipLevel vipLevel) {
                            accessHelpDialog
                                    .showErrorType(2)
                                    .showErrorMsgResId(getDialogErrorMsg())
                                    .setParams(vipLevel.getName(), vipLevel.getName())
                                    .setPositiveText("购买会员")
                                    .setNegativeText(negativeText)
                                    .setPositiveListener(dialog -> getView().launchVipListWeb(vipLevel.getId()))
                                    .setNegativeListener(dialog -> exit());
                            getView().setShowDialog(accessHelpDialog);
                            accessHelpDialog.show();
                        }
                    });
                    break;
                case 9:
                    // No VIP lookup is needed here. The only choice offered is to leave.
                    accessHelpDialog
                            .showErrorType(2)
                            .showErrorMsgResId(getDialogErrorMsg())
                            .setNegativeText(negativeText)
                            .setNegativeListener(dialog -> exit());
                    getView().setShowDialog(accessHelpDialog);
                    accessHelpDialog.show();
                    break;
                case 10:
                    // The level is fetched only for its name, which fills the message. Leaving is
                    // the only action offered.
                    getVipLevel(mCourseProject.vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                        @Override
                        public void onNext(VipLevel vipLevel) {
                            accessHelpDialog
                                    .showErrorType(2)
                                    .setParams(vipLevel.getName(), vipLevel.getName())
                                    .showErrorMsgResId(getDialogErrorMsg())
                                    .setNegativeText(negativeText)
                                    .setNegativeListener(dialog -> exit());
                            getView().setShowDialog(accessHelpDialog);
                            accessHelpDialog.show();
                        }
                    });
                    break;
                default:
                    // Any member code not mapped above, such as an unknown one, gives a type-1
                    // dialog with no buttons set here.
                    accessHelpDialog.showErrorType(1)
                            .showErrorMsgResId(getDialogErrorMsg());
                    getView().setShowDialog(accessHelpDialog);
                    accessHelpDialog.show();
                    break;
            }
        } else {
            // The member object exists but has no user. This shows the non-member tabs and the
            // trial task, then picks the dialog from the course-level code.
            getView().showFragments(
                    initCourseModules(false),
                    mCourseProject,
                    mIsJoin
            );
            initTrialFirstTask(mCourseProjectId);
            AccessHelpDialog accessHelpDialog = new AccessHelpDialog()
                    .showErrorType(1);
            // These five course codes show their course-level message at once. "success" and the
            // VIP-only code are handled below. Any other code sets no dialog at all.
            if (StringUtils.equals("course.expired", mCourseProject.access.code) ||
                    StringUtils.equals("course.reach_max_student_num", mCourseProject.access.code) ||
                    StringUtils.equals("course.closed", mCourseProject.access.code) ||
                    StringUtils.equals("course.not_buyable", mCourseProject.access.code) ||
                    StringUtils.equals("course.buy_expired", mCourseProject.access.code)) {
                //课程已过期/学员人数上限/课程已关闭/不可购买/购买已过期
                accessHelpDialog.showErrorMsgResId(AccessCodeHelper.getErrorResId(mCourseProject.access.code));
                getView().setShowDialog(accessHelpDialog);
                accessHelpDialog.show();
            } else if (StringUtils.equals("success", mCourseProject.access.code)) {
                //未加入但可以加入的状态
                accessHelpDialog.showErrorMsgResId(R.string.join_course_first);
                // The join prompt is handed to the view but not shown here, unlike the error case
                // above.
                getView().setShowDialog(accessHelpDialog);
            } else if (StringUtils.equals("course.only_vip_join_way", mCourseProject.access.code)) {
                // Once the level arrives, the view receives a fresh type-1 dialog that names the
                // required VIP level.
                getVipLevel(mCourseProject.vipLevelId).subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                    @Override
                    public void onNext(VipLevel vipLevel) {
                        accessHelpDialog.setParams(vipLevel.getName())
                                .showErrorMsgResId(R.string.only_vip_learn);
                        getView().setShowDialog(new AccessHelpDialog()
                                .showErrorType(1)
                                .setParams(vipLevel.getName())
                                .showErrorMsgResId(R.string.only_vip_learn));
                    }
                });
            }
        }
    }

    /**
     * Chooses the classroom message table when the course belongs to a classroom, and the course
     * table otherwise. Both are keyed by the member's access code, so this needs mCourseProject
     * and mCourseMember to be loaded.
     */
    private int getDialogErrorMsg() {
        return mCourseProject.classroom != null ?
                AccessCodeHelper.getClassroomResId(mCourseMember.access.code)
                : AccessCodeHelper.getCourseResId(mCourseMember.access.code);
    }

    /**
     * Returns the request unsubscribed. Each caller subscribes and builds its dialog in onNext.
     */
    private Observable<VipLevel> getVipLevel(int vipLevelId) {
        return mPluginService.getVipLevel(vipLevelId);
    }

    /**
     * A null result, or one with id 0, means there is no trial task, and the play area is hidden.
     * Otherwise the view sets the task up for preview.
     */
    private void initTrialFirstTask(int courseProjectId) {
        mTaskService.getTrialFirstTask(courseProjectId)
                .subscribe(new BaseSubscriber<CourseTaskBean>(mSubscriptions) {
                    @Override
                    public void onNext(CourseTaskBean courseTaskBean) {
                        if (courseTaskBean != null && courseTaskBean.id != 0) {
                            getView().initTrailTask(courseTaskBean);
                        } else {
                            getView().setPlayLayoutVisible(false);
                        }
                    }
                });
    }

    /**
     * Courses inside a classroom are left by leaving the classroom. Any other course is left
     * directly.
     */
    private void exit() {
        if (mCourseProject.classroom != null) {
            exitClassroom(mCourseProject.classroom.id);
        } else {
            exitCourse();
        }

    }

    /**
     * Calls leaveCourse with an empty string as its second argument. On true, it shows a toast and
     * reopens the course-set page unless GoodsActivity is already in the back stack. It then posts
     * MessageEvent(1, 47) and closes the view. On false it only shows the failure toast.
     */
    private void exitCourse() {
        mCourseService.leaveCourse(mCourseProjectId, "", WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            getView().showToast(R.string.exit_course_success);
                            // 商品页不在栈中时，打开课程详情
                            if (!ActivityUtils.isActivityExistsInStack(GoodsActivity.class)) {
                                getView().launchCourseSet(mCourseMember.courseSetId, mCourseMember.courseId);
                            }
                            EventBus.getDefault()
                                    .post(new MessageEvent<>(1, 47));
                            getView().close();
                        } else {
                            getView().showToast(R.string.exit_course_failure);
                        }
                    }
                });
    }

    /**
     * Same flow as exitCourse, but it relaunches the classroom page from its goods and specs ids
     * and posts MessageEvent(2, 47). A false result shows the course failure string.
     */
    private void exitClassroom(int classroomId) {
        mClassroomService.leaveClassroom(classroomId, "", WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            ToastUtils.showShort(R.string.leave_classroom_success);
                            // 商品页不在栈中时，打开班级详情
                            if (!ActivityUtils.isActivityExistsInStack(GoodsActivity.class)) {
                                getView().launchClassroom(
                                        mCourseProject.classroom.getGoodsId(),
                                        mCourseProject.classroom.getSpecsId()
                                );
                            }
                            EventBus.getDefault()
                                    .post(new MessageEvent<>(2, 47));
                            getView().close();
                        } else {
                            getView().showToast(R.string.exit_course_failure);
                        }
                    }
                });
    }

    /**
     * Null until subscribe's zip has emitted. The same holds for getCourseMember and getTaskItems.
     */
    @Override
    public CourseProject getCourseProject() {
        return mCourseProject;
    }

    @Override
    public Member getCourseMember() {
        return mCourseMember;
    }

    @Override
    public List<CourseItemBean> getTaskItems() {
        return mTaskItems;
    }

    /**
     * With version 18 supported, the server is asked first whether the task may be learned. It
     * passes the last stored sign for mUserId, or "" when none is stored, and shows a loading
     * dialog until the request finishes. Without version 18 support, the task opens directly.
     */
    @Override
    public void learnTask(CourseTaskBean taskBean) {
        if (CompatibleUtils.isSupportVersion(18)) {
            // The Room lookup runs on the calling thread, before the request starts.
            TaskSignDB lastSign = RoomDatabase.getInstance().getTaskSignDao().getById(mUserId);
            mStudyCommonService.checkLearn(
                    WeldemexApp.app.token,
                    mCourseProjectId,
                    taskBean.id,
                    lastSign != null ? lastSign.sign : ""
            ).subscribe(new SimpleSubscriber<TaskLearnControl>(mSubscriptions, true) {
                @Override
                public void onStart() {
                    super.onStart();
                    getView().showLoadingDialog("检查任务学习状态");
                }

                @Override
                public void onSuccess(TaskLearnControl control) {
                    // A null control counts as allowed. A refusal posts a sticky MessageEvent with
                    // code 52, and the task is not opened.
                    if (control != null && !control.isAllowLearn()) {
                        EventBus.getDefault().postSticky(new MessageEvent<>(control, 52));
                    } else {
                        getView().learnTask(taskBean, mCourseProject, mCourseMember);
                        // The current task id is recorded only after the view has been told to
                        // learn the task.
                        getView().setCurrentTaskId(taskBean.id);
                    }
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    getView().dismissLoadingDialog();
                }
            });
        } else {
            getView().learnTask(taskBean, mCourseProject, mCourseMember);
            getView().setCurrentTaskId(taskBean.id);
        }
    }

    @Override
    public void learnTask(int taskId) {
        mTaskService.getCourseTask(
                mCourseProjectId,
                taskId,
                WeldemexApp.app.token
        ).subscribe(new BaseSubscriber<CourseTaskBean>(mSubscriptions) {
            @Override
            public void onNext(CourseTaskBean task) {
                learnTask(task);
            }
        });
    }

    @Override
    public void playVideo(CourseTaskBean task) {
        // Live tasks are routed by replay status. An "ungenerated" live joins only while endTime
        // is set and still in the future. endTime is compared with the current time in seconds, so
        // endTime = now + 3600 joins the live, while endTime 0 or a past time shows "live is end".
        // "generated" plays the replay, and "videoGenerated" plays as cloud video. Any other
        // replay status does nothing.
        if (StringUtils.equals("live", task.type)) {
            if (StringUtils.equals("ungenerated", task.activity.replayStatus)) {
                long currentTime = System.currentTimeMillis() / 1000;
                if (task.endTime != 0 && task.endTime > currentTime) {
                    playLive(task);
                } else {
                    getView().showToast(R.string.label_live_is_end);
                }
            } else if (StringUtils.equals("generated", task.activity.replayStatus)) {
                playLiveReplay(task);
            } else if (StringUtils.equals("videoGenerated", task.activity.replayStatus)) {
                playCloudVideo(task);
            }
        } else {
            playCloudVideo(task);
        }
    }

    @Override
    public void playAudio(CourseTaskBean task) {
        // Fetches the lesson data for the task, then starts audio playback and switches to the
        // audio layout. A failure only shows the error message.
        mTaskService.getTask(task.id, WeldemexApp.app.token).subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
            @Override
            public void onNext(LessonItemBean lessonItemBean) {
                getView().playAudio(task, lessonItemBean);
                getView().setAudioModeLayout();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                getView().showToast(error.message);
            }
        });
    }

    private void playLive(CourseTaskBean task) {
        // Gets a live ticket and takes its "no" field as the code. It then re-requests the ticket
        // info 500 ms after each response until one has "user" plus "extra" or "roomUrl".
        // takeUntil stops after that response and filter drops the earlier ones, so onNext runs at
        // most once. Polling goes on until a ready response arrives or the subscription is
        // cleared.
        mLiveService.getLiveTicket(task.id, WeldemexApp.app.token)
                .flatMap(json -> Observable.just(json.get("no").getAsString()))
                .subscribe(new BaseSubscriber<String>(mSubscriptions) {
                    @Override
                    public void onNext(String qrCode) {
                        mLiveService.getLiveTicketInfo(task.id, qrCode, WeldemexApp.app.token)
                                .repeatWhen(observable -> observable.delay(500, TimeUnit.MILLISECONDS))
                                .takeUntil(object -> object != null &&
                                        object.get("user") != null &&
                                        (object.get("extra") != null || object.get("roomUrl") != null))
                                .filter(object -> object != null &&
                                        object.get("user") != null &&
                                        (object.get("extra") != null || object.get("roomUrl") != null))
                                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                                    @Override
                                    public void onNext(JsonObject jsonObject) {
                                        if (jsonObject.get("nonsupport") != null && jsonObject.get("nonsupport").getAsBoolean()) {
                                            getView().showToast(R.string.live_task_unsupport);
                                        } else {
                                            // replayState false tells the shared launch method
                                            // that this is a live session, not a replay.
                                            jsonObject.addProperty("replayState", false);
                                            getView().launchLiveOrReplayTask(jsonObject, task);
                                        }
                                    }
                                });
                    }
                });
    }

    private void playLiveReplay(CourseTaskBean task) {
        mLiveService.getLiveReplay(task.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        // The response is checked in a fixed order: "nonsupport", then "error",
                        // then "cloud_sdk", then "replays", then a plain launch. A response with
                        // both "cloud_sdk" and "replays" is therefore played through the cloud
                        // SDK.
                        if (jsonObject.get("nonsupport") != null && jsonObject.get("nonsupport").getAsBoolean()) {
                            getView().showToast(R.string.replay_task_unsupport);
                        } else if (jsonObject.get("error") != null) {
                            getView().showToast(jsonObject.get("error").getAsString());
                        } else if (jsonObject.has("cloud_sdk")) {
                            CloudSDK cloudSDK = GsonUtils.parseJson(jsonObject.get("cloud_sdk").toString(), CloudSDK.class);
                            playCloudVideoByCloudSDK(task, cloudSDK);
                        } else if (jsonObject.has("replays")) {
                            // With several replays, the view shows panels for the user to choose
                            // one, instead of playing straight away.
                            List<JsonObject> replays = GsonUtils.parseJson(jsonObject.get("replays").toString(), new TypeToken<List<JsonObject>>() {
                            });
                            getView().showReplayPanels(replays, task);
                        } else {
                            jsonObject.addProperty("replayState", true);
                            getView().launchLiveOrReplayTask(jsonObject, task);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    private void playCloudVideoByCloudSDK(CourseTaskBean task, CloudSDK cloudSDK) {
        // Switches to the normal video layout first. It then requests the lesson data for the
        // replay with the parsed CloudSDK attached.
        mView.setNormalModeLayout();
        mTaskService.getLiveReplay(task.id, cloudSDK, WeldemexApp.app.token).subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
            @Override
            public void onNext(LessonItemBean lessonItemBean) {
                mView.playVideo(task, lessonItemBean);
            }

            @Override
            public void onError(ErrorResult.Error error) {
                mView.showToast(error.message);
            }
        });
    }

    /**
     * 播放点播任务时，需要把音频模式去掉
     */
    private void playCloudVideo(CourseTaskBean task) {
        getView().setNormalModeLayout();
        mTaskService.getTask(task.id, WeldemexApp.app.token).subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
            @Override
            public void onNext(LessonItemBean lessonItemBean) {
                // A lesson carrying the error code "user.not_login" shows the login toast instead
                // of playing. Lessons with any other error are still passed to playVideo.
                if (lessonItemBean.error != null
                        && StringUtils.equals(lessonItemBean.error.code, "user.not_login")) {
                    getView().showToast(R.string.user_not_login);
                } else {
                    getView().playVideo(task, lessonItemBean);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                getView().showToast(error.message);
            }
        });
    }

    /**
     * Builds the tab list. Version 3 support selects TASKS_GAMMA instead of TASKS. A member gets
     * only the task tab. A non-member gets INFO, then tasks, then RATE when the school shows
     * course reviews, for example [INFO, TASKS_GAMMA, RATE].
     */
    private List<CourseProjectEnum> initCourseModules(boolean isJoined) {
        List<CourseProjectEnum> list = new ArrayList<>();
        CourseProjectEnum tasks;
        if (CompatibleUtils.isSupportVersion(3)) {
            tasks = CourseProjectEnum.TASKS_GAMMA;
        } else {
            tasks = CourseProjectEnum.TASKS;
        }
        if (isJoined) {
            list.add(tasks);
        } else {
            list.add(CourseProjectEnum.INFO);
            list.add(tasks);
            if (mSchoolService.isShowCourseReview()) {
                list.add(CourseProjectEnum.RATE);
            }
        }
        return list;
    }

    @Override
    public boolean isJoin() {
        return mIsJoin;
    }

    @Override
    public void syncLoginUserInfo() {
        mUserService.getLoginUser(WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<User>(mSubscriptions) {
                    @Override
                    public void onNext(User user) {
                        mUserService.saveUserInfo(user);
                    }
                });
    }

    @Override
    public void initPlayQuestion(CourseTaskBean task) {
        mCourseService.getQuestionMarker(task.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<QuestionMarker>>(mSubscriptions) {
                    @Override
                    public void onNext(List<QuestionMarker> questionMarkers) {
                        mView.setQuestionMarkers(task, questionMarkers);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    @Override
    public void confirmQuestionAnswer(CourseTaskBean task, MarkerItemResponse answer) {
        mCourseService.saveQuestionMarkerResponse(task.id, answer, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<ItemReport>(mSubscriptions) {
                    @Override
                    public void onNext(ItemReport itemReport) {
                        mView.showQuestionMarkerReport(itemReport);
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        getView().showToast(error.message);
                    }
                });
    }

    /**
     * Called only from the zip combiner, and only for members. It saves the course as a CourseDB
     * row, and saves the classroom link when the course was opened from a classroom.
     */
    private void saveCourseData() {
        RoomDatabase.getInstance().getCourseDao()
                .save(new CourseDB().from(mCourseProject));
        if (mClassRoomId > 0) {
            saveClassRoomCoursesData();
        }
    }

    /**
     * Links this course, its parent course and its course set to mClassRoomId. courseSetId is left
     * unset when the course has no courseSet.
     */
    private void saveClassRoomCoursesData() {
        ClassRoomCoursesDB classRoomCoursesDB = new ClassRoomCoursesDB();
        classRoomCoursesDB.classroomId = mClassRoomId;
        classRoomCoursesDB.courseId = mCourseProjectId;
        classRoomCoursesDB.parentCourseId = mCourseProject.parentId;
        if (mCourseProject.courseSet != null) {
            classRoomCoursesDB.courseSetId = mCourseProject.courseSet.id;
        }
        RoomDatabase.getInstance().getClassRoomCoursesDao()
                .save(classRoomCoursesDB);
    }

}
