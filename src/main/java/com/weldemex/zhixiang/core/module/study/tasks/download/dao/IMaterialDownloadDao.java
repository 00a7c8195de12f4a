/*
 * Declares the network reads for material tasks, each returning an Observable and taking the
 * user's token last.
 */
package com.weldemex.zhixiang.core.module.study.tasks.download.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.download.TaskMedia;
import com.google.gson.JsonObject;

import rx.Observable;

public interface IMaterialDownloadDao {

    Observable<TaskMedia> getTaskMedia(int courseId, int taskId, String token);

    Observable<JsonObject> getTaskMaterialUrl(int courseId, int taskId, int materialId, String token);
}
