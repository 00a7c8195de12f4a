/*
 * Declares the study-progress calls made for course tasks, each returning an RxJava Observable
 * that delivers the server's reply. Most calls take a login token plus courseId and taskId, and
 * the V2 variants also take a deviceId.
 */
package com.weldemex.zhixiang.core.module.study.common.service;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.common.FootPrintRes;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;

import java.util.Map;

import rx.Observable;

public interface IStudyCommonService {

    Observable<FootPrintRes> upStudyHistory(String token, String type, int id, String activityId);

    /**
     * 获取我的课程学习进度
     * @param courseId 课程ID
     * @param token token
     * @return 学习进度
     */
    Observable<CourseLearningProgress> getMyCourseLearningProgress(int courseId, String token);

    /**
     * 完成课程任务
     */
    Observable<TaskEvent> setCourseTaskFinish(String token, int courseId, int taskId);

    /**
     * Extra request fields come in a string map instead of typed arguments.
     */
    Observable<TaskEvent> setCourseTaskDoing(String token, int courseId, int taskId,
                                             Map<String, String> queryMap);

    Observable<TaskEvent> setCourseTaskStartV2(String token, int courseId, int taskId, String deviceId);

    Observable<TaskEvent> setCourseTaskDoingV2(String token, int courseId, int taskId, String deviceId,
                                               int finishedTime, int length, int seekLimit
    );

    /**
     * Takes the same parameters as setCourseTaskDoingV2; StudyCommonServiceImpl adds an extra zero
     * argument when it delegates this one.
     */
    Observable<TaskEvent> setCourseTaskMediaDoingV2(String token, int courseId, int taskId, String deviceId,
                                               int finishedTime, int length, int seekLimit
    );

    Observable<TaskEvent> setCourseTaskFinishV2(String token, int courseId, int taskId, String deviceId, int time);

    Observable<TaskLearnControl> checkLearn(String token, int courseId, int taskId, String learnMode);
}
