/*
 * Turns one course task into the screen that lets the user learn it. Course and task are loaded
 * first: normal courses send two requests in parallel, and open courses send one request that
 * carries the lesson inside it. Normal, logged-in learners may then face a server check on whether
 * they may learn. After that the task's type string decides the flow: video, audio, live, replay,
 * document, PPT, test paper, homework, exercise, discussion or download. Every path reads the
 * shared mCourseProject, mCourseTaskBean and mActivity fields, and network calls register with the
 * inherited mSubscriptions. An optional listener can take over several stages, and the lifecycle
 * callbacks manage the finish helpers kept in TaskFinishHolder.
 */
package com.weldemex.zhixiang.core.ui.study.common.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.TestType;
import com.weldemex.zhixiang.commonlib.utils.ClipboardUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.setting.CourseSetting;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.common.db.TaskSignDB;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CloudSDK;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWSummaryBean;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperInfo;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.common.service.IStudyCommonService;
import com.weldemex.zhixiang.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.ILiveService;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.LiveServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.summary.service.SummaryService;
import com.weldemex.zhixiang.core.module.study.tasks.summary.service.SummaryServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.testpaper.service.TestpaperServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.FragmentPageActivity;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.study.assessment.MainAssessmentReportActivity;
import com.weldemex.zhixiang.core.ui.study.assessment.TestMainAssessmentReportActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.zhixiang.core.ui.study.course.v2.ICourseStudySupport;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.CloudLessonAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.IAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.LessonAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.document.AudioDocumentActivity2;
import com.weldemex.zhixiang.core.ui.study.tasks.common.webview.WebVideoLessonFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.download.MaterialLessonActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseIntroduceActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.exercise.ExerciseSummaryActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.homework.HomeworkSummaryActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.live.LiveReplayListDialogFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.live.helper.LiveTaskLauncher;
import com.weldemex.zhixiang.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperIntroActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.video.CloudLessonVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.video.IVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.video.LessonVideoPlayerActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.video.LessonVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.thread.course.TaskCourseQAActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadingDialog;
import com.weldemex.zhixiang.core.util.BaseLifecycleObserverHelper;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.PIPManager;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Extends the lifecycle observer helper, which supplies mSubscriptions and unSubscription, neither
 * of which is declared in this class. It also delivers the onResume and onDestroy overrides below
 * once the constructor registers with the activity.
 */
public class LessonLearnTaskHelper extends BaseLifecycleObserverHelper {

    public static final String TAG = "LessonLearnTaskHelper";

    /**
     * Chooses the cloud player or the legacy video fragment. For "liveOpen" tasks the cloud player
     * is used only when compatibility version 25 is supported. For every other type it needs cloud
     * player support and isPlayOldM3U8CacheResource returning false for the current user and this
     * task id. Example: a "video" task with cloud support whose old-cache check is true falls
     * through to the legacy fragment.
     */
    public static IVideoPlayerFragment createLessonVideoFragment(CourseTaskBean courseTaskBean,
                                                                 LessonItemBean lessonItemBean,
                                                                 CourseProject courseProject,
                                                                 boolean preview,
                                                                 int userId,
                                                                 boolean enableVideoProtect,
                                                                 boolean enableVideoFluency,
                                                                 boolean enableVideoMarquee,
                                                                 boolean enableVideoWaterMark) {
        if (StringUtils.equals("liveOpen", courseTaskBean.type)) {
            if (CompatibleUtils.isSupportVersion(25)) {
                return CloudLessonVideoPlayerFragment.newInstance(courseTaskBean,
                        lessonItemBean,
                        courseProject,
                        preview,
                        userId,
                        enableVideoProtect,
                        enableVideoFluency,
                        enableVideoMarquee,
                        enableVideoWaterMark);
            }
        } else {
            if (CloudSupportHelper.isSupportPasSCloudPlayer() && !CloudSupportHelper.isPlayOldM3U8CacheResource(ApiTokenUtils.getUserInfo(), courseTaskBean.id)) {
                return CloudLessonVideoPlayerFragment.newInstance(courseTaskBean,
                        lessonItemBean,
                        courseProject,
                        preview,
                        userId,
                        enableVideoProtect,
                        enableVideoFluency,
                        enableVideoMarquee,
                        enableVideoWaterMark);
            }
        }

        // Reached when no cloud branch returned. This fragment receives only the protect flag, so
        // the fluency, marquee and watermark flags do not reach it.
        return LessonVideoPlayerFragment.newInstance(courseTaskBean, lessonItemBean, courseProject, preview, userId, enableVideoProtect);
    }

    /**
     * Uses the cloud audio fragment when the cloud player is supported. Otherwise it uses the
     * legacy fragment, which is given no protect flag.
     */
    public static IAudioPlayerFragment createLessonAudioFragment(String courseId, boolean isFree, LessonItemBean item,
                                                                 CourseTaskBean task, CourseProject courseProject,
                                                                 int userId, boolean isVideoProtectOn) {
        if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
            return CloudLessonAudioPlayerFragment.newInstance(courseId, isFree, item, task, courseProject, userId, isVideoProtectOn);
        }
        return LessonAudioPlayerFragment.newInstance(courseId, isFree, item, task, courseProject, userId);
    }

    /**
     * Selects which loaders and endpoints run. Normal mode uses token requests, the learn check,
     * membership lookups and finish tracking; open mode uses the open-course endpoints and skips
     * those steps. Any value other than normal, including null, takes the open branches.
     */
    public enum CourseMode {
        normal, open
    }

    /**
     * Replaced by the loaders in toLearnTask, and read by nearly every launch path, so it must be
     * non-null before learnTask runs.
     */
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTaskBean;
    /**
     * Keeps the task passed to the Builder so the open-course loader can tell whether to adopt the
     * lesson from the project response instead.
     */
    private final CourseTaskBean mPresetCourseTaskBean;
    /**
     * At most one tracked dialog at a time: showLoadingDialog dismisses any earlier one before
     * creating a new one.
     */
    private LoadingDialog mLoadingDialog;
    private final SummaryService mSummaryService = new SummaryServiceImpl();
    private final ITaskService mTaskService = new TaskServiceImpl();
    private final ICourseService mCourseService = new CourseServiceImpl();
    private final ILiveService mLiveService = new LiveServiceImpl();
    private final IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * Host used for starting activities, showing dialogs through its fragment manager and
     * registering for lifecycle callbacks.
     */
    private final AppCompatActivity mActivity;
    private CourseMode mCourseMode;
    private boolean mPreview;
    /**
     * Captured once at construction and 0 when no user is stored; used as the key for the stored
     * task sign in learnTask.
     */
    private int mUserId;

    private LessonLearnTaskHelper(Builder builder) {
        // The Builder stores a FragmentActivity, so this cast throws ClassCastException unless the
        // activity is an AppCompatActivity.
        mActivity = (AppCompatActivity) builder.mActivity;
        mCourseMode = builder.mCourseMode;
        // The user is read once here, so later logins or logouts do not change mUserId for this
        // instance.
        User user = new UserServiceImpl().getUserInfo();
        mUserId = user == null ? 0 : user.id;
        mPreview = builder.mPreview;
        mCourseProject = builder.mCourseProject;
        mCourseTaskBean = builder.mCourseTaskBean;
        // Both fields start as the same Builder task. mCourseTaskBean may later be replaced by a
        // loader, while the preset stays fixed for the open-course check.
        mPresetCourseTaskBean = builder.mCourseTaskBean;
        // Registers with the activity lifecycle so the overridden onResume and onDestroy run.
        addLifecycleObserver(mActivity);
    }

    /**
     * Calls the base unSubscription before starting a new load, then loads by course mode. A
     * successful load ends in learnTask, and a failed one shows a toast.
     */
    public void toLearnTask(int courseProjectId, int courseItemId) {
        unSubscription();
        if (mCourseMode == CourseMode.normal) {
            getNormalCourseProjectAndCourseTaskData(courseProjectId, courseItemId);
        } else {
            getOpenCourseProjectAndCourseTaskData(courseProjectId, courseItemId);
        }
    }

    /**
     * Requests the open course once. The task is the response's lesson unless the Builder supplied
     * a task, in which case the preset task is kept.
     */
    private void getOpenCourseProjectAndCourseTaskData(int courseProjectId, int courseItemId) {
        mTaskService.getOpenCourseTask(courseProjectId)
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        // The dialog opens when the subscription starts and is dismissed in
                        // onFinish below.
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(CourseProject courseProjectResult) {
                        mCourseProject = courseProjectResult;
                        // A preset task wins over the response. Example: with no preset and a
                        // response whose lesson is set, that lesson becomes mCourseTaskBean; with
                        // a preset, the lesson is ignored.
                        if (mPresetCourseTaskBean == null && courseProjectResult != null) {
                            mCourseTaskBean = courseProjectResult.lesson;
                        }

                        // Guards learnTask, which throws when either field is null, by showing a
                        // failure toast instead.
                        if (mCourseProject != null && mCourseTaskBean != null) {
                            learnTask();
                        } else {
                            ToastUtils.showShort("数据请求失败，请重试～");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Zips the course request and the task request, each on the io scheduler, so they run in
     * parallel. The combiner stores both results and emits whether both are non-null, and the
     * outcome is observed on the main thread. Example: course present but task null stores both,
     * emits false and shows the failure toast.
     */
    private void getNormalCourseProjectAndCourseTaskData(int courseProjectId, int courseItemId) {
        // Shown before subscribing, unlike the open loader, which shows its dialog in onStart.
        showLoadingDialog();
        Observable.zip(
                mCourseService.getCourse(courseProjectId, WeldemexApp.app.token).subscribeOn(Schedulers.io()),
                mTaskService.getCourseTask(courseProjectId,
                        courseItemId,
                        WeldemexApp.app.token).subscribeOn(Schedulers.io()),
                (CourseProject courseProjectResult, CourseTaskBean courseTaskResult) -> {
                    mCourseTaskBean = courseTaskResult;
                    mCourseProject = courseProjectResult;
                    // Both fields are assigned before the null check, so a partial result still
                    // overwrites the earlier values.
                    return courseProjectResult != null && courseTaskResult != null;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions, true) {

                    @Override
                    public void onNext(Boolean result) {
                        if (result) {
                            learnTask();
                        } else {
                            ToastUtils.showShort("数据请求失败，请重试～");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });

    }

    /**
     * Precondition: the course and task are both set, otherwise a RuntimeException is thrown. The
     * method stamps the preview flag, lets the listener intercept, and then runs the learn check
     * only in normal mode with compatibility version 18 supported and a logged-in user. Every
     * other case goes straight to handleTaskType.
     */
    public void learnTask() {
        if (mCourseProject == null || mCourseTaskBean == null) {
            throw new RuntimeException("CourseProject|CourseTaskBean is null!");
        }

        // Writes onto the shared task bean itself, so every screen later given this bean sees the
        // preview flag.
        mCourseTaskBean.preview = mPreview;
        boolean isLogin = UserHelper.isLogin();
        // A listener returning true stops here, before the learn check and the type dispatch.
        if (mOnLearnTaskEventListener != null && mOnLearnTaskEventListener.onLearnTask(mCourseTaskBean)) {
            return;
        }

        if (mCourseMode == CourseMode.normal && CompatibleUtils.isSupportVersion(18) && isLogin) {
            // Looks up the sign stored for mUserId; when no row exists, an empty string is sent to
            // checkLearn.
            TaskSignDB taskSignDB = RoomDatabase.getInstance()
                    .getTaskSignDao().getById(mUserId);
            String oldSign = taskSignDB != null
                    ? taskSignDB.sign
                    : "";
            Observable<TaskLearnControl> taskLearnControlObservable =
                    mStudyCommonService.checkLearn(WeldemexApp.app.token, mCourseProject.id, mCourseTaskBean.id, oldSign);
            taskLearnControlObservable.subscribe(new SimpleSubscriber<TaskLearnControl>(mSubscriptions, true) {

                @Override
                public void onSuccess(TaskLearnControl taskLearnControl) {
                    // A null control is treated as allowed and proceeds to handleTaskType.
                    if (taskLearnControl != null && !taskLearnControl.isAllowLearn()) {
                        // Posted sticky so a subscriber registering after this call still receives
                        // event code 52 with the control; no screen is launched.
                        EventBus.getDefault().postSticky(new MessageEvent<>(taskLearnControl, 52));
                    } else {
                        handleTaskType(mCourseTaskBean);
                    }
                }
            });
        } else {
            handleTaskType(mCourseTaskBean);
        }
    }

    /**
     * Closes the picture-in-picture activity when it belongs to another course, lets the listener
     * intercept, and then dispatches on the type string. Unknown types get the not-supported
     * notice.
     */
    private void handleTaskType(CourseTaskBean courseTaskBean) {
        Activity activity = PIPManager.INSTANCE.getPIPActivity();
        // Example: a picture-in-picture activity reporting course 12 while mCourseProject.id is 15
        // is finished; one reporting 15 is left open.
        if (activity instanceof ICourseStudySupport
                && ((ICourseStudySupport) activity).getCourseId() != mCourseProject.id) {
            activity.finish();
        }
        // Passes mCourseTaskBean, which is the same object learnTask hands in as the parameter.
        if (mOnLearnTaskEventListener != null && mOnLearnTaskEventListener.onHandleTaskType(mCourseTaskBean)) {
            return;
        }

        switch (courseTaskBean.type) {
            // Both types open the plugin lesson page with member state true, without any
            // membership request.
            case "doc":
            case "text":
                toLessonActivity(true);
                return;
            // All three live-style types are routed by replay status in handleLiveAction, not by
            // the type string.
            case "replay":
            case "live":
            case "liveOpen":
                handleLiveAction();
                return;
            case "video":
                playCloudVideo();
                return;
            case "audio":
                playCloudAudio();
                return;
            case "ppt":
                toPPTLessonActivity();
                return;
            // Fetches the test paper info with target "task" and this task id. A paper that is
            // neither expired nor out of exam times, with a finished or reviewing result, opens
            // the report for that result id; every other outcome opens the intro page. The
            // subscriber is built without mSubscriptions, unlike most requests here.
            case "testpaper":
                new TestpaperServiceImpl().getTestpaperInfo(
                        mCourseTaskBean.activity.testpaperInfo.getTestpaperId(),
                        "task",
                        mCourseTaskBean.id,
                        ApiTokenUtils.getToken())
                        .subscribe(new BaseSubscriber<TestpaperInfo>() {
                            @Override
                            public void onNext(TestpaperInfo testpaperInfo) {
                                if (!testpaperInfo.task.activity.testpaperInfo.isTestExpired() &&
                                        !testpaperInfo.task.activity.testpaperInfo.isNoExamTimes()) {
                                    if (isTestpaperFinished(testpaperInfo)) {
                                        TestMainAssessmentReportActivity.launch(mActivity, mCourseProject, mCourseTaskBean, TestType.ASSESSMENT, testpaperInfo.testpaperResult.id);
                                    } else {
                                        TestpaperIntroActivity.launch(mActivity, mCourseTaskBean, mCourseProject);
                                    }
                                } else {
                                    TestpaperIntroActivity.launch(mActivity, mCourseTaskBean, mCourseProject);
                                }
                            }

                            @Override
                            public void onError(ErrorResult.Error error) {
                                ToastUtils.showShort(error.message);
                            }
                        });
                // Nothing follows the switch, so this break ends the method just as the returns
                // do.
                break;

            case "homework":
                toHomeworkSummaryActivity();
                return;
            case "exercise":
                toExerciseSummaryActivity();
                return;
            case "discuss":
                TaskCourseQAActivity.launch(mActivity, mCourseTaskBean.id, mCourseProject.id, mCourseTaskBean, mCourseProject);
                return;
            case "download":
                toDownloadMaterial();
                return;
            default:
                showNoSupportNotice();
        }
    }

    /**
     * A null result counts as not finished; "finished" and "reviewing" both count as finished.
     * Example: status "doing" returns false and leads to the intro page.
     */
    private boolean isTestpaperFinished(TestpaperInfo testpaperInfo) {
        if (testpaperInfo.testpaperResult == null) {
            return false;
        }
        return StringUtils.equals(testpaperInfo.testpaperResult.status, "finished") || StringUtils.equals(testpaperInfo.testpaperResult.status, "reviewing");
    }

    /**
     * Null means every stage uses its default behavior. It is public, so it can also be assigned
     * directly.
     */
    public OnLearnTaskEventListener mOnLearnTaskEventListener;

    /**
     * Fluent setter that can be called after build; passing null restores the defaults.
     */
    public LessonLearnTaskHelper setOnLearnTaskEventListener(OnLearnTaskEventListener onLearnTaskEventListener) {
        mOnLearnTaskEventListener = onLearnTaskEventListener;
        return this;
    }

    /**
     * Maps replay status to a flow: "ungenerated" plays live, "generated" fetches replays, and
     * "videoGenerated" takes the cloud video path. Any other value, including null, shows a toast.
     */
    private void handleLiveAction() {
        if (StringUtils.equals("ungenerated", mCourseTaskBean.getReplayStatus())) {
            playLive();
        } else if (StringUtils.equals("generated", mCourseTaskBean.getReplayStatus())) {
            playLiveReplay();
        } else if (StringUtils.equals("videoGenerated", mCourseTaskBean.getReplayStatus())) {
            playCloudVideo();
        } else {
            ToastUtils.showShort("课时回放不存在!");
        }
    }

    /**
     * Shows the loading dialog, obtains a live ticket by course mode and launches it unless the
     * response sets "nonsupport" to true. Each successful path marks the ticket with replayState
     * false before handing it to launchLiveOrReplayTask.
     */
    private void playLive() {
        showLoadingDialog();

        if (mCourseMode == CourseMode.normal) {
            // Takes the ticket's "no", then re-requests the ticket info 500 ms after each
            // completion. takeUntil stops after the first response that has "user" plus either
            // "extra" or "roomUrl", and filter drops the earlier ones. Example: the first two
            // responses lack "user" and the third is complete, so only the third reaches onNext.
            mLiveService.getLiveTicket(mCourseTaskBean.id, WeldemexApp.app.token)
                    .flatMap(liveTicket -> Observable.just(liveTicket.get("no").getAsString()))
                    .flatMap(new Func1<String, Observable<JsonObject>>() {
                        @Override
                        public Observable<JsonObject> call(String no) {
                            // Poll the ticket info until the room data is available
                            return getLiveTicketInfoObservable(no)
                                    .repeatWhen(observable -> observable.delay(500, TimeUnit.MILLISECONDS))
                                    .takeUntil(jsonObject -> jsonObject != null && jsonObject.get("user") != null &&
                                            (jsonObject.get("extra") != null || jsonObject.get("roomUrl") != null))
                                    .filter(jsonObject -> jsonObject != null && jsonObject.get("user") != null &&
                                            (jsonObject.get("extra") != null || jsonObject.get("roomUrl") != null));
                        }
                    })
                    .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions, true) {
                        @Override
                        public void onNext(JsonObject liveTicket) {
                            // Only a present "nonsupport" flag that reads true blocks the launch;
                            // a missing field means supported.
                            if (liveTicket.get("nonsupport") != null && liveTicket.get("nonsupport").getAsBoolean()) {
                                ToastUtils.showShort(R.string.live_task_unsupport);
                                return;
                            }
                            // Marks this ticket as a live session rather than a replay for
                            // LiveTaskLauncher.
                            liveTicket.addProperty("replayState", false);
                            launchLiveOrReplayTask(liveTicket);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        } else {
            mLiveService.getOpenLiveTicket(mCourseTaskBean.id)
                    .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions, true) {

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Open-course tickets come from a single request with no polling, then
                            // get the same "nonsupport" check.
                            if (jsonObject.get("nonsupport") != null && jsonObject.get("nonsupport").getAsBoolean()) {
                                ToastUtils.showShort(R.string.live_task_unsupport);
                                return;
                            }
                            jsonObject.addProperty("replayState", false);
                            launchLiveOrReplayTask(jsonObject);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        }
    }

    /**
     * Returns the mode-specific ticket request without subscribing, so a caller controls
     * subscription and threading.
     */
    public Observable<JsonObject> getLiveTicketObservable() {
        if (mCourseMode == CourseMode.normal) {
            return mLiveService.getLiveTicket(mCourseTaskBean.id, WeldemexApp.app.token);

        } else {
            return mLiveService.getOpenLiveTicket(mCourseTaskBean.id);
        }
    }

    /**
     * Always uses the token endpoint whatever the course mode.
     */
    public Observable<JsonObject> getLiveTicketInfoObservable(String no) {
        return mLiveService.getLiveTicketInfo(mCourseTaskBean.id, no, WeldemexApp.app.token);
    }

    /**
     * The open replay endpoint also needs the course id, so mCourseProject must be set.
     */
    public Observable<JsonObject> getLiveReplayObservable() {
        if (mCourseMode == CourseMode.normal) {
            return mLiveService.getLiveReplay(mCourseTaskBean.id, WeldemexApp.app.token);
        } else {
            return mLiveService.getOpenLiveReplay(mCourseProject.id, mCourseTaskBean.id);
        }
    }

    /**
     * Checks the replay response in this order: a "nonsupport" flag, an "error" string, a
     * "cloud_sdk" object, then a "replays" array. When none of these is present, the whole
     * response is launched as one replay ticket.
     */
    private void playLiveReplay() {
        getLiveReplayObservable().subscribe(new BaseSubscriber<JsonObject>(mSubscriptions, true) {
            @Override
            public void onNext(JsonObject liveReplay) {
                if (liveReplay.get("nonsupport") != null && liveReplay.get("nonsupport").getAsBoolean()) {
                    ToastUtils.showShort(R.string.replay_task_unsupport);
                    return;
                }
                if (liveReplay.get("error") != null) {
                    ToastUtils.showShort(liveReplay.get("error").getAsString());
                    return;
                }

                if (liveReplay.has("cloud_sdk")) {
                    // The cloud SDK data is parsed into CloudSDK and sent with the task id to get
                    // a lesson item, which then goes through the same playVideo dispatch as a
                    // video task.
                    CloudSDK cloudSDK = GsonUtils.parseJson(liveReplay.get("cloud_sdk")
                            .toString(), CloudSDK.class);
                    // A cloud SDK replay is played like a video lesson. Errors from this request
                    // are shown as a toast.
                    mTaskService.getLiveReplay(mCourseTaskBean.id, cloudSDK, WeldemexApp.app.token)
                            .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions, true) {
                                @Override
                                public void onNext(LessonItemBean item) {
                                    playVideo(item);
                                }
                            });
                } else if (liveReplay.has("replays")) {
                    toReplayListActivity(liveReplay);
                } else {
                    // Marks the ticket as a replay for LiveTaskLauncher, matching the flag set on
                    // each entry in toReplayListActivity.
                    liveReplay.addProperty("replayState", true);
                    launchLiveOrReplayTask(liveReplay);
                }
            }

            @Override
            public void onError(ErrorResult.Error error) {
                super.onError(error);
            }
        });
    }

    /**
     * Parses the replays array and returns silently when it is empty. Each ticket gets a display
     * title and replayState true. One replay launches directly, and several open a chooser.
     */
    private void toReplayListActivity(JsonObject liveReplay) {
        List<JsonObject> liveTickets = GsonUtils.parseJson(liveReplay.get("replays")
                .toString(), new TypeToken<List<JsonObject>>() {
        });
        if (CollectionUtils.isEmpty(liveTickets)) {
            return;
        }

        ArrayList<String> replayTitles = new ArrayList<>();
        for (int i = 0; i < liveTickets.size(); i++) {
            JsonObject liveTicket = liveTickets.get(i);
            // Untitled entries get a numbered default from the index plus one. Example: the second
            // of three replays without a title gets number 2.
            if (liveTicket.has("title")) {
                replayTitles.add(liveTicket.get("title").getAsString());
            } else {
                replayTitles.add(String.format("回放录像%d", i + 1));
            }
            liveTicket.addProperty("replayState", true);
        }

        // Exactly one replay is launched directly and skips the chooser.
        if (replayTitles.size() == 1) {
            launchLiveOrReplayTask(liveTickets.get(0));
        } else {
            showLiveReplayListPage(replayTitles, liveTickets);
        }
    }

    /**
     * Lets the listener show its own chooser. Otherwise a dialog lists the titles, and the clicked
     * position indexes liveTickets, which holds the same order as the titles.
     */
    private void showLiveReplayListPage(ArrayList<String> replayTitles, List<JsonObject> liveTickets) {
        if (mOnLearnTaskEventListener != null && mOnLearnTaskEventListener.onShowLiveReplayListPage(replayTitles, liveTickets)) {
            return;
        }

        LiveReplayListDialogFragment.newInstance(replayTitles, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                launchLiveOrReplayTask(liveTickets.get(position));
            }
        }).show(mActivity.getSupportFragmentManager());
    }

    /**
     * Launches live or replay playback once the course protect setting arrives; if that request
     * errors, the school service's own protect flag is used. The finish tracking below is started
     * right after subscribing and does not wait for that result.
     */
    public void launchLiveOrReplayTask(JsonObject liveTick) {
        mSchoolService.isCourseProtectSyncOn().subscribe(new BaseSubscriber<CourseSetting>() {
            @Override
            public void onNext(CourseSetting schoolSetting) {
                LiveTaskLauncher.build()
                        .init(mActivity)
                        .setVideoProtect(schoolSetting.isVideoProtectionOn())
                        .setCourseTask(mCourseTaskBean)
                        .setLiveTick(liveTick)
                        .build()
                        .launch();
            }

            @Override
            public void onError(ErrorResult.Error error) {
                LiveTaskLauncher.build()
                        .init(mActivity)
                        .setVideoProtect(mSchoolService.isVideoProtectOn())
                        .setCourseTask(mCourseTaskBean)
                        .setLiveTick(liveTick)
                        .build()
                        .launch();
            }
        });

        // Only normal courses track finishing. The confirm dialog appears only for an unfinished,
        // non-replay task whose finish modal is enabled.
        if (mCourseMode == CourseMode.normal) {
            startLiveTaskFinish(mCourseTaskBean);

            if (!mCourseTaskBean.isFinished() && !mCourseTaskBean.isReplay() && mCourseTaskBean.isShowFinishModal()) {
                showSureFinishLiveTaskDig(mCourseTaskBean);
            }
        }
    }

    /**
     * Builds a task-finish helper with the course id, the task and the course's enableFinish,
     * typed "video" for replays and "live" otherwise, and invokes it on the activity. When it asks
     * for a finish dialog, two plain EventBus events are posted instead: code 4 carrying the task,
     * then code 66 carrying the task event.
     */
    private void startLiveTaskFinish(CourseTaskBean finishedTaskBean) {
        new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(finishedTaskBean)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType(finishedTaskBean.isReplay() ? "video" : "live")
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        EventBus.getDefault().post(new MessageEvent<>(finishedTaskBean, 4));
                        EventBus.getDefault().post(new MessageEvent<>(taskEvent, 66));
                    }
                })
                .setHolderTask(true)
                .build().get().onInvoke(mActivity);
    }

    /**
     * Yes dismisses the dialog and then finishes the task; no only dismisses it. The dialog is
     * shown under the "replayFinishDialog" tag.
     */
    private void showSureFinishLiveTaskDig(CourseTaskBean finishedTaskBean) {
        ESAlertDialog.newInstance(null,
                StringUtils.getString(R.string.label_is_or_no_finish_task),
                StringUtils.getString(R.string.yes),
                StringUtils.getString(R.string.no))
                .setCancelListener(DialogFragment::dismiss)
                .setConfirmListener((dialogFragment) -> {
                    dialogFragment.dismiss();
                    finishLiveTask(finishedTaskBean);
                }).show(mActivity.getSupportFragmentManager(), "replayFinishDialog");
    }

    /**
     * Looks up the finish helper held for this task id; when none is held, nothing happens.
     */
    private void finishLiveTask(CourseTaskBean finishedTaskBean) {
        BaseTaskFinishHelper taskFinishHelper = TaskFinishHolder.get(finishedTaskBean.id);
        if (taskFinishHelper != null) {
            taskFinishHelper.finish();
        }
    }

    /**
     * In normal mode the lesson item is fetched and played, and a payload error is routed to
     * onError with its message. In open mode the item is built locally from the task with no
     * request.
     */
    private void playCloudVideo() {
        if (mCourseMode == CourseMode.normal) {
            mTaskService.getTask(mCourseTaskBean.id, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions, true) {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog();
                        }

                        @Override
                        public void onNext(LessonItemBean item) {
                            // The response can succeed and still carry an error object. That error
                            // is handed to onError here so playVideo never receives it.
                            if (item.error != null) {
                                onError(new ErrorResult.Error(item.error.message));
                                return;
                            }
                            playVideo(item);
                        }

                        @Override
                        public void onError(ErrorResult.Error error) {
                            super.onError(error);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // Open courses skip the network and copy the task's media fields into a lesson item.
            LessonItemBean LessonItemBean = buildOpenCourseLesson();
            playVideo(LessonItemBean);
        }
    }

    /**
     * Copies the media, replay, head length, remain time and type fields from the current task.
     * The course id comes from mCourseProject.
     */
    private LessonItemBean buildOpenCourseLesson() {
        LessonItemBean LessonItemBean = new LessonItemBean<>();
        LessonItemBean.courseId = mCourseProject.id;
        LessonItemBean.id = mCourseTaskBean.id;
        LessonItemBean.title = mCourseTaskBean.title;
        LessonItemBean.mediaSource = mCourseTaskBean.mediaSource;
        LessonItemBean.mediaId = mCourseTaskBean.getMediaId();
        LessonItemBean.replayStatus = mCourseTaskBean.getReplayStatus();
        LessonItemBean.setHeadLength(mCourseTaskBean.getHeadLength());
        LessonItemBean.mediaUri = mCourseTaskBean.mediaUri;
        LessonItemBean.mediaStorage = mCourseTaskBean.getMediaStorage();
        LessonItemBean.mediaConvertStatus = mCourseTaskBean.mediaConvertStatus;
        LessonItemBean.audioUri = mCourseTaskBean.audioUri;
        LessonItemBean.headUrl = mCourseTaskBean.headUrl;
        LessonItemBean.remainTime = mCourseTaskBean.remainTime;
        LessonItemBean.type = mCourseTaskBean.type;

        return LessonItemBean;
    }

    /**
     * "self" media opens the cloud player. Any other source plays in the web page when it is the
     * other named source or has a non-empty mediaUri; otherwise the not-supported notice appears.
     * Example: "self" with an empty mediaUri still goes to the cloud player.
     */
    public void playVideo(LessonItemBean lessonItem) {
        if (StringUtils.equals(lessonItem.mediaSource, "self")) {
            loadCloudVideoFragment(lessonItem);
        } else {
            if (StringUtils.equals(lessonItem.mediaSource, "youku") || !TextUtils.isEmpty(lessonItem.mediaUri)) {
                loadVideoFragment(lessonItem.mediaUri);
            } else {
                showNoSupportNotice();
            }
        }
    }

    /**
     * In normal mode a membership lookup runs first; its failure is replaced by an empty Member,
     * so the page still opens with is_member false. In open mode the page opens at once with
     * is_member false.
     */
    private void loadVideoFragment(String url) {
        if (mCourseMode == CourseMode.normal) {
            mCourseService.getMyCourseMember(mCourseProject.id, WeldemexApp.app.token)
                    .onErrorReturn(throwable -> new Member())
                    .subscribe(new BaseSubscriber<Member>(mSubscriptions) {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog();
                        }

                        @Override
                        public void onNext(Member member) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", url);
                            bundle.putBoolean("is_member", isJoin(member));
                            bundle.putSerializable("course_task", mCourseTaskBean);
                            bundle.putSerializable("course_project", mCourseProject);
                            FragmentPageActivity.launch(mActivity,
                                    WebVideoLessonFragment.class.getName(), "", bundle);
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putBoolean("is_member", false);
            bundle.putSerializable("course_task", mCourseTaskBean);
            bundle.putSerializable("course_project", mCourseProject);
            FragmentPageActivity.launch(mActivity,
                    WebVideoLessonFragment.class.getName(), "", bundle);
        }
    }

    /**
     * Lets the listener take over. Otherwise logged-in normal learners get a membership lookup
     * before the player opens, and open courses or logged-out users open it with member false.
     */
    private void loadCloudVideoFragment(LessonItemBean item) {
        if (mOnLearnTaskEventListener != null && mOnLearnTaskEventListener.onLoadCloudVideoFragment(mCourseTaskBean, item)) {
            return;
        }

        if (mCourseMode == CourseMode.normal && UserHelper.isLogin()) {
            mCourseService.getMyCourseMember(item.courseId, WeldemexApp.app.token)
                    .onErrorReturn(throwable -> new Member())
                    .subscribe(new BaseSubscriber<Member>(mSubscriptions) {

                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog();
                        }

                        @Override
                        public void onNext(Member member) {
                            LessonVideoPlayerActivity.toActivity(mActivity, item, mCourseTaskBean, mCourseProject,
                                    isJoin(member));
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            LessonVideoPlayerActivity.toActivity(mActivity, item, mCourseTaskBean, mCourseProject, false);
        }
    }

    /**
     * Membership means the returned Member has a user. The empty Member produced by onErrorReturn
     * therefore counts as not joined.
     */
    public boolean isJoin(Member member) {
        return member != null && member.user != null;
    }

    /**
     * Always fetches through the token endpoint without checking the course mode, then hands the
     * item to loadCloudAudioFragment.
     */
    public void playCloudAudio() {
        showLoadingDialog();
        mTaskService.getTask(mCourseTaskBean.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
                    @Override
                    public void onNext(LessonItemBean result) {
                        loadCloudAudioFragment(result);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Lets the listener take over. When the item carries remainTime, it is parsed to an int and
     * passed to the audio page; otherwise, or when the item is null, the overload without a time
     * is used.
     */
    private void loadCloudAudioFragment(LessonItemBean item) {
        if (mOnLearnTaskEventListener != null && mOnLearnTaskEventListener.onLoadCloudAudioFragment(mCourseTaskBean, item)) {
            return;
        }

        if (item != null && item.remainTime != null) {
            AudioDocumentActivity2.launch(mActivity, item, mCourseTaskBean, mCourseProject, Integer.parseInt(item.remainTime));
        } else {
            AudioDocumentActivity2.launch(mActivity, item, mCourseTaskBean, mCourseProject);
        }
    }

    /**
     * Launches the plugin named "LessonActivity" for result with request code 9. The bundle
     * carries the lesson and course ids, both beans and the member state.
     */
    public void toLessonActivity(boolean isMember) {
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", mCourseTaskBean.id);
        bundle.putInt("courseId", mCourseProject.id);
        bundle.putSerializable("course_task", mCourseTaskBean);
        bundle.putSerializable("course", mCourseProject);
        bundle.putBoolean("member_state", isMember);
        CoreEngine.create(mActivity).runNormalPluginWithBundleForResult(
                "LessonActivity",
                mActivity,
                bundle,
                9
        );
    }

    /**
     * Looks up membership, treating a failed lookup as non-member, and adds the locally stored PPT
     * URLs and the task title only when URLs exist. Any non-null listener gets the bundle and
     * PPTLessonActivity is not started; the listener's return value is not checked.
     */
    public void toPPTLessonActivity() {
        mCourseService.getMyCourseMember(mCourseProject.id, WeldemexApp.app.token)
                .onErrorReturn(throwable -> new Member())
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(Member member) {
                        Bundle bundle = new Bundle();
                        ArrayList<String> pptUrls = LessonDownloadHelper.getPPTUrls(mCourseTaskBean.id);
                        if (pptUrls != null && !pptUrls.isEmpty()) {
                            bundle.putSerializable("task_title", mCourseTaskBean.title);
                            bundle.putStringArrayList("ppt_urls", pptUrls);
                        }
                        bundle.putBoolean("is_member", isJoin(member));
                        bundle.putSerializable("course_task", mCourseTaskBean);
                        bundle.putSerializable("course_project", mCourseProject);
                        if (mOnLearnTaskEventListener != null) {
                            mOnLearnTaskEventListener.onShowPPTPage(bundle);
                        } else {
                            Intent intent = new Intent(mActivity, PPTLessonActivity.class);
                            intent.putExtras(bundle);
                            mActivity.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Opens the homework summary directly, with no request, passing the media id and both beans.
     */
    public void toHomeworkSummaryActivity() {
        mActivity.startActivity(new Intent(mActivity, HomeworkSummaryActivity.class)
                .putExtra("mediaId", mCourseTaskBean.getMediaId())
                .putExtra("course_project", mCourseProject)
                .putExtra("course_task", mCourseTaskBean));
    }

    /**
     * Reads the exercise summary. When it has no task info or last result, a fresh LatestResult
     * stands in. A "finished" status opens the report for that result id, and anything else goes
     * to launchExercise; errors show their message.
     */
    public void toExerciseSummaryActivity() {
        mSummaryService.getExerciseSummary(mCourseProject.id, mCourseTaskBean.id, mCourseTaskBean.getMediaId())
                .subscribe(new BaseSubscriber<HWSummaryBean>() {
                    @Override
                    public void onNext(HWSummaryBean hwSummaryBean) {
                        HWSummaryBean.LatestResult result = new HWSummaryBean.LatestResult();
                        if (hwSummaryBean.getTaskInfo() != null && hwSummaryBean.getTaskInfo().getLastExerciseResult() != null) {
                            result = hwSummaryBean.getTaskInfo().getLastExerciseResult();
                        }
                        if (StringUtils.equals(result.getStatus(), "finished")) {
                            MainAssessmentReportActivity.launch(mActivity, mCourseProject, mCourseTaskBean, TestType.EXERCISE, result.getId());
                        } else {
                            launchExercise(hwSummaryBean);
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        ToastUtils.showShort(error.message);
                    }
                });
    }

    /**
     * With compatibility version 32 supported, the intro page is launched without the activity;
     * otherwise the older summary activity starts with the media id and both beans.
     */
    private void launchExercise(HWSummaryBean hwSummaryBean) {
        if (CompatibleUtils.isSupportVersion(32)) {
            ExerciseIntroduceActivity.launch(mCourseTaskBean, mCourseProject, hwSummaryBean);
        } else {
            mActivity.startActivity(new Intent(mActivity, ExerciseSummaryActivity.class)
                    .putExtra("mediaId", mCourseTaskBean.getMediaId())
                    .putExtra("course_project", mCourseProject)
                    .putExtra("course_task", mCourseTaskBean));
        }
    }

    /**
     * Material downloads need compatibility version 4; otherwise the not-supported notice is
     * shown.
     */
    public void toDownloadMaterial() {
        if (CompatibleUtils.isSupportVersion(4)) {
            MaterialLessonActivity.launch(mActivity, mCourseProject.id, mCourseTaskBean, mCourseProject);
        } else {
            showNoSupportNotice();
        }
    }

    /**
     * When the task has a course URL, a dialog offers to copy it; otherwise a plain not-supported
     * toast appears.
     */
    private void showNoSupportNotice() {
        if (!TextUtils.isEmpty(mCourseTaskBean.courseUrl)) {
            showNotSupportTaskToPcDialog();
        } else {
            ToastUtils.showShort(mActivity.getString(R.string.task_not_support));
        }
    }

    /**
     * The confirm button copies courseUrl to the clipboard, toasts and dismisses. The negative
     * label is empty, and cancel just dismisses.
     */
    public void showNotSupportTaskToPcDialog() {
        ESAlertDialog.newInstance(
                "暂不支持", String.format(mActivity.getString(R.string.task_not_support_to_pc), mCourseTaskBean.courseUrl),
                "复制链接", "").setConfirmListener(dialogFragment -> {
            ClipboardUtils.copyText(mCourseTaskBean.courseUrl);
            ToastUtils.showShort("复制成功");
            dialogFragment.dismiss();
        }).setCancelListener(DialogFragment::dismiss)
                .show(mActivity.getSupportFragmentManager(), "ESAlertDialog");
    }

    /**
     * Dismisses any tracked dialog first, so at most one is tracked. No new dialog is created
     * while the screen is locked.
     */
    public void showLoadingDialog() {
        dismissLoadingDialog();
        if (ScreenUtils.isScreenLock()) {
            return;
        }
        mLoadingDialog = LoadingDialog.newInstance();
        mLoadingDialog.show(mActivity.getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
    }

    /**
     * Does nothing while the screen is locked, so a dialog shown earlier stays open and stays
     * tracked in mLoadingDialog.
     */
    public void dismissLoadingDialog() {
        if (ScreenUtils.isScreenLock()) {
            return;
        }
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Walks every finish helper in TaskFinishHolder. Live helpers of the V2 kind are paused with
     * true; the others are destroyed when isDestroyTaskTimeUpload says so.
     */
    @Override
    public void onResume() {
        for (Map.Entry<Integer, BaseTaskFinishHelper> entry : TaskFinishHolder.getAll().entrySet()) {
            BaseTaskFinishHelper taskFinishHelper = entry.getValue();
            if (taskFinishHelper.isLiveType() && taskFinishHelper.isV2()) {
                taskFinishHelper.pause(true);
            } else if (isDestroyTaskTimeUpload(entry.getValue())) {
                taskFinishHelper.onDestroy();
            }
        }
    }

    /**
     * Media helpers are never destroyed here. Others are destroyed unless the cloud player is
     * supported and the helper is a PPT type. Example: a PPT helper with cloud support returns
     * false, while the same helper without cloud support returns true.
     */
    private boolean isDestroyTaskTimeUpload(BaseTaskFinishHelper helper) {
        if (helper.isMediaType()) {
            return false;
        }

        return !CloudSupportHelper.isSupportPasSCloudPlayer()
                || !helper.isPPTType();
    }

    /**
     * After the base cleanup, clears every held finish helper, not only those started by this
     * instance.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TaskFinishHolder.clear();
    }

    /**
     * Hooks for taking over a stage: returning true skips the default behavior. onShowPPTPage is
     * the exception, since toPPTLessonActivity ignores its result and skips the default whenever a
     * listener is set.
     */
    public interface OnLearnTaskEventListener {

        boolean onLearnTask(CourseTaskBean courseTaskBean);

        boolean onHandleTaskType(CourseTaskBean courseTaskBean);

        boolean onLoadCloudVideoFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean);

        boolean onLoadCloudAudioFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean);

        boolean onShowPPTPage(Bundle bundle);

        boolean onShowLiveReplayListPage(ArrayList<String> replayTitles, List<JsonObject> liveTickets);

    }

    /**
     * Collects the constructor inputs. Unset fields stay null or false, and a null course mode
     * makes every mode check take the open branch.
     */
    public static final class Builder {
        private FragmentActivity mActivity;
        private boolean mPreview;
        private CourseMode mCourseMode;
        private CourseProject mCourseProject;
        private CourseTaskBean mCourseTaskBean;

        /**
         * The activity must be an AppCompatActivity, because the helper's constructor casts it.
         */
        public Builder(FragmentActivity activity) {
            mActivity = activity;
        }

        public Builder setCourseMode(CourseMode mode) {
            this.mCourseMode = mode;
            return this;
        }

        public Builder setPreview(boolean preview) {
            this.mPreview = preview;
            return this;
        }

        public Builder setCourseProject(CourseProject project) {
            this.mCourseProject = project;
            return this;
        }

        /**
         * In open mode a preset task is kept instead of the project's lesson; in normal mode the
         * loader replaces it.
         */
        public Builder setCourseTaskBean(CourseTaskBean courseTaskBean) {
            this.mCourseTaskBean = courseTaskBean;
            return this;
        }

        /**
         * Building reads the current user and registers the lifecycle observer at once, so build
         * while the activity is alive.
         */
        public LessonLearnTaskHelper build() {
            return new LessonLearnTaskHelper(this);
        }

    }

}
