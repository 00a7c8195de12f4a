/*
 * Static front end of the downloader. init stores the context that Utils needs for download
 * directories. Each task call builds a fresh backend through DownloadProxyFactory, so no backend
 * is kept between calls.
 */
package com.weldemex.cloud.manager;

import android.content.Context;

import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.cloud.manager.core.DownloadProxyFactory;
import com.weldemex.cloud.manager.core.listener.ResourceListener;

/**
 * Entry of the cloud download manager: each call goes to the backend the task needs.
 */
public class Downloader {

    /**
     * Must run before enqueue so that Utils.getDownloadDirectory has a context to resolve paths
     * from.
     */
    public static void init(Context context) {
        Utils.init(context);
    }

    public static void enqueue(ResourceTask task, ResourceListener listener) {
        DownloadProxyFactory.create(task).enqueue(task, listener);
    }

    public static void cancel(ResourceTask task) {
        DownloadProxyFactory.create(task).cancel(task);
    }

    public static int delete(ResourceTask task) {
        return DownloadProxyFactory.create(task).delete(task);
    }
}
