/*
 * Turns each task-record call into a request on the Retrofit interface VideoAPI. The token goes
 * onto the shared HttpUtils instance as a header before the proxy is created, because VideoAPI's
 * own methods take no token.
 */
package com.weldemex.zhixiang.core.module.study.tasks.video.dao.api;

import com.weldemex.zhixiang.core.bean.study.task.TaskResult;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import rx.Observable;

public class VideoAPIImpl implements IVideoAPI {
  @Override
  public Observable<TaskResult> getTaskRecord(String token, int courseId, int taskRecordId) {
    return HttpUtils.getInstance().addTokenHeader(token).createApi(VideoAPI.class)
      .getTaskRecord(courseId, taskRecordId).compose(RxUtils.switch2Main());
  }

  /**
   * Uses the same courses/{courseId}/task_results/{taskId} path as getTaskRecord, with
   * taskRecordId in the {taskId} slot, but sends a form-encoded PATCH carrying lastLearnTime.
   */
  @Override
  public Observable<TaskResult> saveTaskRecord(String token, int courseId, int taskRecordId, int lastLearnTime) {
    return HttpUtils.getInstance().addTokenHeader(token).createApi(VideoAPI.class)
      .saveTaskRecord(courseId, taskRecordId, lastLearnTime).compose(RxUtils.switch2Main());
  }
}
