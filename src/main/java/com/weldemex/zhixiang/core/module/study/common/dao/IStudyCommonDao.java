/*
 * Declares the course-study data operations that callers depend on: posting a footprint, reading
 * course learning progress, reporting task events through the original and the V2 calls, and
 * checking a task before learning it. Every method takes the caller's token and returns an RxJava
 * 1 Observable.
 */
package com.weldemex.zhixiang.core.module.study.common.dao;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.common.FootPrintRes;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;

import java.util.Map;

import rx.Observable;

public interface IStudyCommonDao {
    Observable<FootPrintRes> upStudyHistory(String token, String targetType, int targetId, String event);

    /**
     * The token comes after courseId here, the reverse of every other method in this interface.
     */
    Observable<CourseLearningProgress> getMyCourseLearningProgress(int courseId, String token);

    Observable<TaskEvent> setCourseTaskFinish(String mToken, int courseId, int taskId);

    Observable<TaskEvent> setCourseTaskDoing(String mToken, int courseId, int taskId, Map<String, String> event);

    /**
     * lastSign is passed down unchanged to the V2 start request, as it is for checkLearn.
     */
    Observable<TaskEvent> setCourseTaskStartV2(String mToken, int courseId, int taskId, String lastSign);

    Observable<TaskEvent> setCourseTaskDoingV2(String mToken, int courseId, int taskId, String sign, int duration, int status, int reActive);

    /**
     * Differs from setCourseTaskDoingV2 only by the extra watchData value, which the request layer
     * sends as the form field watchData[duration].
     */
    Observable<TaskEvent> setCourseTaskMediaDoingV2(String mToken, int courseId, int taskId, String sign, int duration, int watchData, int status, int reActive);

    Observable<TaskEvent> setCourseTaskFinishV2(String mToken, int courseId, int taskId, String sign, int duration);

    Observable<TaskLearnControl> checkLearn(String mToken, int courseId, int taskId, String lastSign);
}
