package com.weldemex.zhixiang.core.module.study.tasks.download.service;

import com.weldemex.zhixiang.core.bean.study.tasks.download.TaskMedia;
import com.google.gson.JsonObject;

import rx.Observable;

/**
 * Material tasks: their files and the download address of each.
 */
public interface IMaterialDownloadService {

    Observable<TaskMedia> getTaskMedia(int courseId, int taskId, String token);

    Observable<JsonObject> getTaskMaterialUrl(int courseId, int taskId, int materialId, String token);
}
