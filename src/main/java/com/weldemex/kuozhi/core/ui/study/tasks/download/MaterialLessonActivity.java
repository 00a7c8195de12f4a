/*
 * Shows the downloadable materials of one course task, lets the user download, open and delete
 * them, and marks the task finished once a material is used. Storage permission is asked first,
 * and only then does the presenter fetch the list, which arrives in setMaterialList. Tapping a row
 * that has no file checks storage and network, then asks the presenter for a url; setMaterialUrl
 * starts the download and tags it with the row's fileId. MaterialDownloadManager reports progress
 * back through an updater, which finds the row in mList by that tag and redraws it. mList and
 * currentFile are shared by the tap handlers, the presenter callbacks and the download callbacks.
 */
package com.weldemex.kuozhi.core.ui.study.tasks.download;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.ConvertUtils;
import com.weldemex.kuozhi.commonlib.utils.DeviceUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskEvent;
import com.weldemex.kuozhi.core.bean.study.common.TaskLearnControl;
import com.weldemex.kuozhi.core.bean.study.course.CourseProject;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.study.tasks.download.MaterialLessonBean;
import com.weldemex.kuozhi.core.databinding.ActivityMaterialLessonBinding;
import com.weldemex.kuozhi.core.module.user.dao.helper.UserHelper;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.kuozhi.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.kuozhi.core.ui.study.common.widget.dialog.TaskFinishDialog;
import com.weldemex.kuozhi.core.ui.study.tasks.common.dragfloat.helper.FloatViewManager;
import com.weldemex.kuozhi.core.ui.study.tasks.download.helper.MaterialDownloadManager;
import com.weldemex.kuozhi.core.ui.widget.LinearSpacingDivider;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.ActivityUIUtils;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.weldemex.kuozhi.core.util.FileUtils;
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

    private MaterialLessonAdapter mAdapter;
    private int mCourseId;
    /**
     * Replaced whole by setMaterialList; until then the download callbacks search an empty list
     * and change nothing.
     */
    private List<MaterialLessonBean> mList = new ArrayList<>();
    /**
     * Cached by updateSelectView and read by the select-all and delete clicks, which do nothing
     * while it is still null.
     */
    private Point point;
    private CourseTaskBean mCourseTask;
    private MaterialDownloadManager.DownloadStatusUpdater mDownloadUpdater;
    /**
     * Row whose download is being started; set by a tap or the redownload dialog, read by
     * startDownload, and reassigned by setMaterialUrl.
     */
    private MaterialLessonBean currentFile;
    private Disposable mDisposable;
    private RxPermissions mRxPermission;
    private BaseTaskFinishHelper mTaskFinishHelper;
    private CourseProject mCourseProject;
    private FloatViewManager mFloatViewManager;

    /**
     * Extras go under the keys initIntentData reads back; the task and project are read with
     * getSerializableExtra, so they travel as Serializable values.
     */
    public static void launch(Context context, int courseId, CourseTaskBean courseTask, CourseProject courseProject) {
        Intent intent = new Intent();
        intent.putExtra("courseId", courseId);
        intent.putExtra("course_task", courseTask);
        intent.putExtra("course_project", courseProject);
        intent.setClass(context, MaterialLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // A missing courseId reads as 0.
        mCourseId = intent.getIntExtra("courseId", 0);
        mCourseTask = (CourseTaskBean) intent.getSerializableExtra("course_task");
        mCourseProject = (CourseProject) intent.getSerializableExtra("course_project");
    }

    @Override
    protected MaterialLessonContract.Presenter createPresenter() {
        return new MaterialLessonPresenter(this);
    }

    @Override
    protected void initView() {
        mRxPermission = new RxPermissions(this);
        initToolBar(mCourseTask.title);
        // The loading dialog stays until setMaterialList dismisses it, which only happens if
        // permission is granted and the presenter answers.
        showLoadingDialog("");
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rvContent.addItemDecoration(new LinearSpacingDivider(mContext, LinearLayoutManager.VERTICAL, ConvertUtils.dp2px(1.0F),
                getResources().getColor(R.color.base_list_line_color)));
        mAdapter = new MaterialLessonAdapter(this);
        getBinding().rvContent.setAdapter(mAdapter);
        // initEvent needs mAdapter; initFloatView runs before checkPermission so mFloatViewManager
        // exists by the time setTaskFinish can be reached from the list or download callbacks.
        initEvent();
        initFloatView();
        initDownloadManager();
        initTaskFinishView();

        // Runs last, because the permission result is what starts the list request.
        checkPermission();
    }

    private void checkPermission() {
        mDisposable = mRxPermission
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        // The list is requested only when both storage permissions are granted.
                        mPresenter.getMaterialList(mCourseId, mCourseTask.id);
                    } else {
                        showPermissionNoticeDig();
                    }
                });
    }

    private void showPermissionNoticeDig() {
        ESAlertDialog.newInstance(
                null,
                this.getString(R.string.permission_write_external_storage),
                this.getString(R.string.go_set),
                this.getString(R.string.cancel)
        ).setMessageGravity(Gravity.LEFT).setCancelListener(fragment -> fragment.dismiss()).setConfirmListener(fragment -> {
            fragment.dismiss();
            // Opens the system settings; the list is not requested again from here.
            ActivityUIUtils.launchPermissionSetting();
        }).show(this.getSupportFragmentManager(), "dialog");
    }

    @Override
    protected void loadData() {
        // Records the task id in the user's study history.
        UserHelper.upStudyHistory(mCourseTask.id);
    }

    private void initEvent() {
        // A tap is handled in order: edit mode first, then link rows, then by download status.
        mAdapter.setOnItemClickListener((view, i, data) -> {
            if (mAdapter.isEditMode()) {
                // In edit mode only rows that report canSelect toggle; other rows ignore the tap.
                if (data.canSelect()) {
                    mAdapter.selectItem(i);
                    updateSelectView();
                }
                return;
            }
            // Link rows are never downloaded; opening one counts as using the material, so the
            // task is marked finished before the viewer starts.
            if (StringUtils.equals("link", data.type)) {
                setTaskFinish();
                Uri uri = Uri.parse(data.url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showShort("无应用可打开该格式文件!");
                }
                return;
            }
            // Statuses as this class sets them: 0 not downloaded, 1 downloading, 2 downloaded, 3
            // pending, 4 failed. Status 4 falls to default, so tapping a failed row starts the
            // download again.
            switch (data.status) {
                case 1:
                case 3:
                    // downloading or pending: cancel and reset
                    if (data.downloadTask != null) {
                        data.downloadTask.cancel();
                    }
                    data.status = 0;
                    mAdapter.notifyItemChanged(i);
                    break;
                case 2:
                    // The file's path depends on the task id, the same one setMaterialUrl uses
                    // when it starts the download.
                    File file = data.getFilePath(mCourseTask.id);
                    if (FileUtils.isFileExists(file)) {
                        openFile(data, file);
                    } else {
                        // A row marked downloaded whose file is gone offers a redownload instead
                        // of opening.
                        showFileNotExitDialog(data);
                        return;
                    }
                    break;
                default:
                    // Covers statuses 0 and 4; without external storage nothing starts.
                    if (!DeviceUtils.isExitsSdcard()) {
                        ToastUtils.showShort(getString(com.weldemex.kuozhi.core.R.string.please_check_sd));
                        return;
                    }
                    // Set before checkNetwork because startDownload reads it later, possibly after
                    // the mobile-data dialog is confirmed.
                    currentFile = data;
                    checkNetwork();
                    break;
            }
        });
        getBinding().tvEdit.setOnClickListener(view -> onTvEditClicked());
        getBinding().tvAllSelect.setOnClickListener(view -> onTvAllSelectClicked());
        getBinding().tvDelete.setOnClickListener(view -> onTvDeleteClicked());
    }

    private void showFileNotExitDialog(MaterialLessonBean data) {
        ESAlertDialog.newInstance(
                null,
                this.getString(R.string.file_is_invalid_redownload),
                this.getString(R.string.download_now),
                this.getString(R.string.cancel)
        ).setConfirmListener(fragment -> {
            fragment.dismiss();
            if (!DeviceUtils.isExitsSdcard()) {
                ToastUtils.showShort(getString(com.weldemex.kuozhi.core.R.string.please_check_sd));
                return;
            }
            // Clears the old progress so the row does not show a stale value while the new
            // download starts.
            data.progress = 0;
            currentFile = data;
            checkNetwork();
        }).setCancelListener(fragment -> fragment.dismiss())
                .show(this.getSupportFragmentManager(), "ESAlertDialog");
    }

    /**
     * Images get a content uri from getImageContentUri, other files go through getUriFromFile; the
     * MIME type is taken from the file name.
     */
    private void openFile(MaterialLessonBean data, File file) {
        try {
            Uri fileUri;
            if (StringUtils.equals("image", data.fileType)) {
                fileUri = FileUtils.getImageContentUri(getContext(), file);
            } else {
                fileUri = FileUtils.getUriFromFile(file);
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // On Android N and later the viewer app needs an explicit grant to read the uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileUtils.grantUriPermission(this, intent, fileUri);
            }
            intent.setDataAndType(fileUri, FileUtils.getMIMEType(data.fileName));
            startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("无应用可打开该格式文件!");
        }
    }

    private void showEditModeView() {
        // Counts are refreshed before the delete menu is shown so its labels are current.
        updateSelectView();
        getBinding().tvEdit.setText(getResources().getString(R.string.cancel));
        getBinding().cvDeleteMenu.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().rvContent.getLayoutParams();
        // The 50dp bottom margin keeps the last rows above the delete menu; hideEditModeView sets
        // it back to 0.
        layoutParams.setMargins(0, 0, 0, com.blankj.utilcode.util.ConvertUtils.dp2px(50));
        getBinding().rvContent.setLayoutParams(layoutParams);
    }

    private void hideEditModeView() {
        getBinding().tvEdit.setText(getResources().getString(R.string.label_material_manage));
        getBinding().cvDeleteMenu.setVisibility(View.GONE);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().rvContent.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        getBinding().rvContent.setLayoutParams(layoutParams);
    }

    private void updateSelectView() {
        // The code reads x as the number of selectable rows and y as the number selected. Example:
        // x=5, y=2 enables both buttons, shows select all and a delete label with 2; x=5, y=5
        // shows cancel select all in grey.
        point = mAdapter.getSelectNum();
        if (point.x > 0) {
            getBinding().tvAllSelect.setEnabled(true);
            getBinding().tvDelete.setEnabled(point.y > 0);
            getBinding().tvAllSelect.setText(point.x == point.y
                    ? getResources().getString(R.string.label_material_manage_cancel_select_all)
                    : getResources().getString(R.string.label_material_manage_select_all));
            getBinding().tvDelete.setText(point.y > 0
                    ? String.format(getResources().getString(R.string.label_material_manage_delete_by_any), point.y)
                    : getResources().getString(R.string.label_material_manage_delete));

            getBinding().tvAllSelect.setTextColor(point.x == point.y
                    ? ColorUtils.getColor(R.color.grey_alpha)
                    : ColorUtils.getColor(R.color.course_task_header_title_selected));
            getBinding().tvDelete.setTextColor(point.y > 0
                    ? ColorUtils.getColor(R.color.course_cache_delete)
                    : ColorUtils.getColor(R.color.grey_alpha));
        } else {
            getBinding().tvAllSelect.setEnabled(false);
            getBinding().tvDelete.setEnabled(false);
            getBinding().tvAllSelect.setText(getResources().getString(R.string.label_material_manage_select_all));
            getBinding().tvDelete.setText(getResources().getString(R.string.label_material_manage_delete));

            // With nothing selectable both buttons are disabled and greyed alike.
            getBinding().tvAllSelect.setTextColor(ColorUtils.string2Int("#66999999"));
            getBinding().tvDelete.setTextColor(ColorUtils.string2Int("#66999999"));
        }
    }

    public void onTvEditClicked() {
        // Edit mode cannot be entered while the list is empty.
        if (mAdapter == null || CollectionUtils.isEmpty(mAdapter.getData())) {
            return;
        }
        boolean isEdit = mAdapter.toggleEditMode();
        if (isEdit) {
            showEditModeView();
            return;
        }
        hideEditModeView();
    }

    public void onTvAllSelectClicked() {
        // Ignored before the first count or when no row can be selected.
        if (point == null || point.x == 0) {
            return;
        }
        mAdapter.selectAllItem();
        updateSelectView();
    }

    public void onTvDeleteClicked() {
        // Nothing selected means no dialog; otherwise deletion waits for confirmation.
        if (point == null || point.y == 0) {
            return;
        }
        ESAlertDialog.newInstance(
                getString(R.string.info),
                getResources().getString(R.string.label_material_manage_confirm_delete),
                getString(R.string.confirm),
                getResources().getString(R.string.label_material_manage_cancel_delete)
        )
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    deleteSelectedFile();
                })
                .setCancelListener(dialog -> dialog.dismiss())
                .show(getSupportFragmentManager(), "ESAlertDialog");
    }

    private void deleteSelectedFile() {
        // Only files on disk are removed; the rows stay in the list, and each delete result is
        // only logged.
        for (MaterialLessonBean data : mAdapter.getSelectedItem()) {
            File file = data.getFilePath(mCourseTask.id);
            boolean ret = com.blankj.utilcode.util.FileUtils.delete(file);
            LogUtils.d("delete " + file + " =>" + ret);
        }
        // Statuses are recomputed from disk so deleted rows fall back to 0 before the list and
        // buttons redraw.
        initDownloadStatus();
        mAdapter.notifyDataSetChanged();
        updateSelectView();
    }

    private void initFloatView() {
        // The float view's action tries to finish the task, shows the outcome on the float view
        // and returns it.
        mFloatViewManager = FloatViewManager.newInstance(this, mCourseId, mCourseTask.id).attach(() -> {
            boolean finished = finishTask();
            mFloatViewManager.changeTaskStatus(finished);
            return finished;
        });
    }

    private void initDownloadManager() {
        mDownloadUpdater = new MaterialDownloadManager.DownloadStatusUpdater() {
            @Override
            public void downloadStart(DownloadTask downloadTask) {
                // Rows are matched by comparing fileId with the tag setMaterialUrl put on the
                // task; only the first match changes.
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).fileId == (int) downloadTask.getTag()) {
                        mList.get(i).status = 1;
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void downloadProgress(DownloadTask downloadTask, long progress) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).fileId == (int) downloadTask.getTag()) {
                        mList.get(i).status = 1;
                        mList.get(i).progress = progress;
                        // A row may lack the task, for example after setMaterialList replaced the
                        // list; attaching it lets a tap cancel it.
                        if (mList.get(i).downloadTask == null) {
                            mList.get(i).downloadTask = downloadTask;
                        }
                        mAdapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void downloadEnd(DownloadTask downloadTask, EndCause cause) {
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).fileId == (int) downloadTask.getTag()) {
                        // Completed sets 2 and marks the task finished; an error sets 4 and drops
                        // the task so the next tap fetches a fresh url; other causes reset to 0
                        // but keep the task for reuse.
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
                        // The selectable count may have changed with this row's status, so the
                        // edit buttons are refreshed.
                        updateSelectView();
                        break;
                    }
                }
            }
        };

        // Registered once here and removed in onDestroy.
        MaterialDownloadManager.getImpl().addUpdater(mDownloadUpdater);
    }

    private void initTaskFinishView() {
        // Without both values no helper exists; finishTask then returns false and stickyFinish
        // does nothing.
        if (mCourseTask == null || mCourseProject == null) {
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
                        // A sticky event of type 4 carrying the task is posted first, then the
                        // result is stored and the finish dialog is shown.
                        EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                        mCourseTask.result = taskEvent.getResult();
                        TaskFinishDialog.newInstance(taskEvent, mCourseTask, mCourseProject).show(getSupportFragmentManager(), "TaskFinishDialog");
                    }

                    @Override
                    public void onFinish(TaskEvent taskEvent) {
                        mCourseTask.result = taskEvent.getResult();
                    }
                }).build().get();
        // Paired with onUnInvoke in onDestroy.
        mTaskFinishHelper.onInvoke(this);
    }

    private boolean finishTask() {
        if (mTaskFinishHelper != null) {
            return mTaskFinishHelper.finish();
        }
        return false;
    }

    private void checkNetwork() {
        // Wi-Fi downloads at once; any other network asks first; no network only shows a toast.
        if (AppUtil.isWiFiConnect(MaterialLessonActivity.this)) {
            startDownload();
        } else if (AppUtil.isNetAvailable(MaterialLessonActivity.this)) {
            ESAlertDialog.newInstance(
                    null,
                    getString(R.string.play_with_4g_info),
                    getString(R.string.goon),
                    getString(R.string.cancel)
            ).setConfirmListener(fragment -> {
                fragment.dismiss();
                startDownload();
            })
                    .setCancelListener(fragment -> fragment.dismiss())
                    .show(getSupportFragmentManager(), "ESAlertDialog");
        } else {
            ToastUtils.showShort("当前无网络连接!");
        }
    }

    private void startDownload() {
        // A task kept from a cancelled download is restarted; otherwise the presenter is asked for
        // a url, and the answer arrives in setMaterialUrl.
        if (currentFile.downloadTask != null) {
            MaterialDownloadManager.getImpl().startDownload(currentFile.downloadTask);
        } else {
            mPresenter.getMaterialUrl(mCourseId, mCourseTask.id, currentFile.materialId);
        }
    }

    private void stickyFinish() {
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.stickyFinish();
        }
    }

    private void setTaskFinish() {
        // Acts only for unfinished download-type tasks; once the task reports finished, further
        // calls from other rows do nothing.
        if (mCourseTask != null && !mCourseTask.isFinished() &&
                StringUtils.equals(mCourseTask.type, "download")) {
            stickyFinish();
            mFloatViewManager.changeTaskStatus(true);
        }
    }

    @Override
    public void setMaterialList(List<MaterialLessonBean> data) {
        dismissLoadingDialog();
        // Statuses are computed from disk before the adapter receives the list.
        mList = data;
        initDownloadStatus();
        mAdapter.setData(mList);
    }

    @Override
    public void setMaterialUrl(int materialId, String data) {
        // The url is for the row of that material, which need not be the row tapped last.
        for (MaterialLessonBean item : mList) {
            if (item.materialId == materialId) {
                currentFile = item;
                break;
            }
        }
        // Any old or partial file is removed so the new download writes from scratch.
        FileUtils.deleteFile(currentFile.getFilePath(mCourseTask.id).getAbsolutePath());
        DownloadTask downloadTask = MaterialDownloadManager.getImpl().startDownload(data, currentFile.getFileDir(mCourseTask.id), currentFile.fileName);
        // The fileId tag is what the updater callbacks use to find this row.
        downloadTask.setTag(currentFile.fileId);
        currentFile.downloadTask = downloadTask;
        // Run right after start, so a download queued behind others shows as pending at once.
        checkPendingStatus(currentFile);
    }

    private void initDownloadStatus() {
        for (MaterialLessonBean item : mList) {
            if (StringUtils.equals("link", item.type)) {
                continue;
            }
            // A file counts as downloaded only when its length equals fileSize: a 2048-byte
            // material with 1024 bytes on disk gets status 0. Any fully downloaded file also marks
            // the task finished.
            if (FileUtils.getFileLength(item.getFilePath(mCourseTask.id)) == item.fileSize) {
                item.status = 2;
                setTaskFinish();
            } else {
                item.status = 0;
            }
        }
    }

    private void checkPendingStatus(final MaterialLessonBean item) {
        DownloadTask downloadTask = item.downloadTask;
        // Queued downloads get status 3; the whole list is redrawn since the row index is not
        // known here.
        if (StatusUtil.getStatus(downloadTask) == StatusUtil.Status.PENDING) {
            item.status = 3;
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // The finish helper is released before super.onDestroy; the permission subscription and
        // download updater are released after it, so this screen stops getting callbacks, though
        // running downloads are not cancelled here.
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

    @Override
    public void onReceiveMessage(MessageEvent event) {
        // Only events of type 52 are handled; when the deny reason is kick_previous this screen
        // closes.
        if (event.getType() == 52) {
            TaskLearnControl taskLearnControl = (TaskLearnControl) event.getMessageBody();
            if (taskLearnControl.getDenyReason() == TaskLearnControl.DenyReason.kick_previous) {
                finish();
            }
        }
    }

}
