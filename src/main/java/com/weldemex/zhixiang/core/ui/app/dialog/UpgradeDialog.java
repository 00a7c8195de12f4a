/*
 * Prompts for an app upgrade and, for the forced type, shows the download progress inside the
 * dialog. setData maps the upgrade type (1 beta, 3 forced, anything else normal) to a title and
 * button labels, and stores them in arguments with the log, URL and version. onCreate reads these
 * back and, only for type 3, registers a status updater with AppDownloadManager, which onDestroy
 * unregisters. Confirming runs checkNetwork, which starts the download directly on Wi-Fi or after
 * a mobile-data prompt; non-forced types close the dialog at once. Every dismiss() call is
 * reported to the optional dismiss callback.
 */
package com.weldemex.zhixiang.core.ui.app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.app.helper.AppDownloadManager;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.common.NormalCallback;
import com.weldemex.zhixiang.core.util.http.ErrorHelper;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UpgradeDialog extends ESAlertDialog {

    private ProgressBar progressBar;
    private TextView tvState;
    private String apkUrl;
    private int upgradeType;
    private long totalLength;
    private String apkVersion;

    public static UpgradeDialog setData(int upgradeType, final String updateLog, String apkUrl, String apkVersion) {
        Bundle args = new Bundle();
        UpgradeDialog dialog = new UpgradeDialog();
        String title;
        String positiveMessage;
        String cancel;
        // 1: 内测更新
        if (1 == upgradeType) {
            title = WeldemexApp.app.getString(R.string.please_experience_new_version);
            positiveMessage = WeldemexApp.app.getString(R.string.go_experience);
            cancel = WeldemexApp.app.getString(R.string.talk_later);
        } else {
            title = WeldemexApp.app.getString(R.string.detected_new_version);
            positiveMessage = WeldemexApp.app.getString(R.string.go_upgrade);
            // 3: 强制更新
            cancel = 3 == upgradeType ? "" : WeldemexApp.app.getString(R.string.talk_later);
        }
        args.putString("title", title);
        args.putString("message", updateLog);
        args.putString("positive_message_id",positiveMessage);
        args.putString("negative_message_id", cancel);
        args.putInt("type", upgradeType);
        args.putString("url", apkUrl);
        args.putString("version", apkVersion);
        dialog.setArguments(args);
        // Forced updates are also made non-cancelable and are not closed by outside touches.
        if (3 == upgradeType) {
            dialog.setDialogCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        }
        return dialog;
    }

    private NormalCallback<Boolean> mNormalCallback;
    public void setDismissCallback(NormalCallback<Boolean> callback) {
        mNormalCallback = callback;
    }

    @Override
    public void dismiss() {
        // The callback fires after the base dismiss on every path through this method: the cancel
        // button and the non-forced confirm.
        super.dismiss();
        if (null != mNormalCallback) {
            mNormalCallback.success(true);
        }
    }

    /**
     * A source-retained IntDef that limits setBtnState's status argument to these three values at
     * lint time.
     */
    @IntDef({DownloadState.DOWNLOADING, DownloadState.DOWNLOAD_FINISH, DownloadState.DOWNLOAD_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    private @interface DownloadState {
        int DOWNLOADING = 1;
        int DOWNLOAD_FINISH = 2;
        int DOWNLOAD_ERROR = 3;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_upgrade_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is assumed to be non-null, so the dialog must be built through setData.
        upgradeType = getArguments().getInt("type");
        apkUrl = getArguments().getString("url");
        apkVersion = getArguments().getString("version");
        // Only the forced type stays open after confirm, so only it needs progress updates.
        if (3 == upgradeType) {
            initDownloadManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        tvState = view.findViewById(R.id.tv_state);
        //点击升级
        tvConfirm.setOnClickListener(confirmClickListener);
        //稍后
        tvCancel.setOnClickListener(cancelClickListener);
        //下载失败后再次下载
        tvState.setOnClickListener(stateClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The updater exists only for type 3. Removing it stops the manager from calling
        // setBtnState on the views of a destroyed dialog.
        if (null != mDownloadUpdater) {
            AppDownloadManager.getImpl().removeUpdater(mDownloadUpdater);
        }
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // For non-forced types this dialog closes right after the call. A mobile-data prompt
            // shown by checkNetwork belongs to the activity's fragment manager, so it stays open
            // independently of this dialog.
            checkNetwork();
            if (3 != upgradeType) {
                UpgradeDialog.this.dismiss();
            }
        }
    };

    private View.OnClickListener cancelClickListener = view -> dismiss();

    private View.OnClickListener stateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The state text doubles as the state check. After an error it reads the retry label,
            // and a tap repeats the network check. Any other text, such as the install label after
            // success, calls startDownload with no network check. While downloading the view is
            // disabled, so taps do not arrive here.
            if (WeldemexApp.app.getString(R.string.download_error_again).equals(tvState.getText().toString())) {
                checkNetwork();
            } else {
                AppDownloadManager.getImpl().startDownload(apkUrl, apkVersion);
            }
        }
    };

    private void checkNetwork() {
        // There are three outcomes: with no network, an ErrorHelper toast is shown and nothing
        // starts; on Wi-Fi, the download starts at once; on any other connection, the user is
        // asked first and the download starts only on confirm.
        if (!AppUtil.isNetAvailable(getContext())) {
            ToastUtils.showShort(ErrorHelper.getMessage(8));
        } else if (AppUtil.isWiFiConnect(getContext())) {
            AppDownloadManager.getImpl().startDownload(apkUrl, apkVersion);
        } else {
            ESAlertDialog.newInstance(getString(R.string.info), getString(R.string.download_with_4g), getString(R.string.goon), getString(R.string.cancel))
                    .setConfirmListener(dialog -> {
                        dialog.dismiss();
                        AppDownloadManager.getImpl().startDownload(apkUrl, apkVersion);
                    })
                    .setCancelListener(DialogFragment::dismiss)
                    .show(getActivity().getSupportFragmentManager(), "isWifiDialog");
        }
    }

    private AppDownloadManager.DownloadStatusUpdater mDownloadUpdater;

    //下载管理
    private void initDownloadManager() {

        mDownloadUpdater = new AppDownloadManager.DownloadStatusUpdater() {
            @Override
            public void downloadReady(DownloadTask task, BreakpointInfo info) {
                // Stores the total size that downloadProgress divides by; the size stays 0 until
                // this callback arrives.
                totalLength = info.getTotalLength();
            }

            @Override
            public void downloadStart(DownloadTask task) {
                setBtnState(DownloadState.DOWNLOADING, 0);
            }

            @Override
            public void downloadProgress(DownloadTask task, long currentOffset) {
                // For example, 3,000,000 of 12,000,000 bytes gives 25. With an unknown total of 0,
                // progress stays at 0.
                int progress = totalLength > 0 ? (int) (currentOffset / ((double) totalLength * 1.0) * 100) : 0;
                setBtnState(DownloadState.DOWNLOADING, progress);
            }

            @Override
            public void downloadSuccess(DownloadTask task, EndCause cause) {
                setBtnState(DownloadState.DOWNLOAD_FINISH, 100);
            }

            @Override
            public void downloadError(DownloadTask task, EndCause cause) {
                // The error branch of setBtnState ignores the progress argument, so the bar stays
                // where it was.
                setBtnState(DownloadState.DOWNLOAD_ERROR, 100);
            }
        };
        AppDownloadManager.getImpl().addUpdater(mDownloadUpdater);
    }

    private void setBtnState(@DownloadState int status, int progress) {
        switch (status) {
            case DownloadState.DOWNLOADING:
                // Downloading hides the confirm button and disables the state text, so the
                // download cannot be restarted midway.
                tvConfirm.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);

                tvState.setVisibility(View.VISIBLE);
                tvState.setText("下载中(" + progress + "%)");
                tvState.setEnabled(false);
                break;

            case DownloadState.DOWNLOAD_FINISH:
                tvConfirm.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(100);

                tvState.setVisibility(View.VISIBLE);
                tvState.setText(getString(R.string.go_install));
                // Re-enabled so that a tap on the install label reaches stateClickListener.
                tvState.setEnabled(true);
                break;

            case DownloadState.DOWNLOAD_ERROR:
                tvConfirm.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(WeldemexApp.app.getString(R.string.download_error_again));
                // Enabled so that a tap on the retry label reaches stateClickListener and checks
                // the network again.
                tvState.setEnabled(true);
                break;
        }
    }
}
