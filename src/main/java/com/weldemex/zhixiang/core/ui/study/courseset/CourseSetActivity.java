/*
 * Shows a course set and lets the user favorite, share, consult, join or try its lessons. Intent
 * extras give ids and a state string, and createPresenter passes them to a CourseSetPresenter. The
 * presenter's results come back through the View callbacks, which fill the tabbed pager,
 * membership button, favorite state, discount countdown and trial-task row. Trial video and audio
 * play inline in task_container, while text, doc and ppt tasks open other screens.
 * mCourseProjects, mCourseIndex, mCurrentCourseProject and mCourseId are set by showFragments and
 * setDialogData and later moved by event-bus messages.
 */
package com.weldemex.zhixiang.core.ui.study.courseset;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.DeviceUtils;
import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.databinding.ActivityCourseSetBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.courseset.dialog.courses.SelectProjectDialog;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.CloudLessonAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.IAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.LessonAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.ppt.PPTLessonActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.video.IVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadDialog;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.ShareHelper;
import com.weldemex.zhixiang.core.util.core.CoreEngine;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also listens to the app bar's offset so the toolbar can be restyled once the header is fully
 * collapsed.
 */
public class CourseSetActivity extends BaseActivity<ActivityCourseSetBinding, CourseSetContract.Presenter> implements CourseSetContract.View, AppBarLayout.OnOffsetChangedListener {

    /**
     * Bundle key under which showFragments passes the selected project index to the pager
     * fragments.
     */
    public static final String COURSE_INDEX = "course_index";
    public static final String COURSE_SET = "course_sets";
    public static final String COURSE_SET_STATE = "course_set_state";
    public static final String MARKETING = "marketing";
    /**
     * State value that makes setLearnButtonText hide the whole bottom bar.
     */
    public static final String SHOW = "show";
    /**
     * State used by launch, launchCourse and the sticky refresh event.
     */
    public static final String LEARN = "learn";
    /**
     * Stays 0 when the screen is opened through launchCourse, which puts no set id in the intent.
     */
    private int mCourseSetId;
    private String mCourseSetState;
    private boolean mIsFavorite = false;
    /**
     * Starts as the intent value and is overwritten with the current project's id by showFragments
     * and onReceiveMessage.
     */
    private int mCourseId;
    private boolean isCourseMember = false;
    private LoadDialog dialogProgress;
    private SelectProjectDialog dialogSelect;
    private CourseSet mCourseSet;
    /**
     * Filled by showFragments or setDialogData; onReceiveMessage picks mCurrentCourseProject out
     * of it by mCourseIndex.
     */
    private List<CourseProject> mCourseProjects;
    private IAppService mAppService;
    private CourseProject mCurrentCourseProject;
    /**
     * Index into mCourseProjects; showFragments, the plan dialog and onReceiveMessage read or set
     * it.
     */
    private int mCourseIndex;
    private Timer mTimer;
    /**
     * Remaining discount time in seconds, decremented once per timer tick.
     */
    private long mEndTime;
    /**
     * Task played by the trial-learn button; set by initTrialTask.
     */
    private CourseTaskBean mTrialTask;

    public CourseSetActivity() {
        // Built in the constructor, so loadVideoFragment can query the mobile-data setting
        // whenever it runs.
        mAppService = new AppServiceImpl();
    }

    public static void launch(Context context, int courseSetId) {
        Intent intent = new Intent(context, CourseSetActivity.class);
        // No courseId extra is added, so initIntentData reads 0 for it.
        intent.putExtra("course_set_id", courseSetId);
        intent.putExtra(COURSE_SET_STATE, LEARN);
        context.startActivity(intent);
    }

    public static void launch(Context context, int courseSetId, int courseId, String marketing) {
        Intent intent = new Intent(context, CourseSetActivity.class);
        intent.putExtra("course_set_id", courseSetId);
        intent.putExtra("courseId", courseId);
        // The caller's string becomes the screen state; passing SHOW, for example, hides the
        // bottom bar.
        intent.putExtra(COURSE_SET_STATE, marketing);
        context.startActivity(intent);
    }

    public static void launchCourse(Context context, int courseId) {
        Intent intent = new Intent(context, CourseSetActivity.class);
        // Only the course id is sent; course_set_id is read back as 0.
        intent.putExtra("courseId", courseId);
        intent.putExtra(COURSE_SET_STATE, LEARN);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // Hides the status bar for this window before the layout is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Missing extras give 0, 0 and null. createPresenter builds the presenter from these
        // fields, so they must be read before it runs.
        mCourseSetId = getIntent().getIntExtra("course_set_id", 0);
        mCourseId = getIntent().getIntExtra("courseId", 0);
        mCourseSetState = getIntent().getStringExtra(COURSE_SET_STATE);
    }

    @Override
    protected CourseSetContract.Presenter createPresenter() {
        // The presenter receives the ids and state as read from the intent.
        return new CourseSetPresenter(mCourseSetId, mCourseId, mCourseSetState, this);
    }

    @Override
    protected void initView() {
        getBinding().tabs.setIndicatorColor(R.color.bg_3DCD7F);
        getBinding().tabs.setFreezePosition(1);
        // Keeps two pager pages on each side of the current one alive.
        getBinding().vpCoursesetFragment.setOffscreenPageLimit(2);
        // Each clickable view goes through onEventClick, which branches on the view id.
        getBinding().ivBack.setOnClickListener(this::onEventClick);
        getBinding().ivShare.setOnClickListener(this::onEventClick);
        getBinding().llFavorite.setOnClickListener(this::onEventClick);
        getBinding().consultLayout.setOnClickListener(this::onEventClick);
        getBinding().tvJoin.setOnClickListener(this::onEventClick);
        getBinding().tvTrialLearn.setOnClickListener(this::onEventClick);
    }

    @Override
    protected void loadData() {
        // Starts the presenter's loading; data arrives later through the View callbacks.
        mPresenter.subscribe();
    }

    @Override
    protected void initStatusBar() {
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The offset listener is added here and removed in onPause, so toolbar restyling only
        // happens while the screen is in front.
        getBinding().appBar.addOnOffsetChangedListener(this);
        TaskFinishHolder.clear();
    }


    @Override
    protected void onPause() {
        super.onPause();
        getBinding().appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        // Players are paused and their services released before the activity is torn down.
        clearTaskFragment();
        super.onDestroy();
        // Cancelling the timer stops the countdown task from posting further UI updates.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void onEventClick(View view) {
        // In landscape, back returns to portrait through fullScreen instead of closing the screen.
        if (view.getId() == R.id.iv_back) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                fullScreen();
            } else {
                finish();
            }
        } else if (view.getId() == R.id.iv_share) {
            share();
        } else if (view.getId() == R.id.ll_favorite) {
            collect();
        } else if (view.getId() == R.id.consult_layout) {
            consult();
        } else if (view.getId() == R.id.tv_join) {
            // Ignores a second tap on the join button within 800 ms.
            if (EventUtilsEx.isFastClick(view, 800)) return;
            // Members go straight to the course project screen. Non-members start a purchase
            // unless the course is closed, in which case the tap does nothing.
            if (isCourseMember) {
                launchCourseProjectActivity(mCourseId);
            } else if (!isCourseClosed()) {
                mPresenter.buy();
            }
        } else if (view.getId() == R.id.tv_trial_learn) {
            // A closed course only shows a toast; otherwise the task stored by initTrialTask is
            // started.
            if (isCourseClosed()) {
                showToast(R.string.course_close);
            } else {
                learnTask(mTrialTask);
            }

        }
    }

    @Override
    public void showToast(int msgRes, String funcName) {
        // The string resource is used as a format pattern with funcName as its only argument.
        ToastUtils.showShort(String.format(getString(msgRes),funcName));
    }

    private void share() {
        // Sharing does nothing until setCourseSet has supplied the course set.
        if (mCourseSet == null) {
            return;
        }
        ShareHelper.builder().init(this)
                .setTitle(mCourseSet.title)
                .setText(mCourseSet.summary)
                .setUrl(WeldemexApp.app.host + "/course_set/" + mCourseSet.id)
                .setImageUrl(mCourseSet.cover != null ? mCourseSet.cover.middle : "")
                .build().share();
    }

    /**
     * Restores app-bar scrolling and removes any running player, then dispatches on task type. The
     * video and audio cases hand off to the presenter; their fragments are only built in
     * playTrialVideo and playTrialAudio.
     */
    private void learnTask(CourseTaskBean task) {
        setAppBarExpandedEnable(true);
        //清除之前的任务页面
        clearTaskFragment();
        Bundle bundle = new Bundle();
        switch (task.type) {
            case "video":
                setTrialLayoutVisible(false);
                mPresenter.onPlayVideoTrial(task);
                break;
            case "audio":
                setTrialLayoutVisible(false);
                showDiscountLabel(false);
                mPresenter.onPlayAudioTrial(task);
                break;
            case "text":
            case "doc":
                bundle.putInt("lessonId", task.id);
                // mCurrentCourseProject must already be set by showFragments, since its id and the
                // project are put in the bundle.
                bundle.putInt("courseId", mCurrentCourseProject.id);
                bundle.putSerializable("course_task", task);
                bundle.putSerializable("course", mCurrentCourseProject);
                bundle.putBoolean("member_state", false);
                // Starts the "LessonActivity" plugin for a result with request code 0x09.
                // onActivityResult checks only the result code, so this request is handled the
                // same as any other.
                CoreEngine.create(getApplicationContext()).runNormalPluginWithBundleForResult("LessonActivity", this, bundle, 0x09);
                break;
            case "ppt":
                // If URLs for this ppt task are found, only the title and the URL list are passed.
                // Otherwise the viewer gets the task, the project and the membership flag instead.
                ArrayList<String> mPPTPath = LessonDownloadHelper.getPPTUrls(task.id);
                if (mPPTPath != null && mPPTPath.size() > 0) {
                    bundle.putSerializable("task_title", task.title);
                    bundle.putStringArrayList("ppt_urls", mPPTPath);
                } else {
                    bundle.putBoolean("is_member", isCourseMember);
                    bundle.putSerializable("course_task", task);
                    bundle.putSerializable("course_project", mCurrentCourseProject);
                }
                Intent intent = new Intent(this, PPTLessonActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case "flash":
                // Flash tasks are not played; they only show a toast. Unknown types are ignored.
                showToast(R.string.task_not_support);
                break;
            default:
                break;
        }
    }

    /**
     * The transaction is opened first and committed either right away or later from the dialog's
     * confirm callback. Cancelling the dialog leaves it uncommitted, so no player appears.
     */
    private void loadVideoFragment(CourseTaskBean task, final LessonItemBean lesson) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Plays at once on Wi-Fi or when mobile-data viewing is enabled in the app service.
        // Otherwise the user must confirm first.
        if (AppUtil.isWiFiConnect(this) || mAppService.isWatchVideoByGPRSEnabled()) {
            // The direct path passes 0 as the fifth argument, while the confirmed path below
            // passes 1; every other argument is the same.
            final IVideoPlayerFragment fragment = LessonLearnTaskHelper.createLessonVideoFragment(task, lesson, mCurrentCourseProject, isCourseMember, 0, false, ScreenUtils.isLandscape(), false, false);
            transaction.replace(R.id.task_container, (Fragment) fragment, "video");
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            transaction.commitAllowingStateLoss();
        } else {
            ESAlertDialog fmDialog = ESAlertDialog.newInstance(null, getString(R.string.play_with_4g_info),
                    getString(R.string.goon), getString(R.string.cancel));
            fmDialog
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        transaction.replace(R.id.task_container, (Fragment) LessonLearnTaskHelper.createLessonVideoFragment(task, lesson, mCurrentCourseProject, isCourseMember, 1, false, ScreenUtils.isLandscape(), false, false), "video");
                        transaction.commitAllowingStateLoss();
                    })
                    .setCancelListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "ESAlertDialog");
        }
    }

    /**
     * The parameters shadow the fields of the same names, so the passed arguments are what is
     * used. The cloud player is chosen when supported and also receives the current orientation.
     */
    private IAudioPlayerFragment createLessonAudioFragment(String path, boolean isCourseMember, LessonItemBean mLessonItem, CourseTaskBean mCourseTask, CourseProject mCourseProject, int fromType) {
        IAudioPlayerFragment fragment;
        if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
            fragment = CloudLessonAudioPlayerFragment.newInstance(path, isCourseMember, mLessonItem, mCourseTask, mCourseProject, fromType, ScreenUtils.isLandscape());
        } else {
            fragment = LessonAudioPlayerFragment.newInstance(path, isCourseMember, mLessonItem, mCourseTask, mCourseProject, fromType);
        }
        return fragment;
    }

    private void loadAudioFragment(CourseTaskBean task, LessonItemBean mediaLesson) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The set's large cover URL is passed as the path argument, so mCourseSet and its cover
        // must be non-null here.
        IAudioPlayerFragment fragment = createLessonAudioFragment(mCourseSet.cover.large, isCourseMember, mediaLesson, task, mCurrentCourseProject, 0);
        transaction.replace(R.id.task_container, (Fragment) fragment, "audio");
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void setCourseSet(CourseSet courseSet) {
        // share, isCourseClosed and loadAudioFragment read mCourseSet, so it has to arrive through
        // here before they run.
        this.mCourseSet = courseSet;
        showBackground();
    }

    public List<CourseProject> getCourseProjects() {
        return mCourseProjects;
    }

    @Override
    public void showFragments(String[] title, String[] fragments, CourseSet mCourseSet, List<CourseProject> mCourseProjects, int mCourseIndex) {
        this.mCourseProjects = mCourseProjects;
        // mCourseIndex must be a valid position in the list, or get throws. The current project
        // and mCourseId follow from it.
        this.mCurrentCourseProject = mCourseProjects.get(mCourseIndex);
        this.mCourseId = mCurrentCourseProject.id;
        this.mCourseIndex = mCourseIndex;
        // The launching intent's extras, extended with the set, index and project, become the
        // arguments for the pager fragments. If there are no extras, the adapter gets null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            bundle.putSerializable(COURSE_SET, mCourseSet);
            bundle.putSerializable(COURSE_INDEX, mCourseIndex);
            bundle.putSerializable("course_project", mCurrentCourseProject);
        }

        CourseUnJoinPagerAdapter mCourseUnJoinPagerAdapter = new CourseUnJoinPagerAdapter(getContext(), getSupportFragmentManager(), title, fragments, bundle);
        getBinding().vpCoursesetFragment.setAdapter(mCourseUnJoinPagerAdapter);
        getBinding().tabs.setViewPager(getBinding().vpCoursesetFragment);
        getBinding().tabs.setOnTabClickListener((v, position) -> {
            // For members, tapping the second tab opens the course project screen. Non-members
            // stay on the tab.
            if (position == 1) {
                if (isCourseMember) {
                    launchCourseProjectActivity(mCourseId);
                }
            }
        });

        // Any non-zero parentId on the current project hides the favorite entry; zero shows it.
        boolean isExpired = mCurrentCourseProject.parentId == 0 ? false : true;
        if (isExpired) {
            getBinding().llFavorite.setVisibility(View.GONE);
        } else {
            getBinding().llFavorite.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void playTrialVideo(CourseTaskBean task,LessonItemBean lesson) {
        // Only the "self" media source is handled here; any other source leaves the screen
        // unchanged.
        if (StringUtils.equals(lesson.mediaSource, "self")) { // 本地视频
            // Expands the header and locks its scrolling so the inline player stays in view.
            getBinding().appBar.setExpanded(true);
            setAppBarExpandedEnable(false);
            showDiscountLabel(false);
            loadVideoFragment(task, lesson);
        }
    }

    @Override
    public void playTrialAudio(CourseTaskBean task, LessonItemBean lesson) {
        // Audio always plays, with the header expanded and locked in the same way as video.
        getBinding().appBar.setExpanded(true);
        setAppBarExpandedEnable(false);
        loadAudioFragment(task, lesson);
    }

    private void showDiscountLabel(boolean isShow) {
        // The hiding branch is unconditional and is the only one used in this file.
        if (!isShow) {
            getBinding().llLimitActivities.setVisibility(View.GONE);
        } else if (mEndTime <= 0) {
            getBinding().llLimitActivities.setVisibility(View.VISIBLE);
        }
    }

    private void collect() {
        // Flips the favorite based on the last reported state. mIsFavorite only changes when the
        // presenter answers through showFavoriteCourseSet.
        if (mIsFavorite) {
            mPresenter.cancelCollectCourseSet();
        } else {
            mPresenter.collectCourseSet();
        }
    }

    @Override
    public void showFavoriteCourseSet(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
        if (mIsFavorite) {
            getBinding().tvFavorite.setText(getResources().getString(R.string.new_font_collected));
            getBinding().tvFavorite.setTextColor(ContextCompat.getColor(this, R.color.bg_3DCD7F));
            getBinding().tvFavoriteTxt.setTextColor(ContextCompat.getColor(this, R.color.bg_3DCD7F));
            showToast(R.string.favorite_success);
        } else {
            getBinding().tvFavorite.setText(getResources().getString(R.string.new_font_collect));
            getBinding().tvFavorite.setTextColor(ContextCompat.getColor(this, R.color.secondary_font_color));
            getBinding().tvFavoriteTxt.setTextColor(ContextCompat.getColor(this, R.color.secondary_font_color));
            showToast(R.string.cancel_favorite);
        }
    }

    @Override
    public void initTrialTask(CourseTaskBean task) {
        // The trial button reads this field, not the tag set below.
        mTrialTask = task;

        getBinding().rlPlayLayout.setVisibility(View.VISIBLE);
        getBinding().tvLatestTaskTitle.setText(task.title);
        getBinding().tvTrialLearn.setText(R.string.start_learn_trial_task);
        getBinding().tvTrialLearn.setBackgroundResource(R.drawable.bg_trial_learned);
        // Attaches the task to the trial button as a view tag under the tv_immediate_learn id.
        getBinding().tvTrialLearn.setTag(R.id.tv_immediate_learn, task);
    }

    @Override
    public void setTrialLayoutVisible(boolean isShow) {
        getBinding().rlPlayLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showBackground() {
        String url = "";
        // An empty URL is loaded when the set has no cover or no large image.
        if (mCourseSet.cover != null && mCourseSet.cover.large != null) {
            url = mCourseSet.cover.large;
        }
        GlideApp.with(this).load(url).apply(Constants.IMAGE_COURSE_OPTION).into(getBinding().ivBackground);
    }

    @Override
    public void showDiscountInfo(String name, long time) {
        mEndTime = time;
        getBinding().llLimitActivities.setVisibility(View.VISIBLE);
        getBinding().discountActivityName.setText(String.format("【%s】", name));
        if (mTimer == null) {
            mTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Ticks run on a timer thread, so the view updates are posted to the UI
                    // thread.
                    runOnUiThread(() -> {
                        // With time 3, the label shows 3, 2 and then 1 second left. On the fourth
                        // tick the value is 0, so the label is hidden. Ticking and decrementing
                        // continue until onDestroy cancels the timer.
                        if (mEndTime > 0) {
                            getBinding().discountActivityTime.setText(getTime(mEndTime));
                        } else {
                            getBinding().llLimitActivities.setVisibility(View.GONE);
                        }
                        mEndTime--;
                    });
                }
            };
            mTimer.schedule(timerTask, 0, 1000);
        }
    }

    /**
     * Splits a second count into days, hours, minutes and seconds. Example: 90061 gives 1 day,
     * leaving 3661; that gives 1 hour, leaving 61; that gives 1 minute and 1 second, so each field
     * shows "01".
     */
    private String getTime(long l) {
        long day = l / (24 * 60 * 60);

        l = l - day * (24 * 60 * 60);
        long hours = l / (60 * 60);

        l = l - hours * (60 * 60);
        long min = l / 60;

        l = l - min * 60;
        long sec = l;

        StringBuilder sb = new StringBuilder();
        // Values from 1 to 9 get a leading "0", zero becomes "00", and larger values print as they
        // are, so 120 days stays "120". The char '0' plus a String concatenates as text.
        sb.append(String.format(getString(R.string.remain), day > 0 ? day > 9 ? day + "" : '0' + String.valueOf(day) : "00"));
        sb.append(String.format(getString(R.string.hour), hours > 0 ? hours > 9 ? hours + "" : '0' + String.valueOf(hours) : "00"));
        sb.append(String.format(getString(R.string.minute), min > 0 ? min > 9 ? min + "" : '0' + String.valueOf(min) : "00"));
        sb.append(String.format(getString(R.string.second), sec > 0 ? sec > 9 ? sec + "" : '0' + String.valueOf(sec) : "00"));
        return sb.toString();
    }

    private void consult() {
        // The presenter decides what consulting does.
        mPresenter.consult();
    }

    @Override
    public void showFavorite(boolean isFavorite) {
        this.mIsFavorite = isFavorite;
        if (mIsFavorite) {
            getBinding().tvFavorite.setText(getResources().getString(R.string.new_font_collected));
            getBinding().tvFavorite.setTextColor(ContextCompat.getColor(this, R.color.bg_3DCD7F));
            getBinding().tvFavoriteTxt.setTextColor(ContextCompat.getColor(this, R.color.bg_3DCD7F));
        } else {
            getBinding().tvFavorite.setText(getResources().getString(R.string.new_font_collect));
            getBinding().tvFavorite.setTextColor(ContextCompat.getColor(this, R.color.secondary_font_color));
            getBinding().tvFavoriteTxt.setTextColor(ContextCompat.getColor(this, R.color.secondary_font_color));
        }
    }

    @Override
    public void showProcessDialog(boolean isShow) {
        if (isShow) {
            showProcessDialog();
        } else {
            hideProcessDialog();
        }
    }

    @Override
    public void setLearnButtonText(boolean isMember) {
        // The join button, the second tab, the ppt bundle and the video and audio player fragments
        // all read this flag.
        isCourseMember = isMember;
        getBinding().llBottomLayout.setVisibility(View.VISIBLE);
        // SHOW state hides the bottom bar whatever the membership.
        if (StringUtils.equals(SHOW, mCourseSetState)) {
            getBinding().llBottomLayout.setVisibility(View.GONE);
        } else if (isMember) {
            getBinding().tabs.setFreezePosition(1);
            getBinding().tvJoin.setText(R.string.go_to_learn);
            getBinding().tvJoin.setBackgroundResource(R.color.bg_3DCD7F);
        } else {
            // For non-members the join button shows the closed state in a disabled color, or the
            // join text if the course is open.
            getBinding().tabs.setFreezePosition(-1);
            if (isCourseClosed()) {
                getBinding().tvJoin.setText(R.string.course_close);
                getBinding().tvJoin.setBackgroundResource(R.color.disabled_hint_color);
            } else {
                getBinding().tvJoin.setText(R.string.txt_add_course);
                getBinding().tvJoin.setBackgroundResource(R.color.bg_3DCD7F);
            }
        }
    }

    @Override
    public void setDialogData(List<CourseProject> projects) {
        // Replaces the project list that showPlanDialog and onReceiveMessage use.
        this.mCourseProjects = projects;
    }

    @Override
    public void showLoadView(boolean isShow) {
        if (isShow) {
            getBinding().loading.showLoading();
        } else {
            getBinding().loading.hideLoading();
        }
    }

    @Override
    public void showPlanDialog(List<CourseProject> etasProjects, List<VipLevel> levels, CourseSet mCourseSet) {
        // The dialog is built once and given its first lists then. Later calls only refresh it
        // with mCourseProjects and the current index.
        if (dialogSelect == null) {
            dialogSelect = new SelectProjectDialog();
            dialogSelect.setData(etasProjects, levels);
        }
        if (mCourseProjects != null) {
            dialogSelect.reFreshData(mCourseProjects);
        }
        dialogSelect.setCourseIndex(mCourseIndex);
        dialogSelect.show(getSupportFragmentManager(), "SelectProjectDialog");

    }


    /**
     * Creates the loading dialog on first use and reuses it afterwards.
     */
    protected void showProcessDialog() {
        if (dialogProgress == null) {
            dialogProgress
                    = LoadDialog.create(CourseSetActivity.this);
        }
        dialogProgress.show();
    }

    protected void hideProcessDialog() {

        // Does nothing if the dialog was never created or is not showing.
        if (dialogProgress == null) {
            return;
        }
        if (dialogProgress.isShowing()) {
            dialogProgress.dismiss();
        }
    }

    private boolean isCourseClosed() {
        // A null status gives false, because StringUtils.equals accepts nulls; mCourseSet itself
        // must be set.
        return StringUtils.equals("closed", mCourseSet.status);
    }

    @Override
    public void launchConfirmOrderActivity(CourseProject courseProject) {
        // Does nothing unless both the set and the project are present. The order uses the
        // project's own course-set id.
        if (mCourseSet != null && courseProject != null) {
            ConfirmOrderActivity.launchCourseOrder(this, courseProject.courseSet.id, courseProject.id);
        }
    }

    @Override
    public void launchCourseProjectActivity(int courseId) {
        CourseProjectActivity.launch(this, courseId, 0);
    }

    @Override
    public void launchChatActivity(Teacher teacher) {
        // Opens the "ImChatActivity" plugin with the teacher's nickname, id and middle avatar URL.
        CoreEngine.create(getBaseContext()).runNormalPlugin("ImChatActivity", getContext(), startIntent -> {
            startIntent.putExtra("from_name", teacher.nickname);
            startIntent.putExtra("from_id", teacher.id);
            startIntent.putExtra("head_image_url", teacher.avatar.middle);
        });
    }

    @Override
    public void launchLoginActivity() {
        LoginActivity.launch(this);
    }


    /**
     * Removes the fragment currently in task_container. Audio and video players are paused and
     * their services destroyed first; a fragment implementing both interfaces gets both
     * treatments.
     */
    public void clearTaskFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.task_container);
        if (fragment == null) {
            // With no fragment the opened transaction is simply dropped.
            return;
        }
        if (fragment instanceof IAudioPlayerFragment) {
            IAudioPlayerFragment mAudioPlayerFragment = (IAudioPlayerFragment) fragment;
            mAudioPlayerFragment.pause();
            mAudioPlayerFragment.destoryService();
        }
        if (fragment instanceof IVideoPlayerFragment) {
            IVideoPlayerFragment mVideoPlayerFragment = (IVideoPlayerFragment) fragment;
            mVideoPlayerFragment.pause();
            mVideoPlayerFragment.destoryService();
        }
        // Allowing state loss lets this run from onDestroy and from event handlers after state is
        // saved.
        transaction.remove(fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning screen that sets result code 1003 triggers a progress dialog and a reload
        // of membership state.
        if (resultCode == 1003) {
            showProcessDialog();
            mPresenter.displayMemberState();
        }
    }

    /**
     * Toggles between portrait and a landscape media-only layout. If the requested orientation is
     * neither portrait nor landscape, nothing changes.
     */
    private void fullScreen() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ViewGroup.LayoutParams layoutParams = getBinding().rlMediaLayout.getLayoutParams();
            // The media height becomes the portrait screen width, so on a 1080-pixel-wide phone it
            // is 1080 and fills the short side after rotating.
            layoutParams.height = DeviceUtils.getScreenWidth();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getBinding().rlMediaLayout.setLayoutParams(layoutParams);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

            // Hides the pager, tabs and bottom bar, locks the header and hides the navigation
            // keys, so only the media area remains.
            getBinding().vpCoursesetFragment.setVisibility(View.GONE);
            getBinding().tabs.setVisibility(View.GONE);
            getBinding().llBottomLayout.setVisibility(View.GONE);

            AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) getBinding().toolbarLayout.getLayoutParams();
            toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            getBinding().toolbarLayout.setLayoutParams(toolbarLayoutParams);

            ActivityUIUtils.hideNavKey(getContext());

        } else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {

            ViewGroup.LayoutParams layoutParams = getBinding().rlMediaLayout.getLayoutParams();
            // A height of 0 lets the 16:9 ratio set below decide the media height again.
            layoutParams.height = 0;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            getBinding().rlMediaLayout.setLayoutParams(layoutParams);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(getBinding().constraintLayout);
            constraintSet.setDimensionRatio(getBinding().rlMediaLayout.getId(), "16:9");
            constraintSet.applyTo(getBinding().constraintLayout);

            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getBinding().vpCoursesetFragment.setVisibility(View.VISIBLE);
            getBinding().tabs.setVisibility(View.VISIBLE);
            getBinding().llBottomLayout.setVisibility(View.VISIBLE);

            AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) getBinding().toolbarLayout.getLayoutParams();
            // Restores the same scroll flags that setAppBarExpandedEnable(true) sets.
            toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            getBinding().toolbarLayout.setLayoutParams(toolbarLayoutParams);

            ActivityUIUtils.showNavKey(getContext(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the first back-key event is taken; it goes through the back button so landscape
            // exits fullscreen first. Repeats and other keys use the default handling.
            if (event.getRepeatCount() == 0) {
                getBinding().ivBack.performClick();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is negative while collapsing and reaches toolbar height minus the collapsing
        // layout's height when fully collapsed. Example: a 600-pixel layout with a 150-pixel
        // toolbar gives -450, which switches to the collapsed style; every other offset uses the
        // transparent style.
        int scrollRangeDiff = getBinding().toolbarLayout.getHeight();
        if (i == getBinding().toolbar.getHeight() - scrollRangeDiff) {
            changeToolbarStyle(true);
        } else {
            changeToolbarStyle(false);
        }
    }

    /**
     * true restores scroll, exit-until-collapsed and snap; false locks the header with no-scroll
     * so a playing lesson stays visible.
     */
    private void setAppBarExpandedEnable(boolean isShow) {
        if (isShow) {
            AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) getBinding().toolbarLayout.getLayoutParams();
            toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED | AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            getBinding().toolbarLayout.setLayoutParams(toolbarLayoutParams);
        } else {
            AppBarLayout.LayoutParams toolbarLayoutParams = (AppBarLayout.LayoutParams) getBinding().toolbarLayout.getLayoutParams();
            toolbarLayoutParams.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            getBinding().toolbarLayout.setLayoutParams(toolbarLayoutParams);
        }
    }

    private void changeToolbarStyle(boolean isShow) {
        // The collapsed style makes the toolbar visible and uses dark icons on a scrim. The other
        // branch only resets colors and leaves the toolbar's visibility as it is.
        if (isShow) {
            getBinding().toolbar.setVisibility(View.VISIBLE);
            getBinding().toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
            getBinding().ivShare.setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
        } else {
            getBinding().toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.transparent));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            getBinding().ivShare.setTextColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Type 18 carries the new project index as text, parsed with Integer.parseInt; the switch
        // happens at the end of this method.
        if (messageEvent.getType() == 18) {
            mCourseIndex = Integer.parseInt(messageEvent.getMessageBody().toString());
        } else if (messageEvent.getType() == 29) {
            //切换课程
            clearTaskFragment();
            // Type 29 stops the current player and asks the presenter to switch to the project
            // carried in the message.
            CourseProject courseProject = (CourseProject) messageEvent.getMessageBody();
            mPresenter.switchCourseById(courseProject.id);
        } else if (messageEvent.getType() == 1) {
            // For a closed course, type 1 shows a toast and returns early, skipping the project
            // reselection below.
            if (isCourseClosed()) {
                showToast(R.string.course_close);
                return;
            }
            CourseTaskBean task = (CourseTaskBean) messageEvent.getMessageBody();
            // A free task plays only for non-members. A non-free task plays when the project's
            // tryLookable is 1, the task is a video and its activity uses "cloud" storage.
            // Otherwise a buy-first toast appears, but only while the app is in the foreground.
            if (!isCourseMember && task.isFree == 1) {
                learnTask(task);
            } else if (task.isFree == 0
                    &&
                    mCurrentCourseProject.tryLookable == 1
                    && StringUtils.equals(task.type, "video")
                    && StringUtils.equals("cloud", task.activity.mediaStorage)) {
                learnTask(task);
            } else if (AppUtils.isAppForeground()) {
                showToast(R.string.buy_course_first);
            }
        } else if (messageEvent.getType() == 5) {
            // Type 5 toggles fullscreen, the same as the back button in landscape.
            fullScreen();
        }
        // After any handled message the current project and mCourseId are taken again from
        // mCourseIndex. This is how a type 18 index change takes effect.
        if (mCourseProjects != null && mCourseProjects.size() > 0) {
            mCurrentCourseProject = mCourseProjects.get(mCourseIndex);
            mCourseId = mCurrentCourseProject.id;
        }

    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        // Types 3 and 44 switch the presenter to LEARN state and reload everything behind a
        // loading dialog.
        if (messageEvent.getType() == 3 || messageEvent.getType() == 44) {
            mPresenter.setCourseSetState(LEARN);
            this.showLoadingDialog("");
            mPresenter.subscribe();
            // Removing the sticky event keeps it from being delivered again on a later
            // registration.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        }
    }

    @Override
    public FragmentActivity getActivity() {
        return this;
    }
}
