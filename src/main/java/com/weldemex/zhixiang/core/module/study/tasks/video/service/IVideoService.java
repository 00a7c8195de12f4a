package com.weldemex.zhixiang.core.module.study.tasks.video.service;

import com.weldemex.zhixiang.core.bean.study.task.TaskResult;

import rx.Observable;

/**
 * Same contract as IVideoDao. lastLearnTime is an int, so the saved time has whole-unit precision
 * only.
 */
public interface IVideoService {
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
