package com.weldemex.cloud.manager.core;

import android.text.TextUtils;

import com.weldemex.cloud.manager.ResourceTask;
import com.weldemex.cloud.manager.core.listener.ProxyListener;

/**
 * Picks the download backend for a task: a task with a plain URL is a single file, a task with only
 * a resource number is an HLS resource.
 */
public class DownloadProxyFactory {

    public static ProxyListener create(ResourceTask task) {
        if (task != null && !TextUtils.isEmpty(task.getUrl())) {
            return new OtherDownloadProxy();
        }
        return new M3U8DownloadProxy();
    }
}
