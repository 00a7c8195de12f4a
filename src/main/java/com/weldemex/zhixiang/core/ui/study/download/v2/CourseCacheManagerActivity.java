/*
 * Shows one course's cacheable lessons grouped under header items, and lets the user start, pause,
 * play or delete offline copies. The presenter hands over a header-to-lessons map through
 * showCourseTasks. setListViewData picks which headers are listed, either all of them or only
 * those with cacheNum above zero. selectHeaderAndShowTaskData then fills the lesson list for
 * mCurrentHeaderPosition. Progress comes back through a broadcast receiver registered in onResume
 * and through EventBus messages, and both refresh adapter rows. Live-cloud replays are tracked in
 * mLiveService records and the live SDK, while other lessons go to the presenter's download after
 * a network check.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.CursorWindow;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.calnerio.eslivesdk.LiveCloudSDK;
import com.calnerio.eslivesdk.ReplayListener;
import com.calnerio.eslivesdk.bean.ReplayInfo;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.EventUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseMemberExpiry;
import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.databinding.ActivityCourseCacheBinding;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.module.app.service.AppServiceImpl;
import com.weldemex.zhixiang.core.module.app.service.IAppService;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.ILiveService;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.LiveServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.cloud.download.util.DownloadResourceTaskUtil;
import com.weldemex.zhixiang.core.ui.cloud.download.util.LiveCloudDownloadUtil;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectActivity;
import com.weldemex.zhixiang.core.ui.study.download.receiver.DownloadStatusReceiver;
import com.weldemex.zhixiang.core.ui.study.download.v2.adapter.CourseCacheHeaderAdapter;
import com.weldemex.zhixiang.core.ui.study.download.v2.adapter.CourseCacheManagerAdapter;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.LessonDownloadManager;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LessonDownloadService;
import com.weldemex.zhixiang.core.ui.study.goods.GoodsActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.zhixiang.core.ui.widget.StickyHeaderDecoration;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.PopupDialog;
import com.weldemex.zhixiang.core.ui.widget.dialog.ReplayPlayerUpdateDialog;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.FixedForAppBarLayoutManager;
import com.weldemex.zhixiang.core.util.ItemClickSupport;
import com.weldemex.zhixiang.core.util.gravitysnaphelper.GravitySnapHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the contract's View, so the presenter calls back into updateListViewItemStatus,
 * showCourseTasks, setCourseMember, setCourseMemberError, updateFreeSpaceInfo and getAdapter.
 */
public class CourseCacheManagerActivity extends BaseActivity<ActivityCourseCacheBinding, CourseCacheManagerPresenter> implements CourseCacheManagerContract.View {
    /**
     * Intent extra key written by toActivity; the shown code reads only COURSE_ID back.
     */
    public static final String FROM_CACHE = "FROM_CACHE";
    //课程id
    public static final String COURSE_ID = "COURSE_ID";
    /**
     * Static, so all instances share it: it holds the manager from whichever instance last ran
     * initView, and the replay player update dialog is shown on it.
     */
    private static FragmentManager mFragmentManager;
    /**
     * Created by the first type-1001 event, fed progress by 1002 and dismissed by 1003; it is
     * never reset to null here.
     */
    private ReplayPlayerUpdateDialog dialog;
    private CourseCacheHeaderAdapter mHeaderItemAdapter;
    private CourseCacheManagerAdapter mCourseTaskAdapter;
    private GravitySnapHelper mGravitySnapHelper;
    /**
     * Read from the intent in createPresenter; it is 0 when the extra is missing.
     */
    private int mCourseId;

    private final IUserService mUserService = new UserServiceImpl();
    private final IAppService mAppService = new AppServiceImpl();
    private final ILiveService mLiveService = new LiveServiceImpl();

    /**
     * Rows for the selected header, cleared and refilled on every selection and then passed to the
     * adapter.
     */
    private final List<CourseItemBean> valueList = new ArrayList<>();
    /**
     * Headers currently listed, copied from one of the two lists below depending on isShowAll;
     * mCurrentHeaderPosition indexes this list.
     */
    private final List<CourseItemBean> mCourseItemKeys = new ArrayList<>();
    /**
     * Every header key in the presenter map's iteration order, filled once by showCourseTasks.
     */
    private final List<CourseItemBean> mAllCourseItemKeys = new ArrayList<>();
    /**
     * Only the header keys whose cacheNum is above zero, in the same order as the full list.
     */
    private final List<CourseItemBean> mSupportCacheCourseItemKeys = new ArrayList<>();
    /**
     * Holds the storage permission request, disposed in onDestroy.
     */
    private Disposable mDisposable;
    /**
     * Built at field initialisation with this activity, before onCreate runs.
     */
    private final RxPermissions rxPermissions = new RxPermissions(this);
    /**
     * Header to lessons; replaced by the presenter's map in showCourseTasks, whose iteration order
     * drives the cache-all loop, the select-all helpers and deleteLessons.
     */
    private Map<CourseItemBean, List<CourseItemBean>> mCourseItems = new LinkedHashMap<>();
    /**
     * Index into mCourseItemKeys, not into the full map; calculationCurrentHeaderPosition remaps
     * it when the list is switched.
     */
    private int mCurrentHeaderPosition = 0;
    /**
     * Starts false, so at first only headers with cacheNum above zero are listed.
     */
    private boolean isShowAll;
    private DownloadStatusReceiver mDownloadStatusReceiver;
    private SkeletonScreen mHeaderSkeletonScreen;
    private SkeletonScreen mTaskSkeletonScreen;
    /**
     * Set by calculationCurrentHeaderPosition; when true, a show/hide switch does not jump the
     * header strip.
     */
    private boolean isSamePosition;
    /**
     * True only while setListViewData(true) runs, so selectHeaderAndShowTaskData can tell a
     * show/hide switch from an ordinary refresh.
     */
    boolean isChangeStatus;
    /**
     * Lessons waiting on the mobile-data confirmation shown; null while none is shown.
     */
    private List<CourseItemBean> mMobileDataItems;

    /**
     * Last result of the adapter's getSelectNum and null until updateSelectView first runs:
     * select-all needs x above zero and delete needs y above zero.
     */
    private Point point;
    /**
     * Puts both extras on the intent; the context passed in starts the activity.
     */
    public static void toActivity(Context context, int courseId, boolean fromCache) {
        Intent intent = new Intent(context, CourseCacheManagerActivity.class);
        intent.putExtra(COURSE_ID, courseId);
        intent.putExtra(FROM_CACHE, fromCache);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and widens the cursor window through reflection (see
        // setWindowCursor).
        setWindowCursor();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check stops repeated onResume calls from registering twice; the receiver is
        // removed only in onDestroy, so it keeps listening while the activity is paused.
        if (mDownloadStatusReceiver == null) {
            mDownloadStatusReceiver = new DownloadStatusReceiver(intent -> {
                int lessonId = intent.getIntExtra("lessonId", 0);
                int status = intent.getIntExtra("status", 0);
                LogUtils.d("mDownloadStatusReceiver:" + status);
                // A broadcast without a lessonId extra reads as 0 and is ignored.
                if (lessonId == 0) return;

                // Status 5 shows the pause message and status 4 shows the error message;
                // processing continues after either toast.
                if (status == 5) {
                    showToast(getString(R.string.label_download_pause));
                }
                if (status == 4) {
                    showToast(getString(R.string.label_download_error));
                }
                DownloadTaskDbModel updateModel;
                // The lesson's record is re-read from the store that matches the player kind, so
                // the row shows stored state rather than the broadcast alone.
                if (CloudSupportHelper.isSupportPasSCloudPlayer()){
                    updateModel = DownloadResourceTaskUtil.queryM3U8Model(mUserService.getUserInfo().id, lessonId, -1);
                } else {
                    updateModel = DownloadTaskUtil.queryM3U8Model(mUserService.getUserInfo().id, lessonId, -1);
                }

                // The model may be null here, and it is passed through to the adapter as it is.
                if (mCourseTaskAdapter != null) {
                    updateListViewItemStatus(lessonId, updateModel);
                }
                // Status 0 or 6 rebuilds the current header's rows; checkChanged is false so the
                // same position still redraws.
                if ((status == 0 || status == 6) && mHeaderItemAdapter != null) {
                    selectHeaderAndShowTaskData(mCurrentHeaderPosition, false, false);
                }
                // A record with a media id and status 1 refreshes the free-space text.
                if (updateModel != null && updateModel.mediaId > 0 && updateModel.status == 1) {// 下载成功
                    ((CourseCacheManagerPresenter) mPresenter).getFreeSpaceInfo();
                }
            });
            // From API 33 the exported flag can be given; RECEIVER_NOT_EXPORTED limits delivery of
            // this action to the app itself.
            if (android.os.Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mDownloadStatusReceiver, new IntentFilter("android.intent.action.DOWNLOAD_STATUS"), android.content.Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mDownloadStatusReceiver, new IntentFilter("android.intent.action.DOWNLOAD_STATUS"));
        }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, and nulled so the receiver cannot be unregistered
        // twice.
        if (mDownloadStatusReceiver != null) {
            unregisterReceiver(mDownloadStatusReceiver);
            mDownloadStatusReceiver = null;
        }
        super.onDestroy();
        // Ends the permission subscription so its callback cannot touch views after destruction.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    private void getIntentData() {
        mCourseId = getIntent().getIntExtra(COURSE_ID, 0);
    }

    @Override
    protected CourseCacheManagerPresenter createPresenter() {
        // The course id must be read before the presenter is built, because the presenter gets it
        // in its constructor.
        getIntentData();
        return new CourseCacheManagerPresenter(this, mCourseId);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.label_download_manager_title);
        // Stored in the static field used to show the replay update dialog.
        mFragmentManager = getSupportFragmentManager();

        mHeaderItemAdapter = new CourseCacheHeaderAdapter(this);
        LinearLayoutManager headerLayoutManager = new LinearLayoutManager(this);
        headerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().rvHeader.setLayoutManager(headerLayoutManager);

        mCourseTaskAdapter = new CourseCacheManagerAdapter(this);
        FixedForAppBarLayoutManager listViewlayoutManager = new FixedForAppBarLayoutManager(this);
        getBinding().rvTasks.setLayoutManager(listViewlayoutManager);
        // The sticky header decoration reads its headers from the lesson adapter.
        getBinding().rvTasks.addItemDecoration(new StickyHeaderDecoration(mCourseTaskAdapter));

        getBinding().tvEdit.setOnClickListener(v -> {
            // Edit mode cannot be entered while the list is empty.
            if (mCourseTaskAdapter == null || CollectionUtils.isEmpty(mCourseTaskAdapter.getData())) return;
            // toggleEditMode returns the new mode, which picks the bottom bar layout.
            if (mCourseTaskAdapter.toggleEditMode()) {
                showEditModeView();
            } else {
                hideEditModeView();
            }
        });
        // Placeholder rows (five for the header strip) stay until showCourseTasks hides both
        // screens.
        mHeaderSkeletonScreen = Skeleton.bind(getBinding().rvHeader)
                .adapter(mHeaderItemAdapter)
                .count(5)
                .load(R.layout.item_skeleton_task_header)
                .show();
        mTaskSkeletonScreen = Skeleton.bind(getBinding().rvTasks)
                .adapter(mCourseTaskAdapter)
                .load(R.layout.item_skeleton_task_item)
                .show();
        // Sets the show/hide label for the starting isShowAll value of false.
        changeShowLessonStatusView();
        initEvent();
        // Called last; the grant callback is what subscribes the presenter and loads the lesson
        // data.
        checkSDPermission();
    }

    private void setWindowCursor() {
        try {
            // Sets the private static CursorWindow size field to 10 * 1024 * 1024 = 10,485,760
            // bytes; any failure, such as the field being absent, is only logged.
            Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
            field.setAccessible(true);
            field.set(null, 10 * 1024 * 1024);
        } catch (Exception e) {
            LogUtils.d("WindowCursor", e.getMessage());
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fetches the course membership and caches its expiry locally, so later expiry checks work
        // without a network.
        mUserService.getCourseMember(mCourseId)
                .doOnError((e) -> {
                    // On failure, the cached record is kept or a new one with status 1 is made,
                    // then it is saved and checked at once.
                    CourseMemberExpiry cacheCourseMemberExpiry = mUserService.getCourseMemberExpiry(mCourseId);
                    if (cacheCourseMemberExpiry == null) {
                        cacheCourseMemberExpiry = new CourseMemberExpiry();
                        cacheCourseMemberExpiry.setUserId(UserHelper.getUserId());
                        cacheCourseMemberExpiry.setCourseId(mCourseId);
                        cacheCourseMemberExpiry.setStatus(1);
                    }
                    mUserService.saveUserCourseMemberExpiry(cacheCourseMemberExpiry);
                    checkCourseMemberExpiry();
                }).subscribe(new SimpleSubscriber<Member>(mSubscriptions) {
            @Override
            public void onSuccess(Member member) {
                // On success the record is updated but not checked here; the checks run when
                // lessons are tapped or cached.
                CourseMemberExpiry cacheCourseMemberExpiry = mUserService.getCourseMemberExpiry(mCourseId);
                if (cacheCourseMemberExpiry == null) {
                    cacheCourseMemberExpiry = new CourseMemberExpiry();
                    cacheCourseMemberExpiry.setUserId(UserHelper.getUserId());
                    cacheCourseMemberExpiry.setCourseId(mCourseId);
                }
                // A member without expire data is stored as status 1.
                if (member != null && member.expire != null) {
                    cacheCourseMemberExpiry.setStatus(member.expire.status);
                    cacheCourseMemberExpiry.setDeadline(member.expire.deadline);
                } else {
                    cacheCourseMemberExpiry.setStatus(1);
                }
                mUserService.saveUserCourseMemberExpiry(cacheCourseMemberExpiry);
            }
        });
    }

    /**
     * Returns true and shows a dialog that cannot be cancelled when the cached record reports
     * isExpired; callers stop at that point. It also stores status 0 first. With no cached record
     * it returns false.
     */
    private boolean checkCourseMemberExpiry() {
        CourseMemberExpiry courseMemberExpiry = mUserService.getCourseMemberExpiry(mCourseId);
        if (courseMemberExpiry != null && courseMemberExpiry.isExpired()) {
            courseMemberExpiry.setStatus(0);
            mUserService.saveUserCourseMemberExpiry(courseMemberExpiry);
            ESAlertDialog alertDialog = ESAlertDialog.newInstance(null, getString(R.string.label_course_member_expiry_tips), getString(R.string.confirm), "");
            alertDialog.setDialogCancelable(false).setConfirmListener(DialogFragment::dismiss).show(getSupportFragmentManager(), "esAlertDialog");
            return true;
        }
        return false;
    }

    private void checkSDPermission() {
        // A notice banner is attached over the window while the system prompt shows, and hidden on
        // either answer.
        WidgetStoragePermissionNotificationBinding mBinding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(this));
        mBinding.tvContent.setText("为了帮您实现缓存查看和下载等功能。");
        ActivityUIUtils.attachAndFill(mBinding.getRoot());
        // On grant the presenter subscribes and fetches free space; on denial only a toast is
        // shown and no lessons load.
        mDisposable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(hasPermission -> {
            mBinding.getRoot().setVisibility(View.GONE);
            if (hasPermission) {
                mPresenter.subscribe();
                mPresenter.getFreeSpaceInfo();
            } else {
                showToast("请先同意SD卡读写权限再试～");
            }
        });
    }

    /**
     * In edit mode the function button becomes delete, with its colour set by whether the
     * adapter's x count is above zero.
     */
    private void showEditModeView() {
        updateSelectView();
        getBinding().tvEdit.setText(getResources().getString(R.string.cancel));
        getBinding().tvFunctionBtn.setText(R.string.delete);
        if (mCourseTaskAdapter.getSelectNum().x > 0) {
            getBinding().tvFunctionBtn.setBackgroundColor(getResources().getColor(R.color.course_cache_delete));
        } else {
            getBinding().tvFunctionBtn.setBackgroundColor(getResources().getColor(R.color.course_task_header_content));
        }
    }

    /**
     * Restores the cache-all button and hides every select-all control.
     */
    private void hideEditModeView() {
        getBinding().tvEdit.setText(getResources().getString(R.string.edit));
        getBinding().tvFunctionBtn.setText(R.string.cache_all);
        getBinding().tvFunctionBtn.setBackgroundColor(getResources().getColor(R.color.main_color));
        getBinding().ivAllSelected.setVisibility(View.INVISIBLE);
        getBinding().tvSelectedNum.setVisibility(View.INVISIBLE);
        getBinding().tvAllSelectedText.setVisibility(View.INVISIBLE);
        getBinding().tvFunctionBtn.setEnabled(true);
    }

    private void initEvent() {
        // Header items snap to the start edge; the snap callback does nothing.
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START, true, view -> {
        });
        mGravitySnapHelper.attachToRecyclerView(getBinding().rvHeader);
        mHeaderItemAdapter.setOnItemClickListener((view, position) -> {
            // Taps past the map's size are ignored; checkChanged true makes tapping the current
            // header a no-op.
            if (mCourseItems.size() > position) {
                selectHeaderAndShowTaskData(position, true, true);
            }
        });

        ItemClickSupport.addTo(getBinding().rvTasks).setOnItemClickListener((recyclerView, position, view) -> {
            // Repeated taps flagged by isFastClick, and taps without an adapter position, are
            // dropped.
            if (EventUtilsEx.isFastClick(view, 100)) return;
            if (position < 0) return;

            // The expiry check is skipped in edit mode, so lessons can still be selected for
            // deletion after expiry.
            if (!mCourseTaskAdapter.isEditMode() && checkCourseMemberExpiry()) {
                return;
            }
            int viewType = mCourseTaskAdapter.getItemViewType(position);
            // Only rows of view type 2 respond to taps.
            if (viewType == 2) {
                CourseItemBean courseItemBean = mCourseTaskAdapter.getItem(position);
                if (courseItemBean == null) return;
                // Rows that can't be cached are ignored, and locked tasks only show a toast.
                if (!courseItemBean.supportCache) return;
                if (courseItemBean.task.lock) {
                    showToast(getString(R.string.lesson_task_lock));
                    return;
                }
                // In edit mode a tap toggles the row's selection; otherwise it starts, pauses or
                // plays the lesson.
                if (mCourseTaskAdapter.isEditMode() && courseItemBean.supportCache) {
                    mCourseTaskAdapter.selectItem(position);
                    updateSelectView();
                } else {
                    downloadOrWatch(courseItemBean);
                }
            }
        });

        getBinding().ivAllSelected.setOnClickListener(v -> onAllSelectClicked());

        getBinding().tvAllSelectedText.setOnClickListener(v -> onAllSelectClicked());

        getBinding().llShowOrHideLesson.setOnClickListener(v -> onShowOrHideLesson());

        getBinding().tvFunctionBtn.setOnClickListener(v -> {
            if (mCourseTaskAdapter.isEditMode()) {
                // In edit mode the button deletes the selected lessons.
                onDeleteClicked();
            } else {

                if (checkCourseMemberExpiry()) {
                    return;
                }

                // Cache-all walks every header, not just the visible one, and passes each
                // cacheable lesson-mode task that isNeedCache accepts.
                for (Map.Entry<CourseItemBean, List<CourseItemBean>> rootCourseItemBean : mCourseItems.entrySet()) {
                    for (CourseItemBean courseItemBean : rootCourseItemBean.getValue()) {
                        if (courseItemBean.task != null && StringUtils.equals("lesson", courseItemBean.task.mode)) {
                            if (courseItemBean.supportCache && isNeedCache(courseItemBean.task)) {
                                downloadOrWatch(courseItemBean);
                            }
                        }
                    }
                }
            }
        });

    }

    /**
     * The order of checks matters: a tap that pauses a running service task ends there. A lesson
     * with a finished record (status 1) goes to the presenter's membership check, which answers
     * through setCourseMember or setCourseMemberError. Live-cloud replays follow their stored
     * record's state. Any other lesson goes through checkWifiConnect.
     */
    private void downloadOrWatch(CourseItemBean courseItemBean) {
        LessonDownloadService service = LessonDownloadService.getService();
        if (service != null && service.pauseDownloadTask(courseItemBean.task.id)) return;
        //任务存在 且 下载完成(DB)
        if (courseItemBean.task != null && courseItemBean.task.m3u8Model != null && courseItemBean.task.m3u8Model.status == 1) {
            mPresenter.getCourseMember(mCourseId, courseItemBean.task.id);
        } else if (courseItemBean.task != null && courseItemBean.task.isLiveCloudTaskCanBeDownload()) {
            User userInfo = mUserService.getUserInfo();
            // A new SDK instance is built per call and keyed by the task id; here it is used only
            // to play offline or to cancel a fetch.
            LiveCloudSDK liveCloudSDK = new LiveCloudSDK.Builder()
                    .setUsername(userInfo.nickname)
                    .setUserId(userInfo.id + "")
                    .setVideoProtect(mPresenter.isVideoProtect())
                    .setKey(courseItemBean.task.id + "")
                    .setReplayListener(new ReplayListener() {
                    })
                    .build();
            LiveCloudDownloadDB liveCloudDB = mLiveService.getLiveCloud(courseItemBean.task.id);
            // With no record: if isLiveTaskPendingMax is true the task is queued as pending,
            // otherwise it is saved as DOWNLOADING with progress 0 of 0 and passed to
            // checkWifiConnect. Both branches also save a download task model.
            if (liveCloudDB == null) {
                if (mLiveService.isLiveTaskPendingMax()) {
                    mLiveService.putOnLiveTaskPending(courseItemBean.task.id, mCourseId, Integer.parseInt(courseItemBean.task.getLiveId()));
                    LiveCloudDownloadUtil.saveDownloadTaskModel(courseItemBean.task.id, mUserService.getUserInfo().id, mCourseId);
                } else {
                    mLiveService.saveLiveCloud(courseItemBean.task.id, mCourseId, Integer.parseInt(courseItemBean.task.getLiveId()), 0, 0, ReplayInfo.Status.DOWNLOADING.ordinal());
                    LiveCloudDownloadUtil.saveDownloadTaskModel(courseItemBean.task.id, mUserService.getUserInfo().id, mCourseId);
                    checkWifiConnect(courseItemBean);
                }
                // Rebuilds the rows and then refreshes this row from the re-read record.
                selectHeaderAndShowTaskData(mCurrentHeaderPosition, false, true);
                liveCloudDB = mLiveService.getLiveCloud(courseItemBean.task.id);
                mCourseTaskAdapter.updateDownloadStatus(liveCloudDB);
            } else {
                // An existing record is handled by state: completed plays offline, downloading
                // pauses, paused or failed resumes or queues, and pending becomes paused.
                if (liveCloudDB.isCompleted()) {
                    liveCloudSDK.playOfflineReplay(this);
                } else if (liveCloudDB.isDownloading()) {
                    //数据库先做更新
                    mLiveService.updateLiveCloud(courseItemBean.task.id, mCourseId, courseItemBean.task.liveTask.liveId, liveCloudDB.totalNum, liveCloudDB.downNum, ReplayInfo.Status.PAUSE.ordinal());
                    // Progress counts are kept when pausing; the re-read record then refreshes the
                    // row.
                    liveCloudDB = mLiveService.getLiveCloud(courseItemBean.task.id);
                    mCourseTaskAdapter.updateDownloadStatus(liveCloudDB);

                    // Fetching stops only after the record is paused, and the freed slot goes to
                    // the latest pending task.
                    liveCloudSDK.cancelFetchReplay();
                    startLatestTask();
                } else if (liveCloudDB.isPause() || liveCloudDB.isError()) {
                    // Resuming respects the same pending limit as a first start.
                    if (mLiveService.isLiveTaskPendingMax()) {
                        mLiveService.putOnLiveTaskPending(courseItemBean.task.id, mCourseId, Integer.parseInt(courseItemBean.task.getLiveId()));
                    } else {
                        mLiveService.updateLiveCloud(courseItemBean.task.id, mCourseId, Integer.parseInt(courseItemBean.task.getLiveId()), liveCloudDB.totalNum, liveCloudDB.downNum, ReplayInfo.Status.DOWNLOADING.ordinal());
                        checkWifiConnect(courseItemBean);
                    }
                    liveCloudDB = mLiveService.getLiveCloud(courseItemBean.task.id);
                    mCourseTaskAdapter.updateDownloadStatus(liveCloudDB);
                } else if (liveCloudDB.isPending()) {
                    // A pending task that is tapped is stored as paused with its progress kept.
                    mLiveService.updateLiveCloud(courseItemBean.task.id, mCourseId, Integer.parseInt(courseItemBean.task.getLiveId()), liveCloudDB.totalNum, liveCloudDB.downNum, ReplayInfo.Status.PAUSE.ordinal());
                    liveCloudDB = mLiveService.getLiveCloud(courseItemBean.task.id);
                    mCourseTaskAdapter.updateDownloadStatus(liveCloudDB);
                }
            }
        } else {
            checkWifiConnect(courseItemBean);
        }
    }

    @Override
    public void setCourseMember(int lessonId, Member member) {
        if (member.user == null) {
            showDialog(R.string.course_exit_and_rejoin_dialog, R.string.rejoin, dialog -> {
                dialog.dismiss();
                new CourseServiceImpl().getCourse(mCourseId, ApiTokenUtils.getToken()).subscribe(new BaseSubscriber<CourseProject>(mSubscriptions, true) {

                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog();
                    }

                    @Override
                    public void onNext(CourseProject courseProject) {
                        GoodsActivity.launch(CourseCacheManagerActivity.this, courseProject.getGoodsId(), 0);
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                        finish();
                    }
                });
            });
            return;
        }

        switch (member.access.code) {
            case "vip.not_member":
                // For both VIP codes, the confirm button sends a logged-out user to login and
                // otherwise opens the VIP market.
                showDialog(R.string.course_member_vip_not_yet_dialog, R.string.confirm, dialog -> {
                    dialog.dismiss();

                    if (!UserHelper.isLogin()) {
                        LoginActivity.startLogin(this);
                        return;
                    }
                    VIPMarketActivity.launch(this);
                });
                break;
            case "vip.member_expired":
                showDialog(R.string.course_member_vip_expired_dialog, R.string.vip_renewal_fee, dialog -> {
                    dialog.dismiss();

                    if (!UserHelper.isLogin()) {
                        LoginActivity.startLogin(this);
                        return;
                    }
                    VIPMarketActivity.launch(this);
                });
                break;
            case "member.expired":
                showDialog(R.string.course_date_limit_and_rejoin, R.string.rejoin, dialog -> {
                    dialog.dismiss();
                    // Both expiry codes reopen the course page so the user can rejoin.
                    CourseProjectActivity.launch(this, mCourseId, 0);
                });
                break;
            case "course.expired":
                showDialog(R.string.course_date_limit, R.string.rejoin, dialog -> {
                    dialog.dismiss();
                    CourseProjectActivity.launch(this, mCourseId, 0);
                });
                break;
            default:
                // Any other access code counts as allowed and plays the cached lesson.
                LessonDownloadManager.watchCacheLesson(this, lessonId);
                break;
        }

    }

    @Override
    public void setCourseMemberError(int lessonId, String errorMessage) {
        LessonDownloadManager.watchCacheLesson(this, lessonId);
    }

    /**
     * Shared confirm dialog: the res text labels the confirm button, and cancel only dismisses.
     */
    private void showDialog(int title, int res, ESAlertDialog.DialogButtonClickListener listener) {
        ESAlertDialog.newInstance(null, getString(title), getString(res), getString(R.string.cancel))
                .setConfirmListener(listener)
                .setCancelListener(DialogFragment::dismiss)
                .show(getSupportFragmentManager(), "ESAlertDialog");
    }

    /**
     * Without a network nothing starts. On mobile data with that setting off, the user must
     * confirm; only a dialog result of 2 starts the downloads the dialog asked for.
     */
    private void checkWifiConnect(CourseItemBean courseItemBean) {
        if (!AppUtil.isNetAvailable(this)) {
            ToastUtils.showLong(R.string.label_chek_network_try_again);
            return;
        }
        // On Wi-Fi, or with mobile-data viewing enabled in settings, the download starts at once
        // with the same argument 2 used throughout.
        if (!AppUtil.isWiFiConnect(this) && !mAppService.isWatchVideoByGPRSEnabled()) {
            // One dialog asks for every lesson that comes while it shows, so "cache all" asks once.
            if (mMobileDataItems != null) {
                mMobileDataItems.add(courseItemBean);
                return;
            }
            // Example: cache-all over three lessons on mobile data opens one dialog for the first,
            // the other two are appended, and a single yes downloads all three.
            final List<CourseItemBean> items = mMobileDataItems = new ArrayList<>();
            items.add(courseItemBean);
            final PopupDialog popupDialog = PopupDialog.createMuilt(this,
                    getString(R.string.notification),
                    getString(R.string.play_with_4g_info),
                    popupDialog1 -> {
                        if (popupDialog1 == 2) {
                            for (CourseItemBean item : items) {
                                mPresenter.download(item, 2);
                            }
                        }
                    });
            popupDialog.setOkText(getString(R.string.yes));
            popupDialog.setCancelText(getString(R.string.no));
            popupDialog.setCanceledOnTouchOutside(false);
            // Clearing on dismiss lets the next lesson open a fresh dialog.
            popupDialog.setOnDismissListener(dialog -> mMobileDataItems = null);
            popupDialog.show();
        } else {
            mPresenter.download(courseItemBean, 2);
        }
    }

    @Override
    public void updateListViewItemStatus(int lessonId, DownloadTaskDbModel downloadTaskDbModel) {
        // Passes straight to the adapter, which finds the row by lesson id.
        mCourseTaskAdapter.updateDownloadStatus(lessonId, downloadTaskDbModel);
    }

    @Override
    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> items) {
        // Keeps the presenter's map and appends each key to the full list, and to the filtered
        // list when cacheNum is above zero.
        mCourseItems = items;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : items.entrySet()) {
            mAllCourseItemKeys.add(entry.getKey());
            if (entry.getKey().cacheNum > 0) {
                mSupportCacheCourseItemKeys.add(entry.getKey());
            }
        }

        // false means no show/hide switch, so the header strip is not forced to jump.
        setListViewData(false);
        mHeaderSkeletonScreen.hide();
        mTaskSkeletonScreen.hide();
    }

    private void setListViewData(boolean isChangeStatus) {
        // The flag is read by selectHeaderAndShowTaskData below and reset at the end of this
        // method.
        this.isChangeStatus = isChangeStatus;
        mCourseItemKeys.clear();
        if (isShowAll) {
            mCourseItemKeys.addAll(mAllCourseItemKeys);
        } else {
            mCourseItemKeys.addAll(mSupportCacheCourseItemKeys);
        }
        // The empty page shows when no header is listed or none of them has cacheNum above zero.
        // Example: show-all with three headers, all at 0, still shows the empty page.
        if (mCourseItemKeys.size() == 0 || !haveCacheLesson()) {
            getBinding().tvContent.setVisibility(View.GONE);
            getBinding().rvHeader.setVisibility(View.GONE);
            getBinding().rvTasks.setVisibility(View.GONE);
            getBinding().tvEdit.setVisibility(View.GONE);
            getBinding().tvFreeSpace.setVisibility(View.GONE);
            getBinding().includeLlEmpty.getRoot().setVisibility(View.VISIBLE);
        } else {
            getBinding().includeLlEmpty.getRoot().setVisibility(View.GONE);
            // Looks at the whole map, not the filtered list: any key with isExist 1 keeps the
            // header strip. Without one, a single header is shown as a text label.
            if (isExistUnitOrChapter(mCourseItems)) {
                getBinding().rvHeader.setVisibility(View.VISIBLE);
                mHeaderItemAdapter.setData(mCourseItemKeys);
            } else if (mCourseItemKeys.size() == 1) {
                //只有一项时 隐藏头部列表 展示tv
                getBinding().rvHeader.setVisibility(View.GONE);
                getBinding().tvContent.setVisibility(View.VISIBLE);
            } else {
                getBinding().rvHeader.setVisibility(View.VISIBLE);
                getBinding().tvContent.setVisibility(View.GONE);
                mHeaderItemAdapter.setData(mCourseItemKeys);
            }
            getBinding().rvTasks.setVisibility(View.VISIBLE);
            // The current position must be valid for the list just rebuilt;
            // calculationCurrentHeaderPosition sees to that after a show/hide switch.
            selectHeaderAndShowTaskData(mCurrentHeaderPosition, false, false);
        }
        this.isChangeStatus = false;
    }

    /**
     * True as soon as one listed header has cacheNum above zero; false for an empty list.
     */
    private boolean haveCacheLesson() {
        boolean isHave = false;
        for (CourseItemBean item : mCourseItemKeys) {
            if (item.cacheNum > 0) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * True when any header key has isExist equal to 1; false for an empty map.
     */
    private boolean isExistUnitOrChapter(Map<CourseItemBean, List<CourseItemBean>> items) {
        boolean isExist = false;
        if (items.size() > 0) {
            for (Map.Entry<CourseItemBean, List<CourseItemBean>> rootCourseItemBean : items.entrySet()) {
                if (rootCourseItemBean.getKey().isExist == 1) {
                    isExist = true;
                    break;
                }
            }
        }
        return isExist;
    }

    /**
     * checkChanged true returns early for the current header. The position is stored before the
     * empty-map check, so it changes even when nothing is drawn.
     */
    private void selectHeaderAndShowTaskData(int position, boolean isScrollTop, boolean checkChanged) {
        if (checkChanged && position == mCurrentHeaderPosition) return;

        mCurrentHeaderPosition = position;
        if (mCourseItems.size() <= 0) return;
        valueList.clear();
        CourseItemBean courseItemBean = mCourseItemKeys.get(mCurrentHeaderPosition);
        List<CourseItemBean> itemBeanList = mCourseItems.get(courseItemBean);
        // Local lesson status is loaded before the rows are filtered and handed to the adapter.
        mPresenter.loadLocalLessonStatus(courseItemBean, itemBeanList);
        if (isShowAll) {
            valueList.addAll(itemBeanList);
        } else {
            // Without show-all, a unit is kept if any child lesson supports caching; the break
            // adds the unit only once. Example: a unit with children [no, yes] adds one row. Other
            // rows are kept only if they support caching themselves.
            for (CourseItemBean item : itemBeanList) {
                if (StringUtils.equals(CourseItemType.UNIT.toString(), item.type)) {
                    for (CourseItemBean itemBean : item.unitLessonList) {
                        if (itemBean.supportCache) {
                            valueList.add(item);
                            break;
                        }
                    }
                } else {
                    if (item.supportCache) {
                        valueList.add(item);
                    }
                }
            }
        }
        mCourseTaskAdapter.setData(valueList);
        mHeaderItemAdapter.setSelectItem(mCurrentHeaderPosition);
        // After a show/hide switch that moved the selection, the strip jumps to the header and
        // then nudges 40 px sideways; otherwise it smooth-scrolls only when isScrollTop is true.
        if (isChangeStatus && !isSamePosition) {
            mGravitySnapHelper.scrollToPosition(mCurrentHeaderPosition);
            getBinding().rvHeader.smoothScrollBy(40, 0);
        } else {
            if (isScrollTop) {
                mGravitySnapHelper.smoothScrollToPosition(mCurrentHeaderPosition);
            }
        }

        // In single-header layouts the text label follows the selected header.
        if (getBinding().tvContent.getVisibility() == View.VISIBLE) {
            getBinding().tvContent.setText(mHeaderItemAdapter.getContent(courseItemBean, 0));
        }

        updateSelectView();
    }

    /**
     * Walks every header's lesson-mode rows and skips those where canSelect is false. It returns
     * true when no row is selectable at all.
     */
    private boolean isAllSelected() {
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> rootCourseItemBean : mCourseItems.entrySet()) {
            for (CourseItemBean courseItemBean : rootCourseItemBean.getValue()) {
                if (courseItemBean.task != null && StringUtils.equals("lesson", courseItemBean.task.mode)) {
                    if (!courseItemBean.canSelect()) continue;
                    if (!courseItemBean.isSelected) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Sets the selection flag on every selectable lesson across all headers, matching what the
     * bottom bar counts.
     */
    private void setAllItem(boolean isSelected) {
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> rootCourseItemBean : mCourseItems.entrySet()) {
            for (CourseItemBean courseItemBean : rootCourseItemBean.getValue()) {
                if (courseItemBean.task != null && StringUtils.equals("lesson", courseItemBean.task.mode)) {
                    if (!courseItemBean.canSelect()) continue;
                    courseItemBean.isSelected = isSelected;
                }
            }
        }
    }

    /**
     * Counts selected lessons across all headers, not only the visible one.
     */
    private int getSelectedNum() {
        int count = 0;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> rootCourseItemBean : mCourseItems.entrySet()) {
            for (CourseItemBean courseItemBean : rootCourseItemBean.getValue()) {
                if (courseItemBean.task != null && StringUtils.equals("lesson", courseItemBean.task.mode)) {
                    if (!courseItemBean.canSelect()) continue;
                    count += courseItemBean.isSelected ? 1 : 0;
                }
            }
        }
        return count;
    }

    /**
     * The label must change and the position must be remapped before the list rebuild, which reads
     * both.
     */
    public void onShowOrHideLesson() {
        isShowAll = !isShowAll;
        changeShowLessonStatusView();
        calculationCurrentHeaderPosition();
        setListViewData(true);
    }

    /**
     * Runs before setListViewData, so it reads the old list's header number and picks the target
     * list's header with the nearest number. Because of <=, ties go to the later item. Example:
     * current number 5 and target numbers [2, 4, 6, 9] give differences 3, 1, 1, 4, so 6 wins at
     * index 2. An empty target list matches no index and keeps the position.
     */
    private void calculationCurrentHeaderPosition() {
        if (mCourseItemKeys.isEmpty()) return;
        int currentNum = mCourseItemKeys.get(mCurrentHeaderPosition).number;
        int differenceNum = -1;
        int targetNum = 0;
        int targetPosition;
        if (isShowAll) {
            for (CourseItemBean item : mAllCourseItemKeys) {
                int newDifference = Math.abs(item.number - currentNum);
                if (differenceNum == -1 || newDifference <= differenceNum) {
                    differenceNum = newDifference;
                    targetNum = item.number;
                }
            }
            for (int i = 0; i < mAllCourseItemKeys.size(); i++) {
                if (mAllCourseItemKeys.get(i).number == targetNum) {
                    targetPosition = i;
                    // The first index carrying the winning number becomes the new position;
                    // isSamePosition records whether it stayed the same.
                    if (targetPosition == mCurrentHeaderPosition) {
                        isSamePosition = true;
                        break;
                    }
                    isSamePosition = false;
                    mCurrentHeaderPosition = targetPosition;
                    break;
                }
            }
        } else {

            for (CourseItemBean item : mSupportCacheCourseItemKeys) {
                int newDifference = Math.abs(item.number - currentNum);
                if (differenceNum == -1 || newDifference <= differenceNum) {
                    differenceNum = newDifference;
                    targetNum = item.number;
                }
            }
            for (int i = 0; i < mSupportCacheCourseItemKeys.size(); i++) {
                if (mSupportCacheCourseItemKeys.get(i).number == targetNum) {
                    targetPosition = i;
                    if (targetPosition == mCurrentHeaderPosition) {
                        isSamePosition = true;
                        break;
                    }
                    isSamePosition = false;
                    mCurrentHeaderPosition = targetPosition;
                    break;
                }
            }
        }
    }

    /**
     * Label and icon text and colours flip with isShowAll.
     */
    private void changeShowLessonStatusView() {
        if (isShowAll) {
            getBinding().tvShowOrHideLesson.setText(R.string.label_hidden);
            getBinding().tvShowOrHideLesson.setTextColor(Color.parseColor("#EFA450"));
            getBinding().tvShowOrHideLessonIcon.setText(getString(R.string.course_cache_hide));
            getBinding().tvShowOrHideLessonIcon.setTextColor(Color.parseColor("#EFA450"));
        } else {
            getBinding().tvShowOrHideLesson.setText(R.string.label_show);
            getBinding().tvShowOrHideLesson.setTextColor(Color.parseColor("#03C777"));
            getBinding().tvShowOrHideLessonIcon.setText(getString(R.string.course_cache_show));
            getBinding().tvShowOrHideLessonIcon.setTextColor(Color.parseColor("#03C777"));
        }
    }

    public void onAllSelectClicked() {
        // Does nothing until updateSelectView has recorded an x count above zero.
        if (point == null || point.x == 0) return;
        mCourseTaskAdapter.toggleAllItem();
        // The map's flags are set to the opposite of what the button currently shows, read from
        // its text before updateSelectView redraws it.
        setAllItem(!isAllBtnSelected());
        updateSelectView();
    }

    private boolean isAllBtnSelected() {
        boolean isSelected = false;
        // The finish glyph on the button means everything is selected; any other text counts as
        // not all selected.
        if (StringUtils.equals(getBinding().ivAllSelected.getText().toString(), getString(R.string.font_float_finish))) {
            isSelected = true;
        }
        return isSelected;
    }

    private void updateSelectView() {
        // Refreshes the cached counts that gate select-all and delete.
        point = mCourseTaskAdapter.getSelectNum();
        if (point.x > 0) {
            getBinding().tvFunctionBtn.setEnabled(true);
            if (mCourseTaskAdapter.isEditMode()) {
                getBinding().ivAllSelected.setVisibility(View.VISIBLE);
                getBinding().tvAllSelectedText.setVisibility(View.VISIBLE);
                getBinding().ivAllSelected.setEnabled(true);
                getBinding().tvAllSelectedText.setEnabled(true);
                // When all are selected, the finish glyph and the total from getSelectedNum are
                // shown; otherwise the colour depends on whether y is above zero.
                if (isAllSelected()) {
                    getBinding().ivAllSelected.setText(R.string.font_float_finish);
                    getBinding().tvSelectedNum.setVisibility(View.VISIBLE);
                    getBinding().tvSelectedNum.setText(
                            String.format(getString(R.string.select_all_with_num), getSelectedNum() + ""));
                } else {
                    if (point.y > 0) {
                        getBinding().ivAllSelected.setTextColor(getResources().getColor(R.color.main_color));
                        getBinding().ivAllSelected.setText(R.string.lesson_download_unselect);
                        getBinding().tvSelectedNum.setVisibility(View.INVISIBLE);
                    } else {
                        getBinding().ivAllSelected.setTextColor(getResources().getColor(R.color.font_BEBEBE));
                        getBinding().ivAllSelected.setText(R.string.lesson_download_unselect);
                        getBinding().tvSelectedNum.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Outside edit mode, the select-all controls stay hidden even when x is above
                // zero.
                getBinding().ivAllSelected.setVisibility(View.INVISIBLE);
                getBinding().tvAllSelectedText.setVisibility(View.INVISIBLE);
                getBinding().tvSelectedNum.setVisibility(View.INVISIBLE);
            }
        } else {
            // With x at zero, select-all is disabled and hidden.
            getBinding().ivAllSelected.setEnabled(false);
            getBinding().ivAllSelected.setVisibility(View.INVISIBLE);
            getBinding().tvAllSelectedText.setVisibility(View.INVISIBLE);
            getBinding().tvSelectedNum.setVisibility(View.INVISIBLE);
        }
    }

    public void onDeleteClicked() {
        // Without a y count above zero, no confirm dialog opens.
        if (point == null || point.y == 0) return;
        ESAlertDialog alertDialog = ESAlertDialog.newInstance(getString(R.string.info),
                getString(R.string.confirm_delete_cache),
                getString(R.string.confirm_delete),
                getString(R.string.label_material_manage_cancel_delete));
        alertDialog.setConfirmListener(dialog -> {
            dialog.dismiss();
            deleteLessons();
        }).setCancelListener(DialogFragment::dismiss).show(getSupportFragmentManager(), "ESAlertDialog");
    }

    private void deleteLessons() {
        // position counts headers in map order and is compared with mCurrentHeaderPosition.
        // lessonPosition advances only for deleted rows.
        int position = 0;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> rootCourseItemBean : mCourseItems.entrySet()) {
            int lessonPosition = 0;
            for (CourseItemBean courseItemBean : rootCourseItemBean.getValue()) {
                // Only selected rows that have a download record or a live task are deleted; their
                // references are then cleared so the rows read as not cached.
                if (courseItemBean.isSelected && courseItemBean.task != null && (courseItemBean.task.m3u8Model != null || courseItemBean.task.liveTask != null)) {
                    deleteDownloadLesson(courseItemBean);
                    courseItemBean.isSelected = !courseItemBean.isSelected;
                    courseItemBean.task.m3u8Model = null;
                    courseItemBean.task.liveTask = null;
                    if (position == mCurrentHeaderPosition) {
                        mCourseTaskAdapter.notifyItemChanged(lessonPosition);
                    }
                    lessonPosition++;
                }
            }
            position++;
        }
        // Rows are rebuilt after deleting, then edit mode is toggled, and the bar is reset if the
        // toggle returns false.
        selectHeaderAndShowTaskData(mCurrentHeaderPosition, false, false);
        if (!mCourseTaskAdapter.toggleEditMode()) {
            hideEditModeView();
        }
        // Refreshes the free-space text after files are removed.
        mPresenter.getFreeSpaceInfo();
    }

    private void deleteDownloadLesson(CourseItemBean courseItemBean) {
        // A live replay is removed from the SDK, from the live record and from the download
        // record. Other lessons are removed using their record's media id, type and resource
        // number.
        if (courseItemBean.task.isLiveCloudTaskCanBeDownload()) {
            LiveCloudSDK liveCloudSDK = new LiveCloudSDK.Builder()
                    .setKey(courseItemBean.task.id + "")
                    .setUserId(mUserService.getUserInfo().id + "")
                    .setReplayListener(new ReplayListener() {
                    })
                    .build();
            liveCloudSDK.deleteReplay();
            mLiveService.deleteLiveCloud(courseItemBean.task.id);
            LiveCloudDownloadUtil.deleteDownloadLesson(mUserService.getUserInfo().id, courseItemBean.task.id);
        } else {
            DownloadTaskUtil.deleteDownloadLesson(mUserService.getUserInfo().id, courseItemBean.task.id, courseItemBean.task.m3u8Model.mediaId, courseItemBean.task.m3u8Model.mediaType, courseItemBean.task.m3u8Model.resNo);
        }
    }

    @Override
    public void updateFreeSpaceInfo(String info) {
        // Receives text already formatted by the presenter.
        getBinding().tvPhoneCapacity.setText(info);
    }

    @Override
    public CourseCacheManagerAdapter getAdapter() {
        // Lets the presenter update rows directly.
        return mCourseTaskAdapter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCloudUpdatePlayerMessage(MessageEvent<Integer> event) {
        // The message body is passed to the dialog factory for 1001 and used as progress for 1002.
        switch (event.getType()) {
            case 1001:
                if (this.dialog == null) {
                    this.dialog = ReplayPlayerUpdateDialog.newInstance(event.getMessageBody());
                    // Shown on the shared static manager.
                    this.dialog.show(mFragmentManager);
                }
                break;
            case 1002:
                this.dialog.setProgress(event.getMessageBody());
                break;
            case 1003:
                this.dialog.dismiss();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveCloudReplayMessage(MessageEvent<Integer> event) {
        // In both cases the body is a task id: 1007 also rebuilds the current rows before
        // refreshing that task's row, while 1005 only refreshes the row.
        switch (event.getType()) {
            case 1007:
                selectHeaderAndShowTaskData(mCurrentHeaderPosition, false, false);
                LiveCloudDownloadDB liveCloudDB = mLiveService.getLiveCloud(event.getMessageBody());
                if (liveCloudDB != null) {
                    mCourseTaskAdapter.updateDownloadStatus(liveCloudDB);
                }

                break;
            case 1005: {
                LiveCloudDownloadDB cloudDB = mLiveService.getLiveCloud(event.getMessageBody());
                if (cloudDB != null) {
                    mCourseTaskAdapter.updateDownloadStatus(cloudDB);
                }
            }
            break;
        }
    }

    /**
     * Promotes the pending task from getLatestPendingTask to DOWNLOADING, keeping its stored
     * progress, then starts it through the presenter.
     */
    public void startLatestTask() {
        LiveCloudDownloadDB liveCloudDB = mLiveService.getLatestPendingTask();
        if (liveCloudDB != null) {
            mLiveService.updateLiveCloud(liveCloudDB.id, liveCloudDB.courseId, liveCloudDB.liveId, liveCloudDB.totalNum, liveCloudDB.downNum, ReplayInfo.Status.DOWNLOADING.ordinal());
            LiveCloudDownloadDB updatedLiveCloudDB = mLiveService.getLiveCloud(liveCloudDB.id);
            mCourseTaskAdapter.updateDownloadStatus(updatedLiveCloudDB);
            // The row is found in the adapter by task id and handed to the presenter's download,
            // like any other start.
            CourseItemBean courseItemBean = mCourseTaskAdapter.getItemByTaskId(liveCloudDB.id);
            mPresenter.download(courseItemBean, 2);
        }
    }

    /**
     * Live-cloud tasks need caching when they have no live task, or it is in error, none or pause.
     * Other tasks need it when their status is 0, 4 or 5.
     */
    private boolean isNeedCache(CourseTaskBean task) {
        boolean isNeedCache = false;
        if (task.isLiveCloudTaskCanBeDownload()) {
            isNeedCache = task.liveTask == null || task.liveTask.isError() || task.liveTask.isNone() || task.liveTask.isPause();
        } else {
            int status = parseDownloadStatus(task);
            isNeedCache = status == 0 || status == 4 || status == 5;
        }
        return isNeedCache;
    }

    /**
     * Starts at 5 and uses the service's status unless it is -1. Otherwise a record with status 1
     * gives 1, any other record keeps 5, and no record gives 0. Example: no service and a record
     * at status 3 gives 5, so isNeedCache returns true.
     */
    private int parseDownloadStatus(CourseTaskBean task) {
        int status = 5;
        LessonDownloadService service = LessonDownloadService.getService();
        if (service != null) {
            int tmpStatus = service.getTaskStatus(task.id);
            if (tmpStatus != -1) {
                status = tmpStatus;
            } else {
                if (task.m3u8Model != null) {
                    if (task.m3u8Model.status == 1) {
                        status = 1;
                    }
                } else {
                    status = 0;
                }
            }
        } else {
            if (task.m3u8Model != null) {
                if (task.m3u8Model.status == 1) {
                    status = 1;
                }
            } else {
                status = 0;
            }
        }
        return status;
    }

}
