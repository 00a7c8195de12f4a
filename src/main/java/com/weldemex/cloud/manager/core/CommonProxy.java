/*
 * Proxy operations shared across resource types. deleteAll removes every M3U8 record held by the
 * file service, then deletes the whole download directory from disk.
 */
package com.weldemex.cloud.manager.core;

import com.weldemex.cloud.core.biz.M3U8FileService;
import com.weldemex.cloud.core.biz.M3U8FileServiceImpl;
import com.weldemex.cloud.core.utils.FileUtils;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.cloud.manager.DownloadInfo;
import com.weldemex.cloud.manager.core.listener.ProxyListener;

import java.util.HashMap;

/**
 * Title: 通用代理处理类
 */

public class CommonProxy implements ProxyListener {

    public M3U8FileService mM3U8FileService;

    public CommonProxy() {
        mM3U8FileService = new M3U8FileServiceImpl();
    }

    @Override
    public void deleteAll() {
        // Records are removed first, then the directory returned by the no-argument
        // Utils.getDownloadDirectory().
        mM3U8FileService.deleteAll();
        FileUtils.delete(Utils.getDownloadDirectory());
    }

    @Override
    public HashMap<String, DownloadInfo> getAllM3U8DownloadInfoByResNo(String[] resNos) {
        return null;
    }
}
