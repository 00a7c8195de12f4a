/*
 * Service-level entry for video task records that hands both calls straight to a VideoDaoImpl
 * built in the constructor, keeping argument order and returning the DAO's Observable unchanged.
 */
package com.weldemex.zhixiang.core.module.study.tasks.video.service;

import com.weldemex.zhixiang.core.bean.study.task.TaskResult;
import com.weldemex.zhixiang.core.module.study.tasks.video.dao.IVideoDao;
import com.weldemex.zhixiang.core.module.study.tasks.video.dao.VideoDaoImpl;

import rx.Observable;

public class VideoServiceImpl implements IVideoService {
  /**
   * Final and set only in the constructor, so the DAO instance cannot be swapped after creation.
   */
  private final IVideoDao videoDao;

  public VideoServiceImpl(){
    this.videoDao = new VideoDaoImpl();
  }

  @Override
  public Observable<TaskResult> getTaskRecord(String token, int courseId, int taskRecordId) {
    return videoDao.getTaskRecord(token, courseId, taskRecordId);
  }

  @Override
  public Observable<TaskResult> saveTaskRecord(String token, int courseId, int taskRecordId, int lastLearnTime) {
    return videoDao.saveTaskRecord(token, courseId, taskRecordId, lastLearnTime);
  }
}
