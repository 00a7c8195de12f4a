/*
 * Implements IThreadAPI as a thin adapter over HTTP calls for questions, replies, discussion
 * threads, posts, uploads and attachments. Each method takes the HttpUtils singleton, adds a token
 * header, builds a ThreadAPI client with createApi, calls the ThreadAPI method of the same name,
 * and returns that Observable after composing it with RxUtils.switch2Main(). The class has no
 * fields and transforms no data, so results and errors reach the subscriber exactly as ThreadAPI
 * emits them. Two call shapes occur: the older question and reply calls also call baseOnApi() on
 * the builder, while every _v3 method and all thread, post, upload and attachment methods skip it.
 * The two groups may therefore build clients with different settings and should not be swapped.
 * The token parameter moves between signatures (first in _v3 methods, last in most others) and is
 * always consumed by addTokenHeader, never forwarded to ThreadAPI.
 */
package com.weldemex.zhixiang.core.module.study.thread.dao.api;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.thread.CourseThread;
import com.weldemex.zhixiang.core.bean.study.thread.CourseThreadPost;
import com.weldemex.zhixiang.core.bean.study.thread.MyQAListBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAListBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAReplayListBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAReplayResultBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.bean.study.thread.QuestionDetailBean;
import com.weldemex.zhixiang.core.bean.study.thread.QuestionDetailBean_v3;
import com.weldemex.zhixiang.core.bean.study.thread.ThreadSearchKeyword;
import com.weldemex.zhixiang.core.bean.study.thread.ThreadUploadParams;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class ThreadAPIImpl implements IThreadAPI {

    /**
     * The params map is sent whole, so the caller supplies every field name and value. Here
     * baseOnApi() runs before addTokenHeader(), while getCourseQAList and the my-ask and my-answer
     * lists call them in the reverse order.
     */
    @Override
    public Observable<JsonObject> createQA(Map<String, String> params, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .createQA(params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Only courseId, type, title and content reach ThreadAPI, in that order. There is no
     * baseOnApi() call, unlike createQA, so this uses the same builder shape as the other _v3
     * methods.
     */
    @Override
    public Observable<JsonObject> createCourseQA_v3(String token, int courseId, String type, String title, String content) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .createCourseQA_v3(courseId, type, title, content)
                .compose(RxUtils.switch2Main());
    }

    /**
     * This method has no token parameter. The header uses WeldemexApp.app.token, read each time
     * the method runs, so the request carries whatever token the app holds at that moment. The
     * prebuilt RequestBody is passed through untouched.
     */
    @Override
    public Observable<JsonObject> createCourseQA(int courseId, RequestBody body) {
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(ThreadAPI.class)
                .createCourseQA(courseId, body)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Like createCourseQA, this takes an already built RequestBody. Here the token is an explicit
     * argument, and classroomId selects the target instead of courseId.
     */
    @Override
    public Observable<JsonObject> createClassroomQA_v3(String token, int classroomId, RequestBody body) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .createClassroomQA_v3(classroomId, body)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The replies are looked up only by threadId and type, with no course or classroom id, unlike
     * the two _v3 reply lists below. The result is a QAReplayResultBean, not a DataPageResult
     * page.
     */
    @Override
    public Observable<QAReplayResultBean> getQAReplayList(int threadId, String type, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getQAReplayList(threadId, type)
                .compose(RxUtils.switch2Main());
    }

    /**
     * No offset or limit is sent, so this call does not choose which page the returned
     * DataPageResult holds.
     */
    @Override
    public Observable<DataPageResult<QAReplayListBean>> getCourseQAReplayList_v3(String token, int courseId, int threadId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getCourseQAReplayList_v3(courseId, threadId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Mirrors getCourseQAReplayList_v3, with classroomId in place of courseId and the same page
     * type returned.
     */
    @Override
    public Observable<DataPageResult<QAReplayListBean>> getClassroomQAReplay_v3(String token, int classroomId, int threadId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getClassroomQAReplay_v3(classroomId, threadId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Reply counterpart of createQA: the params map is forwarded whole through the baseOnApi()
     * builder.
     */
    @Override
    public Observable<JsonObject> createQAReplay(Map<String, String> params, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .createQAReplay(params)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The reply text goes as a plain content string, and courseId and threadId pick the question.
     * The classroom version below differs only in taking classroomId.
     */
    @Override
    public Observable<JsonObject> createCourseQAReplay_v3(String token, int courseId, int threadId, String content) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .createCourseQAReplay_v3(courseId, threadId, content)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> createClassroomQAReplay_v3(String token, int classroomId, int threadId, String content) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .createClassroomQAReplay_v3(classroomId, threadId, content)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The older detail calls differ in their ids: this one needs courseId and threadId, but
     * getClassroomQADetail needs only threadId. Both return QuestionDetailBean, while their _v3
     * versions take the container id as well and return QuestionDetailBean_v3.
     */
    @Override
    public Observable<QuestionDetailBean> getCourseQADetail(int courseId, int threadId, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getCourseQADetail(courseId, threadId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<QuestionDetailBean_v3> getCourseQADetail_v3(String token, int courseId, int threadId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getCourseQADetail_v3(courseId, threadId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<QuestionDetailBean> getClassroomQADetail(int threadId, String token) {
        return HttpUtils.getInstance().baseOnApi()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getClassroomQADetail(threadId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<QuestionDetailBean_v3> getClassroomQADetail_v3(String token, int classroomId, int threadId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getClassroomQADetail_v3(classroomId, threadId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The older lists page by start and limit and return QAResultBean, while the _v3 lists page by
     * offset and limit and return DataPageResult. Neither value is checked here, so zero or
     * negative numbers go out as given.
     */
    @Override
    public Observable<QAResultBean> getCourseQAList(String token, int courseId, int start, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .baseOnApi()
                .createApi(ThreadAPI.class)
                .getCourseQAList(courseId, start, limit)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The order sent differs from the signature: the token goes to the header, and the rest go as
     * (courseId, type, offset, limit). For getCourseQAList_v3(t, "x", 5, 20, 10), ThreadAPI
     * receives (5, "x", 20, 10).
     */
    @Override
    public Observable<DataPageResult<QAListBean>> getCourseQAList_v3(String token, String type, int courseId, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getCourseQAList_v3(courseId, type, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<QAResultBean> getClassroomQAList(String token, int classroomId, int start, int limit) {
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getClassroomQAList(classroomId, start, limit)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Unlike the course list, the classroom _v3 list takes no type argument, so only classroomId,
     * offset and limit are sent.
     */
    @Override
    public Observable<DataPageResult<QAListBean>> getClassroomQAList_v3(String token, int classroomId, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getClassroomQAList_v3(classroomId, offset, limit)
                .compose(RxUtils.switch2Main());    }

    /**
     * The explicit type argument fixes the transformer to List<MyQAListBean>, matching the
     * declared return type. The older my-ask list returns a bare List, while the _v3 one wraps the
     * items in a DataPageResult.
     */
    @Override
    public Observable<List<MyQAListBean>> getQAMyAskList(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .baseOnApi()
                .createApi(ThreadAPI.class)
                .getQAMyAskList(offset, limit)
                .compose(RxUtils.<List<MyQAListBean>>switch2Main());
    }

    @Override
    public Observable<DataPageResult<MyQAListBean>> getQAMyAskList_v3(String token, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getQAMyAskList_v3(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Same shape as getQAMyAskList, with the token last and offset and limit forwarded unchecked.
     */
    @Override
    public Observable<List<MyQAListBean>> getQAMyAnswerList(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .baseOnApi()
                .createApi(ThreadAPI.class)
                .getQAMyAnswerList(offset, limit)
                .compose(RxUtils.<List<MyQAListBean>>switch2Main());
    }

    @Override
    public Observable<DataPageResult<MyQAListBean>> getQAMyAnswerList_v3(String token, int offset, int limit) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getQAMyAnswerList_v3(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Filters for the thread list arrive as a free-form params map next to courseId. No defaults
     * or paging values are added here, so any paging must already be in params.
     */
    @Override
    public Observable<DataPageResult<CourseThread>> getThreads(int courseId, Map<String, String> params, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getThreads(courseId, params)
                .compose(RxUtils.<DataPageResult<CourseThread>>switch2Main());
    }

    @Override
    public Observable<List<ThreadSearchKeyword>> searchKeywords(String title, String type, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .searchKeywords(title, type, limit)
                .compose(RxUtils.<List<ThreadSearchKeyword>>switch2Main());
    }

    @Override
    public Observable<CourseThread> getThreadDetail(int courseId, int threadId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getThreadDetail(courseId, threadId)
                .compose(RxUtils.<CourseThread>switch2Main());
    }

    /**
     * Posts of one thread within a course, paged by offset and limit.
     */
    @Override
    public Observable<DataPageResult<CourseThreadPost>> getThreadPosts(int courseId, int threadId, int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getThreadPosts(courseId, threadId, offset, limit)
                .compose(RxUtils.<DataPageResult<CourseThreadPost>>switch2Main());
    }

    /**
     * fileIds is forwarded as given. This method neither checks nor filters the ids, and it does not
     * deduplicate them.
     */
    @Override
    public Observable<ResponseBody> createQuestionThreadByTaskId(int courseId, String type,
                                                                 String content, int taskId, int videoAskTime, List<Integer> fileIds, String token) {
        // The reply comes back as a raw ResponseBody, so reading and closing it is left to the
        // subscriber. taskId and videoAskTime are sent as given, next to courseId, type and
        // content.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .createQuestionThreadByTaskId(courseId, type, content, taskId, videoAskTime, fileIds)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Same request shape as createQuestionThreadByTaskId, without taskId and videoAskTime.
     */
    @Override
    public Observable<ResponseBody> createQuestionThread(int courseId, String type, String content, List<Integer> fileIds, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .createQuestionThread(courseId, type, content, fileIds)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Sends type first and courseId second, plus a caller-built params map. The ThreadUploadParams
     * result reaches the subscriber as is.
     */
    @Override
    public Observable<ThreadUploadParams> getThreadUploadParams(String type, int courseId, Map<String, String> params, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getThreadUploadParams(type, courseId, params)
                .compose(RxUtils.<ThreadUploadParams>switch2Main());
    }

    /**
     * type is forwarded unchanged together with fileId and params. No validation or
     * encoding happens here.
     */
    @Override
    public Observable<ResponseBody> uploadFile(String type, int fileId, Map<String, String> params, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .uploadFile(type, fileId, params)
                .compose(RxUtils.<ResponseBody>switch2Main());
    }

    /**
     * Unlike createQuestionThread, the thread fields travel in a params map, with attachment ids
     * as a separate fileIds list.
     */
    @Override
    public Observable<ResponseBody> postThread(int courseId, Map<String, String> params, List<Integer> fileIds, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .postThread(courseId, params, fileIds)
                .compose(RxUtils.<ResponseBody>switch2Main());
    }

    /**
     * Adds a post to threadId and emits a CourseThreadPost. getPost below reads one post back by
     * postId.
     */
    @Override
    public Observable<CourseThreadPost> post(int courseId, int threadId, Map<String, String> params, List<Integer> fileIds, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .post(courseId, threadId, params, fileIds)
                .compose(RxUtils.<CourseThreadPost>switch2Main());
    }

    @Override
    public Observable<CourseThreadPost> getPost(int courseId, int postId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getPost(courseId, postId)
                .compose(RxUtils.<CourseThreadPost>switch2Main());
    }

    /**
     * targetType and targetId are passed together to select the item whose attachments are fetched.
     */
    @Override
    public Observable<HashMap<String, String>> getAttachment(int courseId, int fileId, String targetType, int targetId, String token) {
        // The result is a HashMap of string keys to string values, and no key is read or checked
        // in this method.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ThreadAPI.class)
                .getAttachment(courseId, fileId, targetType, targetId)
                .compose(RxUtils.<HashMap<String, String>>switch2Main());
    }
}
