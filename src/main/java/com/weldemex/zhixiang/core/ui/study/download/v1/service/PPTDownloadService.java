package com.weldemex.zhixiang.core.ui.study.download.v1.service;

import android.content.Context;

import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;

/**
 * Old (v1) entry for PPT lesson downloads: starts M3U8DownService with the ppt media type (the
 * lesson must have been cached with saveLessonCache first).
 */
public final class PPTDownloadService {

    private PPTDownloadService() {
    }

    public static void start(Context context, int lessonId) {
        M3U8DownService.start(context, lessonId, 0, null, 0, MediaType.ppt);
    }
}
