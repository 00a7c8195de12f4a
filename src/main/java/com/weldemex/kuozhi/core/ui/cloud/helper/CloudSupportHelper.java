/*
 * Static helpers for the cloud player: an API-level check, mapping an integer definition code to
 * ResourceDefinition, resolving the download directories, and deciding from stored download
 * records whether a lesson's cache is an old M3U8 resource, meaning a record exists whose resNo is
 * null or empty.
 */
package com.weldemex.kuozhi.core.ui.cloud.helper;

import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.kuozhi.commonlib.utils.StringUtils;
import com.weldemex.kuozhi.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.kuozhi.core.util.CompatibleUtils;
import com.weldemex.kuozhi.core.util.database.RoomDatabase;

import java.io.File;

public class CloudSupportHelper {
    /**
     * 是否支持 pasS 云播放器
     *
     * @return {@code true} 支持
     * {@code false} 不支持（终端版本低于 API 19）
     */
    public static boolean isSupportPasSCloudPlayer() {
        return CompatibleUtils.isSupportVersion(19);
    }

    /**
     * 1 maps to SD, 2 to HD, 3 to SHD; any other value, including 0 or negatives, falls back to
     * SD.
     */
    public static ResourceDefinition convertDefinition(int definition) {
        switch (definition) {
            case 1:
                return ResourceDefinition.SD;
            case 2:
                return ResourceDefinition.HD;
            case 3:
                return ResourceDefinition.SHD;
            default:
                return ResourceDefinition.SD;
        }
    }

    /**
     * 获取下载目录
     */
    public static File getBaseResourceFilePath() {
        return Utils.getDownloadDirectory(1);
    }

    /**
     * 获取资源文件下载默认路径
     *
     * @param resourceAlias 资源别名
     * @return 资源下载文件目录
     */
    public static File getResourceFilePath(String resourceAlias) {
        // A null or empty alias yields null, so callers must handle a missing directory.
        if (resourceAlias == null || StringUtils.isEmpty(resourceAlias)) return null;

        File baseFilePath = getBaseResourceFilePath();
        StringBuilder sb = new StringBuilder(baseFilePath.getAbsolutePath());
        sb.append("/").append(resourceAlias);
        File fileDirectory = new File(sb.toString());
        // The directory is created when absent, and the File is returned whether or not mkdirs
        // succeeds.
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs();
        }
        return fileDirectory;
    }

    /**
     * 根据userId 和 lessonId 判断当前视频资源是否为 老的M3U8加密资源
     *
     * @param user
     * @param lessonId
     * @return {@code true} 该资源为老 M3U8 加密资源
     *      {@code false} 该资源非老资源（即缓存资源不存在或缓存资源带有 resNo）
     */
    public static boolean isPlayOldM3U8CacheResource(User user, int lessonId) {
        // A null user is looked up with user id 0.
        int userId = 0;
        if (user != null) {
            userId = user.id;
        }
        DownloadTaskDbModel downloadTaskDbModel = LessonDownloadHelper.queryM3U8ModelForFinish(userId, lessonId);
        // True only when a record exists and its resNo is null or empty; for example, a record
        // with resNo "abc" gives false, and no record gives false.
        if (downloadTaskDbModel != null && downloadTaskDbModel.resNo != null  && !StringUtils.isEmpty(downloadTaskDbModel.resNo)) return false;
        return downloadTaskDbModel != null;
    }

    /**
     * 根据userId 和 lessonId 判断当前视频资源是否为 老的M3U8加密资源
     *
     * @param userId
     * @param lessonId
     * @return {@code true} 该资源为老 M3U8 加密资源
     *      {@code false} 该资源非老资源（即缓存资源不存在或缓存资源带有 resNo）
     */
    public static boolean isDownloadOldM3U8CacheResource(int userId, int lessonId) {
        // Uses the same resNo rule as isPlayOldM3U8CacheResource, but reads the lesson download
        // table directly by user and lesson id instead of going through LessonDownloadHelper.
        DownloadTaskDbModel downloadTaskDbModel = RoomDatabase.getInstance().getLessonDownloadDao().getDownloadTaskModelByUserIdAndLessonId(userId, lessonId);
        if (downloadTaskDbModel != null && downloadTaskDbModel.resNo != null && !StringUtils.isEmpty(downloadTaskDbModel.resNo)) return false;
        return downloadTaskDbModel != null;
    }
}
