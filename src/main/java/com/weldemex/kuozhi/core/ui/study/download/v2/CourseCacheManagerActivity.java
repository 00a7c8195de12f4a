/*
 * Shows one course's lessons grouped under horizontal header items, with each row's cache state.
 * From this screen the user can download a lesson, play a cached one after a membership check,
 * hide headers with nothing to cache, and delete cached lessons in edit mode. Once the storage
 * permission is granted, the presenter is subscribed and hands a map from each header item to its
 * rows to showCourseTasks. Its keys are split into an all list and a cacheNum > 0 list;
 * setListViewData copies one of them into mCourseItemKeys, and selectHeaderAndShowTaskData fills
 * the task adapter for mCurrentHeaderPosition. A broadcast receiver registered on resume feeds
 * download status changes back into the rows and the free space text.
 */
package com.weldemex.kuozhi.core.ui.study.download.v2;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.EventUtilsEx;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.kuozhi.core.bean.study.download.db.CourseMemberExpiry;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemType;
import com.weldemex.kuozhi.core.databinding.ActivityCourseCacheBinding;
import com.weldemex.kuozhi.core.module.app.service.AppServiceImpl;
import com.weldemex.kuozhi.core.module.app.service.IAppService;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.cloud.download.util.DownloadResourceTaskUtil;
import com.weldemex.kuozhi.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.kuozhi.core.ui.study.course.CourseProjectActivity;
import com.weldemex.kuozhi.core.ui.study.download.receiver.DownloadStatusReceiver;
import com.weldemex.kuozhi.core.ui.study.download.v2.adapter.CourseCacheHeaderAdapter;
import com.weldemex.kuozhi.core.ui.study.download.v2.adapter.CourseCacheManagerAdapter;
import com.weldemex.kuozhi.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.kuozhi.core.ui.study.download.v2.helper.LessonDownloadManager;
import com.weldemex.kuozhi.core.ui.study.download.v2.service.LessonDownloadService;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.vip.main.VIPMarketActivity;
import com.weldemex.kuozhi.core.ui.widget.StickyHeaderDecoration;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.ui.widget.dialog.PopupDialog;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.weldemex.kuozhi.core.util.FixedForAppBarLayoutManager;
import com.weldemex.kuozhi.core.util.ItemClickSupport;
import com.weldemex.kuozhi.core.util.gravitysnaphelper.GravitySnapHelper;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

/**
 * Implements the contract view so the presenter can push header data, row status, free space text
 * and membership results back into this screen; all list state lives in the fields below and is
 * only changed on the main thread callbacks shown here.
 */
public class CourseCacheManagerActivity extends BaseActivity<ActivityCourseCacheBinding, CourseCacheManagerPresenter> implements CourseCacheManagerContract.View {

    /**
     * Intent extra key for the course id; read by getIntentData with a default of 0.
     */
    public static final String COURSE_ID = "COURSE_ID";
    /**
     * Intent extra key for the cache flag passed to the presenter; defaults to false when absent.
     */
    public static final String FROM_CACHE = "FROM_CACHE";

    private int mCourseId;
    private IUserService mUserService = new UserServiceImpl();
    private IAppService mAppService = new AppServiceImpl();
    private CourseCacheManagerAdapter mCourseTaskAdapter;
    private FixedForAppBarLayoutManager mTaskLayoutManager;
    private CourseCacheHeaderAdapter mHeaderItemAdapter;
    private GravitySnapHelper mGravitySnapHelper;
    private Disposable mDisposable;
    private SkeletonScreen mHeaderSkeletonScreen;
    private SkeletonScreen mTaskSkeletonScreen;
    /**
     * Rows of the currently selected header, cleared and refilled on every selection before being
     * handed to the task adapter.
     */
    private List<CourseItemBean> valueList = new ArrayList<>();
    /**
     * Header keys currently on screen, rebuilt from one of the two lists below;
     * mCurrentHeaderPosition is used as an index into this list.
     */
    private List<CourseItemBean> mCourseItemKeys = new ArrayList<>();
    private DownloadStatusReceiver mDownloadStatusReceiver;
    /**
     * Replaced by the presenter's map in showCourseTasks; the keys are header items and the values
     * are the rows shown under them.
     */
    private Map<CourseItemBean, List<CourseItemBean>> mCourseItems = new LinkedHashMap<>();
    /**
     * Every header key from the presenter map, in map iteration order; used when isShowAll is
     * true.
     */
    private List<CourseItemBean> mAllCourseItemKeys = new ArrayList<>();
    /**
     * Only header keys whose cacheNum is above 0; used when isShowAll is false.
     */
    private List<CourseItemBean> mSupportCacheCourseItemKeys = new ArrayList<>();
    /**
     * Index of the selected header in mCourseItemKeys, recomputed by
     * calculationCurrentHeaderPosition whenever the show or hide toggle swaps the key list.
     */
    private int mCurrentHeaderPosition = 0;
    /**
     * Number of the header that calculationCurrentHeaderPosition picks as closest to the
     * previously selected one.
     */
    private int recentNumber;
    /**
     * Number of the header selected before the toggle, used as the target for the closest-match
     * search.
     */
    private int number;
    private boolean mFromCache = false;
    /**
     * When false, headers without cached lessons and rows that cannot be cached are filtered out.
     */
    private boolean isShowAll = true;//是否显示所有缓存课程
    /**
     * Set by calculationCurrentHeaderPosition; when true, the toggle kept the same index, so
     * selectHeaderAndShowTaskData skips the jump scroll of the header strip.
     */
    private boolean isSamePosition;

    /**
     * Bound to this activity at construction; the request is made in checkSDPermission and its
     * subscription kept in mDisposable.
     */
    private RxPermissions rxPermissions = new RxPermissions(this);

    /**
     * Starts this screen with the course id and the cache flag as extras; the flag reaches the
     * presenter through createPresenter.
     */
    public static void toActivity(Context mContext, int mCourseId, boolean isFromCache) {
        Intent intent = new Intent(mContext, CourseCacheManagerActivity.class);
        intent.putExtra(COURSE_ID, mCourseId);
        intent.putExtra(FROM_CACHE, isFromCache);
        mContext.startActivity(intent);
    }

    /**
     * Registers the download status receiver only once, on the first resume, and keeps it until
     * onDestroy, so status broadcasts are handled even while the screen is paused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (null == mDownloadStatusReceiver) {
            // Each broadcast carries a lessonId and a status; a lessonId of 0 is treated as
            // missing and ignored, and status 5 and 4 show the pause and error toasts before the
            // row is refreshed.
            mDownloadStatusReceiver = new DownloadStatusReceiver(intent -> {
                int lessonId = intent.getIntExtra("lessonId", 0);
                int status = intent.getIntExtra("status", 0);
                if (lessonId == 0) {
                    return;
                }
                if (status == 5) {
                    showToast(getString(R.string.label_download_pause));
                }
                if (status == 4) {
                    showToast(getString(R.string.label_download_error));
                }
                DownloadTaskDbModel downloadTaskDbModel;
                // Reads the lesson's download record for the current user from whichever store
                // matches the player in use, so the row shows the same state the downloader wrote.
                if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
                    downloadTaskDbModel = DownloadResourceTaskUtil.queryM3U8Model(mUserService.getUserInfo().id, lessonId, -1);
                } else {
                    downloadTaskDbModel = DownloadTaskUtil.queryM3U8Model(mUserService.getUserInfo().id, lessonId, -1);
                }
                // Passes the lesson id, not a list position, to updateListViewItemStatus; the
                // adapter receives it as its first argument.
                if (mCourseTaskAdapter != null) {
                    updateListViewItemStatus(lessonId, downloadTaskDbModel);
                }
                // For status 0 or 6 the whole current header is rebuilt, which reloads local
                // lesson status and the cached count passed to the adapter.
                if (status == 0 || status == 6) {
                    if (mHeaderItemAdapter != null) {
                        selectHeaderAndShowTaskData(mCurrentHeaderPosition, false, false);
                    }
                }
                // Refreshes the free space text when the record has a media id above 0 and status
                // 1.
                if (downloadTaskDbModel != null && downloadTaskDbModel.mediaId > 0 && downloadTaskDbModel.status == 1) {
                    mPresenter.getFreeSpaceInfo();
                }
            });
            // Listens on the custom action string used by the download side; only broadcasts with
            // this exact action reach the lambda above.
            registerReceiver(mDownloadStatusReceiver, new IntentFilter("android.intent.action.DOWNLOAD_STATUS"));
        }
    }

    /**
     * Unregisters the receiver before super so no broadcast reaches a destroyed activity, then
     * disposes the permission subscription.
     */
    @Override
    protected void onDestroy() {
        if (mDownloadStatusReceiver != null) {
            unregisterReceiver(mDownloadStatusReceiver);
            mDownloadStatusReceiver = null;
        }
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Missing extras fall back to course id 0 and a false cache flag.
     */
    private void getIntentData() {
        mCourseId = getIntent().getIntExtra(COURSE_ID, 0);
        mFromCache = getIntent().getBooleanExtra(FROM_CACHE, false);
    }

    /**
     * Reads the extras here, because the presenter needs the course id and cache flag when it is
     * constructed.
     */
    @Override
    protected CourseCacheManagerPresenter createPresenter() {
        getIntentData();
        return new CourseCacheManagerPresenter(this, mCourseId, mFromCache);
    }

    /**
     * Sets up both lists, the edit toggle and skeleton placeholders; the order matters because
     * initEvent uses mHeaderItemAdapter, and checkSDPermission starts data loading last.
     */
    @Override
    protected void initView() {
        initToolBar(R.string.label_download_manager_title);
        mHeaderItemAdapter = new CourseCacheHeaderAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Header strip scrolls horizontally; the snap helper attached in initEvent reports which
        // header sits at the start edge.
        getBinding().rvHeader.setLayoutManager(layoutManager);

        mCourseTaskAdapter = new CourseCacheManagerAdapter(this);
        mTaskLayoutManager = new FixedForAppBarLayoutManager(this);
        getBinding().rvTasks.setLayoutManager(mTaskLayoutManager);
        // The sticky header decoration is driven by the task adapter, so it must be created after
        // mCourseTaskAdapter.
        getBinding().rvTasks.addItemDecoration(new StickyHeaderDecoration(mCourseTaskAdapter));

        // Edit mode can only be toggled while the task adapter has rows; toggleEditMode returns
        // the new mode, which picks the view to show.
        getBinding().tvEdit.setOnClickListener(view -> {
            if (mCourseTaskAdapter != null && !CollectionUtils.isEmpty(mCourseTaskAdapter.getData())) {
                if (mCourseTaskAdapter.toggleEditMode()) {
                    showEditModeView();
                } else {
                    hideEditModeView();
                }
            }
        });
        // Five placeholder header items and placeholder rows stay visible until showCourseTasks
        // hides both skeletons.
        mHeaderSkeletonScreen = Skeleton.bind(getBinding().rvHeader).adapter(mHeaderItemAdapter).count(5).load(R.layout.item_skeleton_task_header).show();
        mTaskSkeletonScreen = Skeleton.bind(getBinding().rvTasks).adapter(mCourseTaskAdapter).load(R.layout.item_skeleton_task_item).show();
        // Sets the show or hide label to match the initial isShowAll value of true.
        changeShowLessonStatusView();
        initEvent();
        checkSDPermission();
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Fetches the course membership and stores its expiry locally, then checks it; both the
        // success and error paths end in checkCourseMemberExpiry.
        mUserService.getCourseMember(mCourseId)
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        CourseMemberExpiry courseMemberExpiry = mUserService.getCourseMemberExpiry(mCourseId);
                        if (courseMemberExpiry == null) {
                            courseMemberExpiry = new CourseMemberExpiry();
                            courseMemberExpiry.setUserId(UserHelper.getUserId());
                            courseMemberExpiry.setCourseId(mCourseId);
                            courseMemberExpiry.setStatus(1);
                        }
                        mUserService.saveUserCourseMemberExpiry(courseMemberExpiry);
                        checkCourseMemberExpiry(courseMemberExpiry);
                    }
                })
                .subscribe(new SimpleSubscriber<Member>(mSubscriptions) {
                    // Updates the stored record with status and deadline from member.expire when
                    // present; otherwise status is set to 1.
                    @Override
                    public void onSuccess(Member member) {
                        CourseMemberExpiry courseMemberExpiry = mUserService.getCourseMemberExpiry(mCourseId);
                        if (courseMemberExpiry == null) {
                            courseMemberExpiry = new CourseMemberExpiry();
                            courseMemberExpiry.setUserId(UserHelper.getUserId());
                            courseMemberExpiry.setCourseId(mCourseId);
                        }
                        if (member != null && member.expire != null) {
                            courseMemberExpiry.setStatus(member.expire.status);
                            courseMemberExpiry.setDeadline(member.expire.deadline);
                        } else {
                            courseMemberExpiry.setStatus(1);
                        }
                        mUserService.saveUserCourseMemberExpiry(courseMemberExpiry);
                        checkCourseMemberExpiry(courseMemberExpiry);
                    }
                });
    }

    /**
     * When the record reports expired, status 0 is saved and a non-cancelable dialog is shown
     * whose confirm button closes this screen.
     */
    private void checkCourseMemberExpiry(CourseMemberExpiry courseMemberExpiry) {
        if (courseMemberExpiry != null && courseMemberExpiry.isExpired()) {
            courseMemberExpiry.setStatus(0);
            mUserService.saveUserCourseMemberExpiry(courseMemberExpiry);
            ESAlertDialog.newInstance(null, getString(R.string.label_course_member_expiry_tips), getString(R.string.confirm), "")
                    .setDialogCancelable(false)
                    .setConfirmListener(new ESAlertDialog.DialogButtonClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment) {
                            dialogFragment.dismiss();
                            finish();
                        }
                    })
                    .show(getSupportFragmentManager(), "esAlertDialog");
        }
    }

    /**
     * Nothing loads until write storage is granted; on a grant the presenter subscribes and the
     * free space text is fetched, on a denial only a toast is shown.
     */
    private void checkSDPermission() {
        mDisposable = rxPermissions.request("android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(granted -> {
                    if (granted) {
                        mPresenter.subscribe();
                        mPresenter.getFreeSpaceInfo();
                    } else {
                        showToast("请先同意SD卡读写权限再试～");
                    }
                });
    }

    /**
     * Refreshes select-all and delete state first so the menu never shows stale counts, then swaps
     * the edit label, shows the delete menu and hides the show or hide toggle.
     */
    private void showEditModeView() {
        updateSelectView();
        getBinding().tvEdit.setText(getResources().getString(R.string.cancel));
        getBinding().cvDeleteMenu.setVisibility(View.VISIBLE);
        getBinding().llShowOrHideLesson.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getBinding().rvTasks.getLayoutParams();
        // Adds a 50dp bottom margin to the task list while the delete menu is shown;
        // hideEditModeView sets it back to 0.
        params.setMargins(0, ConvertUtils.dp2px(12), 0, ConvertUtils.dp2px(50));
        getBinding().rvTasks.setLayoutParams(params);
    }

    private void hideEditModeView() {
        getBinding().tvEdit.setText(getResources().getString(R.string.edit));
        getBinding().cvDeleteMenu.setVisibility(View.GONE);
        getBinding().llShowOrHideLesson.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getBinding().rvTasks.getLayoutParams();
        params.setMargins(0, ConvertUtils.dp2px(12), 0, 0);
        getBinding().rvTasks.setLayoutParams(params);
    }

    /**
     * Wires header snapping, header clicks, row clicks and the three bottom buttons; it must run
     * after both adapters exist.
     */
    private void initEvent() {
        // The snap callback passes isPerformClick true, so snapping onto the header already
        // selected does nothing; indexes not below the map size are ignored.
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START, true, i -> {
            if (mCourseItems.size() > i) {
                selectHeaderAndShowTaskData(i, false, true);
            }
        });
        mGravitySnapHelper.attachToRecyclerView(getBinding().rvHeader);

        // A header tap selects that header and smooth-scrolls the strip to it; tapping the current
        // header is a no-op.
        mHeaderItemAdapter.setOnItemClickListener((view, position) -> selectHeaderAndShowTaskData(position, true, true));

        ItemClickSupport.addTo(getBinding().rvTasks).setOnItemClickListener((recyclerView, position, view) -> {
            // Taps on the same view within 800 ms are dropped to avoid starting a download twice.
            if (EventUtilsEx.isFastClick(view, 800L)) return;
            if (position < 0) {
                return;
            }
            // Only rows whose adapter view type is 2 react; rows that are null, not cacheable or
            // locked stop here, and a locked row shows a toast.
            if (mCourseTaskAdapter.getItemViewType(position) == 2) {
                CourseItemBean item = mCourseTaskAdapter.getItem(position);
                if (item == null) {
                    return;
                }
                if (!item.supportCache) {
                    return;
                }
                if (item.task.lock) {
                    showToast(getString(R.string.lesson_task_lock));
                    return;
                }
                // In edit mode a tap toggles the row's selection and refreshes the bottom buttons;
                // outside edit mode it downloads or plays the lesson.
                if (mCourseTaskAdapter.isEditMode() && item.supportCache) {
                    mCourseTaskAdapter.selectItem(position);
                    updateSelectView();
                } else {
                    downloadOrWatch(item);
                }
            }
        });
        getBinding().llShowOrHideLesson.setOnClickListener((view) -> onTvShowOrHideLesson());
        getBinding().tvAllSelect.setOnClickListener(view -> onTvAllSelectClicked());
        getBinding().tvDelete.setOnClickListener(view -> onTvDeleteClicked());
    }

    /**
     * Tries three actions in order: pausing a running task, playing a cached lesson, or starting a
     * download.
     */
    private void downloadOrWatch(CourseItemBean courseItemBean) {
        LessonDownloadService lessonDownloadService = LessonDownloadService.getService();
        if (lessonDownloadService != null) {
            // If the running service reports it paused this task, the tap ends here.
            if (lessonDownloadService.pauseDownloadTask(courseItemBean.task.id)) {
                return;
            }
        }
        // A download record with status 1 makes the tap play the lesson; the presenter first
        // checks membership and answers through setCourseMember or setCourseMemberError.
        if (courseItemBean.task != null && courseItemBean.task.m3u8Model != null && courseItemBean.task.m3u8Model.status == 1) {
            mPresenter.getCourseMember(mCourseId, courseItemBean.task.id);
            return;
        }
        // Any other state goes through the network checks before downloading.
        checkWifiConnect(courseItemBean);
    }

    /**
     * Picks a dialog from the membership result before playing. A missing member.user offers a
     * rejoin that opens the course page. The four known access codes show their own dialog, and
     * the VIP codes send the user to login or to the VIP market. Any other code plays the cached
     * lesson.
     */
    @Override
    public void setCourseMember(int lessonId, Member member) {
        if (member.user == null) {
            showDialog(R.string.course_exit_and_rejoin_dialog, R.string.rejoin, dialogFragment -> {
                dialogFragment.dismiss();
                CourseProjectActivity.launch(this, mCourseId, 0);
            });
        } else {
            switch (member.access.code) {
                case "vip.not_member":
                    showDialog(R.string.course_member_vip_not_yet_dialog, R.string.confirm, dialogFragment -> {
                        dialogFragment.dismiss();
                        if (!UserHelper.isLogin()) {
                            LoginActivity.startLogin(this);
                        } else {
                            VIPMarketActivity.launch(this);
                        }
                    });
                    break;
                case "vip.member_expired":
                    showDialog(R.string.course_member_vip_expired_dialog, R.string.vip_renewal_fee, dialogFragment -> {
                        dialogFragment.dismiss();
                        if (!UserHelper.isLogin()) {
                            LoginActivity.startLogin(this);
                        } else {
                            VIPMarketActivity.launch(this);
                        }
                    });
                    break;
                case "member.expired":
                    showDialog(R.string.course_date_limit_and_rejoin, R.string.rejoin, dialogFragment -> {
                        dialogFragment.dismiss();
                        CourseProjectActivity.launch(this, mCourseId, 0);
                    });
                    break;
                case "course.expired":
                    showDialog(R.string.course_date_limit, R.string.rejoin, dialogFragment -> {
                        dialogFragment.dismiss();
                        CourseProjectActivity.launch(this, mCourseId, 0);
                    });
                    break;
                default:
                    LessonDownloadManager.watchCacheLesson(CourseCacheManagerActivity.this, lessonId);
                    break;
            }
        }
    }

    /**
     * When the membership request fails, the cached lesson is played anyway, so an offline user
     * can still watch it.
     */
    @Override
    public void setCourseMemberError(int lessonId, String error) {
        LessonDownloadManager.watchCacheLesson(CourseCacheManagerActivity.this, lessonId);
    }

    /**
     * Shared confirm and cancel dialog; cancel only dismisses, and confirm runs the given
     * listener, which must dismiss the dialog itself.
     */
    private void showDialog(int content, int confirm, ESAlertDialog.DialogButtonClickListener dialogButtonClickListener) {
        ESAlertDialog.newInstance(null, getString(content), getString(confirm), getString(R.string.cancel))
                .setConfirmListener(dialogButtonClickListener)
                .setCancelListener(DialogFragment::dismiss)
                .show(getSupportFragmentManager(), "ESAlertDialog");
    }

    /**
     * Stops with a toast when there is no network. Wi-Fi, or the setting that allows watching over
     * mobile data, starts the download at once; otherwise a confirm dialog asks first.
     */
    private void checkWifiConnect(CourseItemBean courseItemBean) {
        if (!AppUtil.isNetAvailable(CourseCacheManagerActivity.this)) {
            ToastUtils.showLong(R.string.label_chek_network_try_again);
            return;
        }
        if (AppUtil.isWiFiConnect(CourseCacheManagerActivity.this) || mAppService.isWatchVideoByGPRSEnabled()) {
            mPresenter.download(courseItemBean, 2);
        } else {
            final PopupDialog popupDialog = PopupDialog.createMuilt(CourseCacheManagerActivity.this, getString(R.string.notification), getString(R.string.play_with_4g_info),
                    button -> {
                        // Only button 2 of the multi-button dialog starts the download; any other
                        // button leaves the lesson untouched.
                        if (button == 2) {
                            mPresenter.download(courseItemBean, 2);
                        }
                    });
            popupDialog.setOkText(getString(R.string.yes));
            popupDialog.setCancelText(getString(R.string.no));
            popupDialog.setCanceledOnTouchOutside(false);
            //调用show方法显示dialog
            popupDialog.show();
        }
    }

    /**
     * Delegates to the adapter, which matches its first argument against its rows.
     */
    @Override
    public void updateListViewItemStatus(int position, DownloadTaskDbModel downloadTaskDbModel) {
        mCourseTaskAdapter.updateDownloadStatus(position, downloadTaskDbModel);
    }

    /**
     * Splits the presenter's map into the two key lists, renders with isChangeStatus false and
     * hides both skeletons. Keys are appended, so the lists grow on each call.
     */
    @Override
    public void showCourseTasks(Map<CourseItemBean, List<CourseItemBean>> courseItems) {
        mCourseItems = courseItems;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> courseItemBeanListEntry : mCourseItems.entrySet()) {
            mAllCourseItemKeys.add(courseItemBeanListEntry.getKey());
            if (courseItemBeanListEntry.getKey().cacheNum > 0) {
                mSupportCacheCourseItemKeys.add(courseItemBeanListEntry.getKey());
            }
        }
        setListViewData(false);
        mHeaderSkeletonScreen.hide();
        mTaskSkeletonScreen.hide();
    }

    /**
     * True only while setListViewData(true) runs; selectHeaderAndShowTaskData reads it to jump the
     * header strip after a show or hide toggle.
     */
    boolean isChangeStatus;

    /**
     * Rebuilds the visible header keys for the current mode, switches between the empty view and
     * the lists, then reselects mCurrentHeaderPosition.
     */
    private void setListViewData(boolean isChangeStatus) {
        this.isChangeStatus = isChangeStatus;
        mCourseItemKeys.clear();
        if (isShowAll) {
            mCourseItemKeys.addAll(mAllCourseItemKeys);
        } else {
            mCourseItemKeys.addAll(mSupportCacheCourseItemKeys);
        }
        // With no keys, or no shown key having cacheNum > 0, every list control, the free space
        // text and the toggle are hidden and only the empty layout shows.
        if (mCourseItemKeys.size() == 0 || !haveCacheLesson()) {
            getBinding().tvContent.setVisibility(View.GONE);
            getBinding().rvHeader.setVisibility(View.GONE);
            getBinding().rvTasks.setVisibility(View.GONE);
            getBinding().tvEdit.setVisibility(View.GONE);
            getBinding().cvDeleteMenu.setVisibility(View.GONE);
            getBinding().tvFreeSpace.setVisibility(View.GONE);
            getBinding().llShowOrHideLesson.setVisibility(View.GONE);
            getBinding().includeLlEmpty.getRoot().setVisibility(View.VISIBLE);
        } else {
            getBinding().includeLlEmpty.getRoot().setVisibility(View.GONE);
            // If any key in the full map has isExist == 1, the header strip is shown and given the
            // visible keys.
            if (isExistUnitOrChapter(mCourseItems)) {
                getBinding().rvHeader.setVisibility(View.VISIBLE);
                mHeaderItemAdapter.setData(mCourseItemKeys);
            } else {
                // Without such keys, a single header hides the strip and shows its text in
                // tvContent instead; several headers keep the strip.
                if (mCourseItemKeys.size() == 1) {
                    getBinding().rvHeader.setVisibility(View.GONE);
                    getBinding().tvContent.setVisibility(View.VISIBLE);
                } else {
                    getBinding().rvHeader.setVisibility(View.VISIBLE);
                    getBinding().tvContent.setVisibility(View.GONE);
                }
            }
            getBinding().rvTasks.setVisibility(View.VISIBLE);
            // Assumes mCurrentHeaderPosition already fits the new key list, which
            // onTvShowOrHideLesson ensures by calling calculationCurrentHeaderPosition first.
            selectHeaderAndShowTaskData(mCurrentHeaderPosition, false, false);
        }
        // Reset after the selection so later snaps and clicks use the normal scroll path.
        this.isChangeStatus = false;
    }

    /**
     * Returns true as soon as one visible key has cacheNum > 0; for example, cacheNum values 0, 0,
     * 3 give true. In hide mode every key passes, so any non-empty list gives true.
     */
    private boolean haveCacheLesson() {
        for (CourseItemBean courseItemBean : mCourseItemKeys) {
            if (courseItemBean.cacheNum > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans the whole map, not only the visible keys, for a key with isExist == 1; an empty map
     * gives false.
     */
    private boolean isExistUnitOrChapter(Map<CourseItemBean, List<CourseItemBean>> courseItems) {
        if (courseItems.size() > 0) {
            for (Map.Entry<CourseItemBean, List<CourseItemBean>> courseItem : courseItems.entrySet()) {
                if (courseItem.getKey().isExist == 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills the task list for one header and syncs the header strip. Repeated clicks on the
     * selected header are ignored, while programmatic calls always rebuild.
     */
    private void selectHeaderAndShowTaskData(int position, boolean smoothScroll, boolean isPerformClick) {
        if (isPerformClick && position == mCurrentHeaderPosition) {
            return;
        }
        // The position is stored before the empty check, so it is kept even when no data has
        // arrived yet.
        mCurrentHeaderPosition = position;
        if (mCourseItems.size() <= 0) {
            return;
        }
        valueList.clear();
        CourseItemBean unitKey = mCourseItemKeys.get(mCurrentHeaderPosition);
        List<CourseItemBean> values = mCourseItems.get(unitKey);
        // The presenter updates local lesson status for these rows before they are copied, so the
        // adapter receives current cache state.
        mPresenter.loadLocalLessonStatus(unitKey, values);
        if (isShowAll) {
            valueList.addAll(values);
        } else {
            // In hide mode a unit row is kept once if at least one child supports caching, and
            // other rows only when they support caching. For example, lesson A cacheable, unit U
            // with children not cacheable and cacheable, and lesson B not cacheable give A and U.
            for (CourseItemBean courseItemBean : values) {
                if (StringUtils.equals(CourseItemType.UNIT.toString(), courseItemBean.type)) {
                    for (CourseItemBean child : courseItemBean.unitLessonList) {
                        if (child.supportCache) {
                            valueList.add(courseItemBean);
                            break;
                        }
                    }
                } else if (courseItemBean.supportCache) {
                    valueList.add(courseItemBean);
                }
            }
        }
        // The header's cachedNum is passed along with the rows for the adapter to use.
        mCourseTaskAdapter.setData(valueList, unitKey.cachedNum);
        mHeaderItemAdapter.setSelectItem(mCurrentHeaderPosition);
        // After a toggle that moved the selection, the strip jumps to the header and nudges 40px;
        // otherwise it smooth-scrolls only when the caller asked.
        if (isChangeStatus && !isSamePosition) {
            mGravitySnapHelper.scrollToPosition(mCurrentHeaderPosition);
            getBinding().rvHeader.smoothScrollBy(40, 0);
        } else if (smoothScroll) {
            mGravitySnapHelper.smoothScrollToPosition(mCurrentHeaderPosition);
        }
        // When the strip is replaced by tvContent for a single header, the text is built from the
        // header adapter for this key.
        if (getBinding().tvContent.getVisibility() == View.VISIBLE) {
            getBinding().tvContent.setText(mHeaderItemAdapter.getContent(unitKey, 0));
        }
        // Refreshes the bottom buttons because the row list, and with it the selection counts,
        // changed.
        updateSelectView();
    }

    /**
     * The order matters: the new position must be found while mCourseItemKeys still holds the old
     * list, before setListViewData rebuilds it.
     */
    public void onTvShowOrHideLesson() {
        isShowAll = !isShowAll;
        changeShowLessonStatusView();
        calculationCurrentHeaderPosition();
        setListViewData(true);
    }

    /**
     * Keeps the selection near the same header across the toggle. It takes the old header's number
     * and picks the key in the target list with the smallest absolute difference, preferring the
     * later key on ties because of <=. The first key with that number gives the new index.
     */
    private void calculationCurrentHeaderPosition() {
        // Requires mCurrentHeaderPosition to index the old mCourseItemKeys; it is read before the
        // list is swapped.
        number = mCourseItemKeys.get(mCurrentHeaderPosition).number;
        recentNumber = 0;
        if (isShowAll) {
            int num = -1;
            // Example: old number 4 and target numbers 1, 3, 5, 8 give differences 3, 1, 1, 4; the
            // tie at 1 goes to 5, so recentNumber is 5 and the new index is 2.
            for (CourseItemBean courseItemBean : mAllCourseItemKeys) {
                int tempNum = Math.abs(courseItemBean.number - number);
                if (num == -1 || tempNum <= num) {
                    num = tempNum;
                    recentNumber = courseItemBean.number;
                }
            }
            // When the index is unchanged, isSamePosition is set so the strip is not jumped.
            for (int i = 0; i < mAllCourseItemKeys.size(); i++) {
                if (mAllCourseItemKeys.get(i).number == recentNumber) {
                    if (i == mCurrentHeaderPosition) {
                        isSamePosition = true;
                        return;
                    } else {
                        isSamePosition = false;
                    }
                    mCurrentHeaderPosition = i;
                    return;
                }
            }
        } else {
            // Same closest-number search over the cacheable keys. If the list is empty,
            // recentNumber stays 0, no index matches and the position is left as is.
            int num = -1;
            for (CourseItemBean courseItemBean : mSupportCacheCourseItemKeys) {
                int tempNum = Math.abs(courseItemBean.number - number);
                if (num == -1 || tempNum <= num) {
                    num = tempNum;
                    recentNumber = courseItemBean.number;
                }
            }
            for (int i = 0; i < mSupportCacheCourseItemKeys.size(); i++) {
                if (mSupportCacheCourseItemKeys.get(i).number == recentNumber) {
                    if (i == mCurrentHeaderPosition) {
                        isSamePosition = true;
                    } else {
                        isSamePosition = false;
                        mCurrentHeaderPosition = i;
                    }
                    break;
                }
            }
        }
    }

    /**
     * While everything is shown, the control offers hiding; otherwise it offers showing, and the
     * label and icon share one color.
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

    /**
     * Selection counts from the task adapter, set by updateSelectView. x enables select-all, y is
     * the selected count shown on delete, and x == y switches select-all to its cancel text. Null
     * until the first refresh.
     */
    private Point point;

    /**
     * Ignored until a refresh has produced a nonzero x; selectAllItem then changes the selection,
     * and the buttons are refreshed.
     */
    public void onTvAllSelectClicked() {
        if (point != null && point.x != 0) {
            mCourseTaskAdapter.selectAllItem();
            updateSelectView();
        }
    }

    /**
     * Recomputes both button states from the adapter's counts.
     */
    private void updateSelectView() {
        point = mCourseTaskAdapter.getSelectNum();
        if (point.x > 0) {
            getBinding().tvAllSelect.setEnabled(true);
            getBinding().tvDelete.setEnabled(point.y > 0);
            // Example: x 5 and y 2 show the select-all text and a delete label with 2; x 5 and y 5
            // show the cancel-select-all text in grey.
            getBinding().tvAllSelect.setText(getString(point.x == point.y ? R.string.label_material_manage_cancel_select_all : R.string.label_this_chapter_selecet_all));
            getBinding().tvDelete.setText(point.y > 0 ? String.format(getString(R.string.label_material_manage_delete_by_any), point.y) : getString(R.string.delete));
            getBinding().tvAllSelect.setTextColor(point.x == point.y ? ColorUtils.getColor(R.color.grey_alpha) : ColorUtils.getColor(R.color.course_task_header_title_selected));
            getBinding().tvDelete.setTextColor(point.y > 0 ? ColorUtils.getColor(R.color.course_cache_delete) : ColorUtils.getColor(R.color.grey_alpha));
        } else {
            getBinding().tvAllSelect.setEnabled(false);
            getBinding().tvDelete.setEnabled(false);
            getBinding().tvAllSelect.setText(getString(R.string.label_this_chapter_selecet_all));
            getBinding().tvDelete.setText(getString(R.string.delete));
            getBinding().tvAllSelect.setTextColor(ColorUtils.string2Int("#66999999"));
            getBinding().tvDelete.setTextColor(ColorUtils.string2Int("#66999999"));
        }
    }

    /**
     * Only asks for confirmation when something is selected; confirm runs deleteLessons.
     */
    public void onTvDeleteClicked() {
        if (point != null && point.y != 0) {
            ESAlertDialog.newInstance(getString(R.string.info), getString(R.string.confirm_delete_cache), getString(R.string.confirm), getString(R.string.label_material_manage_cancel_delete))
                    .setConfirmListener(dialogFragment -> {
                        dialogFragment.dismiss();
                        deleteLessons();
                    })
                    .setCancelListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "ESAlertDialog");
        }
    }

    /**
     * Deletes every selected row that has a download record, then rebuilds the header, leaves edit
     * mode and refreshes free space.
     */
    private void deleteLessons() {
        //删除课程列表
        for (int position = 0; position < mCourseTaskAdapter.getData().size(); position++) {
            CourseItemBean courseItemBean = mCourseTaskAdapter.getItem(position);
            // Rows without a task or a download record are skipped even if selected.
            if (courseItemBean.isSelected && courseItemBean.task != null) {
                //必选中且已缓存
                if (courseItemBean.task.m3u8Model != null) {
                    deleteDownloadLesson(courseItemBean, position);
                    // Clearing the selection and the record marks the row as not cached before it
                    // is redrawn.
                    courseItemBean.isSelected = !courseItemBean.isSelected;
                    courseItemBean.task.m3u8Model = null;
                    mCourseTaskAdapter.notifyItemChanged(position);
                }
            }
        }
        // Rebuilding the header reloads local status and the cached count, which was computed
        // before the deletions.
        selectHeaderAndShowTaskData(mCurrentHeaderPosition, false, false);
        // toggleEditMode returns the new mode; coming from edit mode it returns false, so the edit
        // views are hidden.
        if (!mCourseTaskAdapter.toggleEditMode()) {
            hideEditModeView();
        }
        mPresenter.getFreeSpaceInfo();
    }

    /**
     * Removes the lesson's download for the current user, keyed by task id and the record's media
     * id, media type and resNo.
     */
    private void deleteDownloadLesson(CourseItemBean courseItemBean, int position) {
        DownloadTaskUtil.deleteDownloadLesson(mUserService.getUserInfo().id, courseItemBean.task.id, courseItemBean.task.m3u8Model.mediaId, courseItemBean.task.m3u8Model.mediaType, courseItemBean.task.m3u8Model.resNo);
    }

    /**
     * Shows the free space text built by the presenter, refreshed after grants, finished downloads
     * and deletions.
     */
    @Override
    public void updateFreeSpaceInfo(String freeSpaceInfo) {
        getBinding().tvFreeSpace.setText(freeSpaceInfo);
    }
}
