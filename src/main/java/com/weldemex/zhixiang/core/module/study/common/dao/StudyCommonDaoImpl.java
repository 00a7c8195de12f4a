/*
 * Implements the study DAO by forwarding every call, with its arguments in the same order, to an
 * IStudyCommonAPI created in the constructor. No method adds logic, caching or error handling, so
 * each returned Observable is exactly the one the API layer builds, including its token header and
 * its RxUtils.switch2Main() composition. Callers therefore see request failures only through the
 * Observable's error path.
 */
package com.weldemex.zhixiang.core.module.study.common.dao;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.common.FootPrintRes;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.module.study.common.dao.api.IStudyCommonAPI;
import com.weldemex.zhixiang.core.module.study.common.dao.api.StudyCommonAPIImpl;

import java.util.Map;

import rx.Observable;

public class StudyCommonDaoImpl implements IStudyCommonDao {
    /**
     * Assigned once in the constructor to a new StudyCommonAPIImpl; each DAO instance holds its
     * own, and this class offers no way to replace it afterwards.
     */
    private IStudyCommonAPI studyCommonAPI;

    /**
     * Builds the concrete API directly, so this DAO is bound to the HttpUtils-backed
     * implementation.
     */
    public StudyCommonDaoImpl() {
        studyCommonAPI = new StudyCommonAPIImpl();
    }

    @Override
    public Observable<FootPrintRes> upStudyHistory(String token, String targetType, int targetId, String event) {
        return studyCommonAPI.upStudyHistory(token,targetType,targetId,event);
    }

    /**
     * courseId comes before token here, matching the interface, and the forwarded call keeps that
     * order.
     */
    @Override
    public Observable<CourseLearningProgress> getMyCourseLearningProgress(int courseId, String token) {
        return studyCommonAPI.getMyCourseLearningProgress(courseId, token);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskFinish(String mToken, int courseId, int taskId) {
        return studyCommonAPI.setCourseTaskFinish(mToken, courseId, taskId);
    }

    /**
     * The event map is passed by reference to the API layer, which hands it to Retrofit as the
     * request body without copying it.
     */
    @Override
    public Observable<TaskEvent> setCourseTaskDoing(String mToken, int courseId, int taskId, Map<String, String> event) {
        return studyCommonAPI.setCourseTaskDoing(mToken,courseId,taskId,event);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskStartV2(String mToken, int courseId, int taskId, String lastSign) {
        return studyCommonAPI.setCourseTaskStartV2(mToken, courseId, taskId, lastSign);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskDoingV2(String mToken, int courseId, int taskId, String sign, int duration, int status, int reActive) {
        return studyCommonAPI.setCourseTaskDoingV2(mToken,courseId,taskId,sign,duration,status,reActive);
    }

    /**
     * watchData is forwarded between duration and status, the position StudyCommonAPIImpl expects.
     */
    @Override
    public Observable<TaskEvent> setCourseTaskMediaDoingV2(String mToken, int courseId, int taskId, String sign, int duration, int watchData, int status, int reActive) {
        return studyCommonAPI.setCourseTaskMediaDoingV2(mToken,courseId,taskId,sign,duration,watchData,status,reActive);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskFinishV2(String mToken, int courseId, int taskId, String sign, int duration) {
        return studyCommonAPI.setCourseTaskFinishV2(mToken,courseId,taskId,sign,duration);
    }

    @Override
    public Observable<TaskLearnControl> checkLearn(String mToken, int courseId, int taskId, String lastSign) {
        return studyCommonAPI.checkLearn(mToken, courseId, taskId, lastSign);
    }
}
