package com.weldemex.zhixiang.core.module.study.tasks.download.dao.api;

import com.weldemex.zhixiang.core.bean.study.tasks.download.TaskMedia;
import com.google.gson.JsonObject;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

/**
 * Material (download) tasks: the task's media with its files, and a download address per file.
 */
public interface MaterialDownloadAPI {

    @GET("courses/{courseId}/tasks/{taskId}/media")
    Observable<TaskMedia> getTaskMedia(@Path("courseId") int courseId, @Path("taskId") int taskId);

    /**
     * {"url": "..."} of the material file mid.
     */
    @GET("courses/{courseId}/tasks/{taskId}/materials/{materialId}")
    Observable<JsonObject> getTaskMaterialUrl(@Path("courseId") int courseId, @Path("taskId") int taskId,
                                              @Path("materialId") int materialId);
}
