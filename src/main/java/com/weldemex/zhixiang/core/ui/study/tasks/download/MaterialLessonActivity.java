/*
 * Shows the downloadable materials of one course task, downloads them on request, opens finished
 * files, lets the user delete downloaded copies, and reports the task as finished. The permission
 * request in initView starts the list fetch through the presenter, which hands the rows back to
 * setMaterialList. A tap routes by row type and status to a network check, then to
 * getMaterialUrlAndDownload, whose url comes back through setMaterialUrl and starts a download.
 * The download callbacks find the row again by fileId, change its status and progress, and refresh
 * that adapter item. mList, mCurrentFile and point are shared by the click handlers, the download
 * callbacks and the edit-mode bar.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.download;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.download.library.DownloadImpl;
import com.download.library.DownloadListenerAdapter;
import com.download.library.Extra;
import com.weldemex.aiassistant.entity.MetaData;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.tasks.download.MaterialLessonBean;
import com.weldemex.zhixiang.core.databinding.ActivityMaterialLessonBinding;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.tasks.common.dragfloat.helper.FloatViewManager;
import com.weldemex.zhixiang.core.ui.study.tasks.download.helper.MaterialDownloadManager;
import com.weldemex.zhixiang.core.ui.widget.LinearSpacingDivider;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.FileUtils;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.StatusUtil;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MaterialLessonActivity extends BaseActivity<ActivityMaterialLessonBinding, MaterialLessonContract.Presenter>
    implements MaterialLessonContract.View {
    /**
     * Permission subscription from checkPermission, disposed in onDestroy.
     */
    private Disposable mDisposable;
    private RxPermissions mRxPermission;

    private CourseTaskBean mCourseTask;
    private CourseProject mCourseProject;
    private int mCourseId;

    private MaterialLessonAdapter mAdapter;
    /**
     * Replaced as a whole by setMaterialList. The download callbacks search it by fileId and
     * update the first matching row.
     */
    private List<MaterialLessonBean> mList = new ArrayList<>();
    /**
     * Row that the next startDownload or setMaterialUrl works on. Tap handlers set it before
     * checkNetwork, and setMaterialUrl re-points it to the row of the returned material.
     */
    private MaterialLessonBean mCurrentFile;


    /**
     * Set by finishTask and cleared the first time onShowFinishDialog uses it, so the finish event
     * is forwarded at most once per finishTask call.
     */
    private boolean mShowDialog;

    // 任务完成相关
    private MaterialDownloadManager.DownloadStatusUpdater mDownloadUpdater;
    /**
     * Stays null for preview tasks or missing extras; finishTask and stickyFinish then do nothing.
     */
    private BaseTaskFinishHelper mTaskFinishHelper;
    private FloatViewManager mFloatViewManager;

    /**
     * Cached result of mAdapter.getSelectNum(). updateSelectView treats x as the number of
     * selectable rows and y as the number selected. It stays null until updateSelectView first
     * runs, which the select-all and delete handlers check.
     */
    private Point point;

    /**
     * The extra keys here must match the ones read back in initIntentData.
     */
    public static void launch(Context context, int courseId,
                              CourseTaskBean courseTask, CourseProject courseProject) {
        Intent activity = new Intent();
        activity.putExtra("courseId", courseId);
        activity.putExtra("course_task", courseTask);
        activity.putExtra("course_project", courseProject);
        activity.setClass(context, MaterialLessonActivity.class);
        context.startActivity(activity);
    }

    @Override
    protected void doBeforeSetContentView() {
        // Tablets follow the sensor; phones are locked to portrait.
        if (DeviceUtils.isTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void initIntentData(Intent intent) {
        // Falls back to 0 when the extra is absent.
        mCourseId = intent.getIntExtra("courseId", 0);
        // initView and later handlers read fields of both objects without null checks, so launch
        // has to supply them.
        mCourseTask = (CourseTaskBean) getSerializable("course_task");
        mCourseProject = (CourseProject) getSerializable("course_project");
    }

    @Override
    protected MaterialLessonContract.Presenter createPresenter() {
        return new MaterialLessonPresenter(this);
    }

    @Override
    protected void initView() {
        mRxPermission = new RxPermissions(this);
        initToolBar(mCourseTask.title);
        // Dismissed in setMaterialList once the presenter returns the rows.
        showLoadingDialog("");
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvContent.addItemDecoration(new LinearSpacingDivider(mContext,
                LinearLayoutManager.VERTICAL,
                ConvertUtils.dp2px(1.0F),
                getResources().getColor(R.color.base_list_line_color)));
        mAdapter = new MaterialLessonAdapter(this);
        getBinding().rvContent.setAdapter(mAdapter);
        // Order matters: initEvent needs mAdapter. initFloatView has to run before the list
        // arrives, because setTaskFinish, reached from initDownloadStatus, calls
        // mFloatViewManager. checkPermission comes last because its answer triggers the fetch.
        initEvent();
        initFloatView();
        initTaskFinishView();
        checkPermission();

        // The AI widget is shown only when the project enables it and has a non-empty domain id.
        if (mCourseProject.isAITeacherEnabled() && !StringUtils.isEmpty(mCourseProject.getDomainId())) {
            initAI();
        }
    }

    private void initAI() {
        MetaData metaData = new MetaData(mCourseProject.id, mCourseProject.getTitle(),
                mCourseTask.id, mCourseTask.title);
        getBinding().widgetAiFloat.setVisibility(View.VISIBLE);
        getBinding().widgetAiFloat.setMetadata(metaData);
        getBinding().widgetAiFloat.setDomainId(mCourseProject.getDomainId());
        getBinding().widgetAiFloat.setShowAccessible(true);
        getBinding().widgetAiFloat.isGeneratedStudyPlan(mCourseProject.isStudyPlanGenerated());
        // Registered as a lifecycle observer so the widget follows this activity's lifecycle.
        getLifecycle().addObserver(getBinding().widgetAiFloat);
    }

    /**
     * Shows a banner explaining the request while the system prompt is up. The material list is
     * fetched once the user has answered the request.
     */
    private void checkPermission() {
        WidgetStoragePermissionNotificationBinding binding =
                WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(this));
        binding.tvContent.setText("为了帮您实现下载资料功能。");
        // The banner stays over the content until the request callback hides it.
        ActivityUIUtils.attachAndFill(binding.getRoot());
        mDisposable = mRxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(doAction -> {
                    binding.getRoot().setVisibility(View.GONE);
                    if (doAction) {
                        mPresenter.getMaterialList(mCourseId, mCourseTask.id);
                    } else {
                        // On denial the list is still fetched, and the user is also pointed to the
                        // app's settings.
                        mPresenter.getMaterialList(mCourseId, mCourseTask.id);
                        showPermissionNoticeDig();
                    }
                });
    }

    /**
     * Confirm dismisses the dialog and opens the permission settings; cancel only dismisses it.
     */
    private void showPermissionNoticeDig() {
        ESAlertDialog.newInstance(null,
                getString(R.string.permission_write_external_storage),
                getString(R.string.go_set), getString(R.string.cancel))
                .setMessageGravity(Gravity.LEFT)
                .setCancelListener(DialogFragment::dismiss)
                .setConfirmListener(esAlertDialog -> {
                    esAlertDialog.dismiss();
                    ActivityUIUtils.launchPermissionSetting();
                })
                .show(getSupportFragmentManager(), "dialog");
    }

    @Override
    protected void loadData() {
        // Records study history for this task when data loading starts.
        UserHelper.upStudyHistory(mCourseTask.id);
    }

    private void initEvent() {
        // Taps are handled in a fixed order: edit mode first, then link rows, then the row's
        // download status.
        mAdapter.setOnItemClickListener((view, position, data) -> {
            if (mAdapter.isEditMode()) {
                // In edit mode, rows that cannot be selected ignore taps, and no download or open
                // happens.
                if (data.canSelect()) {
                    mAdapter.selectItem(position);
                    updateSelectView();
                }
                return;
            }
            // Link rows never download in the app. The task is finished on tap and the link is
            // opened outside.
            if (StringUtils.equals("link", data.type)) {
                setTaskFinish();//即点即完成
                downloadByUrl(data);
                return;
            }

            // status: 0 not downloaded, 1 downloading, 2 downloaded, 3 waiting, 4 failed
            switch (data.status) {
                case 2:
                    // The local path depends on the task id, so the same material gets a separate
                    // file under each task.
                    File file = data.getFilePath(mCourseTask.id);
                    if (FileUtils.isFileExists(file)) {
                        openFile(data, file);
                    } else {
                        // The status says downloaded but the file is gone, so the user is offered
                        // a fresh download.
                        showFileNotExitDialog(data);
                    }
                    break;

                case 1:
                case 3:
                    // The task handle may be null here, as downloads started in setMaterialUrl are
                    // cancelled by their url. The row is reset to 0 either way, so the next tap
                    // starts a new download.
                    if (data.downloadTask != null) {
                        data.downloadTask.cancel();
                    }
                    DownloadImpl.getInstance(this).cancel(data.url);
                    data.status = 0;
                    mAdapter.notifyItemChanged(position);
                    break;

                case 4:
                    // Confirm retries inside the app through download(). Cancel opens the material
                    // outside and finishes the task, as a link row does.
                    ESAlertDialog.newInstance(null, "是否重新下载？", getString(R.string.yes), "通过浏览器下载")
                            .setConfirmListener(eDialog -> {
                                download(data);
                                eDialog.dismiss();
                            })
                            .setCancelListener(eDialog -> {
                                setTaskFinish();//即点即完成
                                downloadByUrl(data);
                                eDialog.dismiss();
                            })
                            .show(getSupportFragmentManager(), "ESAlertDialog");
                    break;

                default:
                    // Status 0 and any other value fall here. An available SD card is required
                    // before any download starts.
                    if (!com.weldemex.zhixiang.commonlib.utils.DeviceUtils.isExitsSdcard()) {
                        ToastUtils.showShort(getString(R.string.please_check_sd));
                        return;
                    }
                    mCurrentFile = data;
                    // mCurrentFile must be set first, because startDownload reads it after the
                    // network check or the mobile-data dialog.
                    checkNetwork();
                    break;
            }
        });

        getBinding().tvEdit.setOnClickListener(view -> onTvEditClicked());
        getBinding().tvAllSelect.setOnClickListener(view -> onTvAllSelectClicked());
        getBinding().tvDelete.setOnClickListener(view -> onTvDeleteClicked());
    }

    /**
     * Same checks as the default tap branch, used by the retry button of the failed-download
     * dialog.
     */
    private void download(MaterialLessonBean data) {
        if (!com.weldemex.zhixiang.commonlib.utils.DeviceUtils.isExitsSdcard()) {
            ToastUtils.showShort(getString(R.string.please_check_sd));
        } else {
            mCurrentFile = data;
            checkNetwork();
        }
    }

    private void downloadByUrl(MaterialLessonBean data) {
        // With no url cached on the row, the presenter is asked to fetch it. Otherwise the url
        // goes to any app that handles ACTION_VIEW, and a toast shows if none does.
        if (StringUtils.isEmpty(data.url)) {
            mPresenter.getMaterialUrlAndDownload(mCourseId, mCourseTask.id, data.materialId);
        } else {
            Uri uri = Uri.parse(data.url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showShort("无应用可打开该格式文件!");
            }
        }
    }

    /**
     * Presenter callback that opens a url in an external app, with the same no-handler toast as
     * downloadByUrl.
     */
    @Override
    public void downloadByWebView(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无应用可打开该格式文件!");
        }
    }

    /**
     * Confirm repeats the SD-card check, resets the row's progress to 0 and starts the download
     * through checkNetwork.
     */
    private void showFileNotExitDialog(MaterialLessonBean data) {
        ESAlertDialog.newInstance(null,
                getString(R.string.file_is_invalid_redownload),
                getString(R.string.download_now), getString(R.string.cancel))
                .setConfirmListener(eDialog -> {
                    eDialog.dismiss();
                    if (!com.weldemex.zhixiang.commonlib.utils.DeviceUtils.isExitsSdcard()) {
                        ToastUtils.showShort(getString(R.string.please_check_sd));
                        return;
                    }
                    data.progress = 0;
                    mCurrentFile = data;
                    checkNetwork();
                })
                .setCancelListener(DialogFragment::dismiss)
                .show(getSupportFragmentManager(), "ESAlertDialog");
    }

    /**
     * Images get a content uri from FileUtils.getImageContentUri, other files get
     * FileUtils.getUriFromFile. The MIME type comes from the file name. Any exception, including
     * no matching app, ends in the same toast.
     */
    private void openFile(MaterialLessonBean data, File files) {
        Uri uri;
        try {
            if (StringUtils.equals("image", data.fileType)) {
                uri = FileUtils.getImageContentUri(getContext(), files);
            } else {
                uri = FileUtils.getUriFromFile(files);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory("android.intent.category.DEFAULT");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // From Android N on, the uri handed to another app needs an explicit grant, so read
            // access is granted on the intent first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileUtils.grantUriPermission(this, intent, uri);
            }
            intent.setDataAndType(uri, FileUtils.getMIMEType(data.fileName));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("无应用可打开该格式文件!");
        }
    }

    /**
     * Refreshes the select and delete labels and shows the delete menu. The list also gets a 50dp
     * bottom margin while the menu is visible.
     */
    private void showEditModeView() {
        updateSelectView();
        getBinding().tvEdit.setText(getResources().getString(R.string.cancel));
        getBinding().cvDeleteMenu.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getBinding().rvContent.getLayoutParams();
        params.setMargins(0, 0, 0, com.blankj.utilcode.util.ConvertUtils.dp2px(50.0F));
        getBinding().rvContent.setLayoutParams(params);
    }

    /**
     * Restores the manage label, hides the delete menu and removes the bottom margin added by
     * showEditModeView.
     */
    private void hideEditModeView() {
        getBinding().tvEdit.setText(getResources().getString(R.string.label_material_manage));
        getBinding().cvDeleteMenu.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getBinding().rvContent.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        getBinding().rvContent.setLayoutParams(params);
    }

    /**
     * Example: x=3, y=3 enables both buttons, shows the cancel-select-all label in grey, and
     * formats the delete label with 3. With x=3, y=0, the delete button is disabled and shows its
     * plain label. With x=0, both buttons are disabled and dimmed.
     */
    private void updateSelectView() {
        point = mAdapter.getSelectNum();
        if (point.x > 0) {
            getBinding().tvAllSelect.setEnabled(true);
            getBinding().tvDelete.setEnabled(point.y > 0);
            getBinding().tvAllSelect.setText(point.x == point.y ?
                    getResources().getString(R.string.label_material_manage_cancel_select_all) :
                    getResources().getString(R.string.label_material_manage_select_all));
            getBinding().tvDelete.setText(point.y > 0 ?
                    String.format(getResources().getString(R.string.label_material_manage_delete_by_any), point.y) :
                    getResources().getString(R.string.label_material_manage_delete));

            getBinding().tvAllSelect.setTextColor(point.x == point.y ?
                    ColorUtils.getColor(R.color.grey_alpha) :
                    ColorUtils.getColor(R.color.course_task_header_title_selected));
            getBinding().tvDelete.setTextColor(point.y > 0 ?
                    ColorUtils.getColor(R.color.course_cache_delete) :
                    ColorUtils.getColor(R.color.grey_alpha));

        } else {
            getBinding().tvAllSelect.setEnabled(false);
            getBinding().tvDelete.setEnabled(false);
            getBinding().tvAllSelect.setText(getResources().getString(R.string.label_material_manage_select_all));
            getBinding().tvDelete.setText(getResources().getString(R.string.label_material_manage_delete));

            getBinding().tvAllSelect.setTextColor(ColorUtils.string2Int("#66999999"));
            getBinding().tvDelete.setTextColor(ColorUtils.string2Int("#66999999"));
        }
    }

    /**
     * Only toggles when the adapter has rows. The new mode returned by toggleEditMode picks which
     * bar is shown.
     */
    public void onTvEditClicked() {
        if (mAdapter != null && !CollectionUtils.isEmpty(mAdapter.getData())) {
            if (mAdapter.toggleEditMode()) {
                showEditModeView();
            } else {
                hideEditModeView();
            }
        }
    }

    /**
     * Ignored until a selection count exists with at least one selectable row. The button labels
     * are then recomputed from the adapter.
     */
    public void onTvAllSelectClicked() {
        if (point == null || point.x == 0) {
            return;
        }
        mAdapter.selectAllItem();
        updateSelectView();
    }

    /**
     * Does nothing with no selection. Otherwise the user must confirm before any file is deleted.
     */
    public void onTvDeleteClicked() {
        if (point == null || point.y == 0) {
            return;
        }
        ESAlertDialog.newInstance(getString(R.string.info),
                getResources().getString(R.string.label_material_manage_confirm_delete),
                getString(R.string.confirm_delete),
                getResources().getString(R.string.label_material_manage_cancel_delete))
                .setConfirmListener(eDialog -> {
                    eDialog.dismiss();
                    deleteSelectedFile();
                })
                .setCancelListener(DialogFragment::dismiss)
                .show(getSupportFragmentManager(), "ESAlertDialog");
    }

    /**
     * Deletes each selected row's local file and logs the result. It then recomputes every row's
     * status from disk, so rows whose file is gone drop back to 0. Edit mode stays on afterward.
     */
    private void deleteSelectedFile() {
        List<MaterialLessonBean> beans = mAdapter.getSelectedItem();
        for (MaterialLessonBean bean : beans) {
            File file = bean.getFilePath(mCourseTask.id);
            boolean result = com.blankj.utilcode.util.FileUtils.delete(file);
            LogUtils.d("delete " + file + " =>" + result);
        }
        initDownloadStatus();
        mAdapter.notifyDataSetChanged();
        updateSelectView();
    }

    /**
     * When the float view asks to finish the task, finishTask runs, its result is pushed back to
     * the float view, and the same value is returned.
     */
    private void initFloatView() {
        mFloatViewManager = FloatViewManager.newInstance(this, mCourseId, mCourseTask.id)
                .attach(() -> {
                    boolean isShowDialog = finishTask();
                    mFloatViewManager.changeTaskStatus(isShowDialog);
                    return isShowDialog;
                });
    }


    /**
     * Linear search by fileId that marks the first match as downloading. An id with no matching
     * row changes nothing.
     */
    public void downloadStart(int fileId) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).fileId == fileId) {
                mList.get(i).status = 1;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Posted to the UI thread because it changes row state and notifies the adapter.
     */
    public void downloadProgress(final int fileId, final long currentOffset) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).fileId == fileId) {
                        mList.get(i).status = 1;
                        mList.get(i).progress = currentOffset;
                        DownloadTask downloadTask = mList.get(i).downloadTask;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Success marks the row downloaded, drops its task handle and finishes the task. Failure
     * resets progress to 0 and marks the row failed, so a tap shows the retry dialog.
     */
    public void downloadEnd(int fileId, boolean isSuccess) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).fileId == fileId) {
                if (isSuccess) {
                    mList.get(i).status = 2;
                    mList.get(i).downloadTask = null;
                    setTaskFinish();
                } else {
                    mList.get(i).progress = 0;
                    mList.get(i).status = 4;
                    mList.get(i).downloadTask = null;
                }
                mAdapter.notifyItemChanged(i);
                updateSelectView();
                break;
            }
        }
    }

    /**
     * Builds the updater registered with the shared MaterialDownloadManager and removed in
     * onDestroy. Rows are matched by casting the task tag to int, so each task's tag has to hold
     * the row's fileId.
     */
    private void initDownloadManager() {
        mDownloadUpdater = new MaterialDownloadManager.DownloadStatusUpdater() {
            @Override
            public void downloadStart(DownloadTask task) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).fileId == (int) task.getTag()) {
                        mList.get(i).status = 1;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void downloadProgress(DownloadTask task, long currentOffset) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).fileId == (int) task.getTag()) {
                        mList.get(i).status = 1;
                        mList.get(i).progress = currentOffset;
                        // Only the first task handle seen is kept, so a tap during the download
                        // can cancel that task.
                        if (mList.get(i).downloadTask == null) {
                            mList.get(i).downloadTask = task;
                        }
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void downloadEnd(DownloadTask task, EndCause cause) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).fileId == (int) task.getTag()) {
                        // COMPLETED gives status 2 and ERROR gives 4. Any other cause resets the
                        // row to 0 with progress 0 but keeps its task handle.
                        if (cause == EndCause.COMPLETED) {
                            mList.get(i).status = 2;
                            mList.get(i).downloadTask = null;
                            setTaskFinish();
                        } else if (cause == EndCause.ERROR) {
                            mList.get(i).progress = 0;
                            mList.get(i).status = 4;
                            mList.get(i).downloadTask = null;
                        } else {
                            mList.get(i).progress = 0;
                            mList.get(i).status = 0;
                        }
                        mAdapter.notifyItemChanged(i);
                        updateSelectView();
                        break;
                    }
                }
            }
        };

        MaterialDownloadManager.getImpl().addUpdater(mDownloadUpdater);
    }


    /**
     * Preview tasks, or a missing task or project, get no finish helper.
     */
    private void initTaskFinishView() {
        if (mCourseTask == null || mCourseProject == null ||
                mCourseTask.isPreview()) {
            return;
        }

        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mCourseTask)
                .setType("download")
                .setEnableFinish(mCourseProject.enableFinish)
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        // Posts the task as a sticky event and stores the new result. The finish
                        // event is forwarded only when finishTask set mShowDialog, and the flag is
                        // cleared so it is sent once.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        mCourseTask.result = taskEvent.getResult();
                        if (mShowDialog) {
                            mShowDialog = false;
                            EventBus.getDefault().post(new MessageEvent<>(taskEvent, 66));
                        }
                    }

                    @Override
                    public void onFinish(TaskEvent taskEvent) {
                        mCourseTask.result = taskEvent.getResult();
                    }
                })
                .build()
                .get();
        // Paired with onUnInvoke in onDestroy.
        mTaskFinishHelper.onInvoke(MaterialLessonActivity.this);
    }

    /**
     * Stores the helper's answer in mShowDialog for onShowFinishDialog and returns it. Without a
     * helper it returns false.
     */
    private boolean finishTask() {
        if (mTaskFinishHelper != null) {
            mShowDialog = mTaskFinishHelper.finish();
            return mShowDialog;
        }
        return false;
    }


    /**
     * On Wi-Fi the download starts at once. On another network the user must confirm the
     * mobile-data notice first. With no network only a toast is shown.
     */
    private void checkNetwork() {
        if (AppUtil.isWiFiConnect(this)) {
            startDownload();
        } else if (AppUtil.isNetAvailable(this)) {
            ESAlertDialog.newInstance(null,
                    getString(R.string.play_with_4g_info), getString(R.string.goon), getString(R.string.cancel))
                    .setConfirmListener(eDialogFragment -> {
                        eDialogFragment.dismiss();
                        startDownload();
                    })
                    .setCancelListener(DialogFragment::dismiss)
                    .show(getSupportFragmentManager(), "ESAlertDialog");

        } else {
            ToastUtils.showShort("当前无网络连接!");
        }
    }

    /**
     * Needs mCurrentFile to be set; every caller assigns it before checkNetwork.
     */
    private void startDownload() {
        mPresenter.getMaterialUrlAndDownload(mCourseId, mCourseTask.id, mCurrentFile.materialId);
    }

    private void stickyFinish() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.stickyFinish();
        }
    }

    /**
     * Only download-type tasks not yet finished are marked. Repeated calls come from link taps,
     * finished downloads and every complete file found by initDownloadStatus.
     */
    private void setTaskFinish() {
        if (mCourseTask != null && !mCourseTask.isFinished()
                && StringUtils.equals("download", mCourseTask.type)) {
            stickyFinish();
            mFloatViewManager.changeTaskStatus(true);
        }
    }

    /**
     * Row statuses are recomputed from disk before the adapter gets the list, so files already
     * downloaded show as downloaded.
     */
    @Override
    public void setMaterialList(List<MaterialLessonBean> list) {
        dismissLoadingDialog();
        mList = list;
        initDownloadStatus();
        mAdapter.setData(mList);
    }

    @Override
    public void setMaterialUrl(int materialId, String materialUrl) {
        // The url is for the row of that material, which need not be the row tapped last. It is
        // kept on the row, so a tap while it downloads can cancel it.
        for (MaterialLessonBean bean : mList) {
            if (bean.materialId == materialId) {
                mCurrentFile = bean;
                break;
            }
        }
        // The url is cached on the row, so a later link-style tap can open it directly.
        mCurrentFile.url = materialUrl;
        LogUtils.d(TAG, mCurrentFile.getFilePath(mCourseTask.id).getAbsolutePath());
        // The old file at the target path is removed before the forced download writes there
        // again.
        boolean deleteResult = FileUtils.deleteFile(mCurrentFile.getFilePath(mCourseTask.id).getAbsolutePath());
        LogUtils.d(TAG, deleteResult);
        // mCurrentFile may be re-pointed by a later tap or url before the callbacks fire, so this
        // row is captured in a final local.
        final MaterialLessonBean file = mCurrentFile;
        DownloadImpl.getInstance(this)
                .url(materialUrl)
                .target(mCurrentFile.getFilePath(mCourseTask.id))
                .setForceDownload(true)
                .enqueue(new DownloadListenerAdapter() {
                    @Override
                    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength, Extra extra) {
                        // These callbacks use the fileId of the row this download was started
                        // for.
                        downloadStart(file.fileId);
                    }

                    @Override
                    public void onProgress(String url, long downloaded, long length, long usedTime) {
                        downloadProgress(file.fileId, downloaded);
                    }

                    @Override
                    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) {
                        // A download counts as successful exactly when no throwable is reported.
                        downloadEnd(file.fileId, (throwable == null));
                        return super.onResult(throwable, path, url, extra);
                    }
                });
    }

    /**
     * Link rows keep their status. A file is treated as downloaded only when its length equals
     * fileSize. Example: fileSize 2048 with 2048 bytes on disk gives 2 and finishes the task,
     * while 1024 bytes gives 0.
     */
    private void initDownloadStatus() {
        for (MaterialLessonBean bean : mList) {
            if (!StringUtils.equals("link", bean.type)) {
                if (FileUtils.getFileLength(bean.getFilePath(mCourseTask.id)) == bean.fileSize) {
                    bean.status = 2;
                    setTaskFinish();
                } else {
                    bean.status = 0;
                }
            }
        }
    }

    /**
     * Marks the row as waiting when okdownload reports its task as pending, then refreshes the
     * whole list.
     */
    private void checkPendingStatus(MaterialLessonBean data) {
        StatusUtil.Status status = StatusUtil.getStatus(data.downloadTask);
        if (status == StatusUtil.Status.PENDING) {
            data.status = 3;
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Detaches the finish helper before super.onDestroy, then disposes the permission subscription
     * and unregisters the download updater.
     */
    @Override
    public void onDestroy() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mDownloadUpdater != null) {
            MaterialDownloadManager.getImpl().removeUpdater(mDownloadUpdater);
        }
    }

    // Closes the page when the learning session is taken over elsewhere
    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        // Only type 52 messages whose deny reason is kick_previous close the page.
        if (messageEvent.getType() == 52) {
            TaskLearnControl taskLearnControl = (TaskLearnControl) messageEvent.getMessageBody();
            if (taskLearnControl.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                finish();
            }
        }
    }
}
