/*
 * Forwards the two video task-record calls, unchanged, to an IVideoAPI created in the constructor
 * and returns its Observable as it is.
 */
package com.weldemex.zhixiang.core.module.study.tasks.video.dao;

import com.weldemex.zhixiang.core.bean.study.task.TaskResult;
import com.weldemex.zhixiang.core.module.study.tasks.video.dao.api.IVideoAPI;
import com.weldemex.zhixiang.core.module.study.tasks.video.dao.api.VideoAPIImpl;

import rx.Observable;

public class VideoDaoImpl implements IVideoDao {
  private final IVideoAPI videoAPI;

  public VideoDaoImpl(){
    this.videoAPI = new VideoAPIImpl();
  }
  @Override
  public Observable<TaskResult> getTaskRecord(String token, int courseId, int taskRecordId) {
    return videoAPI.getTaskRecord(token, courseId, taskRecordId);
  }

  /**
   * lastLearnTime is passed through untouched; this layer does no range or unit check on it.
   */
  @Override
  public Observable<TaskResult> saveTaskRecord(String token, int courseId, int taskRecordId, int lastLearnTime) {
    return videoAPI.saveTaskRecord(token, courseId, taskRecordId, lastLearnTime);
  }
}
