package com.weldemex.zhixiang.core.ui.study.download.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the lesson download status broadcasts (android.intent.action.DOWNLOAD_STATUS, extras
 * "lessonId" and "status") and hands each intent to the callback, if one was given. Registered at
 * run time by the screens and services that watch downloads.
 */
public class DownloadStatusReceiver extends BroadcastReceiver {
    private final OnDownloadStatusListener mListener;

    public interface OnDownloadStatusListener {
        void onDownloadStatus(Intent intent);
    }

    public DownloadStatusReceiver() {
        this(null);
    }

    public DownloadStatusReceiver(OnDownloadStatusListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener != null && intent != null) {
            mListener.onDownloadStatus(intent);
        }
    }
}
