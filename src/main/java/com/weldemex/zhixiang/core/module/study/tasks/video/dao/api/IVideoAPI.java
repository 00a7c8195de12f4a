package com.weldemex.zhixiang.core.module.study.tasks.video.dao.api;

import com.weldemex.zhixiang.core.bean.study.task.TaskResult;

import rx.Observable;

/**
 * Front to VideoAPI that takes the token. The HTTP methods themselves have no token parameter, so
 * the token is applied separately on each call.
 */
public interface IVideoAPI {
  /**
   * 获取任务结果
   * @param token token
   * @param courseId 课程ID
   * @param taskRecordId 任务结果ID
   */
  Observable<TaskResult> getTaskRecord(String token, int courseId, int taskRecordId);

  /**
   * 保存任务结果
   * @param token token
   * @param courseId 课程ID
   * @param taskRecordId 任务结果ID
   * @param lastLearnTime 最后一次学习时间
   */
  Observable<TaskResult> saveTaskRecord(String token, int courseId, int taskRecordId,int lastLearnTime);
}
