/*
 * An update prompt whose title, buttons and cancelability depend on an integer upgrade type; for
 * type 3 it stays open and shows download progress. setData packs everything into the arguments.
 * onCreate reads them back and, only for type 3, registers a status updater with
 * AppDownloadManager that drives setBtnState, and onDestroy unregisters it. The confirm and state
 * buttons both start a download through checkNetwork, which asks before using a non-Wi-Fi
 * connection.
 */
package com.weldemex.kuozhi.core.ui.app.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.app.helper.AppDownloadManager;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.AppUtil;
import com.weldemex.kuozhi.core.util.http.ErrorHelper;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.cause.EndCause;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UpgradeDialog extends ESAlertDialog {

    /**
     * Read from the arguments in onCreate. Values 1 and 3 select their own labels and behavior,
     * and any other value gets the default upgrade texts.
     */
    private int upgradeType;
    private String apkUrl;
    private String apkVersion;
    private ProgressBar progressBar;
    private TextView tvState;
    /**
     * Set by downloadReady and used as the divisor for the percentage in downloadProgress.
     */
    private long totalLength;
    private AppDownloadManager.DownloadStatusUpdater mDownloadUpdater;

    @IntDef({DownloadState.DOWNLOADING, DownloadState.DOWNLOAD_FINISH, DownloadState.DOWNLOAD_ERROR})
    @Retention(RetentionPolicy.SOURCE)
    private @interface DownloadState {
        int DOWNLOADING = 1;
        int DOWNLOAD_FINISH = 2;
        int DOWNLOAD_ERROR = 3;
    }

    public static UpgradeDialog setData(int upgradeType, String message, String apkUrl, String apkVersion) {
        Bundle args = new Bundle();
        UpgradeDialog fragment = new UpgradeDialog();
        // Type 1 gets the "experience" title and button, and all other types get the upgrade ones.
        // Type 3 gets an empty cancel label and cannot be dismissed by back or by an outside tap.
        String title = upgradeType == 1 ? WeldemexApp.app.getString(R.string.please_experience_new_version) : WeldemexApp.app.getString(R.string.detected_new_version);
        args.putString("title", title);
        args.putString("message", message);
        String confirmText = upgradeType == 1 ? WeldemexApp.app.getString(R.string.go_experience) : WeldemexApp.app.getString(R.string.go_upgrade);
        args.putString("positive_message_id", confirmText);
        String cancelText = upgradeType == 3 ? "" : WeldemexApp.app.getString(R.string.talk_later);
        args.putString("negative_message_id", cancelText);
        args.putInt("type", upgradeType);
        args.putString("url", apkUrl);
        args.putString("version", apkVersion);
        fragment.setArguments(args);
        if (upgradeType == 3) {
            fragment.setDialogCancelable(false);
            fragment.setCanceledOnTouchOutside(false);
        }
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_upgrade_fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only type 3 registers for download callbacks, so other types never show progress in this
        // dialog.
        upgradeType = getArguments().getInt("type");
        apkUrl = getArguments().getString("url");
        apkVersion = getArguments().getString("version");
        if (upgradeType == 3) {
            initDownloadManager();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressBar = view.findViewById(R.id.progress_bar);
        tvState = view.findViewById(R.id.tv_state);
        // These replace any click listener the base dialog put on the same buttons, since a View
        // keeps a single OnClickListener.
        tvConfirm.setOnClickListener(confirmClickListener);
        tvCancel.setOnClickListener(cancelClickListener);
        tvState.setOnClickListener(stateClickListener);
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            checkNetwork();
            // Type 3 stays on screen so its progress bar and state text can follow the download.
            // Other types close right after the download is requested.
            if (3 != upgradeType) {
                dismiss();
            }
        }
    };

    private View.OnClickListener cancelClickListener = v -> UpgradeDialog.this.dismiss();

    private View.OnClickListener stateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The state text doubles as the state. After an error it re-runs the network check.
            // Otherwise, which is the finished state since the text is disabled while downloading,
            // it asks AppDownloadManager to start the same url and version again.
            if (WeldemexApp.app.getString(R.string.download_error_again).equals(tvState.getText().toString())) {
                checkNetwork();
            } else {
                AppDownloadManager.getImpl().startDownload(apkUrl, apkVersion);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null unless onCreate registered it for type 3. Removing it means the manager no longer
        // holds a callback that touches this dialog's views.
        if (mDownloadUpdater != null) {
            AppDownloadManager.getImpl().removeUpdater(mDownloadUpdater);
        }
    }

    private void checkNetwork() {
        // With no network a toast shows an ErrorHelper message, and on Wi-Fi the download starts
        // at once. On any other connection a second dialog asks first and starts the download only
        // when the user chooses to continue.
        if (!AppUtil.isNetAvailable(getContext())) {
            ToastUtils.showShort(ErrorHelper.getMessage(8));
        } else if (AppUtil.isWiFiConnect(getContext())) {
            AppDownloadManager.getImpl().startDownload(apkUrl, apkVersion);
        } else {
            ESAlertDialog.newInstance(getString(R.string.info), getString(R.string.download_with_4g), getString(R.string.goon), getString(R.string.cancel))
                    .setConfirmListener(fragment -> {
                        fragment.dismiss();
                        AppDownloadManager.getImpl().startDownload(apkUrl, apkVersion);
                    })
                    .setCancelListener(DialogFragment::dismiss)
                    .show(getActivity().getSupportFragmentManager(), "isWifiDialog");
        }
    }

    private void initDownloadManager() {
        mDownloadUpdater = new AppDownloadManager.DownloadStatusUpdater() {
            @Override
            public void downloadReady(DownloadTask task, @NonNull BreakpointInfo info) {
                totalLength = info.getTotalLength();
            }

            @Override
            public void downloadStart(DownloadTask task) {
                setBtnState(DownloadState.DOWNLOADING, 0);
            }

            @Override
            public void downloadProgress(DownloadTask task, long currentOffset) {
                // Percent of bytes received: 2,500,000 of 10,000,000 gives 0.25 × 100 = 25.
                // totalLength comes from downloadReady, so that callback must arrive first.
                int progress = (int) (((currentOffset / (totalLength * 1.0)) * 100));
                setBtnState(DownloadState.DOWNLOADING, progress);
            }

            @Override
            public void downloadSuccess(DownloadTask task, EndCause cause) {
                setBtnState(DownloadState.DOWNLOAD_FINISH, 100);
            }

            @Override
            public void downloadError(DownloadTask task, EndCause cause) {
                // The 100 only fills the parameter, because the error branch leaves the progress
                // bar as it was.
                setBtnState(DownloadState.DOWNLOAD_ERROR, 100);
            }
        };
        AppDownloadManager.getImpl().addUpdater(mDownloadUpdater);
    }

    private void setBtnState(@DownloadState int state, int progress) {
        switch (state) {
            case UpgradeDialog.DownloadState.DOWNLOADING:
                tvConfirm.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText("下载中(" + progress + "%)");
                // Disabled while downloading so stateClickListener cannot start a second request
                // mid-download.
                tvState.setEnabled(false);
                break;
            case UpgradeDialog.DownloadState.DOWNLOAD_FINISH:
                tvConfirm.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(100);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(getString(R.string.go_install));
                // Enabled again so a tap on the install text reaches stateClickListener.
                tvState.setEnabled(true);
                break;
            case UpgradeDialog.DownloadState.DOWNLOAD_ERROR:
                tvConfirm.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setText(WeldemexApp.app.getString(R.string.download_error_again));
                tvState.setEnabled(true);
                break;
            default:
                break;
        }
    }

}
