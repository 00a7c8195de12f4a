/*
 * Finds the download record for a lesson in one of three storage back ends, chosen in a fixed
 * order. The cloud player store is used if it is supported; otherwise the newer lesson download
 * store is used if CompatibleUtils reports support for 3; otherwise the older M3U8 store is used,
 * and its record is copied into a DownloadTaskDbModel. queryM3U8ModelForFinish returns that record
 * for a given user. getPPTUrls uses the same selection for the current user and parses the play
 * list into a list of image URLs when the record is a PPT.
 */
package com.weldemex.zhixiang.core.module.study.coursecache.dao.helper;

import android.text.TextUtils;

import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.cloud.download.util.DownloadResourceTaskUtil;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.ui.study.download.v1.helper.M3U8Util;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LessonDownloadHelper {

    /**
     * 查询已完成的m3u8下载信息
     * 云平台播放 || 新课时下载 || 旧版下载
     *
     * @param userId   用户id
     * @param lessonId 课时id
     */
    public static DownloadTaskDbModel queryM3U8ModelForFinish(int userId, int lessonId) {
        // Stays null when the chosen store has no matching record, and the method then returns
        // null.
        DownloadTaskDbModel model = null;
        if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
            model = DownloadResourceTaskUtil.queryM3U8Model(userId, lessonId, 1);
        } else if (isSupportNewLessonDownload()) {
            model = DownloadTaskUtil.queryM3U8Model(userId, lessonId, 1);
        } else {
            // Legacy fallback: the user id comes from the argument, and five fields are copied one
            // by one from the older record.
            M3U8DbModel m3U8DbModel = M3U8Util.queryM3U8Model(WeldemexApp.app, userId, lessonId, WeldemexApp.app.domain, 1);
            if (m3U8DbModel != null) {
                model = new DownloadTaskDbModel();
                model.userId = userId;
                model.courseId = m3U8DbModel.courseId;
                model.status = m3U8DbModel.finish;
                model.downNum = m3U8DbModel.downloadNum;
                model.totalNum = m3U8DbModel.totalNum;
                model.playList = m3U8DbModel.playList;
            }
        }
        return model;
    }

    /**
     * 获取已下载ppt的图片地址列表
     */
    public static ArrayList<String> getPPTUrls(int lessonId) {
        int userId = UserHelper.getUserId();
        // A non-positive user id returns null before any store is queried.
        if (userId <= 0) {
            return null;
        }

        DownloadTaskDbModel model = null;
        if (CloudSupportHelper.isSupportPasSCloudPlayer()) {
            model = DownloadResourceTaskUtil.queryM3U8Model(userId, lessonId, 1);
        } else if (isSupportNewLessonDownload()) {
            model = DownloadTaskUtil.queryM3U8Model(userId, lessonId, 1);
        } else {
            M3U8DbModel m3U8DbModel = M3U8Util.queryM3U8Model(WeldemexApp.app, userId, lessonId, WeldemexApp.app.domain, 1);
            if (m3U8DbModel != null) {
                model = new DownloadTaskDbModel();
                model.userId = userId;
                model.courseId = m3U8DbModel.courseId;
                model.status = m3U8DbModel.finish;
                model.downNum = m3U8DbModel.downloadNum;
                model.totalNum = m3U8DbModel.totalNum;
                model.playList = m3U8DbModel.playList;
                // 旧版数据中ppt的playList为json数组
                model.mediaType = TextUtils.isEmpty(m3U8DbModel.playList)
                        || !m3U8DbModel.playList.startsWith("[")
                        ? MediaType.m3u8 : MediaType.ppt;
            }
        }

        ArrayList<String> list = null;
        // The result is null, not an empty list, when there is no record, the play list is empty
        // or the media type is not PPT; for the two newer stores the media type is taken from the
        // record as it was stored.
        if (model != null && !TextUtils.isEmpty(model.playList) && model.mediaType == MediaType.ppt) {
            list = GsonUtils.parseJson(model.playList, new TypeToken<ArrayList<String>>() {
            });
        }
        return list;
    }

    /**
     * Chooses between the newer and the legacy lesson store when the cloud player path is not
     * taken; the check runs again on every call.
     */
    public static boolean isSupportNewLessonDownload() {
        return CompatibleUtils.isSupportVersion(3);
    }
}
