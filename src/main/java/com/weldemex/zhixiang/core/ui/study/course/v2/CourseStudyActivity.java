/*
 * Runs the course study screen. The top holds a player whose task container takes a video, audio
 * or PPT fragment, with a tab pager of course modules below it; on landscape tablets a right-hand
 * pane holds the catalogue tab and slide-in side pages. The presenter drives the screen through
 * the View callbacks (cover, access code, tabs, trial and next task, learnTask). Each task goes
 * through a LessonLearnTaskHelper whose listener calls back into loadCloudVideoFragment,
 * loadCloudAudioFragment, loadPPTFragment or showLiveReplayListPage. EventBus messages keyed by
 * integer type carry task selection, full-screen toggles, learn-control decisions and reload
 * requests between this screen and its fragments. The shared flags mIsFullScreen and
 * mIsPictureInPicture gate rotation handling and decide how setFullScreenPlayView lays out the
 * views.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Rational;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.weldemex.aiassistant.AIAssistantSDK;
import com.weldemex.aiassistant.entity.MetaData;
import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.commonlib.utils.AppUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.commonlib.utils.ImageUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.goods.Contract;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.databinding.ActivityCourseStudyBinding;
import com.weldemex.zhixiang.core.databinding.IncludeCourseStudyLeftBottomHolderBinding;
import com.weldemex.zhixiang.core.databinding.IncludeCourseStudyLeftContentBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.cloud.player.service.ICloudPlayCallback;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleOnLearnTaskEventListener;
import com.weldemex.zhixiang.core.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.zhixiang.core.ui.study.course.CourseTaskFinishListener;
import com.weldemex.zhixiang.core.ui.study.course.IPlayEventAction;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessCodeHelper;
import com.weldemex.zhixiang.core.ui.study.course.helper.AccessHelpDialog;
import com.weldemex.zhixiang.core.ui.study.course.question.marker.QuestionMarkerRecordDialog;
import com.weldemex.zhixiang.core.ui.study.course.question.marker.play.PlayQuestionDialog;
import com.weldemex.zhixiang.core.ui.study.course.v2.catalogue.CourseCatalogueFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.CourseStudyMenuDialogFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.PlayerFullScreenMenuDialogFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.SpeedDialogFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.note.detail.CourseNoteDetailFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.review.publish.PublishReviewFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail.AbstractCourseThreadDetailFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail.CourseQuestionDetailFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail.CourseTopicDetailFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish.PublishQuestionFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish.PublishTopicFragment;
import com.weldemex.zhixiang.core.ui.study.courseset.CourseSetActivity;
import com.weldemex.zhixiang.core.ui.study.download.v1.DownloadSelectActivity;
import com.weldemex.zhixiang.core.ui.study.download.v2.CourseCacheManagerActivity;
import com.weldemex.zhixiang.core.ui.study.goods.ContractSignActivity;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.study.task.catalog.TaskFragmentAllocation;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.IAudioPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.audio.document.AudioDocumentActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.live.LiveReplayListFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.ppt.PPTPlayFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.video.IVideoPlayerFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.video.widget.dialog.ESPlayerModeDialog;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.ui.widget.ESStudyStatusView;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.PIPManager;
import com.weldemex.zhixiang.core.util.ScreenOrientationSwitcher;
import com.weldemex.zhixiang.core.util.ShareHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseStudyActivity extends BaseActivity<ActivityCourseStudyBinding, CourseStudyPresenter>
        implements CourseStudyContract.View, AppBarLayout.OnOffsetChangedListener, IPlayEventAction, ICourseStudySupport {
    /**
     * Tags under which the player fragments are placed in R.id.task_container. isPlaying,
     * pausePlay, continuePlay, changePlaySpeed and getVideoPlayerFragment find the current player
     * only through these tags, so a fragment added under any other tag is invisible to them. The
     * PPT tag is used only by loadPPTFragment.
     */
    public static final String FRAGMENT_VIDEO_TAG = "video";
    public static final String FRAGMENT_AUDIO_TAG = "audio";
    public static final String FRAGMENT_PPT_TAG = "ppt";
    /**
     * Actions published with every playback-state update. The session callback in
     * initializeMediaSession handles play, pause, skip-to-previous and skip-to-next, mapping the
     * two skip actions to setSeekDuration(-10) and setSeekDuration(10) on the video player.
     */
    public static final long MEDIA_ACTIONS = PlaybackStateCompat.ACTION_PLAY |
            PlaybackStateCompat.ACTION_PAUSE |
            PlaybackStateCompat.ACTION_PLAY_PAUSE |
            PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS |
            PlaybackStateCompat.ACTION_SKIP_TO_NEXT;

    /**
     * The services are created per activity. mAppService answers whether playback over mobile data
     * is allowed, mSiteService holds the continuous-play and player settings reset in initView,
     * and mTaskService fetches the course item list that playNext walks.
     */
    private final IAppService mAppService = new AppServiceImpl();
    private final ISchoolService mSiteService = new SchoolServiceImpl();
    private final ITaskService mTaskService = new TaskServiceImpl();

    /**
     * Course id from the "courseId" extra. It also keys this activity's registration in PIPManager
     * during onStart/onStop, and it is compared against the incoming id in onNewIntent.
     */
    private int mCourseProjectId;
    private int mClassroomId;
    /**
     * Kept from showCover so that audio player fragments created later can be given the cover
     * image.
     */
    private String mCourseCoverImageUrl;
    private SkeletonScreen mSkeletonScreen;
    private IncludeCourseStudyLeftContentBinding mIncludeLeftContentBinding;
    private IncludeCourseStudyLeftBottomHolderBinding mIncludeLeftBottomHolderBinding;
    /**
     * Dialog built in initLoginCourseMemberStatus for the member's own access code. It is distinct
     * from mAccessHelperDialog, which is the one the learn handlers show, although several
     * branches store this instance there too.
     */
    private AccessHelpDialog mAccessHelpDialog;
    private boolean isClassroomClosed;
    private CourseStudyPagerAdapter mAdapter;
    /**
     * Dialog that blocks normal learning while it is non-null: the immediate-learn button and task
     * selection show it instead of starting a task, and only free tasks get through as trials. It
     * is assigned only through setShowDialog and cleared on a type-17 message.
     */
    private AccessHelpDialog mAccessHelperDialog;
    /**
     * Toggled only by fullScreen(). While it is true, sensor rotation is ignored, back press
     * leaves full screen instead of the page, the menu button opens the player menu, and the task
     * finish dialog is suppressed.
     */
    private boolean mIsFullScreen;
    private int mTaskId;
    /**
     * Only the orientation field of this Configuration is used. It holds the last orientation that
     * onConfigurationChanged acted on, so a repeated change with the same orientation does not
     * rebuild the tablet layout.
     */
    private Configuration mLastConfiguration;
    /**
     * Set when the orientation request came from the player's full-screen toggle. The next tablet
     * onConfigurationChanged clears it and skips the portrait/landscape layout swap once.
     */
    private boolean mFromPlayChange;

    /**
     * Goods id passed to the presenter. It is 0 when the screen is opened through launchTask or
     * the two-id launch.
     */
    private int mGoodsId;
    private int mGoodsSpecsId;
    /**
     * Supplied as the body of the type-5 full-screen message. When true, fullScreen toggles the
     * flag and the layout without requesting any orientation change.
     */
    private boolean isPortrait;
    /**
     * Cache of side pages and tab fragments keyed by fully qualified class name, so one instance
     * per class is reused across tab rebuilds and rotations. It is cleared in onDestroy after
     * super.
     */
    private Map<String, Fragment> fragmentMap = new HashMap<>();
    private ESStudyStatusView studyStatusView;
    private PlayQuestionDialog mPlayQuestionDialog;
    private QuestionMarkerRecordDialog mQuestionMarkerRecordDialog;
    /**
     * Last selected pager position. showFragments restores it when the adapter is first built,
     * which makes it 0 on first load.
     */
    private int mPagerSelectedPosition = 0;
    /**
     * Simple class name of the selected tab. Unlike the position, it still identifies the tab
     * after the catalogue tab is added or removed and the indices shift, so setPagerCurrentItem
     * restores the tab by this name.
     */
    private String mPagerSelectedFragmentName;
    private LessonLearnTaskHelper mLessonLearnTaskHelper;
    private ESAlertDialog mContractDialog;
    /**
     * Markers of the current task. A non-empty list forces the video player, hides audio mode and
     * the picture-in-picture entry, and makes the media session ignore play and skip requests.
     */
    private List<QuestionMarker> mQuestionMarkers;
    /**
     * Side page most recently added to a fragment container. It is re-shown after rotation, and it
     * decides whether a repeated request only shakes the container instead of adding the page
     * again.
     */
    private Fragment lastShowFragment = null;
    /**
     * Replaced in showCover by a builder that carries the course project. Each learnTask or
     * learnTrialTask sets the task on the builder and builds a fresh helper from it.
     */
    private LessonLearnTaskHelper.Builder learnTaskHelperBuilder;
    /**
     * Task currently being learned. It is set at the start of learnTask and learnTrialTask, before
     * the helper loads anything, because the load callbacks and the view toggles read it.
     */
    private CourseTaskBean mCurrentTask;
    private MediaSessionCompat mSession;
    /**
     * Lesson item handed over by the helper's load callbacks. It is needed to rebuild the player
     * when switching between video and audio, and to pass remainTime to the audio document screen.
     */
    private LessonItemBean mCurrentLessonItem;
    private boolean mIsPictureInPicture;
    private ScreenOrientationSwitcher mScreenOrientationSwitcher;
    /**
     * Last orientation requested by the tablet rotation listener. When leaving full screen on a
     * tablet, fullScreen keeps landscape if this value is landscape.
     */
    private int lastScreenOrientation;
    private boolean mIsTop;
    /**
     * True between onStop and onStart. If picture-in-picture ends while it is true, the activity
     * finishes instead of restoring the layout.
     */
    private boolean isStop;

    /**
     * 跳转任务
     *
     * @param context
     * @param courseId
     * @param taskId
     */
    public static void launchTask(Context context, int courseId, int taskId) {
        // Only courseId and task_id are set, so the classroom, goods and closed values fall back
        // to 0 or false in initIntentData. mTaskId is then passed on to the tab fragments in their
        // argument bundles.
        Intent intent = new Intent(context, CourseStudyActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param courseId
     */
    public static void launch(Context context, int courseId, int classroomId) {
        // Delegates with goodsId and specsId both 0.
        launch(context, courseId, classroomId, 0, 0);
    }

    /**
     * @param context
     * @param courseId
     * @param goodsId
     * @param specsId
     */
    public static void launch(Context context, int courseId, int classroomId, int goodsId, int specsId) {
        launch(context, courseId, classroomId, goodsId, specsId, false);
    }

    /**
     * @param context
     * @param courseId
     * @param classroomId
     * @param goodsId
     * @param specsId
     * @param isClosed
     */
    public static void launch(Context context, int courseId, int classroomId, int goodsId, int specsId, boolean isClosed) {
        // These keys are read back verbatim in initIntentData, including the capitalised
        // "Classroom_id", so renaming one side breaks the other.
        Intent intent = new Intent(context, CourseStudyActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("Classroom_id", classroomId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("classroom_closed", isClosed);
        intent.putExtra("specsId", specsId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Tells the AI float widget to hide after a delay whenever the screen pauses.
        getBinding().widgetAiFloat.setDelayHide();
    }

    @Override
    protected void doBeforeSetContentView() {
        LogUtils.d((ScreenUtils.isPortrait() ? "竖屏" : "横屏") + "-->" + getRequestedOrientation());
        LogUtils.d("screen width :" + ScreenUtils.getScreenWidth() + " ,screen height :" + ScreenUtils.getScreenHeight());

        // Phones start locked to portrait and leave it only through the full-screen requests in
        // fullScreen. Tablets keep the sensor, which is why the orientation switcher and the
        // layout swap in onConfigurationChanged run only on tablets.
        if (!DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Seeded with the starting orientation so that the first tablet configuration change is
        // compared against it rather than against an empty value.
        mLastConfiguration = new Configuration();
        mLastConfiguration.orientation = ScreenUtils.isPortrait() ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The more icon is hidden in landscape on every device, before the tablet check returns
        // below.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIncludeLeftContentBinding.iconMore.setVisibility(View.GONE);
        } else {
            mIncludeLeftContentBinding.iconMore.setVisibility(View.VISIBLE);
        }
        if (!DeviceUtils.isTablet()) {
            // 非平板
            return;
        }

        if (mFromPlayChange) {
            // 由播放源引起的方向变化
            mFromPlayChange = false;
            return;
        }

        if (mIsPictureInPicture) {
            // 处于画中画模式时
            return;
        }

        if (mLastConfiguration.orientation == newConfig.orientation) {
            // 方向未变化, 不处理旋转
            return;
        }

        // The new orientation is recorded before the rebuild, so a second change to the same
        // orientation returns at the check above.
        mLastConfiguration.orientation = newConfig.orientation;
        // Portrait puts the catalogue back into the pager as a tab, and landscape pulls it out
        // into the right pane.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LogUtils.d("旋转 is port ->" + ScreenUtils.isPortrait());
            initPortraitView();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LogUtils.d("旋转 is land ->" + ScreenUtils.isLandscape());
            initLandView();
        }
        // 布局切换后延迟重新显示之前的页面
        if (lastShowFragment != null && lastShowFragment.isAdded()) {
            postDelayed(() -> showFragment(lastShowFragment, false), 500);
        }
    }

    /**
     * Requests an orientation and records whether the player caused it. Requesting the current
     * value returns before the flag is set, because no configuration change will follow to consume
     * it, and a flag left set would swallow the next genuine rotation.
     */
    public void setRequestedOrientation(int requestedOrientation, boolean fromPlayChange) {
        if (requestedOrientation == getRequestedOrientation()) {
            return;
        }

        super.setRequestedOrientation(requestedOrientation);
        mFromPlayChange = fromPlayChange;
    }

    /**
     * 初始化屏幕方向切换器
     */
    private void initScreenOrientationSwitcher() {
        // Takes the current request as the starting value before any sensor callback arrives.
        lastScreenOrientation = getRequestedOrientation();
        mScreenOrientationSwitcher = new ScreenOrientationSwitcher(this);
        // Turns sensor orientation into a requested orientation, but only when system auto-rotate
        // is on and the player is neither full screen nor in picture-in-picture. The one-argument
        // setRequestedOrientation leaves mFromPlayChange unset, so the resulting configuration
        // change does rebuild the tablet layout.
        mScreenOrientationSwitcher.setChangeListener(requestedOrientation -> {
            // 未开启屏幕自动旋转
            if (!AppUtils.isScreenAutoRotate(mContext)
                    //已为全屏
                    || mIsFullScreen
                    //处于画中画
                    || mIsPictureInPicture) {
                return;
            }

            lastScreenOrientation = requestedOrientation;
            setRequestedOrientation(lastScreenOrientation);
        });
        if (mScreenOrientationSwitcher != null) {
            mScreenOrientationSwitcher.enable();
        }
    }

    /**
     * Moves the catalogue from the right pane back into the pager. The attached catalogue fragment
     * is removed synchronously first, because the same cached instance from fragmentMap is then
     * handed to the adapter as a tab.
     */
    private void initPortraitView() {
        setPortraitViewVisibility();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CourseCatalogueFragment.class.getName());
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commitNowAllowingStateLoss();
        }
        if (mAdapter != null) {
            mAdapter.addCatalogueTab(fragmentMap.get(CourseCatalogueFragment.class.getName()));
            // Tabs are shown only when the adapter has pages; with none, the empty view takes
            // their place.
            if (mAdapter.getCount() > 0) {
                mIncludeLeftContentBinding.llTab.setVisibility(View.VISIBLE);
                // The tab strip is relinked because adding the catalogue changed the page count,
                // and the selected tab is then restored by class name.
                mIncludeLeftContentBinding.tlTask.setViewPager(mIncludeLeftContentBinding.vpContent);
                setPagerCurrentItem();
                mIncludeLeftContentBinding.statusView.showContentView();
            } else {
                mIncludeLeftContentBinding.llTab.setVisibility(View.GONE);
                mIncludeLeftContentBinding.statusView.showNormalEmptyView();
            }
        }
    }

    /**
     * Portrait uses the in-content back arrow instead of the action bar and hides the right pane.
     */
    private void setPortraitViewVisibility() {
        getSupportActionBar().hide();
        mIncludeLeftContentBinding.ivPortraitBack.setVisibility(View.VISIBLE);
        getBinding().flRight.setVisibility(View.GONE);
    }

    /**
     * Takes the catalogue tab out of the pager and shows it in the right pane. The remaining tabs
     * stay, and the empty view appears if the catalogue was the only tab.
     */
    private void initLandView() {
        setLandViewVisibility();
        if (mAdapter != null && mAdapter.getCount() > 0) {
            mAdapter.removeCatalogueTab();
            if (mAdapter.getCount() > 0) {
                mIncludeLeftContentBinding.tlTask.setViewPager(mIncludeLeftContentBinding.vpContent);
                setPagerCurrentItem();
                mIncludeLeftContentBinding.llTab.setVisibility(View.VISIBLE);
                mIncludeLeftContentBinding.statusView.showContentView();
            } else {
                mIncludeLeftContentBinding.llTab.setVisibility(View.GONE);
                mIncludeLeftContentBinding.statusView.showNormalEmptyView();
            }
        }
        // Runs even when there is no adapter yet or it is empty, so the right pane gets the
        // catalogue regardless of the tab state.
        showCatalogueFragmentToRight();
    }

    private void setLandViewVisibility() {
        getSupportActionBar().show();
        mIncludeLeftContentBinding.ivPortraitBack.setVisibility(View.GONE);
        getBinding().flRight.setVisibility(View.VISIBLE);
    }

    /**
     * 选课页面切换到右侧展示
     */
    private void showCatalogueFragmentToRight() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        CourseCatalogueFragment fragment = (CourseCatalogueFragment) fragmentMap.get(CourseCatalogueFragment.class.getName());
        if (fragment == null) {
            fragment = new CourseCatalogueFragment();
            // Retained across configuration changes, like the tab fragments built in
            // initFragmentList.
            fragment.setRetainInstance(true);
            fragment.setArguments(CourseStudyPagerAdapter.createFragmentBundle(fragment, mPresenter.getCourseProject(), mClassroomId, mCourseProjectId, mTaskId, mPresenter.isTaskDisplay()));
            addFragmentToMap(fragment);
        }

        transaction.replace(R.id.flRightCatalogueContainer, fragment, fragment.getClass().getName());
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        transaction.commitNowAllowingStateLoss();
    }

    /**
     * 设置选中的当前页
     */
    private void setPagerCurrentItem() {
        // The class simple name of the last selected tab is looked up in the current tab list. If
        // no tab has been selected yet, nothing changes. The loop keeps the last index whose class
        // simple name matches, and falls back to 0 when none does.
        if (mPagerSelectedFragmentName == null) {
            return;
        }
        // The loop keeps the last matching index. For example, with the tabs A, catalogue, B and B
        // selected at position 2, moving to landscape leaves A and B; the loop matches B at index
        // 1 and selects it.
        int pagerSelectedPosition = 0;
        for (int i = 0; i < mAdapter.getFragmentList().size(); i++) {
            if (StringUtils.equals(mAdapter.getItem(i).getClass().getSimpleName(), mPagerSelectedFragmentName)) {
                pagerSelectedPosition = i;
            }
        }
        // ViewPager fires no onPageSelected when the item is set to the one already current, so
        // the listener is called by hand to refresh the stored name and the publish buttons.
        if (pagerSelectedPosition == mIncludeLeftContentBinding.vpContent.getCurrentItem()) {
            pageChangeListener.onPageSelected(pagerSelectedPosition);
        }
        mIncludeLeftContentBinding.tlTask.setCurrentTab(pagerSelectedPosition, false);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Missing extras default to 0 or false. The values are read from getIntent() rather than
        // from the parameter.
        mCourseProjectId = getIntent().getIntExtra("courseId", 0);
        isClassroomClosed = getIntent().getBooleanExtra("classroom_closed", false);
        mClassroomId = getIntent().getIntExtra("Classroom_id", 0);
        mGoodsId = getIntent().getIntExtra("goodsId", 0);
        mGoodsSpecsId = getIntent().getIntExtra("specsId", 0);
        mTaskId = getInt("task_id");
    }

    @Override
    protected CourseStudyPresenter createPresenter() {
        // Builds the presenter from the fields set in initIntentData, so it relies on those having
        // been read first.
        return new CourseStudyPresenter(mCourseProjectId, mClassroomId, mGoodsId, isClassroomClosed);
    }

    @Override
    protected void initStatusBar() {
        postDelayed(() ->
                ScreenUtils.setFullScreen(mContext), 100
        );
    }

    @Override
    protected void setRootView() {
        super.setRootView();
        // Both include bindings bind to the same flLeft view, so their children are looked up
        // inside the left container.
        mIncludeLeftContentBinding = IncludeCourseStudyLeftContentBinding.bind(getBinding().flLeft);
        mIncludeLeftBottomHolderBinding = IncludeCourseStudyLeftBottomHolderBinding.bind(getBinding().flLeft);
    }

    @Override
    protected void initToolBar(String title) {
        // The title is shown in the custom tvTitle view, so the action bar's own title and home
        // button are turned off.
        setSupportActionBar(getBinding().toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setTitle(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Routes every setTitle call to tvTitle instead of the action bar.
        if (getBinding().tvTitle != null)
            getBinding().tvTitle.setText(title);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only new intents whose "sdk" extra equals AIAssistantSDK's package name are handled; any
        // other intent is ignored. The same course switches task through a type-77 message
        // carrying the task id. A different course finishes this screen and opens a new one on
        // that task. A missing id (0) shows a toast and changes nothing.
        if (StringUtils.equals(intent.getStringExtra("sdk"), AIAssistantSDK.getPackageName())) {
            try {
                int courseId = intent.getIntExtra("courseId", 0);
                int taskId = intent.getIntExtra("taskId", 0);
                if (courseId == 0 || taskId == 0) {
                    ToastUtils.showShort(R.string.cannot_get_task_id);
                    return;
                }
                if (courseId == mCourseProjectId) {
                    EventBus.getDefault().post(new MessageEvent<>(taskId, 77));
                } else {
                    finish();
                    CourseStudyActivity.launchTask(this, courseId, taskId);
                }
            } catch (Exception e) {
                LogUtils.e(e);
            }
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initToolBar("");
        // A builder without a course project is created here, so the field is never null before
        // showCover replaces it with one that carries the project.
        learnTaskHelperBuilder = new LessonLearnTaskHelper.Builder(this).setCourseMode(LessonLearnTaskHelper.CourseMode.normal);
        initStudyStatusView();
        initEvent();
        // Skeleton placeholder over the tab area. showFragments hides it once the tabs are known.
        mSkeletonScreen = Skeleton.bind(mIncludeLeftContentBinding.viewSkeleton)
                .load(R.layout.item_skeleton_task)
                .show();

        // The continuous-play and player settings are reset every time the screen is created.
        mSiteService.resetContinuousPlay();
        mSiteService.resetPlayerConfig();
        // Only the bars and panes are set here. The catalogue moves to the right pane later, when
        // showFragments calls initLandView.
        if (isPadLand()) {
            setLandViewVisibility();
        } else {
            setPortraitViewVisibility();
        }
    }

    private void initEvent() {
        // The button carries a task in one of two tags. The keyed tag R.id.tv_immediate_learn
        // holds a trial task set by initTrailTask and starts it as a trial. Otherwise a stored
        // blocking dialog is shown, and failing that the plain tag from initNextTask is learned
        // through the presenter if the task is published. Both learning paths post a type-6
        // message with the task.
        mIncludeLeftContentBinding.tvImmediateLearn.setOnClickListener(v -> {
            if (mPresenter.isClosed()) {
                showCloseToast();
                return;
            }
            if (v.getTag(R.id.tv_immediate_learn) != null) {
                CourseTaskBean courseTaskBean = (CourseTaskBean) v.getTag(R.id.tv_immediate_learn);
                learnTrialTask(courseTaskBean, mPresenter.getCourseProject());
                EventBus.getDefault().post(new MessageEvent<>(courseTaskBean, 6));
            } else {
                if (mAccessHelperDialog != null) {
                    mAccessHelperDialog.show();
                } else {
                    CourseTaskBean courseTaskBean = (CourseTaskBean) v.getTag();
                    if (courseTaskBean != null && courseTaskBean.id != 0) {
                        if (StringUtils.equals(courseTaskBean.status, "published")) {
                            mPresenter.learnTask(courseTaskBean.id);
                            EventBus.getDefault().post(new MessageEvent<>(courseTaskBean, 6));
                        } else {
                            showToast(this.getString(R.string.lesson_no_next_task));
                        }
                    }
                }
            }
        });
        // Asks the fragment in task_container to finish the task when it implements
        // CourseTaskFinishListener. An untagged or already finished task does nothing.
        mIncludeLeftContentBinding.tvFinishTask.setOnClickListener(v -> {
            CourseTaskBean task = (CourseTaskBean) v.getTag();
            if (task == null || task.isFinished()) {
                return;
            }
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.task_container);
            if (fragment instanceof CourseTaskFinishListener) {
                ((CourseTaskFinishListener) fragment).doFinish();
            }
        });
        // One-shot layout listener. Once the collapsing toolbar has its height, the left page
        // container's top margin is set to that height so side pages start below it. The listener
        // removes itself first, so later layouts do not run it again.
        mIncludeLeftContentBinding.toolbarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIncludeLeftContentBinding.toolbarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().flLeftFragmentContainer.getLayoutParams();
                layoutParams.topMargin = mIncludeLeftContentBinding.toolbarLayout.getHeight();
                getBinding().flLeftFragmentContainer.setLayoutParams(layoutParams);
            }
        });
        mIncludeLeftContentBinding.vpContent.addOnPageChangeListener(pageChangeListener);
        getBinding().ivBack.setOnClickListener(this::onEventClick);
        mIncludeLeftContentBinding.ivPortraitBack.setOnClickListener(this::onEventClick);
        getBinding().llBackStudy.getRoot().setOnClickListener(this::onEventClick);
        mIncludeLeftBottomHolderBinding.btnPublishQuestion.setOnClickListener(this::onEventClick);
        mIncludeLeftBottomHolderBinding.btnPublishTopic.setOnClickListener(this::onEventClick);
        mIncludeLeftBottomHolderBinding.btnPublishReview.setOnClickListener(this::onEventClick);
        mIncludeLeftContentBinding.iconMore.setOnClickListener(this::onEventClick);
        mIncludeLeftContentBinding.iconAudio.setOnClickListener(this::onEventClick);
        mIncludeLeftContentBinding.iconDoc.setOnClickListener(this::onEventClick);
        mIncludeLeftContentBinding.ivQuestionMarker.setOnClickListener(this::onEventClick);

        // Rotation tracking is only set up on tablets, since phones are locked to portrait in
        // doBeforeSetContentView.
        if (DeviceUtils.isTablet()) {
            initScreenOrientationSwitcher();
        }
    }

    /**
     * Single dispatcher for every click target wired in initEvent. The three publish buttons check
     * the closed state first and show the matching toast instead of opening a page when the
     * course, classroom or goods is closed.
     */
    public void onEventClick(View v) {
        if (v.getId() == R.id.ivBack || v.getId() == R.id.ivPortraitBack) {
            onBackPressed();
        } else if (v.getId() == R.id.ll_back_study) {
            EventBus.getDefault().post(new MessageEvent<>(36));
        } else if (v.getId() == R.id.btnPublishQuestion) {
            if (mPresenter.isClosed()) {
                showCloseToast();
                return;
            }
            showThreadPublishPage("question");
        } else if (v.getId() == R.id.btnPublishTopic) {
            if (mPresenter.isClosed()) {
                showCloseToast();
                return;
            }
            showThreadPublishPage("discussion");
        } else if (v.getId() == R.id.btnPublishReview) {
            if (mPresenter.isClosed()) {
                showCloseToast();
                return;
            }
            showReviewPublishPage();
        } else if (v.getId() == R.id.icon_more) {
            showMenuDialog();
        } else if (v.getId() == R.id.icon_audio) {
            toVideoConvertAudioPlay();
        } else if (v.getId() == R.id.icon_doc) {
            launchAudioDocumentActivity();
        } else if (v.getId() == R.id.ll_back_study) {
            mIncludeLeftContentBinding.appBar.setExpanded(false);
            EventBus.getDefault().post(new MessageEvent<>(36));
        } else if (v.getId() == R.id.ivQuestionMarker) {
            // Playback is stopped before the question record dialog opens, and that dialog's
            // listener resumes the video when it closes.
            stopPlay();
            showQuestionMarkerRecord();
        }
    }

    /**
     * Switches the current lesson between the video and the audio player, doing nothing when no
     * player fragment is attached. The old player is paused, its service destroyed and the
     * fragment removed first, so only one player sits in the container.
     */
    public void toVideoConvertAudioPlay() {
        if (!isPlaying()) {
            return;
        }
        clearTaskFragment();

        // On a switch back to video the audio icon is cleared before the load call, so
        // loadCloudVideoFragment sees video mode and may use the cached-lesson path.
        if (!isAudioMode()) {
            // The icon is selected after the audio load because loadCloudAudioFragment does not
            // read the audio state. From then on isAudioMode reports true.
            loadCloudAudioFragment(mCurrentTask, mCurrentLessonItem);
            selectIcAudioView(true);
        } else {
            selectIcAudioView(false);
            loadCloudVideoFragment(mCurrentTask, mCurrentLessonItem);
        }
    }

    /**
     * remainTime is stored as a string and parsed to an int here. Without a remainTime the screen
     * is launched without that value.
     */
    private void launchAudioDocumentActivity() {
        if (mCurrentLessonItem != null && mCurrentLessonItem.remainTime != null) {
            AudioDocumentActivity.launch(this, mCurrentTask, mPresenter.getCourseProject(),
                    Integer.parseInt(mCurrentLessonItem.remainTime));
        } else {
            AudioDocumentActivity.launch(this, mCurrentTask, mPresenter.getCourseProject());
        }
    }

    /**
     * 全屏状态展示{@link PlayerFullScreenMenuDialogFragment}，否则展示{@link CourseStudyMenuDialogFragment}
     */
    private void showMenuDialog() {
        if (mIsFullScreen) {
            showPlayerFullScreenMenuDialogFragment();
        } else {
            showCourseStudyMenuDialogFragment();
        }
    }

    /**
     * The audio switch is offered only for video tasks in courses with audio on and no question
     * markers. Picture-in-picture is offered only when the platform supports it and there are no
     * markers.
     */
    private void showPlayerFullScreenMenuDialogFragment() {
        PlayerFullScreenMenuDialogFragment.newInstance(
                isShowAudioModeView(mCurrentTask),
                isAudioMode(),
                isShowPlayerEnterPipView()
        ).setOnEventListener(new PlayerFullScreenMenuDialogFragment.OnEventListener() {
            @Override
            public void onAudioConvert(boolean switched) {
                toVideoConvertAudioPlay();
            }

            @Override
            public void onContinuousPlay(boolean switched) {

            }

            @Override
            public void onPictureInPicture() {
                checkEnterPiPMode();
            }
        }).show(getSupportFragmentManager());
    }

    /**
     * Download and share are refused with a toast when closed. Exit passes the code from the
     * dialog straight to the presenter.
     */
    private void showCourseStudyMenuDialogFragment() {
        new CourseStudyMenuDialogFragment()
                .setOnEventListener(new CourseStudyMenuDialogFragment.OnEventListener() {
                    @Override
                    public void onShowSpeedDialog() {
                        new SpeedDialogFragment()
                                .show(getSupportFragmentManager());
                    }

                    @Override
                    public void onDownloadSource() {
                        if (mPresenter.isClosed()) {
                            showCloseToast();
                            return;
                        }
                        jumpDownloadActivity();
                    }

                    @Override
                    public void onShare(String platform) {
                        if (mPresenter.isClosed()) {
                            showCloseToast();
                            return;
                        }
                        share(platform);
                    }

                    @Override
                    public void onExitCourse(String code) {
                        mPresenter.exitCourse(code);
                    }

                    @Override
                    public void onContinuousPlay(boolean switched) {

                    }
                }).show(getSupportFragmentManager());
    }

    /**
     * 分享到各个应用
     *
     * @param type 分享类型
     */
    private void share(String type) {
        // The title is the course set title, plus "-" and the plan title when that title is
        // non-empty; for example, a set titled "Java" with plan "Basics" gives "Java-Basics". Any
        // exception here is caught and only printed, so no share UI appears.
        try {
            ShareHelper.builder().init(getContext())
                    .setTitle(mPresenter.getCourseProject().courseSet.title + (mPresenter.getCourseProject().getTitle().isEmpty() ? "" : ("-" + mPresenter.getCourseProject().getTitle())))
                    .setText(mPresenter.getCourseProject().summary)
                    .setUrl(WeldemexApp.app.host + "/course/" + mCourseProjectId)
                    .setImageUrl(mPresenter.getCourseProject().courseSet.cover.middle)
                    .build()
                    .share(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 调整视频播放速度
     *
     * @param cpsVal 速率
     */
    private void changePlaySpeed(float cpsVal) {
        // The audio player takes priority: when an audio fragment exists, the video fragment is
        // not touched. The rate comes from the type-70 speed message.
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_AUDIO_TAG) != null
                && getSupportFragmentManager().findFragmentByTag(FRAGMENT_AUDIO_TAG) instanceof IAudioPlayerFragment) {
            ((IAudioPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_AUDIO_TAG)).setRateView(cpsVal);
            return;
        }
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG) != null
                && getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG) instanceof IVideoPlayerFragment) {
            ((IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG)).setRateView(cpsVal);
        }
    }

    /**
     * 跳转到下载页
     */
    private void jumpDownloadActivity() {
        // Returns without effect when UserHelper.isLoginOrTarget reports no login. The older
        // selection screen is used when the newer lesson download is not supported.
        if (!UserHelper.isLoginOrTarget(this)) {
            return;
        }
        if (!LessonDownloadHelper.isSupportNewLessonDownload()) {
            DownloadSelectActivity.launch(this, mCourseProjectId, mPresenter.getCourseProject());
        } else {
            CourseCacheManagerActivity.toActivity(this, mCourseProjectId, false);
        }
    }

    /**
     * Publish pages are cached per class. Asking for the page already showing only shakes the
     * container. Any type other than "question" gives the topic page.
     */
    private void showThreadPublishPage(String type) {
        Fragment f = getFragmentForMap(StringUtils.equals(type, "question") ?
                PublishQuestionFragment.class.getName() : PublishTopicFragment.class.getName());
        if (f == null) {
            f = StringUtils.equals(type, "question") ? PublishQuestionFragment.newInstance(mCourseProjectId) :
                    PublishTopicFragment.newInstance(mCourseProjectId);
            addFragmentToMap(f);
        }

        showFragment(f, isFragmentShowing(this.lastShowFragment) && this.lastShowFragment == f);
    }

    private void showReviewPublishPage() {
        Fragment f = getFragmentForMap(PublishReviewFragment.class.getName());
        if (f == null) {
            f = PublishReviewFragment.newInstance(mCourseProjectId);
            addFragmentToMap(f);
        }

        showFragment(f, isFragmentShowing(this.lastShowFragment) && this.lastShowFragment == f);
    }

    /**
     * One detail fragment per type is reused, and its arguments are replaced with the new thread
     * id each time. If the visible page already shows the same item, the container only shakes.
     * Otherwise a reused instance whose view was restored is told to loadData, so it shows the new
     * id rather than the previous thread.
     */
    public void showThreadDetailPage(int id, String type) {
        String fragmentName = StringUtils.equals(type, "question") ?
                CourseQuestionDetailFragment.class.getName() : CourseTopicDetailFragment.class.getName();

        Fragment f = getFragmentForMap(fragmentName);
        if (f == null) {
            f = StringUtils.equals(type, "question") ?
                    CourseQuestionDetailFragment.newInstance() : CourseTopicDetailFragment.newInstance();
            addFragmentToMap(f);
        }
        f.setArguments(AbstractCourseThreadDetailFragment.createArguments(
                mCourseProjectId, id, mPresenter.isClosed()));
        boolean showing = false;
        if (isFragmentShowing(this.lastShowFragment)) {
            showing = this.lastShowFragment instanceof IFragmentEvent
                    && ((IFragmentEvent) this.lastShowFragment).isSameItem(id);
        }
        showFragment(f, showing);
        if (!showing && f instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) f;
            if (baseFragment.isRestoreView) {
                baseFragment.loadData();
            }
        }
    }

    /**
     * Follows the same reuse-and-reload pattern as showThreadDetailPage, for a single note.
     */
    public void showNoteDetailPage(int id) {
        Fragment f = getFragmentForMap(CourseNoteDetailFragment.class.getName());
        if (f == null) {
            f = CourseNoteDetailFragment.newInstance();
            addFragmentToMap(f);
        }
        f.setArguments(CourseNoteDetailFragment.createArguments(
                mCourseProjectId, id));
        boolean showing = false;
        if (isFragmentShowing(lastShowFragment)) {
            showing = lastShowFragment instanceof IFragmentEvent
                    && ((IFragmentEvent) this.lastShowFragment).isSameItem(id);
        }
        showFragment(f, showing);
        if (!showing && f instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) f;
            if (baseFragment.isRestoreView) {
                baseFragment.loadData();
            }
        }
    }

    /**
     * A new list fragment is created on every call and is not cached in fragmentMap. A tap at a
     * given position launches the entry at the same index in lessonMedias, and taps beyond the end
     * of that list are ignored.
     */
    public void showLiveReplayListPage(ArrayList<String> sortLessonIds, List<JsonObject> lessonMedias) {
        Fragment f = LiveReplayListFragment.newInstance((adapter, view, position) -> {
            if (mLessonLearnTaskHelper != null && position < lessonMedias.size()) {
                mLessonLearnTaskHelper.launchLiveOrReplayTask(lessonMedias.get(position));
            }
        });
        f.setArguments(LiveReplayListFragment.createArguments(sortLessonIds));
        showFragment(f, false);
    }

    /**
     * With shake true, the container is only animated. Otherwise, once any page has been shown,
     * the back stack is popped and f itself is removed before it is added again. App bar scrolling
     * is switched to NO_SCROLL while the page is up.
     */
    private void showFragment(Fragment f, boolean shake) {
        LogUtils.d("fragment:" + f + ", lastShowFragment:" + lastShowFragment);
        if (shake) {
            shakeFragmentContainerView();
        } else {
            if (lastShowFragment != null) {
                removeFragment(f);
            }
            setAppBarExpandedEnable(false);
            showFragment(f, getFragmentContainerId());
        }
    }

    /**
     * popBackStack only queues the pop. The remove commits immediately, and
     * executePendingTransactions then runs the queued pop, so the container is settled before the
     * next add.
     */
    private void removeFragment(Fragment f) {
        getSupportFragmentManager().popBackStack();
        getSupportFragmentManager().beginTransaction().remove(f).commitNowAllowingStateLoss();
        getSupportFragmentManager().executePendingTransactions();
    }

    public void shakeFragmentContainerView() {
        View view = getFragmentContainerView();
        view.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.shake_anim));
    }

    /**
     * A page counts as showing only when it is resumed, visible and has its user-visible hint set.
     * A null page counts as not showing.
     */
    private boolean isFragmentShowing(Fragment fragment) {
        return fragment != null && fragment.isResumed() && fragment.isVisible() && fragment.getUserVisibleHint();
    }

    /**
     * Adds the page to the back stack under its class name, using right-slide animations on
     * landscape tablets and bottom-slide otherwise, and records it as lastShowFragment.
     */
    private void showFragment(Fragment fragment, @IdRes int containerViewId) {

        FragmentUtils.add(
                getSupportFragmentManager(),
                fragment, containerViewId,
                fragment.getClass().getName(), true,
                isPadLand() ? R.anim.fragment_slide_right_enter : R.anim.fragment_slide_bottom_enter,
                isPadLand() ? R.anim.fragment_slide_right_exit : R.anim.fragment_slide_bottom_exit,
                isPadLand() ? R.anim.fragment_slide_right_enter : R.anim.fragment_slide_bottom_enter,
                isPadLand() ? R.anim.fragment_slide_right_exit : R.anim.fragment_slide_bottom_exit
        );
        lastShowFragment = fragment;
    }

    /**
     * Side pages go to the right pane on landscape tablets and over the left content otherwise.
     * This helper and getFragmentContainerId must pick the same side.
     */
    private View getFragmentContainerView() {
        return isPadLand() ? getBinding().flRightFragmentContainer : getBinding().flLeftFragmentContainer;
    }

    private int getFragmentContainerId() {
        return isPadLand() ?
                R.id.flRightFragmentContainer : R.id.flLeftFragmentContainer;
    }

    /**
     * Reads the current screen orientation rather than the requested one, so the result flips as
     * soon as the configuration does.
     */
    private boolean isPadLand() {
        return DeviceUtils.isTablet() && ScreenUtils.isLandscape();
    }

    /**
     * Toggles full screen; it is called from the type-5 message and from back press. When
     * isPortrait is false, entering requests landscape, and leaving requests portrait unless the
     * device is a tablet whose last sensor orientation was landscape. For example, on a phone
     * leaving full screen always asks for portrait. Both requests pass fromPlayChange true, so the
     * tablet layout is not rebuilt. The view update runs 150 ms later.
     */
    private void fullScreen() {
        if (!mIsFullScreen) {
            mIsFullScreen = true;
            if (!isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, true);
            }
        } else {
            mIsFullScreen = false;
            if ((!DeviceUtils.isTablet() || lastScreenOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) && !isPortrait) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, true);
            }
        }
        postDelayed(this::setFullScreenPlayView, 150);
    }

    /**
     * Lays out the page for one of two states: full screen or picture-in-picture, where everything
     * around the player is hidden, or normal mode, where the tabs, menus and icons come back.
     */
    private void setFullScreenPlayView() {
        ViewGroup.LayoutParams layoutParams = mIncludeLeftContentBinding.flPlayerContainer.getLayoutParams();
        if (mIsFullScreen || mIsPictureInPicture) {
            // 全屏状态
            getBinding().flRight.setVisibility(View.GONE);
            getSupportActionBar().hide();
            mIncludeLeftContentBinding.ivPortraitBack.setVisibility(View.GONE);
            mIncludeLeftContentBinding.llTab.setVisibility(View.GONE);
            mIncludeLeftContentBinding.vpContent.setVisibility(View.GONE);
            getBinding().llBackStudy.getRoot().setVisibility(View.GONE);
            ActivityUIUtils.hideNavKey(getContext());
            setQuestionMarkerRecordViewVisible(true);
            mIncludeLeftBottomHolderBinding.llBottomMenu.setVisibility(View.GONE);
            getBinding().flLeftFragmentContainer.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(this);
            // The more icon is hidden in picture-in-picture and for PPT tasks, and stays visible
            // in plain video full screen.
            if (mIsPictureInPicture || getCourseType(mCurrentTask, "ppt")) {
                mIncludeLeftContentBinding.iconMore.setVisibility(View.GONE);
            }
            setAudioModeVisibility(false, mCurrentTask);
            setAudioDocView(false);
            setTaskFinishButtonVisibility(mCurrentTask, false);

            // 重置自定义宽高比
            if (mIsPictureInPicture) {
                // In picture-in-picture the player keeps a 16:9 box with height 0, so the ratio
                // constraint sizes it. In full screen it is stretched to the device screen height
                // instead.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = 0;
                mIncludeLeftContentBinding.flPlayerContainer.setLayoutParams(layoutParams);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(mIncludeLeftContentBinding.constraintLayout);
                constraintSet.setDimensionRatio(mIncludeLeftContentBinding.flPlayerContainer.getId(), "16:9");
                constraintSet.applyTo(mIncludeLeftContentBinding.constraintLayout);
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = com.weldemex.zhixiang.commonlib.utils.DeviceUtils.getScreenHeight();
                mIncludeLeftContentBinding.flPlayerContainer.setLayoutParams(layoutParams);
            }
        } else {
            // 普通状态
            if (isPadLand()) {
                getSupportActionBar().show();
                getBinding().flRight.setVisibility(View.VISIBLE);
            } else {
                getSupportActionBar().hide();
                mIncludeLeftContentBinding.ivPortraitBack.setVisibility(View.VISIBLE);
                getBinding().flRight.setVisibility(View.GONE);
                getBinding().flLeftFragmentContainer.setVisibility(View.VISIBLE);
            }
            mIncludeLeftContentBinding.llTab.setVisibility(View.VISIBLE);
            mIncludeLeftContentBinding.vpContent.setVisibility(View.VISIBLE);
            EventBus.getDefault().post(new MessageEvent<>(33));
            ActivityUIUtils.showNavKey(getContext(), 0);
            setQuestionMarkerRecordViewVisible(false);
            setAudioDocView(true);
            mIncludeLeftBottomHolderBinding.llBottomMenu.setVisibility(View.VISIBLE);
            setAudioModeVisibility(true, mCurrentTask);
            mIncludeLeftContentBinding.iconMore.setVisibility(View.VISIBLE);
            setTaskFinishButtonVisibility(mCurrentTask, true);

            // 重置自定义宽高比
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Height 0 together with the 16:9 ratio lets ConstraintLayout derive the height from
            // the width; for example, a 1080 px wide player becomes about 608 px tall.
            layoutParams.height = 0;
            mIncludeLeftContentBinding.flPlayerContainer.setLayoutParams(layoutParams);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(mIncludeLeftContentBinding.constraintLayout);
            constraintSet.setDimensionRatio(mIncludeLeftContentBinding.flPlayerContainer.getId(), "16:9");
            constraintSet.applyTo(mIncludeLeftContentBinding.constraintLayout);
        }
    }


    /**
     * The overlay is added straight to the window's content view so it can cover the task area.
     * Its size is taken from taskContainer here, but showStudyStatusView reads it again at show
     * time, after the container has been laid out.
     */
    private void initStudyStatusView() {
        studyStatusView = new ESStudyStatusView(this);
        // Continue resumes video and audio tasks in place, while other task types are reloaded
        // through the presenter.
        studyStatusView.setOnContinueClick(v -> {
            studyStatusView.hide();
            if (mCurrentTask == null) {
                return;
            }

            if (getCourseType(mCurrentTask, "video") || getCourseType(mCurrentTask, "audio")) {
                continuePlay();
            } else {
                mPresenter.learnTask(mCurrentTask);
            }
        });

        studyStatusView.setOnBackClick(v -> finish());
        ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).addView(
                studyStatusView, mIncludeLeftContentBinding.taskContainer.getWidth(), mIncludeLeftContentBinding.taskContainer.getHeight()
        );
    }

    /**
     * 显示当前观看状态, 如用户状态不允许学习, 或者多端登陆
     */
    private void showStudyStatusView(boolean showContinue) {
        // The back button is shown only in full screen. The continue button is shown only when the
        // caller allows it, which is the kick_previous case of the type-52 message.
        if (studyStatusView == null) {
            return;
        }

        studyStatusView.showBack(mIsFullScreen);
        studyStatusView.showContinueButton(showContinue);
        ViewGroup.LayoutParams layoutParams = studyStatusView.getLayoutParams();
        layoutParams.width = mIncludeLeftContentBinding.taskContainer.getWidth();
        layoutParams.height = mIncludeLeftContentBinding.taskContainer.getHeight();
        studyStatusView.show(layoutParams);
        setPlayLayoutVisible(false);
    }

    private void hideStudyStatusView() {
        if (studyStatusView == null)
            return;
        studyStatusView.hide();
    }

    @Override
    protected void loadData() {
        // Starts presenter loading. Later reloads come from the type-3, type-17 and type-73
        // messages.
        mPresenter.subscribe();
    }

    /**
     * Besides loading the cover, this sets the finish button label from enableFinish and rebuilds
     * the learn-task builder now that the course project is known. The blurred copy of the cover
     * becomes the play layout's background.
     */
    @Override
    public void showCover(String imageUrl) {
        mCourseCoverImageUrl = imageUrl;
        GlideApp.with(this).asBitmap().load(imageUrl).apply(Constants.IMAGE_COURSE_OPTION).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                mIncludeLeftContentBinding.ivCourseCover.setImageBitmap(resource);
                //给 PlayLayout 设置一个高斯模糊背景
                Bitmap bitmap = ImageUtils.fastBlur(resource, 0.5f, 24);
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                mIncludeLeftContentBinding.rlPlayLayout.setBackground(drawable);
            }
        });
        mIncludeLeftContentBinding.tvFinishTask.setText(mPresenter.getCourseProject().enableFinish == 1 ?
                getResources().getString(R.string.label_task_already_learn) :
                getResources().getString(R.string.label_fask_finish_status_complate));
        setTitle(mPresenter.getCourseProject() == null ? "" : mPresenter.getCourseProject().displayedTitle);
        learnTaskHelperBuilder = new LessonLearnTaskHelper.Builder(this)
                .setCourseMode(LessonLearnTaskHelper.CourseMode.normal).setCourseProject(mPresenter.getCourseProject());
    }

    @Override
    public void showSignContract(Contract contract) {
        // The dialog is built only once, so its listeners capture the first contract passed in.
        // Cancel finishes the page when signing is required. Confirm starts signing through
        // contractLauncher, whose successful result dismisses the dialog.
        String message = String.format(StringUtils.getString(R.string.sign_contract_warn), contract.getName());
        if (mContractDialog == null) {
            mContractDialog = ESAlertDialog.newInstance(StringUtils.getString(R.string.sign_e_contract_title),
                    message, StringUtils.getString(R.string.sign), StringUtils.getString(R.string.cancel))
                    .setDialogCancelable(false).setCancelListener(dialog -> {
                        // 必须签署的合同，取消时关闭页面
                        if (contract.isRequiredSign()) {
                            finish();
                        } else {
                            dialog.dismiss();
                        }
                    }).setConfirmListener(dialog ->
                            ContractSignActivity.launchForResult(contractLauncher, contract.getId(), contract.getGoodsKey()));
        }
        // isAdded keeps the dialog from being shown twice; a show still pending (a second load
        // right after the first, as after signing in) is carried out first so isAdded sees it.
        getSupportFragmentManager().executePendingTransactions();
        if (!mContractDialog.isAdded()) {
            mContractDialog.show(getSupportFragmentManager(), "contract_dialog");
        }
    }

    @Override
    public void initAccessCode(CourseProject courseProject) {
        // The message is looked up before the switch, for the closed and expired codes.
        int errorMsgResId = AccessCodeHelper.getErrorResId(courseProject.access.code);
        setCourseClosedInfo();
        // user.not_login builds the non-member tabs, requests the first trial task and stores a
        // type-3 dialog. The four closed or expired codes store a type-1 dialog and then fall
        // through to default, so member status is still set up, and that may replace the stored
        // dialog.
        switch (courseProject.access.code) {
            case "user.not_login":
                initLogoutCourseMemberStatus(courseProject);
                mPresenter.initTrialFirstTask(mCourseProjectId);
                setShowDialog(new AccessHelpDialog().showErrorType(3));
                break;
            case "course.expired":
            case "course.closed":
            case "course.not_buyable":
            case "course.buy_expired":
                setShowDialog(new AccessHelpDialog().showErrorType(1).showErrorMsgResId(errorMsgResId));
                // 继续按登录状态初始化
            default:
                initLoginCourseMemberStatus(courseProject);
                break;
        }
    }

    /**
     * A closed classroom takes precedence over a closed course. When neither is closed, the banner
     * keeps its current visibility.
     */
    private void setCourseClosedInfo() {
        if (mPresenter.isClassroomClosed()) {
            getBinding().tvCourseCloseInfo.setText("班级已关闭，无法学习");
            getBinding().tvHomeworkHint.setText("课程中的考试与作业结果可查看");
            getBinding().clCourseCloseInfo.setVisibility(View.VISIBLE);
        } else if (mPresenter.isCourseClosed()) {
            getBinding().tvCourseCloseInfo.setText("课程已关闭，无法继续学习");
            getBinding().tvHomeworkHint.setText("考试与作业结果可查看");
            getBinding().clCourseCloseInfo.setVisibility(View.VISIBLE);
        }
    }

    private void initLogoutCourseMemberStatus(CourseProject courseProject) {
        showFragments(((CourseStudyPresenter) mPresenter).initCourseModules(false), courseProject, false);
    }

    /**
     * Does nothing until both the project and the member record are loaded.
     */
    private void initLoginCourseMemberStatus(CourseProject courseProject) {
        if (courseProject == null || mPresenter.getCourseMember() == null) {
            return;
        }
        // Joined members get the full tab set and have the trial tag cleared, so the
        // immediate-learn button falls back to the next-task tag. A dialog is then chosen from the
        // member's access code.
        if (mPresenter.isJoin()) {
            mIncludeLeftContentBinding.tvImmediateLearn.setTag(R.id.tv_immediate_learn, null);
            showFragments(((CourseStudyPresenter) mPresenter).initCourseModules(true), courseProject, mPresenter.isJoin());
            initLearnLayout(mPresenter.getCourseProject().learnMode);
            mAccessHelpDialog = new AccessHelpDialog().setFragmentManager(getSupportFragmentManager());
            // success and the closed or not-buyable codes clear the blocking dialog. Expiry codes
            // show a dialog whose confirm button leaves the course or classroom.
            switch (mPresenter.getCourseMember().access.code) {
                case "success":
                    setShowDialog(null);
                    break;
                case "course.expired":
                case "member.expired":
                    mAccessHelpDialog.showErrorType(2)
                            .showErrorMsgResId(mPresenter.getDialogErrorMsg())
                            .setPositiveText(getString(R.string.course_exit_confirm))
                            .setNegativeText(getString(R.string.course_exit_cancel))
                            .setPositiveListener(fragment -> {
                                exit();
                            })
                            .setNegativeListener(fragment -> {
                                fragment.dismiss();
                            });
                    setShowDialog(mAccessHelpDialog);
                    mAccessHelpDialog.show();
                    break;
                case "course.closed":
                case "course.not_buyable":
                case "course.buy_expired":
                    setShowDialog(null);
                    break;
                case "vip.member_expired":
                    // The VIP cases fetch the VIP level first, so its id and name can fill the
                    // dialog. The dialog is stored and shown only after the level arrives, and the
                    // subscription is tracked in mSubscriptions.
                    mPresenter.getVipLevel().subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                        @Override
                        public void onNext(VipLevel vipLevel) {
                            mAccessHelpDialog.showErrorType(2)
                                    .showErrorMsgResId(mPresenter.getDialogErrorMsg())
                                    .setPositiveText("续费会员")
                                    .setNegativeText(getAccessHelpDialogNegativeText())
                                    .setPositiveListener(fragment -> {
                                        launchVipListWeb(vipLevel.getId());
                                    })
                                    .setNegativeListener(fragment -> {
                                        exit();
                                    });
                            setShowDialog(mAccessHelpDialog);
                            mAccessHelpDialog.show();
                        }
                    });
                    break;
                case "vip.not_member":
                case "vip.level_low":
                    mPresenter.getVipLevel().subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                        @Override
                        public void onNext(VipLevel vipLevel) {
                            mAccessHelpDialog.showErrorType(2)
                                    .showErrorMsgResId(mPresenter.getDialogErrorMsg())
                                    .setParams(vipLevel.getName(), vipLevel.getName())
                                    .setPositiveText("购买会员")
                                    .setNegativeText(getAccessHelpDialogNegativeText())
                                    .setPositiveListener(fragment -> {
                                        launchVipListWeb(vipLevel.getId());
                                    })
                                    .setNegativeListener(fragment -> {
                                        exit();
                                    });
                            setShowDialog(mAccessHelpDialog);
                            mAccessHelpDialog.show();
                        }
                    });
                    break;
                case "vip.level_not_exist":
                    mPresenter.getVipLevel().subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                        @Override
                        public void onNext(VipLevel vipLevel) {
                            mAccessHelpDialog.showErrorType(2).setParams(vipLevel.getName(), vipLevel.getName())
                                    .showErrorMsgResId(mPresenter.getDialogErrorMsg())
                                    .setNegativeText(getAccessHelpDialogNegativeText())
                                    .setNegativeListener(fragment -> {
                                        exit();
                                    });
                            setShowDialog(mAccessHelpDialog);
                            mAccessHelpDialog.show();
                        }
                    });
                    break;
                case "vip.vip_right_not_exist":
                    mAccessHelpDialog.showErrorType(2)
                            .showErrorMsgResId(mPresenter.getDialogErrorMsg())
                            .setNegativeText(getAccessHelpDialogNegativeText())
                            .setNegativeListener(fragment -> {
                                exit();
                            });
                    setShowDialog(mAccessHelpDialog);
                    mAccessHelpDialog.show();
                    break;
                // Any other code shows a plain type-1 dialog with the presenter's message.
                default:
                    mAccessHelpDialog.showErrorType(1).showErrorMsgResId(mPresenter.getDialogErrorMsg());
                    setShowDialog(mAccessHelpDialog);
                    mAccessHelpDialog.show();
                    break;
            }
        } else {
            // Non-members get the reduced tab set and a trial first task, and a dialog is prepared
            // that learning attempts will show.
            showFragments(((CourseStudyPresenter) mPresenter).initCourseModules(false), mPresenter.getCourseProject(), mPresenter.isJoin());
            mPresenter.initTrialFirstTask(mCourseProjectId);
            mAccessHelpDialog = new AccessHelpDialog().showErrorType(1).setFragmentManager(getSupportFragmentManager());
            if (StringUtils.equals("course.expired", mPresenter.getCourseProject().access.code)
                    || StringUtils.equals("course.reach_max_student_num", mPresenter.getCourseProject().access.code)
                    || StringUtils.equals("course.closed", mPresenter.getCourseProject().access.code)
                    || StringUtils.equals("course.not_buyable", mPresenter.getCourseProject().access.code)
                    || StringUtils.equals("course.buy_expired", mPresenter.getCourseProject().access.code)) {
                // These codes show the dialog at once.
                mAccessHelpDialog.showErrorMsgResId(AccessCodeHelper.getErrorResId(mPresenter.getCourseProject().access.code));
                setShowDialog(mAccessHelpDialog);
                mAccessHelpDialog.show();
            } else if (StringUtils.equals("success", mPresenter.getCourseProject().access.code)) {
                // Access succeeded but the user has not joined, so the dialog is only stored. It
                // appears when the user tries to learn something other than a free trial.
                mAccessHelpDialog.showErrorMsgResId(R.string.join_course_first);
                setShowDialog(mAccessHelpDialog);
            } else if (StringUtils.equals("course.only_vip_join_way", mPresenter.getCourseProject().access.code)) {
                // A VIP-only course stores a freshly built type-1 dialog that carries the level
                // name.
                mPresenter.getVipLevel().subscribe(new BaseSubscriber<VipLevel>(mSubscriptions) {
                    @Override
                    public void onNext(VipLevel vipLevel) {
                        mAccessHelpDialog.setParams(vipLevel.getName())
                                .showErrorMsgResId(R.string.only_vip_learn);
                        setShowDialog(new AccessHelpDialog().showErrorType(1)
                                .setParams(vipLevel.getName())
                                .showErrorMsgResId(R.string.only_vip_learn));
                    }
                });
            }
        }
    }

    /**
     * The label depends on whether the course belongs to a classroom.
     */
    public String getAccessHelpDialogNegativeText() {
        return mPresenter.getCourseProject().classroom != null ?
                StringUtils.getString(R.string.exit_class) : StringUtils.getString(R.string.exit_course);
    }

    /**
     * Leaves the classroom when the course belongs to one, otherwise the course, with an empty
     * code.
     */
    private void exit() {
        if (mPresenter.getCourseProject().classroom != null) {
            mPresenter.exitClassroom(mPresenter.getCourseProject().classroom.id);
        } else {
            mPresenter.exitCourse("");
        }
    }

    /**
     * Builds the tab pager only once. Later calls, made when an adapter is already set, call
     * initJoinCourseLayout only when isTry is true. An attached catalogue fragment is removed
     * first so that the same instance can become a pager tab, and on a landscape tablet
     * initLandView then moves it back out.
     */
    @Override
    public void showFragments(List<CourseStudyTabEnum> tabEnums, CourseProject courseProject, boolean isTry) {
        // An empty list shows the empty view but does not return, so the rest of the method still
        // runs.
        if (CollectionUtils.isEmpty(tabEnums)) {
            // 没有可显示的模块
            mSkeletonScreen.hide();
            mIncludeLeftContentBinding.viewSkeleton.setVisibility(View.GONE);
            mIncludeLeftContentBinding.statusView.showNormalEmptyView();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CourseCatalogueFragment.class.getName());
        if (fragment != null) {
            transaction.remove(fragment);
            transaction.commitNowAllowingStateLoss();
        }
        if (mIncludeLeftContentBinding.vpContent.getAdapter() == null) {
            // The offscreen limit equals the tab count, so every tab fragment stays alive while
            // switching tabs.
            mIncludeLeftContentBinding.vpContent.setOffscreenPageLimit(tabEnums.size());
            mAdapter = new CourseStudyPagerAdapter(getSupportFragmentManager(),
                    initFragmentList(tabEnums, courseProject),
                    initFragmentTitleList(tabEnums));
            mIncludeLeftContentBinding.vpContent.setAdapter(mAdapter);
            // Restores mPagerSelectedPosition, which is 0 on first load. The listener is then
            // called by hand, because selecting the item that is already current fires no callback
            // and the publish buttons must match the first tab.
            mIncludeLeftContentBinding.vpContent.setCurrentItem(getSelectPosition(), false);
            mIncludeLeftContentBinding.tlTask.setViewPager(mIncludeLeftContentBinding.vpContent);
            pageChangeListener.onPageSelected(mIncludeLeftContentBinding.vpContent.getCurrentItem());
        } else {
            if (isTry) {
                initJoinCourseLayout(courseProject.learnMode);
            }
        }

        if (isPadLand()) {
            initLandView();
        }
        mSkeletonScreen.hide();
        mIncludeLeftContentBinding.viewSkeleton.setVisibility(View.GONE);
    }

    private int getSelectPosition() {
        return mPagerSelectedPosition;
    }

    /**
     * Reuses cached fragments by class name. The item bank tab comes from its own factory, and
     * every other tab is instantiated by class name through the FragmentFactory, retained, and
     * given the shared argument bundle.
     */
    private List<Fragment> initFragmentList(List<CourseStudyTabEnum> tabEnums, CourseProject courseProject) {
        List<Fragment> fragments = new ArrayList<>();
        for (CourseStudyTabEnum courseStudyTabEnum : tabEnums) {
            Fragment f = getFragmentForMap(courseStudyTabEnum.getFragmentName());
            if (f == null) {
                if (courseStudyTabEnum == CourseStudyTabEnum.item_bank) {
                    f = ItemBankBindListFragment.newInstance("course", mCourseProjectId);
                } else {
                    f = getSupportFragmentManager().getFragmentFactory()
                            .instantiate(getClass().getClassLoader(), courseStudyTabEnum.getFragmentName());
                    f.setRetainInstance(true);
                    f.setArguments(CourseStudyPagerAdapter.createFragmentBundle(f, courseProject, mClassroomId, mCourseProjectId,
                            mTaskId, mPresenter.isTaskDisplay()));
                }
                addFragmentToMap(f);
            }
            fragments.add(f);
        }

        return fragments;
    }

    /**
     * Keyed by getClass().getName(). Lookups with CourseStudyTabEnum.getFragmentName() hit only
     * when that returns the same full class name.
     */
    private void addFragmentToMap(Fragment fragment) {
        fragmentMap.put(fragment.getClass().getName(), fragment);
    }

    private Fragment getFragmentForMap(String fragmentName) {
        return fragmentMap.get(fragmentName);
    }

    private List<String> initFragmentTitleList(List<CourseStudyTabEnum> tabEnums) {
        List<String> fragments = new ArrayList<>();
        for (CourseStudyTabEnum courseStudyTabEnum : tabEnums) {
            fragments.add(courseStudyTabEnum.getTitle());
        }
        return fragments;
    }

    /**
     * Shows the trial task in the play layout and stores it under the keyed tag, which the
     * immediate-learn handler checks first.
     */
    @Override
    public void initTrailTask(CourseTaskBean task) {
        setPlayLayoutVisible(true);
        mIncludeLeftContentBinding.tvLatestTaskTitle.setText(task.title);
        mIncludeLeftContentBinding.tvImmediateLearn.setText(R.string.start_learn_trial_task);
        mIncludeLeftContentBinding.tvImmediateLearn.setBackgroundResource(R.drawable.bg_trial_learned);
        mIncludeLeftContentBinding.tvImmediateLearn.setTag(R.id.tv_immediate_learn, task);
    }

    /**
     * With no next task (null or id 0), the button reads as finished and its plain tag is cleared,
     * so a click does nothing. Otherwise the label reads next-task, unless every task is finished
     * and this one has no result, in which case it reads first-task; for example, all finished
     * with result null gives first-task. The title shows only for published tasks, and the same
     * task is tagged on the finish button.
     */
    public void initNextTask(CourseTaskBean task, boolean isFinishedAllTask) {
        setPlayLayoutVisible(true);
        if (task == null || task.id == 0) {
            mIncludeLeftContentBinding.tvLatestTaskTitle.setVisibility(View.GONE);
            mIncludeLeftContentBinding.tvImmediateLearn.setText(R.string.already_finish);
            mIncludeLeftContentBinding.tvImmediateLearn.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mIncludeLeftContentBinding.tvImmediateLearn.setTag(null);
            return;
        }

        mIncludeLeftContentBinding.tvImmediateLearn.setText((!isFinishedAllTask || task.result != null) ?
                R.string.start_learn_next_task : R.string.start_learn_first_task
        );
        if (StringUtils.equals(task.status, "published")) {
            mIncludeLeftContentBinding.tvLatestTaskTitle.setText(task.title);
        }
        mIncludeLeftContentBinding.tvImmediateLearn.setBackgroundResource(R.drawable.bg_latest_learned);
        mIncludeLeftContentBinding.tvImmediateLearn.setTag(task);
        mIncludeLeftContentBinding.tvFinishTask.setTag(task);
    }

    @Override
    public void setShowDialog(AccessHelpDialog dialog) {
        mAccessHelperDialog = dialog;
    }

    @Override
    public void setPlayLayoutVisible(boolean isVisible) {
        mIncludeLeftContentBinding.rlPlayLayout.setVisibility(isVisible && !isPlaying() ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the fragment tagged "video" when it implements IVideoPlayerFragment, otherwise null.
     */
    public IVideoPlayerFragment getVideoPlayerFragment() {
        if (getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG) != null
                && getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG) instanceof IVideoPlayerFragment) {
            return (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG);
        }
        return null;
    }

    /**
     * True whenever a video or audio fragment is attached, even a paused one. isVideoPlaying asks
     * the player itself instead.
     */
    private boolean isPlaying() {
        return getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG) != null
                || getSupportFragmentManager().findFragmentByTag(FRAGMENT_AUDIO_TAG) != null;
    }

    private boolean isVideoPlaying() {
        IVideoPlayerFragment fragment = getVideoPlayerFragment();
        if (fragment != null) {
            return fragment.isPlaying();
        }
        return false;
    }

    /**
     * The finish button applies to media tasks and PPT tasks, and never to a null task.
     */
    private boolean isShowTaskFinishButton(CourseTaskBean courseTask) {
        return courseTask != null && (courseTask.isMediaType() || getCourseType(courseTask, "ppt"));
    }

    public void setTaskFinishButtonVisibility(CourseTaskBean courseTask, boolean isCurrentTab) {
        mIncludeLeftContentBinding.tvFinishTask.setVisibility(
                isCurrentTab && isShowTaskFinishButton(courseTask) ? View.VISIBLE : View.GONE
        );
    }

    /**
     * An unfinished or null task gets the plain background and a label chosen by enableFinish. A
     * finished task gets the icon, the finished background and the already-learned label.
     */
    public void setTaskFinishButtonBackground(CourseTaskBean courseTask) {
        if (courseTask == null || !courseTask.isFinished()) {
            mIncludeLeftContentBinding.tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mIncludeLeftContentBinding.tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_unfinish_button_bg));
            mIncludeLeftContentBinding.tvFinishTask.setText(mPresenter.getCourseProject().enableFinish == 1 ?
                    getResources().getString(R.string.label_task_already_learn) :
                    getResources().getString(R.string.label_fask_finish_status_complate));
        } else {
            mIncludeLeftContentBinding.tvFinishTask.setCompoundDrawablesWithIntrinsicBounds(R.drawable.task_finish_left_icon, 0, 0, 0);
            mIncludeLeftContentBinding.tvFinishTask.setBackground(getResources().getDrawable(R.drawable.task_finish_button_bg));
            mIncludeLeftContentBinding.tvFinishTask.setText(getResources().getString(R.string.label_task_already_learn));
        }
    }

    @Override
    public void launchLoginActivity() {
        LoginActivity.startLogin(this);
    }

    @Override
    public void launchVipListWeb(int vipLevelId) {
        // Returns without effect when UserHelper.isLoginOrTarget reports no login.
        if (!UserHelper.isLoginOrTarget(this)) {
            return;
        }
        VIPMarketActivity.launch(this, vipLevelId);
    }

    /**
     * Starts a task in trial mode. Markers are cleared, the finish button and the audio controls
     * are hidden, the previous player is removed, and a new helper is built whose listener handles
     * only cloud video and audio.
     */
    private void learnTrialTask(CourseTaskBean task, CourseProject courseProject) {
        mCurrentTask = task;
        if (mQuestionMarkers != null) {
            mQuestionMarkers.clear();
        }
        hideStudyStatusView();
        setAppBarExpandedEnable(true);
        setPlayLayoutVisible(false);
        mIncludeLeftContentBinding.tvFinishTask.setVisibility(View.GONE);
        setAudioDocView(false);
        setAudioModeVisibility(false, mCurrentTask);
        resetQuestionMarkerView();
        clearTaskFragment();
        mLessonLearnTaskHelper = learnTaskHelperBuilder.setCourseTaskBean(task).build()
                .setOnLearnTaskEventListener(new SimpleOnLearnTaskEventListener() {
                    @Override
                    public boolean onLoadCloudVideoFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean) {
                        mCurrentLessonItem = lessonItemBean;
                        mIncludeLeftContentBinding.appBar.setExpanded(true);
                        // iconAudio was hidden at the start of learnTrialTask, so isAudioMode is
                        // false here and the video branch is taken.
                        if (isAudioMode()) {
                            loadCloudAudioFragment(courseTaskBean, lessonItemBean);
                        } else {
                            loadCloudVideoFragment(courseTaskBean, lessonItemBean);
                        }
                        return true;
                    }

                    @Override
                    public boolean onLoadCloudAudioFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean) {
                        mCurrentLessonItem = lessonItemBean;
                        loadCloudAudioFragment(courseTaskBean, lessonItemBean);
                        return true;
                    }
                });
        mLessonLearnTaskHelper.learnTask();
    }

    /**
     * Presenter entry point for a member task. The markers are kept, and the finish button is
     * tagged and shown. The audio icon is reset unless audio mode is on and the new task is a
     * video, so a user who chose audio keeps it across video tasks.
     */
    @Override
    public void learnTask(CourseTaskBean task, CourseProject courseProject, Member member, List<QuestionMarker> questionMarkers) {
        mCurrentTask = task;
        mQuestionMarkers = questionMarkers;
        hideStudyStatusView();
        setAppBarExpandedEnable(true);
        mIncludeLeftContentBinding.tvFinishTask.setTag(task);
        setPlayLayoutVisible(false);
        setTaskFinishButtonVisibility(mCurrentTask, true);
        setAudioDocView(false);
        if (!isAudioMode() || !getCourseType(mCurrentTask, "video")) {
            setAudioModeView(task);
        }
        resetQuestionMarkerView();
        // The previous player is removed before the helper loads the new one into the same
        // container.
        clearTaskFragment();
        mLessonLearnTaskHelper = learnTaskHelperBuilder.setCourseTaskBean(task).build()
                .setOnLearnTaskEventListener(new SimpleOnLearnTaskEventListener() {
                    @Override
                    public boolean onHandleTaskType(CourseTaskBean task) {
                        if (isShowTaskFinishButton(task)) {
                            setTaskFinishButtonBackground(task);
                        }
                        return super.onHandleTaskType(task);
                    }

                    @Override
                    public boolean onLoadCloudVideoFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean) {
                        mCurrentLessonItem = lessonItemBean;
                        mIncludeLeftContentBinding.appBar.setExpanded(true);
                        if (!CollectionUtils.isEmpty(mQuestionMarkers)) {
                            //如果是弹题，要走视频播放器
                            loadCloudVideoFragment(courseTaskBean, lessonItemBean);
                            selectIcAudioView(false);
                        } else {
                            if (isAudioMode()) {
                                loadCloudAudioFragment(courseTaskBean, lessonItemBean);
                            } else {
                                loadCloudVideoFragment(courseTaskBean, lessonItemBean);
                            }
                        }
                        // Marker rules are applied after the player fragment has been requested.
                        // The seek and start-position settings reach the player through its
                        // "video" tag.
                        initQuestionMarkersView(mQuestionMarkers, courseTaskBean);

                        return true;
                    }

                    @Override
                    public boolean onLoadCloudAudioFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean) {
                        mCurrentLessonItem = lessonItemBean;
                        mIncludeLeftContentBinding.appBar.setExpanded(true);
                        loadCloudAudioFragment(courseTaskBean, lessonItemBean);
                        return true;
                    }

                    @Override
                    public boolean onShowLiveReplayListPage(ArrayList<String> sortLessonIds, List<JsonObject> lessonMedias) {
                        showLiveReplayListPage(sortLessonIds, lessonMedias);
                        return true;
                    }

                    @Override
                    public boolean onShowPPTPage(Bundle arguments) {
                        // The app bar is expanded so the PPT player is fully visible.
                        mIncludeLeftContentBinding.appBar.setExpanded(true);
                        loadPPTFragment(arguments);
                        return true;
                    }
                });
        mLessonLearnTaskHelper.learnTask();
    }

    /**
     * PPT replaces whatever is in task_container under the "ppt" tag, so isPlaying and the play
     * and pause helpers do not see it.
     */
    private void loadPPTFragment(Bundle arguments) {
        PPTPlayFragment fragment = new PPTPlayFragment();
        fragment.setArguments(arguments);
        FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.task_container, FRAGMENT_PPT_TAG);
    }

    /**
     * true lets the collapsing toolbar scroll, exit until collapsed and snap. false pins it with
     * NO_SCROLL, which showFragment uses while a side page is up.
     */
    private void setAppBarExpandedEnable(boolean isExpanded) {
        if (isExpanded) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mIncludeLeftContentBinding.toolbarLayout.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED |
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP);
            mIncludeLeftContentBinding.toolbarLayout.setLayoutParams(params);
        } else {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) mIncludeLeftContentBinding.toolbarLayout.getLayoutParams();
            params.setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL);
            mIncludeLeftContentBinding.toolbarLayout.setLayoutParams(params);
        }
    }

    /**
     * The document icon shows only for audio tasks, and only when the caller passes true.
     */
    private void setAudioDocView(boolean isVisible) {
        boolean isCurrentTab = isVisible && getCourseType(mCurrentTask, "audio");
        mIncludeLeftContentBinding.iconDoc.setVisibility(isCurrentTab ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initJoinCourseLayout(String learnMode) {

    }

    @Override
    public void initLearnLayout(String learnMode) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @Override
    public void launchCourseSet(int courseSetId, int courseId) {
        // The goods page is used when CompatibleUtils.isSupportVersion(17) holds and the project
        // is loaded; otherwise the course set page opens.
        if (CompatibleUtils.isSupportVersion(17) && mPresenter.getCourseProject() != null) {
            GoodsActivity.launch(getContext(), mPresenter.getCourseProject().getGoodsId(), mPresenter.getCourseProject().getSpecsId());
        } else {
            CourseSetActivity.launch(this, courseSetId, courseId, "learn");
        }
    }

    @Override
    public void launchClassroom(int goodsId, int classroomId) {
        GoodsActivity.launch(this, goodsId, classroomId);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen. Otherwise the app bar is unlocked before
        // the normal back handling runs.
        if (mIsFullScreen) {
            fullScreen();
        } else {
            setAppBarExpandedEnable(true);
            super.onBackPressed();
        }
    }

    /**
     * Creates the video player. A joined user whose remainTime is at or below 0 gets a toast and
     * no player; for example "0" stops here while "15" continues. A cached lesson in video mode
     * plays without network checks. On mobile data without permission the user is asked first, and
     * the fragment is created inside the dialog callback. The one-element arrays let those lambdas
     * assign the fragment.
     */
    private void loadCloudVideoFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean) {
        if (isJoin() && lessonItemBean.remainTime != null && Integer.parseInt(lessonItemBean.remainTime) <= 0) {
            ToastUtils.showShort(getResources().getString(R.string.lesson_had_reached_hint));
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        IVideoPlayerFragment[] fragment = new IVideoPlayerFragment[1];
        // This path returns early, so the player callback below is not attached to a cached-lesson
        // player.
        if (!isAudioMode() && mPresenter.getCachedLesson(mCurrentTask.id) != null) {
            fragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(courseTaskBean, lessonItemBean, mPresenter.getCourseProject(), isJoin(), -1, false,
                    mIsFullScreen, isShowPlayerEnterPipView(), mIsPictureInPicture);
            transaction.replace(R.id.task_container, (Fragment) fragment[0], FRAGMENT_VIDEO_TAG);
            transaction.commitAllowingStateLoss();
            return;
        }
        if (!AppUtil.isWiFiConnect(this) && !mAppService.isWatchVideoByGPRSEnabled()) {
            // When the course offers audio and the player is not already in audio mode, a mode
            // dialog lets the user choose video or audio. Otherwise a plain
            // continue-on-mobile-data dialog is shown.
            if (StringUtils.equals("1", mPresenter.getCourseProject().isAudioOn) && !isAudioMode()) {
                ESPlayerModeDialog.newInstance()
                        .setVideoClickListener(dialog -> {
                            dialog.dismiss();
                            selectIcAudioView(false);
                            fragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(courseTaskBean, lessonItemBean, mPresenter.getCourseProject(),
                                    isJoin(), 1, isAudioMode(), mIsFullScreen, isShowPlayerEnterPipView(), mIsPictureInPicture);
                            transaction.replace(R.id.task_container, (Fragment) fragment[0], FRAGMENT_VIDEO_TAG);
                            transaction.commitAllowingStateLoss();
                        }).setAudioClickListener(dialog -> {
                    dialog.dismiss();
                    loadCloudAudioFragment(mCurrentTask, mCurrentLessonItem);
                    selectIcAudioView(true);
                }).setCancelClickListener(dialog -> {
                    dialog.dismiss();
                }).show(getSupportFragmentManager(), "ESPlayerModeDialog");
            } else {
                ESAlertDialog.newInstance(null, getString(R.string.play_with_4g_info),
                        getString(R.string.goon), getString(R.string.cancel))
                        .setConfirmListener(dialog -> {
                            dialog.dismiss();
                            fragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(courseTaskBean, lessonItemBean, mPresenter.getCourseProject(),
                                    isJoin(), 1, isAudioMode(), mIsFullScreen, isShowPlayerEnterPipView(), mIsPictureInPicture);
                            transaction.replace(R.id.task_container, (Fragment) fragment[0], FRAGMENT_VIDEO_TAG);
                            transaction.commitAllowingStateLoss();
                        }).setCancelListener(DialogFragment::dismiss)
                        .show(getSupportFragmentManager(), "ESAlertDialog");
            }
        } else if (!AppUtil.isWiFiConnect(this) && mAppService.isWatchVideoByGPRSEnabled()) {
            // Mobile data with permission and Wi-Fi create the player at once, passing 1 and 0
            // respectively as the fourth argument.
            fragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(courseTaskBean, lessonItemBean, mPresenter.getCourseProject(),
                    isJoin(), 1, isAudioMode(), mIsFullScreen, isShowPlayerEnterPipView(), mIsPictureInPicture);
        } else {
            fragment[0] = LessonLearnTaskHelper.createLessonVideoFragment(courseTaskBean, lessonItemBean, mPresenter.getCourseProject(),
                    isJoin(), 0, isAudioMode(), mIsFullScreen, isShowPlayerEnterPipView(), mIsPictureInPicture);
        }

        // 播放状态同步到媒体会话
        if (fragment[0] != null) {
            fragment[0].setPlayerCallback(new ICloudPlayCallback() {
                @Override
                public void onPlayerStateChanged(boolean mediaStarted, int playerState) {
                    // Playing is reported only when media has started and the player state equals
                    // 3. Anything else is published as paused.
                    updatePlaybackState(mediaStarted && playerState == 3);
                }
            });
            transaction.replace(R.id.task_container, (Fragment) fragment[0], FRAGMENT_VIDEO_TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * The picture-in-picture entry is offered only where the platform supports it and the task has
     * no question markers.
     */
    private boolean isShowPlayerEnterPipView() {
        return AppUtil.isSupportPictureInPicture(this) && CollectionUtils.isEmpty(mQuestionMarkers);
    }

    /**
     * Applies the same mobile-data gate as loadCloudVideoFragment, without the cached-lesson path.
     * The document icon is shown first, for audio tasks.
     */
    private void loadCloudAudioFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean) {
        setAudioDocView(true);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        IAudioPlayerFragment[] fragment = new IAudioPlayerFragment[1];
        if (!AppUtil.isWiFiConnect(this) && !mAppService.isWatchVideoByGPRSEnabled()) {
            ESAlertDialog.newInstance(null, getString(R.string.play_with_4g_info), getString(R.string.goon), getString(R.string.cancel))
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        fragment[0] = LessonLearnTaskHelper.createLessonAudioFragment(mCourseCoverImageUrl, mPresenter.isJoin(), lessonItemBean, courseTaskBean, mPresenter.getCourseProject(), 1, mIsFullScreen);
                        transaction.replace(R.id.task_container, (Fragment) fragment[0], FRAGMENT_AUDIO_TAG);
                        transaction.commitAllowingStateLoss();
                    }).setCancelListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "ESAlertDialog");
        } else if (!AppUtil.isWiFiConnect(this) && mAppService.isWatchVideoByGPRSEnabled()) {
            fragment[0] = LessonLearnTaskHelper.createLessonAudioFragment(mCourseCoverImageUrl, mPresenter.isJoin(), lessonItemBean, courseTaskBean, mPresenter.getCourseProject(), 1, mIsFullScreen);
        } else {
            fragment[0] = LessonLearnTaskHelper.createLessonAudioFragment(mCourseCoverImageUrl, mPresenter.isJoin(), lessonItemBean, courseTaskBean, mPresenter.getCourseProject(), 0, mIsFullScreen);
        }
        if (fragment[0] != null) {
            transaction.replace(R.id.task_container, (Fragment) fragment[0], FRAGMENT_AUDIO_TAG);
            transaction.commitAllowingStateLoss();
        }
    }

    public void stopPlay() {
        stopPlay(false);
    }

    /**
     * stopPlay pauses both players with stopService true and leaves them in place.
     */
    public void stopPlay(boolean removeVideo) {
        pausePlay(removeVideo, true);
    }

    /**
     * Pauses whichever players are attached. removeVideo also removes the video fragment and posts
     * a type-51 message. The type-52 learn denial calls this with both flags false.
     */
    public void pausePlay(boolean removeVideo, boolean stopService) {
        IVideoPlayerFragment fragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG);
        if (fragment != null) {
            fragment.pause(stopService);
            if (removeVideo) {
                getSupportFragmentManager().beginTransaction().remove((Fragment) fragment).commitAllowingStateLoss();
                EventBus.getDefault().post(new MessageEvent<>(51));
            }
        }

        IAudioPlayerFragment frag = (IAudioPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_AUDIO_TAG);
        if (frag != null) {
            frag.pause(stopService);
        }
    }

    public void continuePlay() {
        IVideoPlayerFragment fragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG);
        if (fragment != null) {
            fragment.continuePlay();
        }

        IAudioPlayerFragment frag = (IAudioPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_AUDIO_TAG);
        if (frag != null) {
            frag.continuePlay();
        }
    }

    public void setVideoSeekEnable(boolean isEnable) {
        IVideoPlayerFragment fragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG);
        if (fragment != null) {
            fragment.setSeekToDropForwardEnable(isEnable);
        }
    }

    /**
     * Converts seconds to milliseconds; for example, 90 becomes 90000.
     */
    public void setPlayLastPosition(int seconds) {
        IVideoPlayerFragment fragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG);
        if (fragment != null) {
            fragment.setPlayLastPosition(1000 * seconds);
        }
    }

    public void resumeVideoPlay() {
        IVideoPlayerFragment fragment = (IVideoPlayerFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_VIDEO_TAG);
        if (fragment != null) {
            fragment.play();
        }
    }

    /**
     * Removes whatever fragment is in task_container, whether a player or PPT. Players are paused
     * and their services destroyed first, and an empty container returns at once. It runs before
     * each new task, on the audio/video switch, on a learn denial, on type 68 and in onDestroy.
     */
    public void clearTaskFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.task_container);
        if (fragment == null) {
            return;
        }

        if (fragment instanceof IAudioPlayerFragment) {
            IAudioPlayerFragment fg = (IAudioPlayerFragment) fragment;
            fg.pause();
            fg.destoryService();
        }

        if (fragment instanceof IVideoPlayerFragment) {
            IVideoPlayerFragment fg = (IVideoPlayerFragment) fragment;
            fg.pause();
            fg.destoryService();
        }

        transaction.remove(fragment).commitAllowingStateLoss();
    }

    /**
     * 显示任务完成弹窗
     * @param event
     */
    private void showTaskFinishDialog(TaskEvent event) {
        if (event == null || mCurrentTask == null
                || mPresenter == null || mPresenter.getCourseProject() == null) {
            return;
        }

        TaskFinishDialog.newInstance(event, mCurrentTask, mPresenter.getCourseProject())
                .show(getSupportFragmentManager());
    }

    private void checkEnterPiPMode() {
        // Already in picture-in-picture: nothing to do.
        if (isInPictureInPictureMode()) {
            return;
        }
        // The session is created before entering picture-in-picture, so the system controls have
        // something to drive.
        initializeMediaSession();
        PictureInPictureParams.Builder pipBuilder = new PictureInPictureParams.Builder();
        int width = mIncludeLeftContentBinding.flPlayerContainer.getWidth();
        int height = mIncludeLeftContentBinding.flPlayerContainer.getHeight();
        // The window takes the player's current shape; for example, a 1080x608 container gives a
        // 1080:608 ratio. A zero size skips the ratio.
        if (width != 0 && height != 0) {
            pipBuilder.setAspectRatio(new Rational(width, height));
        }
        if (!enterPictureInPictureMode(pipBuilder.build())) {
            showToast("画中画启动失败!");
        }
    }

    /**
     * Created once per activity and released in onDestroy. It ends by starting the video if it is
     * paused and publishing the resulting state, so the picture-in-picture window opens on a
     * playing video.
     */
    private void initializeMediaSession() {
        if (mSession != null) {
            // 已经创建
            return;
        }
        // 创建MediaSession
        mSession = new MediaSessionCompat(this, TAG);
        //设置 MediaSession 可以接收客户端命令
        mSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        // 激活MediaSession
        mSession.setActive(true);
        MediaControllerCompat.setMediaController(this, mSession.getController());
        // 设置元数据
        MediaMetadataCompat metadata = new MediaMetadataCompat.Builder()
                .build();
        mSession.setMetadata(metadata);
        // 设置 MediaSession 回调接口
        mSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                super.onPlay();
                // Play and both skips are refused while question markers exist, since markers must
                // interrupt playback at their positions. Pause is always allowed.
                if (!CollectionUtils.isEmpty(mQuestionMarkers)) {
                    // 弹题不支持此功能
                    return;
                }

                IVideoPlayerFragment fragment = getVideoPlayerFragment();
                if (fragment != null && !fragment.isPlaying()) {
                    fragment.play();
                }
            }

            @Override
            public void onPause() {
                super.onPause();
                IVideoPlayerFragment fragment = getVideoPlayerFragment();
                if (fragment != null && fragment.isPlaying()) {
                    fragment.pause();
                }
            }

            @Override
            public void onSkipToPrevious() {
                super.onSkipToPrevious();
                if (!CollectionUtils.isEmpty(mQuestionMarkers)) {
                    // 弹题不支持此功能
                    return;
                }

                IVideoPlayerFragment fragment = getVideoPlayerFragment();
                if (fragment != null) {
                    fragment.setSeekDuration(-10);
                }
            }

            @Override
            public void onSkipToNext() {
                super.onSkipToNext();
                if (!CollectionUtils.isEmpty(mQuestionMarkers)) {
                    // 弹题不支持此功能
                    return;
                }

                IVideoPlayerFragment fragment = getVideoPlayerFragment();
                if (fragment != null) {
                    fragment.setSeekDuration(10);
                }
            }
        });
        IVideoPlayerFragment fragment = getVideoPlayerFragment();
        if (fragment != null && !fragment.isPlaying()) {
            fragment.play();
        }
        updatePlaybackState(fragment != null && fragment.isPlaying());
    }

    /**
     * Maps the boolean to PLAYING or PAUSED with all MEDIA_ACTIONS. mediaId and queueItemId, both
     * 0 here, go to setState's position and to the active queue item.
     */
    private void updatePlaybackState(boolean playing) {
        updatePlaybackState(playing ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED,
                MEDIA_ACTIONS, 0, 0);
    }

    private void updatePlaybackState(int state, long actions, int mediaId, int queueItemId) {
        // No-op before the session exists, so player state changes before the first
        // picture-in-picture request are dropped.
        if (mSession != null) {
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(actions)
                    .setActiveQueueItemId(queueItemId)
                    .setState(state, mediaId, 1.0f);
            mSession.setPlaybackState(stateBuilder.build());
        }
    }

    @Override
    public boolean isInPictureInPictureMode() {
        // The platform call is made only where picture-in-picture is supported; elsewhere the
        // result is false.
        return AppUtil.isSupportPictureInPicture(this) && super.isInPictureInPictureMode();
    }

    @Override
    public boolean enterPictureInPictureMode(@NonNull PictureInPictureParams params) {
        // The flag is set before the platform call and cleared again if the call fails.
        // onPictureInPictureModeChanged later overwrites it with the real state.
        mIsPictureInPicture = true;
        boolean entered = super.enterPictureInPictureMode(params);
        if (!entered) {
            mIsPictureInPicture = false;
        }
        return entered;
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, @NonNull Configuration newConfig) {
        // The flag follows the system from here on. The player is told the new mode, and the
        // layout is redone 100 ms later.
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        // Leaving picture-in-picture while the activity is stopped finishes it instead of
        // restoring the layout.
        if (isStop && !isInPictureInPictureMode) {
            finish();
            return;
        }

        mIsPictureInPicture = isInPictureInPictureMode;
        IVideoPlayerFragment fragment = getVideoPlayerFragment();
        if (fragment != null) {
            fragment.setPictureInPictureMode(isInPictureInPictureMode);
            if (!isInPictureInPictureMode) {
                // 退出画中画后恢复自动播放
                fragment.setAutoPlay(true);
            }
        }
        postDelayed(this::setFullScreenPlayView, 100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        isStop = false;
        // Registered under the course id only while the activity is visible.
        PIPManager.INSTANCE.addActivity(mCourseProjectId, this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
        PIPManager.INSTANCE.removeActivity(mCourseProjectId);
    }

    /**
     * Sticky events reach this subscriber even when posted before registration. Type 3 removes
     * that event and type 7 removes all sticky events, so neither is handled again. Type 9 syncs
     * login info, types 13 and 14 hide or show the top bar and marker icon, and type 73 reloads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onReceiveStickyMessage(MessageEvent message) {
        if (message.getType() == 3) {
            // 重新加载学习数据
            EventBus.getDefault().removeStickyEvent(message);
            if (mPresenter != null) {
                mPresenter.subscribe();
            }
        } else if (message.getType() == 7) {
            EventBus.getDefault().removeAllStickyEvents();
            // Learns the task carried in the message body.
            learnNextTask((CourseTaskBean) message.getMessageBody());
        } else if (message.getType() == 9) {
            mPresenter.syncLoginUserInfo();
        } else if (message.getType() == 13) {
            mIncludeLeftContentBinding.llVideoTopBar.setVisibility(View.GONE);
            setQuestionMarkerRecordViewVisible(false);
        } else if (message.getType() == 14) {
            mIncludeLeftContentBinding.llVideoTopBar.setVisibility(View.VISIBLE);
            setQuestionMarkerRecordViewVisible(true);
        } else if (message.getType() == 73) {
            mPresenter.subscribe();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackStudyVisible(MessageEvent message) {
        // The back-to-study banner is shown on type 34 unless in full screen, and hidden on type
        // 35.
        if (message.getType() == 34) {
            if (!mIsFullScreen) {
                getBinding().llBackStudy.getRoot().setVisibility(View.VISIBLE);
            }
        } else if (message.getType() == 35) {
            getBinding().llBackStudy.getRoot().setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSpeedRate(MessageEvent<Float> messageEvent) {
        // Only type 70 carries a float speed rate.
        if (messageEvent.getType() == 70) {
            changePlaySpeed(messageEvent.getMessageBody());
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Dispatches the base class's message hook by integer type.
        if (messageEvent.getType() == 1) {
            CourseTaskBean task = (CourseTaskBean) messageEvent.getMessageBody();
            if (messageEvent.getType() == 1) {
                // For a guest (no member or no member user), free tasks open as trials, and so do
                // non-free cloud-stored videos when the course has tryLookable 1. With a blocking
                // dialog stored, free tasks still open as trials. Anything else shows the stored
                // dialog or, with none stored, is learned normally through the presenter.
                if ((mPresenter.getCourseMember() == null || mPresenter.getCourseMember().user == null)
                        && task.isFree == 1) {
                    learnTrialTask(task, mPresenter.getCourseProject());
                } else if ((mPresenter.getCourseMember() == null || mPresenter.getCourseMember().user == null)
                        && task.isFree == 0 && mPresenter.getCourseProject().tryLookable == 1
                        && getCourseType(task, "video")
                        && StringUtils.equals("cloud", task.activity.mediaStorage)) {
                    learnTrialTask(task, mPresenter.getCourseProject());
                } else if (mAccessHelperDialog != null && task.isFree == 1) {
                    learnTrialTask(task, mPresenter.getCourseProject());
                } else {
                    if (mAccessHelperDialog != null) {
                        mAccessHelperDialog.show();
                    } else {
                        mPresenter.learnTask(task);
                    }
                }
            }
        } else if (messageEvent.getType() == 2) {
            // The body is a SparseArray holding the next task at key 0 and the all-finished flag
            // at key 1.
            SparseArray<Object> array = (SparseArray<Object>) messageEvent.getMessageBody();
            initNextTask((CourseTaskBean) array.get(0), (Boolean) array.get(1));
        } else if (messageEvent.getType() == 5) {
            // The body carries the portrait flag that fullScreen reads.
            isPortrait = (boolean) messageEvent.getMessageBody();
            fullScreen();
        } else if (messageEvent.getType() == 52) {
            TaskLearnControl control = (TaskLearnControl) messageEvent.getMessageBody();
            LogUtils.dTag("learn_control", control.toString());
            if (control.isAllowLearn()) {
                hideStudyStatusView();
            } else {
                // 不允许学习或被多端登录时暂停播放
                pausePlay(false, false);
                // kick_previous keeps the player and offers continue. Every other denial also
                // removes the player.
                if (control.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                    showStudyStatusView(true);
                } else {
                    showStudyStatusView(false);
                    clearTaskFragment();
                }
            }
        } else if (messageEvent.getType() == 17) {
            // Reloads, drops the blocking dialog, and finishes back through the VIP market screen
            // when one is in the stack.
            mPresenter.subscribe();
            if (mAccessHelperDialog != null) {
                mAccessHelperDialog.dismissAllowingStateLoss();
            }
            mAccessHelperDialog = null;
            if (ActivityUtils.isActivityExistsInStack(VIPMarketActivity.class)) {
                com.weldemex.zhixiang.commonlib.utils.ActivityUtils.finishToActivity(VIPMarketActivity.class, true);
            }

        } else if (messageEvent.getType() == 64) {
            // A type-64 message asks for picture-in-picture the same way the player menu does.
            checkEnterPiPMode();
        } else if (messageEvent.getType() == 4) {
            if (messageEvent.getMessageBody() != null && messageEvent.getMessageBody() instanceof CourseTaskBean) {
                CourseTaskBean courseTask = (CourseTaskBean) messageEvent.getMessageBody();
                if (isShowTaskFinishButton(courseTask)) {
                    // Type 4 refreshes the finish button for a media or PPT task.
                    setTaskFinishButtonBackground(courseTask);
                }
            }
        } else if (messageEvent.getType() == 66) {
            if (mIsFullScreen
                    // 画中画模式下不显示
                    || isInPictureInPictureMode()) {
                return;
            }
            if (messageEvent.getMessageBody() != null && messageEvent.getMessageBody() instanceof TaskEvent) {
                showTaskFinishDialog((TaskEvent) messageEvent.getMessageBody());
            }
        } else if (messageEvent.getType() == 68) {
            // Type 68 removes the player without any other change.
            clearTaskFragment();
        }
    }

    private void selectIcAudioView(boolean isSelected) {
        mIncludeLeftContentBinding.iconAudio.setSelected(isSelected);
    }

    /**
     * Audio mode lives only in the icon's selected state and counts only while the icon is
     * visible. Hiding the icon therefore turns isAudioMode off without clearing the selection.
     */
    private boolean isAudioMode() {
        return mIncludeLeftContentBinding.iconAudio.getVisibility() == View.VISIBLE && mIncludeLeftContentBinding.iconAudio.isSelected();
    }

    /**
     * Audio mode applies only to video tasks, in courses whose isAudioOn is "1", with no question
     * markers.
     */
    private boolean isShowAudioModeView(CourseTaskBean courseTaskBean) {
        return StringUtils.equals("1", mPresenter.getCourseProject().isAudioOn)
                && getCourseType(courseTaskBean, "video")
                && CollectionUtils.isEmpty(mQuestionMarkers);
    }

    private void setAudioModeView(CourseTaskBean courseTaskBean) {
        selectIcAudioView(false);
        // Deselects first, so a newly shown icon always starts in video mode.
        setAudioModeVisibility(true, courseTaskBean);
    }

    private void setAudioModeVisibility(boolean isCurrentTab, CourseTaskBean courseTaskBean) {
        mIncludeLeftContentBinding.iconAudio.setVisibility(isCurrentTab && isShowAudioModeView(courseTaskBean) ? View.VISIBLE : View.GONE);
    }

    public boolean isJoin() {
        // Before the presenter exists, the user counts as not joined.
        if (mPresenter != null) {
            return mPresenter.isJoin();
        }

        return false;
    }

    public CourseProject getCourseProject() {
        return mPresenter.getCourseProject();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Players are stopped and removed, rotation tracking is disabled and the session is
        // released before super.onDestroy. The fragment cache is cleared after it.
        stopPlay();
        clearTaskFragment();
        if (mScreenOrientationSwitcher != null) {
            mScreenOrientationSwitcher.disable();
        }
        if (mSession != null) {
            mSession.release();
            mSession = null;
        }
        super.onDestroy();
        fragmentMap.clear();
        checkAppStatus();
    }

    private void checkAppStatus() {
        // 100 ms after destruction, AppUtils.setTopApp is called with the base context.
        ViewUtils.runOnUiThreadDelayed(() -> AppUtils.setTopApp(getBaseContext()), 100);
    }

    @Override
    public void playNext(CourseTaskBean task) {
        // Does nothing unless continuous play is on.
        if (!mSiteService.isContinuousPlay()) {
            return;
        }
        mTaskService.getCourseItems(mCourseProjectId, ApiTokenUtils.getToken())
                .subscribe(new SimpleSubscriber<List<CourseItemBean>>(mSubscriptions) {
                    @Override
                    public void onSuccess(List<CourseItemBean> itemBeans) {
                        // Finds the current task, never matching the last item, so playback ends
                        // at the end of the list.
                        int position = -1;
                        for (int i = 0; i < itemBeans.size(); i++) {
                            if (itemBeans.get(i).task != null
                                    && itemBeans.get(i).task.id == task.id
                                    && i != itemBeans.size() - 1) {
                                position = i;
                                break;
                            }
                        }

                        if (position != -1) {
                            // Skips chapter and unit rows. For example, with the items chapter, T1
                            // (current), unit, T2, the position is 1, index 2 is skipped, and T2
                            // at index 3 is next.
                            int index = position + 1;
                            for (; index < itemBeans.size(); index++) {
                                if (!StringUtils.equals(CourseItemType.CHAPTER.toString(), itemBeans.get(index).type) &&
                                        !StringUtils.equals(CourseItemType.UNIT.toString(), itemBeans.get(index).type)
                                ) {
                                    break;
                                }
                            }

                            // Only headings after the current task: stop without a toast.
                            if (index >= itemBeans.size()) {
                                return;
                            }

                            CourseTaskBean nextTask = itemBeans.get(index).task;

                            // The next task must be video or audio (only video in
                            // picture-in-picture) and unlocked. A row without a task fails the
                            // type check, and then the toast says continuous play has paused.
                            if (checkPlayNextTaskType(nextTask)) {
                                if (!nextTask.lock) {
                                    learnNextTask(nextTask);
                                    EventBus.getDefault().post(new MessageEvent<>(65));
                                    return;
                                }
                            }

                            showToast("连续播放已暂停");
                        }
                    }
                });
    }

    /**
     * In picture-in-picture only video continues, since the window shows the video player.
     */
    private boolean checkPlayNextTaskType(CourseTaskBean nextTask) {
        if (isInPictureInPictureMode()) {
            return getCourseType(nextTask, "video");
        }
        return getCourseType(nextTask, "video") ||
                getCourseType(nextTask, "audio");

    }

    /**
     * Posts a sticky type-4 message and a type-6 message with the task. Then, only if a
     * TaskFragmentAllocation fragment is attached, the presenter learns the task and that fragment
     * is told. Without such a fragment only the two events go out.
     */
    public void learnNextTask(CourseTaskBean task) {
        EventBus.getDefault().postSticky(new MessageEvent<>(4));
        EventBus.getDefault().post(new MessageEvent<>(task, 6));
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment instanceof TaskFragmentAllocation) {
                mPresenter.learnTask(task);
                ((TaskFragmentAllocation) fragment).finishTask(task);
                break;
            }
        }
    }


    @Override
    public void showQuestionMarkerReport(ItemReport report) {
        // Created lazily, so a report can arrive before any marker dialog has been shown.
        if (mPlayQuestionDialog == null) {
            initPlayQuestionDialog();
        }
        mPlayQuestionDialog.setQuestionMarkerReport(report);
    }

    /**
     * Called with the playback progress. The first marker that says it plays at this position
     * stops playback and opens its question dialog. It is skipped when
     * CompatibleUtils.isSupportVersion(13) is false or there are no markers.
     */
    @Override
    public void mediaProgressUpdating(int progress) {
        if (!isQuestionMarkerSupport()) {
            return;
        }
        if (mQuestionMarkers == null || mQuestionMarkers.size() == 0) {
            return;
        }
        for (QuestionMarker questionMarker : mQuestionMarkers) {
            if (questionMarker.isPlayQuestionMarkerByMediaPosition(progress)) {
                stopPlay();
                showPlayQuestionDialog(questionMarker);
                break;
            }
        }
    }

    /**
     * 显示答题卡
     */
    private void showQuestionMarkerRecord() {
        if (CollectionUtils.isEmpty(mQuestionMarkers)) {
            return;
        }
        if (mQuestionMarkerRecordDialog == null) {
            mQuestionMarkerRecordDialog = QuestionMarkerRecordDialog.newInstance()
                    .setDialogListener(dialog -> resumeVideoPlay());
        }
        // The markers are refreshed even while the dialog is open; only a second show is avoided.
        mQuestionMarkerRecordDialog.setQuestionMarkers(mQuestionMarkers);
        if (mQuestionMarkerRecordDialog.isAdded()) {
            return;
        }
        mQuestionMarkerRecordDialog.show(getSupportFragmentManager(), "question_marker_dialog");
    }

    /**
     * 显示弹题试题册
     *
     * @param questionMarker
     */
    private void showPlayQuestionDialog(QuestionMarker questionMarker) {
        // A marker reached in picture-in-picture leaves playback stopped without a dialog.
        if (mIsPictureInPicture) {
            // 当前是画中画模式, 不显示
            return;
        }
        if (mPlayQuestionDialog == null) {
            initPlayQuestionDialog();
        }
        mPlayQuestionDialog.setQuestionMarker(questionMarker);
        mPlayQuestionDialog.setCourseTask(mCurrentTask);
        // An already-added dialog only takes the new marker and task.
        if (mPlayQuestionDialog.isAdded()) {
            return;
        }
        mPlayQuestionDialog.show(getSupportFragmentManager(), "play_question_dialog");
    }

    /**
     * Answers go to the presenter. Dismissing resumes playback, recomputes seeking, and jumps to
     * the earliest unanswered marker.
     */
    private final PlayQuestionDialog.PlayQuestionListener mPlayQuestionListener = new PlayQuestionDialog.PlayQuestionListener() {
        @Override
        public void confirmQuestionAnswer(PlayQuestionDialog playQuestionDialog, CourseTaskBean task, MarkerItemResponse questionMarkerResponse) {
            mPresenter.confirmQuestionAnswer(task, questionMarkerResponse);
        }

        @Override
        public void dismissDialog(PlayQuestionDialog playQuestionDialog, CourseTaskBean task) {
            playQuestionDialog.dismiss();
            // 关闭弹题后继续播放
            mPlayQuestionDialog = null;
            resumeVideoPlay();
            // Seeking is enabled when getIsVideoSeekEnableByQuestionMarker returns false, or when
            // the task is unfinished, its finish condition has ended and it forbids video seeking.
            boolean isVideoForbiddenSeekAndUnLock = !task.isFinished() && task.isFinishConditionEnd() && task.isVideoForbiddenSeek();
            setVideoSeekEnable(!QuestionMarker.getIsVideoSeekEnableByQuestionMarker(mQuestionMarkers) || isVideoForbiddenSeekAndUnLock);
            setPlayLastPosition(getNextQuestionMarkerPosition());
        }
    };

    /**
     * Always replaces the dialog; initQuestionMarkersView calls it for each new task.
     */
    private void initPlayQuestionDialog() {
        mPlayQuestionDialog = PlayQuestionDialog.newInstance()
                .setPlayQuestionListener(mPlayQuestionListener);
        mPlayQuestionDialog.setCourseTask(mCurrentTask);
    }

    /**
     * 开始播放
     *
     * @return 相对于本节任务开始时间的开始播放点，单位为秒(s)
     */
    public int getNextQuestionMarkerPosition() {
        // Returns the earliest second among unanswered markers, or 0 when none remain. For
        // example, markers at 120, 30 (answered) and 75 give 75.
        if (CollectionUtils.isEmpty(mQuestionMarkers)) {
            return 0;
        }
        List<Integer> positionList = new ArrayList<>();
        for (QuestionMarker questionMarker : mQuestionMarkers) {
            if (questionMarker.isQuestionResponse()) {
                continue;
            }
            positionList.add(questionMarker.getSecond());

        }
        Collections.sort(positionList, new Comparator<Integer>() {
            @Override
            public int compare(Integer o1, Integer o2) {
                return o1.compareTo(o2);
            }
        });
        if (positionList.size() == 0) {
            return 0;
        } else {
            return positionList.get(0);
        }
    }

    private void setQuestionMarkerRecordViewVisible(boolean isCurrentTab) {
        // The record icon shows only when the caller allows it, markers are supported, the player
        // is full screen and markers exist.
        boolean isInActivityAndScreenFull = isCurrentTab
                && isQuestionMarkerSupport()
                && mIsFullScreen
                && !CollectionUtils.isEmpty(mQuestionMarkers);
        mIncludeLeftContentBinding.ivQuestionMarker.setVisibility(isInActivityAndScreenFull ? View.VISIBLE : View.GONE);
    }

    private boolean isQuestionMarkerSupport() {
        return CompatibleUtils.isSupportVersion(13);
    }

    @Override
    public void setQuestionMarkers(CourseTaskBean task, List<QuestionMarker> questionMarkers) {
        // Replaces the markers without touching the views; initQuestionMarkersView applies them
        // when the next video loads.
        mQuestionMarkers = questionMarkers;
    }

    /**
     * Applies marker rules to the new player: the seek setting, a start at the earliest unanswered
     * marker, a fresh question dialog and the record icon. With markers present, audio mode is
     * hidden. In picture-in-picture the player is also told not to autoplay, and a toast asks the
     * user to go back to the study page.
     */
    private void initQuestionMarkersView(List<QuestionMarker> questionMarkers, CourseTaskBean courseTaskBean) {
        boolean isVideoSeekEnable = QuestionMarker.getIsVideoSeekEnableByQuestionMarker(questionMarkers);
        boolean isVideoForbiddenSeekAndUnLock = !courseTaskBean.isFinished() && courseTaskBean.isFinishConditionEnd() && courseTaskBean.isVideoForbiddenSeek();
        setVideoSeekEnable(!isVideoSeekEnable || isVideoForbiddenSeekAndUnLock);
        //start video from last position.
        setPlayLastPosition(getNextQuestionMarkerPosition());
        initPlayQuestionDialog();
        setQuestionMarkerRecordViewVisible(true);

        if (!CollectionUtils.isEmpty(questionMarkers)) {
            setAudioModeVisibility(false, mCurrentTask);
            IVideoPlayerFragment fragment = getVideoPlayerFragment();
            if (isInPictureInPictureMode()) {
                showToast("当前是弹题视频任务，需回到学习页学习");
                if (fragment != null) {
                    // 画中画中不自动播放弹题任务
                    fragment.setAutoPlay(false);
                }
            }
        }
    }

    private void resetQuestionMarkerView() {
        setQuestionMarkerRecordViewVisible(false);
    }

    @Override
    public int getCourseId() {
        return mCourseProjectId;
    }

    @Override
    public void showCloseToast() {
        // The classroom is checked first, then the course; otherwise the goods is reported closed.
        if (mPresenter.isClassroomClosed()) {
            ToastUtils.showShort("班级已关闭，无法继续学习");
        } else if (mPresenter.isCourseClosed()) {
            ToastUtils.showShort("课程已关闭，无法继续学习");
        } else {
            ToastUtils.showShort("商品已关闭，无法继续学习");
        }
    }

    /**
     * A null task matches no type, and types are compared as exact strings.
     */
    private boolean getCourseType(CourseTaskBean courseTaskBean, String type) {
        if (courseTaskBean == null) {
            return false;
        }
        return StringUtils.equals(courseTaskBean.type, type);
    }

    @Override
    public void showAI(String domainId, String courseName, boolean generatePlan) {
        // Configures the AI float widget with this course's id, name and domain, and shows it. The
        // prompt is shown only when no study plan has been generated yet. The widget observes the
        // activity lifecycle.
        MetaData metaData = new MetaData(mCourseProjectId, courseName);
        getBinding().widgetAiFloat.setShowPrompt(!generatePlan);
        String prompt = String.format(StringUtils.getString(R.string.ai_welcome_content), courseName);
        getBinding().widgetAiFloat.setPrompt(StringUtils.getString(R.string.ai_welcome_title), prompt, "帮我定制学习计划", true);
        getBinding().widgetAiFloat.setFloatType("course");
        getBinding().widgetAiFloat.setShowAccessible(true);
        getBinding().widgetAiFloat.isGeneratedStudyPlan(generatePlan);
        getBinding().widgetAiFloat.setMetadata(metaData);
        getBinding().widgetAiFloat.setDomainId(domainId);
        getBinding().widgetAiFloat.setVisibility(View.VISIBLE);
        getLifecycle().addObserver(getBinding().widgetAiFloat);
    }

    @Override
    public void showCacheButton(boolean show) {

    }

    @Override
    public void showError() {

    }

    /**
     * Records the tab position, and the tab's class simple name for setPagerCurrentItem, and shows
     * only the publish button that matches the selected tab's fragment class.
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Example: on the question tab only btnPublishQuestion is visible. A tab that matches
            // none of the three shows no publish button.
            mPagerSelectedPosition = position;
            mPagerSelectedFragmentName = mAdapter.getItem(position).getClass().getSimpleName();
            mIncludeLeftBottomHolderBinding.btnPublishQuestion.setVisibility(View.GONE);
            mIncludeLeftBottomHolderBinding.btnPublishTopic.setVisibility(View.GONE);
            mIncludeLeftBottomHolderBinding.btnPublishReview.setVisibility(View.GONE);
            if (StringUtils.equals(mAdapter.getItem(position).getClass().getName(), CourseStudyTabEnum.question.getFragmentName())) {
                mIncludeLeftBottomHolderBinding.btnPublishQuestion.setVisibility(View.VISIBLE);
            } else if (StringUtils.equals(mAdapter.getItem(position).getClass().getName(), CourseStudyTabEnum.topic.getFragmentName())) {
                mIncludeLeftBottomHolderBinding.btnPublishTopic.setVisibility(View.VISIBLE);
            } else if (StringUtils.equals(mAdapter.getItem(position).getClass().getName(), CourseStudyTabEnum.review.getFragmentName())) {
                mIncludeLeftBottomHolderBinding.btnPublishReview.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Registered at field initialisation, as registerForActivityResult requires before the
     * activity starts. A successful signing that returns data dismisses the contract dialog; any
     * other result leaves it up.
     */
    private final ActivityResultLauncher<Intent> contractLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), o -> {
        if (o.getResultCode() == Activity.RESULT_OK && o.getData() != null) {
            if (mContractDialog != null) {
                mContractDialog.dismiss();
            }
        }
    });
}
