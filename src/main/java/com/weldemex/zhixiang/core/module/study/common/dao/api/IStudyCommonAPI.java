/*
 * Defines the request layer the DAO delegates to; its methods mirror IStudyCommonDao one for one,
 * with the same names, parameters and Observable result types. StudyCommonAPIImpl implements it by
 * applying the token through HttpUtils and then calling the Retrofit interface StudyCommonAPI.
 */
package com.weldemex.zhixiang.core.module.study.common.dao.api;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.common.FootPrintRes;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;

import java.util.Map;

import rx.Observable;

public interface IStudyCommonAPI {
    Observable<FootPrintRes> upStudyHistory(String token, String targetType, int targetId, String event);

    Observable<CourseLearningProgress> getMyCourseLearningProgress(int courseId, String token);

    Observable<TaskEvent> setCourseTaskFinish(String mToken, int courseId, int taskId);

    Observable<TaskEvent> setCourseTaskDoing(String mToken, int courseId, int taskId, Map<String, String> event);

    Observable<TaskEvent> setCourseTaskStartV2(String mToken, int courseId, int taskId, String lastSign);

    /**
     * status and reActive are plain ints; the implementation sends them as form fields without
     * checking their range.
     */
    Observable<TaskEvent> setCourseTaskDoingV2(String mToken, int courseId, int taskId, String sign, int duration, int status, int reActive);

    Observable<TaskEvent> setCourseTaskMediaDoingV2(String mToken, int courseId, int taskId, String sign, int duration, int watchData, int status, int reActive);

    Observable<TaskEvent> setCourseTaskFinishV2(String mToken, int courseId, int taskId, String sign, int duration);

    /**
     * Returns a TaskLearnControl rather than a TaskEvent, unlike the other task methods.
     */
    Observable<TaskLearnControl> checkLearn(String mToken, int courseId, int taskId, String lastSign);
}
