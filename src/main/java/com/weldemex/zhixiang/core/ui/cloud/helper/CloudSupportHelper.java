/*
 * Static helpers for the cloud player and its caches: a platform version check, mapping of
 * definition codes to ResourceDefinition, the download cache directory and its per-key
 * subdirectories. It also has two checks that tell whether a lesson's cached task is an old M3U8
 * record without a resource number. Those two checks differ only in their query. One asks
 * LessonDownloadHelper for a finished M3U8 task, the other asks the Room DAO for any task row of
 * the user and lesson.
 */
package com.weldemex.zhixiang.core.ui.cloud.helper;

import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.core.utils.Utils;
import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.study.coursecache.dao.helper.LessonDownloadHelper;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;

import java.io.File;

public class CloudSupportHelper {
    public static boolean isSupportPasSCloudPlayer() {
        return CompatibleUtils.isSupportVersion(19);
    }

    public static ResourceDefinition convertDefinition(String definition) {
        // Only "SD" and "HD" map to their own values; any other string, such as lowercase "sd",
        // falls back to SHD. A null definition throws NullPointerException from the string switch.
        switch (definition) {
            case "SD":
                return ResourceDefinition.SD;
            case "HD":
                return ResourceDefinition.HD;
            default:
                return ResourceDefinition.SHD;
        }
    }

    /**
     * 获取程序默认下载资源的缓存目录
     *
     * @return File
     */
    public static File getBaseResourceFilePath() {
        return Utils.getDownloadDirectory(1);
    }

    /**
     * 获取指定key的文件缓存路径，目录不存在时创建
     *
     * @return File
     */
    public static File getResourceFilePath(String key) {
        // Null or empty keys return null rather than the base directory, so callers must check the
        // result.
        if (key == null || StringUtils.isEmpty(key)) {
            return null;
        }
        File file = getBaseResourceFilePath();
        StringBuilder fileDir = new StringBuilder(file.getAbsolutePath());
        // For example, key "abc" gives <base>/abc.
        fileDir.append("/").append(key);
        File filePath = new File(fileDir.toString());
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        return filePath;
    }


    /**
     * 判断当前是否是使用老版本m3u8缓存资源
     *
     * @param user     当前user
     * @param lessonId 课程id
     * @return true/false
     */
    public static boolean isPlayOldM3U8CacheResource(User user, int lessonId) {
        // A null user is queried as user id 0.
        DownloadTaskDbModel downloadTaskDbModel = LessonDownloadHelper.queryM3U8ModelForFinish(user != null ? user.id : 0, lessonId);
        if (downloadTaskDbModel != null && downloadTaskDbModel.resNo != null && !StringUtils.isEmpty(downloadTaskDbModel.resNo)) {
            // 新的m3u8, 播放走新的流程
            return false;
        }
        // 判断有没有缓存视频，如果有，播放老M3U8视频
        return downloadTaskDbModel != null;
    }

    /**
     * 判断当前是否是使用老版本m3u8缓存资源
     *
     * @param userId   当前userId
     * @param lessonId 课程id
     * @return true/false
     */
    public static boolean isDownloadOldM3U8CacheResource(int userId, int lessonId) {
        // Unlike the play check, this matches any task row for the user and lesson, not only
        // finished M3U8 ones, so an unfinished download also counts.
        DownloadTaskDbModel downloadTaskDbModel = RoomDatabase.getInstance().getLessonDownloadDao().getDownloadTaskModelByUserIdAndLessonId(userId, lessonId);
        if (downloadTaskDbModel != null && downloadTaskDbModel.resNo != null && !StringUtils.isEmpty(downloadTaskDbModel.resNo)) {
            // 新的m3u8, 播放走新的流程
            return false;
        }
        // 判断有没有缓存视频，如果有，播放老M3U8视频
        return downloadTaskDbModel != null;
    }
}
