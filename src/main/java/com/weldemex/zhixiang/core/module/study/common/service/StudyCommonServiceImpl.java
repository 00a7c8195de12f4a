/*
 * Gives callers the study-progress operations by forwarding each call to an IStudyCommonDao and
 * returning its Observable unchanged. The DAO is created once per service instance in the
 * constructor, so all calls on one instance share it. Arguments go through in the same order,
 * except in setCourseTaskMediaDoingV2, which inserts an extra value. No caching, retries or thread
 * switching happen at this layer.
 */
package com.weldemex.zhixiang.core.module.study.common.service;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.common.FootPrintRes;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.module.study.common.dao.IStudyCommonDao;
import com.weldemex.zhixiang.core.module.study.common.dao.StudyCommonDaoImpl;

import java.util.Map;

import rx.Observable;

public class StudyCommonServiceImpl implements IStudyCommonService {

    /**
     * Assigned only in the constructor, so it is never null after construction.
     */
    private IStudyCommonDao studyCommonDao;

    public StudyCommonServiceImpl() {
        this.studyCommonDao = new StudyCommonDaoImpl();
    }

    @Override
    public Observable<FootPrintRes> upStudyHistory(String token, String type, int id, String activityId) {
        return studyCommonDao.upStudyHistory(token, type, id, activityId);
    }

    /**
     * 获取我的课程学习进度
     * @param courseId 课程ID
     * @param token token
     * @return 学习进度
     */
    @Override
    public Observable<CourseLearningProgress> getMyCourseLearningProgress(int courseId, String token) {
        return studyCommonDao.getMyCourseLearningProgress(courseId, token);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskFinish(String token, int courseId, int taskId) {
        return studyCommonDao.setCourseTaskFinish(token, courseId, taskId);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskDoing(String token, int courseId, int taskId, Map<String, String> queryMap) {
        return studyCommonDao.setCourseTaskDoing(token, courseId, taskId, queryMap);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskStartV2(String token, int courseId, int taskId, String deviceId) {
        return studyCommonDao.setCourseTaskStartV2(token, courseId, taskId, deviceId);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskDoingV2(String token, int courseId, int taskId, String deviceId, int finishedTime, int length, int seekLimit) {
        return studyCommonDao.setCourseTaskDoingV2(token, courseId, taskId, deviceId, finishedTime, length, seekLimit);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskMediaDoingV2(String token, int courseId, int taskId, String deviceId, int finishedTime, int length, int seekLimit) {
        // The DAO method takes one more int, placed before finishedTime, and this always passes 0
        // there. For example, finishedTime 30, length 120 and seekLimit 1 reach the DAO as 0, 30,
        // 120, 1.
        return studyCommonDao.setCourseTaskMediaDoingV2(token, courseId, taskId, deviceId, 0, finishedTime, length, seekLimit);
    }

    @Override
    public Observable<TaskEvent> setCourseTaskFinishV2(String token, int courseId, int taskId, String deviceId, int time) {
        // The time value is passed through as is; no conversion or bounds check is done here.
        return studyCommonDao.setCourseTaskFinishV2(token, courseId, taskId, deviceId, time);
    }

    @Override
    public Observable<TaskLearnControl> checkLearn(String token, int courseId, int taskId, String learnMode) {
        return studyCommonDao.checkLearn(token, courseId, taskId, learnMode);
    }
}
