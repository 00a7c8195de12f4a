/*
 * Static entry points for download state: a batch lookup goes through a newly built
 * M3U8DownloadProxy, while a single task's status comes from whichever proxy DownloadProxyFactory
 * creates for that task.
 */
package com.weldemex.cloud.manager;

import com.weldemex.cloud.manager.core.DownloadProxyFactory;
import com.weldemex.cloud.manager.core.M3U8DownloadProxy;

import java.util.HashMap;

/**
 * Title: 获取任务当前状态
 */

public class DownloadStatusUtils {

    /**
     * 获取是所有的m3u8 download info
     */
    public static HashMap<String, DownloadInfo> getAllM3U8DownloadInfoByResNo(String[] resNos){
        // Each call builds a new proxy, and its constructor throws if the parent download
        // directory cannot be created.
        M3U8DownloadProxy m3U8DownloadProxy = new M3U8DownloadProxy();

        return  m3U8DownloadProxy.getAllM3U8DownloadInfoByResNo(resNos);
    }

    public static DownloadInfo getStatus(final ResourceTask task) {
        return DownloadProxyFactory.create(task).getStatus(task);
    }

}
