/*
 * Shows the outcome of a cache data migration as a fixed, non-cancelable dialog whose status is
 * passed in through newInstance and read back in initArgumentsData before initView uses it to
 * choose the text, colours and buttons. SUCCESS, FAIL_CLEAR and FAIL_CLEAR_AUTO offer one button
 * that closes the dialog, and SUCCESS also posts MessageEvent(45). FAIL_RESTART, or any other
 * value, also shows a delete button. Its OK button opens a fresh
 * CacheDataMigrationingDialogFragment to run the migration again. Its delete button clears the
 * source data through CacheDataMigrationManager behind a loading dialog. A static counter, shared
 * by every instance in the process, limits how many times the retry hint is offered.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.DialogCacheDataMigrationResultBinding;
import com.weldemex.zhixiang.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper.CacheDataMigrationManager;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;

public class CacheDataMigrationResultDialogFragment extends BaseDialogFragment<DialogCacheDataMigrationResultBinding, CacheDataMigrationFinishContract.Presenter> implements CacheDataMigrationFinishContract.View {
    public static final String KEY_STATUS = "KEY_STATUS";
    public static final int FAIL_RESTART = 0;
    public static final int FAIL_CLEAR_AUTO = 1;
    public static final int FAIL_CLEAR = 2;
    public static final int SUCCESS = 3;

    private int status;

    /**
     * Static, so it keeps counting across dialog instances for the life of the process. Only the
     * FAIL_RESTART branch of initView reads or changes it.
     */
    public static int errorCount;
    private ILessonDownloadService mLessonDownloadService = new LessonDownloadServiceImpl();

    /**
     * The status travels in the arguments Bundle rather than a field, so it is still there if the
     * framework recreates the fragment.
     */
    public static CacheDataMigrationResultDialogFragment newInstance(int status) {
        CacheDataMigrationResultDialogFragment migrationFailureFragment = new CacheDataMigrationResultDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_STATUS, status);
        migrationFailureFragment.setArguments(args);
        return migrationFailureFragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width and centred on a transparent window, so only the layout's own background
        // shows. Outside taps and back presses are ignored, so the dialog can only be left through
        // its buttons.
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
    protected void initArgumentsData() {
        // Bundle.getInt returns 0 when the key is missing, so a dialog built without newInstance
        // behaves as FAIL_RESTART.
        status = getArguments().getInt(KEY_STATUS);
    }

    @Override
    protected void initView(View view) {
        // Only the SUCCESS branch reads the user id.
        int userId = ApiTokenUtils.getUserInfo().id;
        if (status == SUCCESS) {
            getBinding().ivStatus.setText(getString(R.string.new_font_migration_suc));
            getBinding().ivStatus.setTextColor(ColorUtils.getColor(R.color.course_cache_ok));
            // The flag is removed as soon as it is read, so the course-catalogue-changed
            // explanation appears on one success dialog only. Later successes show the plain
            // thank-you text.
            if (mLessonDownloadService.getMigrationNotFoudHttpErrorStatus(userId) == 1) {
                mLessonDownloadService.removeMigrationNotFoudHttpErrorStatus(userId);
                getBinding().tvDes.setText("因线上课程目录已被更改，部分关联数据无法迁移，后续您可以下载其他相关课程");
            } else {
                getBinding().tvDes.setText("感谢您的耐心等待，迁移已完成");
            }

            getBinding().tvOk.setText("开始学习");
            getBinding().tvDelete.setVisibility(View.GONE);
            getBinding().viewLine.setVisibility(View.GONE);
        } else if (status == FAIL_CLEAR) {
            getBinding().ivStatus.setText(getString(R.string.new_font_migration_suc));
            getBinding().ivStatus.setTextColor(ColorUtils.getColor(R.color.course_cache_ok));
            getBinding().tvDes.setText("数据已清除，您可以重新下载缓存课件");
            getBinding().tvOk.setText("开始学习");
            getBinding().tvDelete.setVisibility(View.GONE);
            getBinding().viewLine.setVisibility(View.GONE);
        } else if (status == FAIL_CLEAR_AUTO) {
            getBinding().ivStatus.setText(getString(R.string.new_font_migration_fail));
            getBinding().ivStatus.setTextColor(ColorUtils.getColor(R.color.course_cache_delete));
            getBinding().tvDes.setText("数据迁移失败，您可以重新下载缓存课件");
            getBinding().tvOk.setText("开始学习");
            getBinding().tvDelete.setVisibility(View.GONE);
            getBinding().viewLine.setVisibility(View.GONE);
        } else {
            // The first three failure dialogs raise the counter (0→1, 1→2, 2→3) and invite a retry
            // or clear. From the fourth on, the counter stays at 3 and the text suggests
            // contacting the school instead. The retry and delete buttons stay visible in both
            // cases.
            if (errorCount < 3) {
                errorCount += 1;
                getBinding().tvDes.setText("数据迁移失败，请重新尝试或清除数据。");
            } else {
                getBinding().tvDes.setText("您尝试的次数过多，建议联系网校处理。");
            }
            getBinding().ivStatus.setText(getString(R.string.new_font_migration_fail));
            getBinding().ivStatus.setTextColor(ColorUtils.getColor(R.color.course_cache_delete));
            getBinding().tvOk.setText("重新开始");
            getBinding().tvDelete.setVisibility(View.VISIBLE);
            getBinding().viewLine.setVisibility(View.VISIBLE);
        }
        trackCustomEvent();
        getBinding().tvOk.setOnClickListener(v -> onViewClicked());
        getBinding().tvDelete.setOnClickListener(v -> onTvDeleteClicked());
    }

    private void trackCustomEvent() {
    }

    /**
     * The dialog is closed before acting on the status. FAIL_CLEAR and FAIL_CLEAR_AUTO do nothing
     * more than close. A FAIL_RESTART retry opens a new migrating dialog, whose loadData starts
     * the migration again.
     */
    public void onViewClicked() {
        close();
        if (status == SUCCESS) {
            EventBus.getDefault().post(new MessageEvent(45));
        } else if (status == FAIL_RESTART) {
            //重新开始
            new CacheDataMigrationingDialogFragment().show(getFragmentManager());
        }
    }

    public void onTvDeleteClicked() {

        // The loading dialog covers the clear. This dialog closes on completion and stays open on
        // error so the user can try again. The event is posted once per emitted item, so an error before any item posts
        // nothing.
        new CacheDataMigrationManager().clearSource(new rx.Subscriber() {
            // RxJava calls onStart on the subscriber before the clear begins, so the loading
            // dialog is up before any work or callback.
            @Override
            public void onStart() {
                showLoadingDialog("");
            }

            @Override
            public void onCompleted() {
                dismissLoadingDialog();
                close();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
                ToastUtils.showShort("清除数据失败，请重试");
            }

            @Override
            public void onNext(Object o) {
                EventBus.getDefault().post(new MessageEvent(45));
            }
        });

    }

}
