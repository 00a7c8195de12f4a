/*
 * Implements the API layer by building every request the same way: take the object from
 * HttpUtils.getInstance(), pass it the caller's token through addTokenHeader, create a
 * StudyCommonAPI proxy with createApi, call the matching endpoint, and compose the result with
 * RxUtils.switch2Main(). createApi is called after addTokenHeader in each chain, and a new proxy
 * is requested on every call. The V2 task calls and checkLearn add the literal client value
 * "android", which callers never supply.
 */
package com.weldemex.zhixiang.core.module.study.common.dao.api;

import com.weldemex.zhixiang.core.bean.study.common.CourseLearningProgress;
import com.weldemex.zhixiang.core.bean.study.common.FootPrintRes;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskLearnControl;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.Map;

import rx.Observable;

public class StudyCommonAPIImpl implements IStudyCommonAPI {

    @Override
    public Observable<FootPrintRes> upStudyHistory(String token, String targetType, int targetId, String event) {
        // addTokenHeader must come before createApi in this chain; the endpoint methods take no
        // token, so this is the only place the token enters the request.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(StudyCommonAPI.class)
                .upStudyHistory(targetType, targetId, event)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The token is the second parameter here but is still applied before the request is created,
     * as in every other method.
     */
    @Override
    public Observable<CourseLearningProgress> getMyCourseLearningProgress(int courseId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(StudyCommonAPI.class)
                .getMyCourseLearningProgress(courseId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<TaskEvent> setCourseTaskFinish(String mToken, int courseId, int taskId) {
        return HttpUtils.getInstance()
                .addTokenHeader(mToken)
                .createApi(StudyCommonAPI.class)
                .setCourseTaskFinish(courseId, taskId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<TaskEvent> setCourseTaskDoing(String mToken, int courseId, int taskId, Map<String, String> event) {
        return HttpUtils.getInstance()
                .addTokenHeader(mToken)
                .createApi(StudyCommonAPI.class)
                .setCourseTaskDoing(courseId, taskId, event)
                .compose(RxUtils.switch2Main());
    }

    /**
     * "android" fills the client form field; lastSign is passed as given, and Retrofit leaves out
     * a form field whose value is null.
     */
    @Override
    public Observable<TaskEvent> setCourseTaskStartV2(String mToken, int courseId, int taskId, String lastSign) {
        return HttpUtils.getInstance()
                .addTokenHeader(mToken)
                .createApi(StudyCommonAPI.class)
                .setCourseTaskStartV2(courseId, taskId, "android", lastSign)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<TaskEvent> setCourseTaskDoingV2(String mToken, int courseId, int taskId, String sign, int duration, int status, int reActive){
        return HttpUtils.getInstance()
                .addTokenHeader(mToken)
                .createApi(StudyCommonAPI.class)
                .setCourseTaskDoingV2(courseId, taskId,"android", sign, duration, status, reActive)
                .compose(RxUtils.switch2Main());
    }

    /**
     * watchData is sent as the form field watchData[duration] while duration is sent separately,
     * so both values reach the same doing endpoint that setCourseTaskDoingV2 uses.
     */
    @Override
    public Observable<TaskEvent> setCourseTaskMediaDoingV2(String mToken, int courseId, int taskId, String sign, int duration, int watchData, int status, int reActive){
        return HttpUtils.getInstance()
                .addTokenHeader(mToken)
                .createApi(StudyCommonAPI.class)
                .setCourseTaskMediaDoingV2(courseId, taskId,"android", sign, duration,watchData, status, reActive)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<TaskEvent> setCourseTaskFinishV2(String mToken, int courseId, int taskId, String sign, int duration) {
        return HttpUtils.getInstance()
                .addTokenHeader(mToken)
                .createApi(StudyCommonAPI.class)
                .setCourseTaskFinishV2(courseId, taskId,"android", sign, duration)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Here client and lastSign end up in the query string, because the endpoint is a GET.
     */
    @Override
    public Observable<TaskLearnControl> checkLearn(String mToken, int courseId, int taskId, String lastSign) {
        return HttpUtils.getInstance()
                .addTokenHeader(mToken)
                .createApi(StudyCommonAPI.class)
                .checkLearn(courseId, taskId, "android", lastSign)
                .compose(RxUtils.switch2Main());
    }
}
