/*
 * Turns a request to study one course task into the screen that plays or shows it. toLearnTask
 * loads the course and task, in normal mode from two parallel requests and in open mode from one,
 * and stores them in mCourseProject and mCourseTaskBean, which every later step reads. learnTask
 * can first ask the server whether learning is allowed, then handleTaskType picks a launcher by
 * the task type string: live, video, audio, document, PPT, exam, homework, exercise, discussion or
 * download. Live tasks go through a ticket, polling and replay flow, and in normal mode register a
 * finish helper in TaskFinishHolder. The helper observes the host activity's lifecycle to pause or
 * destroy those helpers on resume and to cancel requests on destroy.
 */
package com.weldemex.kuozhi.core.ui.study.common.helper;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.kuozhi.commonlib.utils.ClipboardUtils;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.GsonUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;
import com.weldemex.kuozhi.core.bean.study.common.db.TaskSignDB;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CloudSDK;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.task.LessonItemBean;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.module.study.common.service.IStudyCommonService;
import com.weldemex.kuozhi.core.module.study.common.service.StudyCommonServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.kuozhi.core.module.study.course.service.ICourseService;
import com.weldemex.kuozhi.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.study.tasks.live.service.ILiveService;
import com.weldemex.kuozhi.core.module.study.tasks.live.service.LiveServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.standard.FragmentPageActivity;
import com.weldemex.kuozhi.core.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.kuozhi.core.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.kuozhi.core.ui.study.tasks.audio.document.AudioDocumentActivity2;
import com.weldemex.kuozhi.core.ui.study.tasks.common.webview.WebVideoLessonFragment;
import com.weldemex.kuozhi.core.ui.study.tasks.download.MaterialLessonActivity;
import com.weldemex.kuozhi.core.ui.study.tasks.exercise.ExerciseSummaryActivity;
import com.weldemex.kuozhi.core.ui.study.tasks.homework.HomeworkSummaryActivity;
import com.weldemex.kuozhi.core.ui.study.tasks.live.LiveReplayListFragment;
import com.weldemex.kuozhi.core.ui.study.tasks.live.helper.LiveTaskLauncher;
import com.weldemex.kuozhi.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.kuozhi.core.ui.study.tasks.testpaper.TestpaperIntroActivity;
import com.weldemex.kuozhi.core.ui.study.tasks.video.LessonVideoPlayerActivity;
import com.weldemex.kuozhi.core.ui.study.thread.course.TaskCourseQAActivity;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.ui.widget.dialog.LoadingDialog;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.core.CoreEngine;
import com.weldemex.kuozhi.core.util.database.RoomDatabase;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LessonLearnTaskHelper implements LifecycleObserver {
    public static final String TAG = "LessonLearnTaskHelper";

    /**
     * Built from the builder's FragmentActivity by a cast, so the activity passed to the builder
     * must be an AppCompatActivity or construction throws ClassCastException.
     */
    private AppCompatActivity mActivity;

    /**
     * Any value other than normal, including an unset null, takes the open-course branches
     * throughout.
     */
    private CourseMode mCourseMode;
    /**
     * Read once at construction; 0 when no user info is stored. It is the key for the stored task
     * sign used by learnTask.
     */
    private int mUserId;
    /**
     * Not read for navigation decisions here; only forwarded to the audio document screen.
     */
    private int mPreview;
    /**
     * Set by the builder and overwritten by each data load in toLearnTask; most launch methods
     * dereference it, so they assume a load or the builder has supplied it.
     */
    private CourseProject mCourseProject;
    private CourseTaskBean mCourseTaskBean;
    private LoadingDialog mLoadingDialog;

    /**
     * Passed to every request subscriber so unSubscription can cancel them all together.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    private ITaskService mTaskService = new TaskServiceImpl();
    private ICourseService mCourseService = new CourseServiceImpl();
    private ILiveService mLiveService = new LiveServiceImpl();
    private IStudyCommonService mStudyCommonService = new StudyCommonServiceImpl();
    private IUserService mUserService = new UserServiceImpl();

    public enum CourseMode {
        normal, open
    }

    /**
     * Optional setters; anything not set stays null or 0, so an unset mode means open-course
     * behaviour and an unset preview is 0.
     */
    public static final class Builder {
        private FragmentActivity mActivity;
        private CourseMode mCourseMode;
        private int mPreview;
        private CourseProject mCourseProject;
        private CourseTaskBean mCourseTaskBean;

        public Builder(FragmentActivity activity) {
            this.mActivity = activity;
        }

        public Builder setCourseMode(CourseMode courseMode) {
            this.mCourseMode = courseMode;
            return this;
        }

        public Builder setPreview(int preview) {
            this.mPreview = preview;
            return this;
        }

        public Builder setCourseProject(CourseProject courseProject) {
            this.mCourseProject = courseProject;
            return this;
        }

        public Builder setCourseTaskBean(CourseTaskBean courseTaskBean) {
            this.mCourseTaskBean = courseTaskBean;
            return this;
        }

        public LessonLearnTaskHelper build() {
            return new LessonLearnTaskHelper(this);
        }
    }

    /**
     * Registers as a lifecycle observer right away, so resume and destroy run for the host
     * activity from the moment the helper exists.
     */
    private LessonLearnTaskHelper(Builder mBuilder) {
        this.mActivity = (AppCompatActivity) mBuilder.mActivity;
        this.mCourseMode = mBuilder.mCourseMode;
        User userInfo = mUserService.getUserInfo();
        this.mUserId = userInfo == null ? 0 : userInfo.id;
        this.mPreview = mBuilder.mPreview;
        this.mCourseProject = mBuilder.mCourseProject;
        this.mCourseTaskBean = mBuilder.mCourseTaskBean;

        addLifecycleObserver();
    }

    private void addLifecycleObserver() {
        mActivity.getLifecycle().addObserver(this);
    }

    /**
     * Cancels the requests in the subscription list before loading again, so an earlier load
     * cannot launch a second task screen after this one.
     */
    public void toLearnTask(int courseId, int taskId) {
        unSubscription();
        if (CourseMode.normal == mCourseMode) {
            getNormalCourseProjectAndCourseTaskData(courseId, taskId);
        } else {
            getOpenCourseProjectAndCourseTaskData(courseId, taskId);
        }
    }

    private void getOpenCourseProjectAndCourseTaskData(int courseId, int taskId) {
        // Open courses need one request: the returned project carries the task in its lesson
        // field.
        mTaskService.getOpenCourseTask(courseId)
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions, true) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(CourseProject courseProject) {
                        // Both fields are replaced even when the response is null, so a failed
                        // load also clears the task loaded earlier.
                        mCourseProject = courseProject;
                        mCourseTaskBean = courseProject != null ? courseProject.lesson : null;
                        if (mCourseProject != null && mCourseTaskBean != null) {
                            // The type and ids are read from the loaded data, not from the
                            // arguments, so the taskId argument is not used on this path.
                            learnTask(mCourseProject.id, mCourseTaskBean.id, mCourseTaskBean.type, UserHelper.isLogin());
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

    private void getNormalCourseProjectAndCourseTaskData(int courseId, int taskId) {
        // Shown before subscribing, unlike the open path which shows it in onStart; onFinish hides
        // it either way.
        showLoadingDialog();
        // zip subscribes to the course and the task requests, each on the io scheduler, and
        // combines their first results into a single success flag.
        Observable.zip(mCourseService.getCourse(courseId, WeldemexApp.app.token).subscribeOn(Schedulers.io()),
                mTaskService.getCourseTask(courseId, taskId, WeldemexApp.app.token).subscribeOn(Schedulers.io()),
                (courseProject, courseTaskBean) -> {
                    // The fields are assigned inside the combiner, before the null check, so a
                    // failed half still overwrites the stored course or task with null.
                    this.mCourseTaskBean = courseTaskBean;
                    this.mCourseProject = courseProject;
                    return courseProject != null && courseTaskBean != null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions, true) {
                    @Override
                    public void onNext(Boolean success) {
                        if (success) {
                            learnTask(mCourseProject.id, mCourseTaskBean.id, mCourseTaskBean.type, UserHelper.isLogin());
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

    public void learnTask(int courseId, int taskId, String taskType, boolean isLogin) {
        // The server check runs only when all three hold: normal mode,
        // CompatibleUtils.isSupportVersion(18) returns true, and the user is logged in. Otherwise
        // the task opens straight away.
        if (CourseMode.normal == mCourseMode && CompatibleUtils.isSupportVersion(18) && isLogin) {
            // Looks up the stored sign by the current user id; with no row an empty string is sent
            // instead.
            TaskSignDB taskSignDB = RoomDatabase.getInstance().getTaskSignDao().getById(mUserId);
            mStudyCommonService.checkLearn(WeldemexApp.app.token, courseId, taskId, taskSignDB != null ? taskSignDB.sign : "")
                    .subscribe(new SimpleSubscriber<TaskLearnControl>(mSubscriptions, true) {
                        @Override
                        public void onStart() {
                            super.onStart();
                            showLoadingDialog();
                        }

                        @Override
                        public void onSuccess(TaskLearnControl taskLearnControl) {
                            // A null control object counts as permission, so the task still opens
                            // when the response has no body.
                            if (taskLearnControl == null || taskLearnControl.isAllowLearn()) {
                                handleTaskType(taskType, taskId);
                            } else {
                                // Posted sticky with code 52, so a subscriber that registers later
                                // still receives the refusal.
                                EventBus.getDefault().postSticky(new MessageEvent<>(taskLearnControl, 52));
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        } else {
            handleTaskType(taskType, taskId);
        }
    }

    /**
     * taskType must not be null: a switch on a null String throws NullPointerException. Unknown
     * types, like flash, fall back to the not-supported notice.
     */
    private void handleTaskType(String taskType, int taskId) {
        switch (taskType) {
            case "live":
            case "liveOpen":
                handleLiveAction();
                break;
            case "video":
                playCloudVideo(taskId);
                break;
            case "audio":
                playAudio();
                break;
            case "text":
            case "doc":
                toLessonActivity(true);
                break;
            case "ppt":
                toPPTLessonActivity();
                break;
            case "testpaper":
                TestpaperIntroActivity.launch(mActivity, mCourseTaskBean, mCourseProject);
                break;
            case "homework":
                toHomeworkSummaryActivity();
                break;
            case "exercise":
                toExerciseSummaryActivity();
                break;
            case "discuss":
                // Uses the stored task and course, not the taskId argument.
                TaskCourseQAActivity.launch(mActivity, mCourseTaskBean.id, mCourseProject.id,
                        mCourseTaskBean, mCourseProject);
                break;
            case "download":
                toDownloadMaterial();
                break;
            case "flash":
                showNoSupportNotice();
                break;
            default:
                showNoSupportNotice();
                break;
        }
    }

    /**
     * replayStatus picks the branch. Only ungenerated can start a live session, and only while
     * endTime, in epoch seconds, is later than now. For example, endTime 1000 and now 900 plays
     * live, while endTime 0 or 800 shows the live-ended toast. Any status other than the three
     * checked does nothing.
     */
    private void handleLiveAction() {
        if (StringUtils.equals("ungenerated", mCourseTaskBean.getReplayStatus())) {
            // Milliseconds are divided by 1000 because endTime is compared in seconds.
            long timestampOfSeconds = System.currentTimeMillis() / 1000;
            if (mCourseTaskBean.endTime != 0 && mCourseTaskBean.endTime > timestampOfSeconds) {
                playLive();
            } else {
                ToastUtils.showShort(R.string.label_live_is_end);
            }
        } else if (StringUtils.equals("generated", mCourseTaskBean.getReplayStatus())) {
            playLiveReplay();
        } else if (StringUtils.equals("videoGenerated", mCourseTaskBean.getReplayStatus())) {
            // A replay already turned into a video is played like a video task, using the task's
            // own id.
            playCloudVideo(mCourseTaskBean.id);
        }
    }

    private void playLive() {
        showLoadingDialog();
        // Two steps: get a ticket, take its no field, then poll the ticket info until the live
        // room data is ready. A ticket without no throws when getAsString is called, ending the
        // chain with an error.
        getLiveTicketObservable()
                .flatMap(jsonObject ->
                        Observable.just(jsonObject.get("no").getAsString()))
                .flatMap(new Func1<String, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(String no) {
                        return getLiveTicketInfoObservable(no)
                                .repeatWhen(observable -> observable.delay(500, TimeUnit.MILLISECONDS))
                                .takeUntil(jsonObject ->
                                        jsonObject != null && jsonObject.get("user") != null &&
                                                (jsonObject.get("extra") != null || jsonObject.get("roomUrl") != null))
                                .filter(jsonObject ->
                                        jsonObject != null && jsonObject.get("user") != null &&
                                                (jsonObject.get("extra") != null || jsonObject.get("roomUrl") != null));
                    }
                })
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions, true) {
                    @Override
                    public void onNext(JsonObject jsonObject) {
                        if (jsonObject.get("nonsupport") != null && jsonObject.get("nonsupport").getAsBoolean()) {
                            ToastUtils.showShort(R.string.live_task_unsupport);
                        } else {
                            // Marks the ticket as live rather than replay before it is handed to
                            // the launcher; the replay paths set true.
                            jsonObject.addProperty("replayState", false);
                            launchLiveOrReplayTask(jsonObject);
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
     * Normal courses send the login token; open courses ask for the ticket by task id only.
     */
    public Observable<JsonObject> getLiveTicketObservable() {
        if (CourseMode.normal == mCourseMode) {
            return mLiveService.getLiveTicket(mCourseTaskBean.id, WeldemexApp.app.token);
        } else {
            return mLiveService.getOpenLiveTicket(mCourseTaskBean.id);
        }
    }

    /**
     * Polling uses the token-based call in both modes.
     */
    public Observable<JsonObject> getLiveTicketInfoObservable(String no) {
        return mLiveService.getLiveTicketInfo(mCourseTaskBean.id, no, WeldemexApp.app.token);
    }

    public Observable<JsonObject> getLiveReplayObservable() {
        if (CourseMode.normal == mCourseMode) {
            return mLiveService.getLiveReplay(mCourseTaskBean.id, WeldemexApp.app.token);
        } else {
            // Open courses identify the replay by course id and task id without a token.
            return mLiveService.getOpenLiveReplay(mCourseProject.id, mCourseTaskBean.id);
        }
    }

    /**
     * The replay response's keys decide the outcome, in this order: nonsupport true, then error,
     * then cloud_sdk, then replays, and otherwise the response itself is launched as a single
     * replay ticket.
     */
    private void playLiveReplay() {
        showLoadingDialog();
        getLiveReplayObservable().subscribe(new BaseSubscriber<JsonObject>(mSubscriptions, true) {
            @Override
            public void onNext(JsonObject replayJson) {
                if (replayJson.get("nonsupport") != null && replayJson.get("nonsupport").getAsBoolean()) {
                    ToastUtils.showShort(R.string.replay_task_unsupport);
                } else if (replayJson.get("error") != null) {
                    ToastUtils.showShort(replayJson.get("error").getAsString());
                } else if (replayJson.has("cloud_sdk")) {
                    // The cloud_sdk object is turned back into JSON text and parsed into a
                    // CloudSDK, which is sent with the task id to fetch playable replay details.
                    CloudSDK cloudSDK = GsonUtils.parseJson(replayJson.get("cloud_sdk").toString(), CloudSDK.class);
                    mTaskService.getLiveReplay(mCourseTaskBean.id, cloudSDK, WeldemexApp.app.token)
                            .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions, true) {
                                @Override
                                public void onNext(LessonItemBean lessonItemBean) {
                                    // The fetched replay goes through the same playVideo source
                                    // rules as a normal video task.
                                    playVideo(lessonItemBean);
                                }

                                // Errors while fetching the cloud replay are reported by the base subscriber
                                @Override
                                public void onError(ErrorResult.Error error) {
                                    super.onError(error);
                                }
                            });
                } else if (replayJson.has("replays")) {
                    toReplayListActivity(replayJson);
                } else {
                    replayJson.addProperty("replayState", true);
                    launchLiveOrReplayTask(replayJson);
                }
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
    }

    /**
     * Builds one label per replay, in the same order as liveTickets, so a list position is also an
     * index into liveTickets. Untitled entries get a numbered default label, for example the
     * second untitled entry at index 1 is numbered 2.
     */
    private void toReplayListActivity(JsonObject replayJson) {
        List<JsonObject> liveTickets = GsonUtils.parseJson(replayJson.get("replays").toString(), new TypeToken<List<JsonObject>>() {
        });
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < liveTickets.size(); i++) {
            JsonObject liveTicket = liveTickets.get(i);
            if (liveTicket.has("title")) {
                list.add(liveTicket.get("title").getAsString());
            } else {
                list.add(String.format("回放录像%d", i + 1));
            }
            // Every entry is marked as a replay before any of them can be launched.
            liveTicket.addProperty("replayState", true);
        }

        // No replays means nothing is shown; exactly one is launched directly without asking the
        // user to choose.
        if (CollectionUtils.isEmpty(list)) return;
        if (list.size() == 1) {
            launchLiveOrReplayTask(liveTickets.get(0));
            return;
        }

        LiveReplayListFragment dialogFragment = LiveReplayListFragment.newInstance(list,
                new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Runs after this method returns, so the ticket list is kept alive by the
                        // listener.
                        launchLiveOrReplayTask(liveTickets.get(position));
                    }
                });

        dialogFragment.show(mActivity.getSupportFragmentManager());
    }

    /**
     * The same method serves live and replay tickets; the replayState property set by the callers
     * tells them apart.
     */
    public void launchLiveOrReplayTask(JsonObject json) {
        LiveTaskLauncher.build().init(mActivity)
                .setCourseTask(mCourseTaskBean)
                .setLiveTick(json)
                .build().launch();

        // 直播任务学习完成
        if (CourseMode.normal == mCourseMode) {
            // Normal mode only: a finish helper is set up for the task, and if the task is not
            // finished yet the user is asked whether they have completed it.
            startLiveTaskFinish(mCourseTaskBean);
            if (!mCourseTaskBean.isFinished()) {
                showSureFinishLiveTaskDig(mCourseTaskBean);
            }
        }
    }

    /**
     * Sets up a finish helper of type live for the current course and task, with
     * setHolderTask(true), and calls onInvoke at once.
     */
    private void startLiveTaskFinish(CourseTaskBean courseTaskBean) {
        new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(courseTaskBean)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType("live")
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        // Posts code 4 with the task for other listeners. The finish dialog is
                        // shown only when the course's enableFinish is 0.
                        EventBus.getDefault().post(new MessageEvent<>(courseTaskBean, 4));
                        if (mCourseProject.enableFinish == 0) {
                            TaskFinishDialog.newInstance(taskEvent, courseTaskBean, mCourseProject)
                                    .show(mActivity.getSupportFragmentManager(), "TaskFinishDialog");
                        }
                    }
                }).setHolderTask(true).build().get().onInvoke(mActivity);
    }

    private void showSureFinishLiveTaskDig(CourseTaskBean courseTaskBean) {
        // Only the confirm button finishes the task; cancel just closes the dialog.
        ESAlertDialog.newInstance(null,
                "是否已学完该任务？",
                "是", "否")
                .setCancelListener(DialogFragment::dismiss)
                .setConfirmListener(dialogFragment -> {
                    dialogFragment.dismiss();
                    finishLiveTask(courseTaskBean);
                })
                .show(mActivity.getSupportFragmentManager(), "replayFinishDialog");
    }

    private void finishLiveTask(CourseTaskBean courseTaskBean) {
        // Looks up the finish helper stored under the task id; if none is registered, confirming
        // does nothing.
        BaseTaskFinishHelper businessFinishTaskHelper = TaskFinishHolder.get(courseTaskBean.id);
        if (businessFinishTaskHelper != null) {
            businessFinishTaskHelper.stickyFinish();
        }
    }

    /**
     * Normal courses fetch the lesson details from the server. Open courses copy the needed fields
     * from the task already loaded, with no request.
     */
    private void playCloudVideo(final int taskId) {
        if (CourseMode.normal == mCourseMode) {
            mTaskService.getTask(taskId, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions, true) {
                        @Override
                        public void onStart() {
                            // Shows the loading dialog when the request starts; onFinish hides it.
                            showLoadingDialog();
                        }

                        @Override
                        public void onNext(LessonItemBean lessonItemBean) {
                            // An error object inside a successful response is sent to onError, so
                            // it is reported like a failed request and no player opens.
                            if (lessonItemBean.error != null) {
                                onError(new ErrorResult.Error(lessonItemBean.error.message));
                            } else {
                                playVideo(lessonItemBean);
                            }
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoadingDialog();
                        }
                    });
        } else {
            // The taskId argument is not used here; every field comes from mCourseTaskBean and
            // mCourseProject.
            LessonItemBean lessonItemBean = new LessonItemBean<Object>();
            lessonItemBean.courseId = mCourseProject.id;
            lessonItemBean.id = mCourseTaskBean.id;
            lessonItemBean.title = mCourseTaskBean.title;
            lessonItemBean.mediaSource = mCourseTaskBean.mediaSource;
            lessonItemBean.mediaId = mCourseTaskBean.getMediaId();
            lessonItemBean.replayStatus = mCourseTaskBean.getReplayStatus();
            lessonItemBean.setHeadLength(mCourseTaskBean.getHeadLength());
            lessonItemBean.mediaUri = mCourseTaskBean.mediaUri;
            lessonItemBean.mediaStorage = mCourseTaskBean.getMediaStorage();
            lessonItemBean.mediaConvertStatus = mCourseTaskBean.mediaConvertStatus;
            lessonItemBean.audioUri = mCourseTaskBean.audioUri;
            lessonItemBean.headUrl = mCourseTaskBean.headUrl;
            lessonItemBean.remainTime = mCourseTaskBean.remainTime;
            lessonItemBean.type = mCourseTaskBean.type;
            playVideo(lessonItemBean);
        }
    }

    /**
     * Three cases in order: a self-hosted source opens the native player with the whole lesson; a
     * youku source, or any lesson with a non-empty mediaUri, opens the web player with the URL;
     * anything else shows the not-supported notice.
     */
    public void playVideo(LessonItemBean lessonItem) {
        if ("self".equals(lessonItem.mediaSource)) {
            loadVideoFragment(lessonItem);
        } else if ("youku".equals(lessonItem.mediaSource) || !TextUtils.isEmpty(lessonItem.mediaUri)) {
            loadVideoFragment(lessonItem.mediaUri);
        } else {
            showNoSupportNotice();
        }
    }

    /**
     * Opens the web video page. In normal mode it first looks up membership so the page knows
     * whether the user joined the course.
     */
    private void loadVideoFragment(String mediaUri) {
        if (CourseMode.normal == mCourseMode) {
            mCourseService.getMyCourseMember(mCourseProject.id, WeldemexApp.app.token)
                    .onErrorReturn(throwable -> new Member())
                    .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onNext(Member member) {
                            // The same keys are filled in both branches; only is_member differs,
                            // and open courses always pass false.
                            Bundle bundle = new Bundle();
                            bundle.putString("url", mediaUri);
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
            bundle.putString("url", mediaUri);
            bundle.putBoolean("is_member", false);
            bundle.putSerializable("course_task", mCourseTaskBean);
            bundle.putSerializable("course_project", mCourseProject);

            FragmentPageActivity.launch(mActivity,
                    WebVideoLessonFragment.class.getName(), "", bundle);
        }
    }

    /**
     * The membership lookup is made only for a logged-in user in normal mode. Otherwise the native
     * player opens at once with is_member false.
     */
    private void loadVideoFragment(LessonItemBean lesson) {
        if (mCourseMode == CourseMode.normal && UserHelper.isLogin()) {
            // Uses the lesson's own courseId, not mCourseProject.
            mCourseService.getMyCourseMember(lesson.courseId, WeldemexApp.app.token)
                    .onErrorReturn(throwable -> new Member())
                    .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                        @Override
                        public void onStart() {
                            showLoadingDialog();
                        }

                        @Override
                        public void onNext(Member member) {
                            LessonVideoPlayerActivity.toActivity(mActivity, lesson,
                                    mCourseTaskBean, mCourseProject, isJoin(member));
                        }

                        @Override
                        public void onFinish() {
                            dismissLoadingDialog();
                        }
                    });
        } else {
            LessonVideoPlayerActivity.toActivity(mActivity, lesson,
                    mCourseTaskBean, mCourseProject, false);
        }
    }

    /**
     * Fetches fresh lesson details for the current task before opening the audio screen.
     */
    public void playAudio() {
        showLoadingDialog();
        mTaskService.getTask(mCourseTaskBean.id, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
                    @Override
                    public void onNext(LessonItemBean lessonItemBean) {
                        loadPlayAudioFragment(lessonItemBean);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }
                });
    }

    private void loadPlayAudioFragment(LessonItemBean lesson) {
        // remainTime is a string; when present it is parsed with Integer.parseInt, so a
        // non-numeric value throws NumberFormatException. A null lesson takes the second branch
        // and is passed on as null.
        if (lesson != null && lesson.remainTime != null) {
            AudioDocumentActivity2.launch(mActivity, lesson, mCourseTaskBean,
                    mCourseProject, Integer.parseInt(lesson.remainTime), mPreview);
        } else {
            AudioDocumentActivity2.launch(mActivity, lesson, mCourseTaskBean,
                    mCourseProject, mPreview);
        }
    }

    /**
     * Opens the LessonActivity plugin for a result with request code 9. The course is stored under
     * the course key here, while other screens use course_project.
     */
    public void toLessonActivity(boolean memberState) {
        Bundle bundle = new Bundle();
        bundle.putInt("lessonId", mCourseTaskBean.id);
        bundle.putInt("courseId", mCourseProject.id);
        bundle.putSerializable("course_task", mCourseTaskBean);
        bundle.putSerializable("course", mCourseProject);
        bundle.putBoolean("member_state", memberState);

        CoreEngine.create(mActivity).runNormalPluginWithBundleForResult("LessonActivity",
                mActivity, bundle, 9);
    }

    public void toPPTLessonActivity() {
        // Looks up membership first, turning errors into an empty Member as the video paths do, so
        // the PPT screen opens even if the lookup fails.
        mCourseService.getMyCourseMember(mCourseProject.id, WeldemexApp.app.token)
                .onErrorReturn(throwable -> new Member())
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(Member member) {
                        Bundle bundle = new Bundle();
                        // PPT URLs come from the download cache for this task. Both the title and
                        // the URL list are added only when the cache has at least one URL;
                        // otherwise the screen gets neither.
                        ArrayList<String> pptUrls = LessonDownloadHelper.getPPTUrls(mCourseTaskBean.id);
                        if (pptUrls != null && pptUrls.size() > 0) {
                            bundle.putSerializable("task_title", mCourseTaskBean.title);
                            bundle.putStringArrayList("ppt_urls", pptUrls);
                        }

                        bundle.putBoolean("is_member", isJoin(member));
                        bundle.putSerializable("course_task", mCourseTaskBean);
                        bundle.putSerializable("course_project", mCourseProject);

                        Intent intent = new Intent(mActivity, PPTLessonActivity.class);
                        intent.putExtras(bundle);
                        mActivity.startActivity(intent);
                    }

                    @Override
                    public void onFinish() {
                        dismissLoadingDialog();
                    }
                });
    }

    public void toHomeworkSummaryActivity() {
        // Homework and exercise screens get the same three extras: the task's media id, the course
        // and the task.
        mActivity.startActivity(new Intent(mActivity, HomeworkSummaryActivity.class)
                .putExtra("mediaId", mCourseTaskBean.getMediaId())
                .putExtra("course_project", mCourseProject)
                .putExtra("course_task", mCourseTaskBean));
    }

    public void toExerciseSummaryActivity() {
        mActivity.startActivity(new Intent(mActivity, ExerciseSummaryActivity.class)
                .putExtra("mediaId", mCourseTaskBean.getMediaId())
                .putExtra("course_project", mCourseProject)
                .putExtra("course_task", mCourseTaskBean));
    }

    public void toDownloadMaterial() {
        // The material screen opens only when CompatibleUtils.isSupportVersion(4) is true;
        // otherwise the not-supported notice is shown.
        if (CompatibleUtils.isSupportVersion(4)) {
            MaterialLessonActivity.launch(mActivity, mCourseProject.id,
                    mCourseTaskBean,
                    mCourseProject);
        } else {
            showNoSupportNotice();
        }
    }

    private void showNoSupportNotice() {
        // With a course URL the user gets a dialog that can copy the link; without one, only a
        // toast.
        if (!TextUtils.isEmpty(mCourseTaskBean.courseUrl)) {
            showNotSupportTaskToPcDialog();
        } else {
            ToastUtils.showShort(mActivity.getString(R.string.task_not_support));
        }
    }

    public void showNotSupportTaskToPcDialog() {
        // The message is built by inserting courseUrl into a format string resource. The empty
        // cancel text is passed as it stands.
        ESAlertDialog.newInstance("暂不支持",
                String.format(mActivity.getString(R.string.task_not_support_to_pc), mCourseTaskBean.courseUrl),
                "复制链接",
                "")
                .setConfirmListener(dialogFragment -> {
                    ClipboardUtils.copyText(mCourseTaskBean.courseUrl);
                    ToastUtils.showShort("复制成功");
                    dialogFragment.dismiss();
                })
                .setCancelListener(DialogFragment::dismiss)
                .show(mActivity.getSupportFragmentManager(), "ESAlertDialog");
    }

    /**
     * Closes any dialog already showing first, so overlapping requests keep at most one loading
     * dialog tracked in mLoadingDialog.
     */
    public void showLoadingDialog() {
        dismissLoadingDialog();
        mLoadingDialog = LoadingDialog.newInstance();
        mLoadingDialog.show(mActivity.getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
    }

    /**
     * Safe to call repeatedly: the field is cleared after dismissing, so a second call does
     * nothing.
     */
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    /**
     * Membership requires both a Member and its user, so a null Member or a Member without user
     * counts as not joined.
     */
    public boolean isJoin(Member member) {
        return member != null && member.user != null;
    }

    /**
     * Calls unsubscribe on every entry but leaves the list contents in place.
     */
    public void unSubscription() {
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
    }

    /**
     * On every resume of the host, including the first, each registered finish helper is checked.
     * Live helpers that report v2 are paused with true; other non-media helpers are destroyed;
     * media helpers are left untouched.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        Map<Integer, BaseTaskFinishHelper> all = TaskFinishHolder.getAll();
        for (Map.Entry<Integer, BaseTaskFinishHelper> entry : all.entrySet()) {
            BaseTaskFinishHelper taskFinishHelper = entry.getValue();
            if (taskFinishHelper.isLiveType() && taskFinishHelper.isV2()) {
                taskFinishHelper.pause(true);
            } else if (!entry.getValue().isMediaType()) {
                taskFinishHelper.onDestroy();
            }
        }
    }

    /**
     * Cancels the requests in the subscription list and empties the finish-helper holder, so no
     * helper outlives the host activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        unSubscription();
        TaskFinishHolder.clear();
    }
}
