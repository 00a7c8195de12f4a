/*
 * Declares the token-taking contract for course and classroom discussion and Q&A calls, each
 * returning an RxJava 1 Observable of the parsed response. Methods come in unsuffixed and _v3
 * pairs that differ in paging names (start or offset) and response shapes (plain lists or
 * QAResultBean versus DataPageResult), so callers must pick the variant matching the bean they
 * consume. Token position is not uniform: every _v3 method takes it first, while most unsuffixed
 * ones take it last.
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
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

import rx.Observable;

/**
 * Most methods mirror a ThreadAPI declaration of the same name but add a token argument
 * that ThreadAPI does not take as a parameter.
 */
public interface IThreadAPI {

    /**
     * Paged by offset and limit with the token last; the _v3 counterpart below takes the token
     * first and returns a DataPageResult instead of a bare list, so the two are not drop-in
     * replacements.
     */
    Observable<List<MyQAListBean>> getQAMyAnswerList(int offset, int limit,String token);

    Observable<DataPageResult<MyQAListBean>> getQAMyAnswerList_v3(String token, int offset, int limit);

    Observable<List<MyQAListBean>> getQAMyAskList(int offset, int limit,String token);

    Observable<DataPageResult<MyQAListBean>> getQAMyAskList_v3(String token, int offset, int limit);

    /**
     * Pages by start rather than offset; in ThreadAPI these values go out as start and limit query
     * parameters on a URL that already fixes sort=posted.
     */
    Observable<QAResultBean> getClassroomQAList(String token, int classroomId, int start,int limit);

    Observable<QuestionDetailBean> getClassroomQADetail(int threadId, String token);

    Observable<QAResultBean> getCourseQAList(String token, int courseId, int start,int limit);

    /**
     * token comes last here but first in getCourseQADetail_v3.
     */
    Observable<QuestionDetailBean> getCourseQADetail(int courseId, int threadId, String token);

    Observable<DataPageResult<QAListBean>> getClassroomQAList_v3(String token, int classroomId, int offset,int limit);

    Observable<QuestionDetailBean_v3> getClassroomQADetail_v3(String token, int classroomId, int threadId);

    /**
     * Besides the course, type is the only filter here; ThreadAPI sends it as the type query
     * parameter, which Retrofit drops when it is null.
     */
    Observable<DataPageResult<QAListBean>> getCourseQAList_v3(String token, String type, int courseId, int offset,int limit);

    Observable<QuestionDetailBean_v3> getCourseQADetail_v3(String token, int courseId, int threadId);

    Observable<JsonObject> createCourseQA_v3(String token, int courseId, String type, String title, String content);

    /**
     * Unlike the other methods, this one has no token parameter, and the caller builds the body,
     * so its content type and fields are whatever that RequestBody carries.
     */
    Observable<JsonObject> createCourseQA(int courseId, @Body RequestBody body);

    /**
     * Takes a prebuilt RequestBody, matching the body overload of createClassroomQA_v3 in
     * ThreadAPI rather than the overload with separate type, title and content fields.
     */
    Observable<JsonObject> createClassroomQA_v3(String token, int classroomId, RequestBody body);

    Observable<JsonObject> createQA(Map<String, String> params, String token);

    Observable<JsonObject> createQAReplay(Map<String, String> params, String token);

    Observable<JsonObject> createCourseQAReplay_v3(String token, int courseId, int threadId, String content);

    Observable<JsonObject> createClassroomQAReplay_v3(String token, int classroomId, int threadId, String content);

    Observable<CourseThread> getThreadDetail(int courseId, int threadId, String token);

    Observable<CourseThreadPost> getPost(int courseId, int postId, String token);

    Observable<List<ThreadSearchKeyword>> searchKeywords(String title, String type, int limit, String token);

    Observable<DataPageResult<CourseThread>> getThreads(int courseId, Map<String, String> params, String token);

    /**
     * In ThreadAPI this hits the uploader finish endpoint, while getThreadUploadParams below hits
     * the init endpoint for the same type.
     */
    Observable<ResponseBody> uploadFile(String type, int fileId, Map<String, String> params, String token);

    Observable<ThreadUploadParams> getThreadUploadParams(String type, int courseId, Map<String, String> params, String token);

    Observable<HashMap<String, String>> getAttachment(int courseId, int fileId, String targetType, int targetId, String token);

    Observable<ResponseBody> createQuestionThread(int courseId, String type, String content, List<Integer> fileIds, String token);

    /**
     * Adds a task id and a video time to createQuestionThread's arguments; both are ints, so they
     * are always sent, 0 included.
     */
    Observable<ResponseBody> createQuestionThreadByTaskId(int courseId, String type, String content, int taskId, int videoAskTime, List<Integer> fileIds, String token);

    Observable<ResponseBody> postThread(int courseId, Map<String, String> params, List<Integer> fileIds, String token);

    Observable<CourseThreadPost> post(int courseId, int threadId, Map<String, String> params, List<Integer> fileIds, String token);

    Observable<DataPageResult<CourseThreadPost>> getThreadPosts(int courseId, int threadId, int offset, int limit, String token);

    Observable<QAReplayResultBean> getQAReplayList(int threadId, String type, String token);

    Observable<DataPageResult<QAReplayListBean>> getClassroomQAReplay_v3(String token, int classroomId, int threadId);

    /**
     * The course reply list is sorted by creation time descending, a sort fixed in the ThreadAPI
     * URL; the classroom reply list fixes no sort.
     */
    Observable<DataPageResult<QAReplayListBean>> getCourseQAReplayList_v3(String token, int courseId, int threadId);
}
