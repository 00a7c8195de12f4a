package com.weldemex.zhixiang.core.module.study.tasks.video.dao.api;

import com.weldemex.zhixiang.core.bean.study.task.TaskResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.Path;

import rx.Observable;

public interface VideoAPI {
  /**
   * 获取任务结果
   * @param courseId 课程ID
   * @param taskRecordId 任务结果ID
   */
  @GET("courses/{courseId}/task_results/{taskId}")
  Observable<TaskResult> getTaskRecord(@Path("courseId") int courseId, @Path("taskId") int taskRecordId);

  /**
   * 保存任务结果
   * @param courseId 课程ID
   * @param taskRecordId 任务结果ID
   * @param lastLearnTime 最后一次学习时间
   */
  @FormUrlEncoded
  @PATCH("courses/{courseId}/task_results/{taskId}")
  Observable<TaskResult> saveTaskRecord(@Path("courseId") int courseId, @Path("taskId") int taskRecordId,@Field("lastLearnTime") int lastLearnTime);
}
