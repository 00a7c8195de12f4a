/*
 * Shows a non-cancelable progress dialog while a cache data migration runs. Its presenter starts
 * the migration from loadData, and the resulting callbacks drive what the dialog shows. Progress
 * updates only ever move the bar forward. Success waits one second, then swaps this dialog for a
 * SUCCESS result dialog. On failure, the manager's migration status for the user decides the next
 * step: status 2 keeps this dialog open in a grey error state whose error text exits the app when
 * tapped. Any other status closes it and opens a FAIL_RESTART result dialog.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ResourceUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogCacheDataMigrationingBinding;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationHelper;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationManager;
import com.weldemex.zhixiang.core.util.TrackCustomEvent;

public class CacheDataMigrationingDialogFragment extends BaseDialogFragment<DialogCacheDataMigrationingBinding, CacheDataMigrationingContract.Presenter> implements CacheDataMigrationingContract.View {

    private int mUserId;

    private IUserService mUserService = new UserServiceImpl();

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
    }

    @Override
    protected CacheDataMigrationingContract.Presenter createPresenter() {
        return new CacheDataMigrationingPresenter(this);
    }

    @Override
    protected void initView(View view) {
        // Must be set here before any failure callback or error click, since both look up the
        // migration status with this id.
        mUserId = mUserService.getUserInfo().id;
        getBinding().tvError.setOnClickListener(v -> {
            // The same status-2 test as migrationFail. When it holds, tapping exits the app.
            // Otherwise the green styling is restored and a new migration run starts in this same
            // dialog.
            if (CacheDataMigrationManager.getMigrationStatus(mUserId) == 2) {
                AppUtils.exitApp();
            } else {
                showNormalView();
                mPresenter.startMigration();
            }
        });

    }

    @Override
    protected void loadData() {
        mPresenter.startMigration();
    }

    @Override
    public void show(FragmentManager manager) {
        // Uses the class's simple name as the fragment tag. The start event is tracked on every
        // show, including restarts opened from the result dialog.
        super.show(manager, this.getClass().getSimpleName());

        //埋点-迁移开始
        new TrackCustomEvent.Builder()
                .setContext(getContext())
                .setEvent("cache_data_migration_start")
                .build()
                .track();
    }

    @Override
    public void migrationing(CacheDataMigrationHelper.ProgressInfo progress) {
        // The bar starts at 0 and only moves up, so a repeated or lower value cannot pull it back.
        // For example, with the bar at 40, an update of 35 is ignored while 41 is shown. An
        // initial update of 0 changes nothing.
        if (progress.progress > getBinding().progressBar.getProgress()) {
            getBinding().progressBar.setProgress(progress.progress);
            getBinding().tvProgress.setText(progress.progress + "%");
        }
    }

    @Override
    public void migrationSuc() {
        // The one-second delay keeps the finished progress visible before this dialog closes and
        // the SUCCESS dialog opens.
        postDelayed(() -> {
            close();
            CacheDataMigrationResultDialogFragment.newInstance(CacheDataMigrationResultDialogFragment.SUCCESS)
                    .show(getFragmentManager());
        }, 1000l);
    }

    @Override
    public void migrationFail(String error) {
        // The error text is written even when this dialog is about to close in the non-2 branch.
        getBinding().tvProgressInfo.setText(error);
        int status = CacheDataMigrationManager.getMigrationStatus(mUserId);
        if (status == 2) {
            showErrorAndDeleteView();
        } else {
            showErrorView();
        }
    }

    /**
     * Undoes every style change made by showErrorAndDeleteView, so a retry looks like a fresh run.
     */
    private void showNormalView() {
        getBinding().progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.download_progress_drawable_green_gray));
        getBinding().tvProgress.setTextColor(ColorUtils.string2Int("#03c777"));
        getBinding().tvNotice.setVisibility(View.VISIBLE);
        getBinding().tvError.setVisibility(View.GONE);
    }

    public void showErrorView() {
        close();
        CacheDataMigrationResultDialogFragment
                .newInstance(CacheDataMigrationResultDialogFragment.FAIL_RESTART)
                .show(getFragmentManager());
    }

    /**
     * The notice is swapped for a tappable error text whose click handler in initView exits the
     * app while the status stays 2.
     */
    private void showErrorAndDeleteView() {
        getBinding().progressBar.setProgressDrawable(ResourceUtils.getDrawable(R.drawable.download_progress_drawable_gray_gray));
        getBinding().tvProgress.setTextColor(ColorUtils.string2Int("#999999"));
        getBinding().tvNotice.setVisibility(View.GONE);
        getBinding().tvError.setVisibility(View.VISIBLE);
        getBinding().tvError.setText("数据迁移失败，您可以重新下载缓存课件，点击退出");
    }
}
