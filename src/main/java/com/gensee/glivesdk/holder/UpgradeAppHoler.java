/*
 * Downloads and installs an app update when RTLive reports one. onUpgradeApp posts a confirm
 * dialog; accepting calls upgradeApp, which shows a progress dialog, opens the URL on a new thread
 * in getInputStream, writes the bytes to webcast.apk in downloadApp and posts the file path back
 * to the view's thread. A non-null path starts the system package installer and calls
 * onInstallApk. An empty URL or a null path shows an error dialog whose button calls
 * ongradeAppFailure, as does declining the update.
 */
package com.gensee.glivesdk.holder;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.gensee.glivesdk.app.ConfigApp;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.view.CustomDialog;
import com.gensee.glivesdk.view.UpgradeDialog;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class UpgradeAppHoler extends BaseHolder implements RTLive.OnUpgradeListener {
    /**
     * Optional; every use checks for null, so without it only the dialogs and the install intent
     * run.
     */
    private OngradeAppDownloadListener ongradeAppDownloadListener;

    public void setOngradeAppDownloadListener(OngradeAppDownloadListener ongradeAppDownloadListener) {
        this.ongradeAppDownloadListener = ongradeAppDownloadListener;
    }

    public UpgradeAppHoler(View parentView, Object initParams) {
        super(parentView, initParams);
    }

    @Override
    protected void initComp(Object initParams) {

    }

    @Override
    protected void initData(Object initParams) {

    }

    /**
     * Shows a dialog directly, so it is called on the view's thread, as the click handler in
     * onUpgradeApp does. A null or empty url goes straight to the error dialog with no network
     * access.
     */
    public void upgradeApp(String url) {
        if (StringUtil.isEmpty(url)) {
            upgradeFail();
            return;
        }

        ((BaseActivity) getContext()).showProgressDialog(getString(R.string.gl_upgrading));

        downloadApp(url, new IResponse() {

            @Override
            public void onResponse(final String filePath) {
                // The download result arrives on the worker thread started in getInputStream, so
                // the dialog and intent work is posted back to the view's thread.
                post(new Runnable() {

                    @Override
                    public void run() {
                        ((BaseActivity) getContext()).dismissProgressDialog();
                        // A null path means the stream could not be opened or writing the file
                        // threw.
                        if (StringUtil.isEmpty(filePath)) {
                            upgradeFail();
                        } else {
                            installApkFile(new File(filePath));
                            if (ongradeAppDownloadListener != null) {
                                ongradeAppDownloadListener.onInstallApk();
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void upgradeFail() {
        showExitDialog(R.string.gl_upgrade_fail);
    }

    private void installApkFile(File file) {
        GenseeLog.d(" installApkFile " + file.getName());
        Intent i = new Intent();
        // Lets startActivity work from a context that is not an activity; the VIEW action with the
        // package-archive MIME type hands the file to the system installer.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setAction("android.intent.action.VIEW");
        i.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        getContext().startActivity(i);
    }

    /**
     * Runs on getInputStream's worker thread and must read the stream to its end before returning,
     * because getInputStream closes it and disconnects as soon as this callback returns. Past the
     * null-response check it reports once: null when there is no stream, otherwise the file path
     * or null.
     */
    private void downloadApp(String url, final IResponse response) {
        getInputStream(url, new IStreamResponse() {

            @Override
            public void onResponse(InputStream is) {
                if (response == null) {
                    return;
                }
                if (is == null) {
                    response.onResponse(null);
                    return;
                }

                File dir = new File(ConfigApp.ROOTPAHT);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Fixed name, so each download replaces the last; FileOutputStream truncates an
                // existing file.
                File apkFile = new File(dir, "webcast.apk");
                if (!apkFile.exists()) {
                    try {
                        apkFile.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                FileOutputStream fos = null;
                // stays null unless the whole file was written
                String filePath = null;

                try {
                    fos = new FileOutputStream(apkFile);

                    byte[] b = new byte[512];
                    int len = 0;
                    // read returns -1 at end of stream, which ends the loop; with 512-byte chunks
                    // a 1300-byte body is written as 512, 512 and 276.
                    while ((len = is.read(b)) > 0) {
                        fos.write(b, 0, len);
                    }
                    filePath = apkFile.getPath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Inside finally so the caller always gets an answer and can dismiss its
                    // progress dialog even after a write error.
                    response.onResponse(filePath);
                }
            }
        });
    }

    /**
     * Opens the URL on a new thread with 10-second connect and read timeouts and hands the stream
     * to response on that thread. Any exception yields a null stream instead, for example an
     * unknown host, a timeout, or the FileNotFoundException HttpURLConnection throws for an error
     * status such as 404.
     */
    private void getInputStream(final String strUrl, final IStreamResponse response) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL realURL = new URL(strUrl);
                    conn = (HttpURLConnection) realURL.openConnection();
                    conn.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Charset", "utf-8");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    is = conn.getInputStream();
                    if (response != null) {
                        response.onResponse(is);
                    }
                } catch (UnknownHostException e) {
                    GenseeLog.e(e);
                    if (response != null) {
                        response.onResponse(null);
                    }
                } catch (FileNotFoundException e) {
                    GenseeLog.e(e);
                    if (response != null) {
                        response.onResponse(null);
                    }
                } catch (SocketTimeoutException e) {
                    GenseeLog.e(e);
                    if (response != null) {
                        response.onResponse(null);
                    }
                } catch (Exception e) {
                    GenseeLog.e(e);
                    if (response != null) {
                        response.onResponse(null);
                    }
                } finally {
                    // Runs only after response.onResponse has returned, so the stream is usable
                    // only inside that callback.
                    if (conn != null) {
                        conn.disconnect();
                    }

                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    private void showExitDialog(int resId) {
        // Zero counts as no message: no dialog is shown and no failure callback happens.
        if (resId == 0) {
            return;
        }

        final Context dialogContext = getContext();
        ((BaseActivity) getContext()).showErrMsg("",
                dialogContext.getString(resId),
                dialogContext.getString(R.string.gl_i_known),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (ongradeAppDownloadListener != null) {
                            ongradeAppDownloadListener.ongradeAppFailure();
                        }
                    }
                }
        );
    }

    public interface IResponse {
        void onResponse(String filePath);
    }

    public interface IStreamResponse {
        void onResponse(InputStream is);
    }

    @Override
    public void onUpgradeApp(final String downloadUrl) {
        // Posted so the dialog is built on the view's thread. The first button, labelled cancel,
        // dismisses and reports failure; the second dismisses and starts the download with
        // downloadUrl.
        post(new Runnable() {
            @Override
            public void run() {
                showUpgradeDialog("", getString(R.string.gl_upgrade_download_tip1),
                        getString(R.string.gl_upgrade_download_tip2),
                        getString(R.string.gl_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                if (ongradeAppDownloadListener != null) {
                                    ongradeAppDownloadListener.ongradeAppFailure();
                                }
                            }
                        }, getString(R.string.gl_upgrade_liji),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                upgradeApp(downloadUrl);
                            }
                        }
                );
            }
        });
    }

    /**
     * The first label and listener go to setPositiveButton and the second pair to
     * setNegativeButton. The dialog cannot be cancelled, so it closes only through a button.
     */
    public void showUpgradeDialog(String title, String message0, String message,
                                  String btnPostive,
                                  DialogInterface.OnClickListener posClickListener,
                                  String NegativeBtn,
                                  DialogInterface.OnClickListener negClickListener) {

        UpgradeDialog.UpgradeBuilder builder = new UpgradeDialog.UpgradeBuilder(
                getContext());
        // The title is set only when non-empty; null and "" both keep the builder's default.
        if (!("".equals(title)) && title != null) {
            builder.setTitle(title);
        }
        builder.setMessage0(message0);
        builder.setMessage(message);
        builder.setPositiveButton(btnPostive, posClickListener);
        // With a null or empty label the second button is left out, so the dialog has one button.
        if (NegativeBtn != null && !NegativeBtn.equals("")) {
            builder.setNegativeButton(NegativeBtn, negClickListener);
        }
        CustomDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * ongradeAppFailure fires when the user declines the update or closes the error dialog;
     * onInstallApk fires right after the install intent is started.
     */
    public interface OngradeAppDownloadListener {
        void ongradeAppFailure();

        void onInstallApk();
    }

}
