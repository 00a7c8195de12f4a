/*
 * Implements the thread data-access contract purely by delegation. Thirty-four methods forward
 * their arguments, in the same order, to an IThreadAPI, and the four search-history methods
 * forward to an IThreadSharedPref. Both collaborators are created in the constructor, so each DAO
 * instance builds its own pair. No method transforms, caches, validates or combines results, so
 * the Observables come back exactly as the API layer built them.
 */
package com.weldemex.zhixiang.core.module.study.thread.dao;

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
import com.weldemex.zhixiang.core.module.study.thread.dao.api.IThreadAPI;
import com.weldemex.zhixiang.core.module.study.thread.dao.api.ThreadAPIImpl;
import com.weldemex.zhixiang.core.module.study.thread.dao.file.IThreadSharedPref;
import com.weldemex.zhixiang.core.module.study.thread.dao.file.ThreadSharedPrefImpl;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class ThreadDaoImpl implements IThreadDao {

  /**
   * Network side. It is not final, but it is assigned only in the constructor and never reassigned
   * in this class.
   */
  private IThreadAPI threadAPI;
  /**
   * Search-history store; like threadAPI, it is set once in the constructor.
   */
  private IThreadSharedPref threadSharedPref;

  /**
   * Both collaborators are concrete classes created here, and the class has no other constructor
   * for supplying different ones.
   */
  public ThreadDaoImpl() {
    this.threadAPI = new ThreadAPIImpl();
    this.threadSharedPref = new ThreadSharedPrefImpl();
  }

  /**
   * The params map reaches the API untouched, so its keys and required fields are whatever the API
   * layer expects.
   */
  @Override
  public Observable<JsonObject> createQA(Map<String, String> params, String token) {
    return threadAPI.createQA(params, token);
  }

  @Override
  public Observable<JsonObject> createCourseQA_v3(String token, int courseId, String type, String title, String content) {
    return threadAPI.createCourseQA_v3(token, courseId, type, title, content);
  }

  /**
   * The only call here without a token: the caller supplies the course id and the full
   * RequestBody, and both are passed straight on.
   */
  @Override
  public Observable<JsonObject> createCourseQA(int courseId, RequestBody body) {
    return threadAPI.createCourseQA(courseId, body);
  }

  @Override
  public Observable<JsonObject> createClassroomQA_v3(String token, int classroomId, RequestBody body) {
    return threadAPI.createClassroomQA_v3(token, classroomId, body);
  }

  /**
   * Returns the older QAReplayResultBean shape; the _v3 reply methods return DataPageResult pages
   * instead.
   */
  @Override
  public Observable<QAReplayResultBean> getQAReplayList(int threadId, String type, String token) {
    return threadAPI.getQAReplayList(threadId, type, token);
  }

  @Override
  public Observable<DataPageResult<QAReplayListBean>> getCourseQAReplayList_v3(String token, int courseId, int threadId) {
    return threadAPI.getCourseQAReplayList_v3(token, courseId, threadId);
  }

  /**
   * Unlike the course version, the name lacks "List", but it forwards to the API method of the
   * same name, so renaming one side means renaming the other too.
   */
  @Override
  public Observable<DataPageResult<QAReplayListBean>> getClassroomQAReplay_v3(String token, int classroomId, int threadId) {
    return threadAPI.getClassroomQAReplay_v3(token, classroomId, threadId);
  }

  @Override
  public Observable<JsonObject> createQAReplay(Map<String, String> params, String token) {
    return threadAPI.createQAReplay(params, token);
  }

  @Override
  public Observable<JsonObject> createCourseQAReplay_v3(String token, int courseId, int threadId, String content) {
    return threadAPI.createCourseQAReplay_v3(token, courseId, threadId, content);
  }

  @Override
  public Observable<JsonObject> createClassroomQAReplay_v3(String token, int classroomId, int threadId, String content) {
    return threadAPI.createClassroomQAReplay_v3(token, classroomId, threadId, content);
  }

  @Override
  public Observable<QuestionDetailBean> getCourseQADetail(int courseId, int threadId, String token) {
    return threadAPI.getCourseQADetail(courseId, threadId, token);
  }

  @Override
  public Observable<QuestionDetailBean_v3> getCourseQADetail_v3(String token, int courseId, int threadId) {
    return threadAPI.getCourseQADetail_v3(token, courseId, threadId);
  }

  /**
   * Passes only the thread id; no classroom id is involved, unlike getClassroomQADetail_v3.
   */
  @Override
  public Observable<QuestionDetailBean> getClassroomQADetail(int threadId, String token) {
    return threadAPI.getClassroomQADetail(threadId, token);
  }

  @Override
  public Observable<QuestionDetailBean_v3> getClassroomQADetail_v3(String token, int classroomId, int threadId) {
    return threadAPI.getClassroomQADetail_v3(token, classroomId, threadId);
  }

  /**
   * start is forwarded as given; this layer does not convert between the start-based paging here
   * and the offset-based paging of the _v3 list calls.
   */
  @Override
  public Observable<QAResultBean> getCourseQAList(String token, int courseId, int start, int limit) {
    return threadAPI.getCourseQAList(token, courseId, start, limit);
  }

  @Override
  public Observable<DataPageResult<QAListBean>> getCourseQAList_v3(String token, String type, int courseId, int offset, int limit) {
    return threadAPI.getCourseQAList_v3(token, type, courseId, offset, limit);
  }

  @Override
  public Observable<QAResultBean> getClassroomQAList(String token, int classroomId, int start, int limit) {
    return threadAPI.getClassroomQAList(token, classroomId, start, limit);
  }

  @Override
  public Observable<DataPageResult<QAListBean>> getClassroomQAList_v3(String token, int classroomId, int offset, int limit) {
    return threadAPI.getClassroomQAList_v3(token, classroomId, offset, limit);
  }

  /**
   * Filters and paging for discussion threads travel in the params map, which is forwarded as it
   * is.
   */
  @Override
  public Observable<DataPageResult<CourseThread>> getThreads(int courseId, Map<String, String> params, String token) {
    return threadAPI.getThreads(courseId, params, token);
  }

  @Override
  public Observable<List<ThreadSearchKeyword>> searchKeywords(String title, String type, int limit, String token) {
    return threadAPI.searchKeywords(title, type, limit, token);
  }

  @Override
  public Observable<CourseThread> getThreadDetail(int courseId, int threadId, String token) {
    return threadAPI.getThreadDetail(courseId, threadId, token);
  }

  @Override
  public Observable<DataPageResult<CourseThreadPost>> getThreadPosts(int courseId, int threadId, int offset, int limit, String token) {
    return threadAPI.getThreadPosts(courseId, threadId, offset, limit, token);
  }

  /**
   * Forwards all seven arguments in order; taskId and videoAskTime are what set it apart from
   * createQuestionThread.
   */
  @Override
  public Observable<ResponseBody> createQuestionThreadByTaskId(int courseId, String type, String content, int taskId, int videoAskTime, List<Integer> fileIds, String token) {
    return threadAPI.createQuestionThreadByTaskId(courseId, type, content, taskId, videoAskTime, fileIds, token);
  }

  @Override
  public Observable<ResponseBody> createQuestionThread(int courseId, String type, String content, List<Integer> fileIds, String token) {
    return threadAPI.createQuestionThread(courseId, type, content, fileIds, token);
  }

  /**
   * The four search-history methods go to the local store, not the API layer, and return
   * synchronously on the caller's thread.
   */
  @Override
  public void createSearchHistory(String keyword) {
    threadSharedPref.createSearchHistory(keyword);
  }

  @Override
  public void deleteSearchHistory(String keyword) {
    threadSharedPref.deleteSearchHistory(keyword);
  }

  @Override
  public void deleteSearchHistories() {
    threadSharedPref.deleteSearchHistories();
  }

  /**
   * Returns whatever list the store produces; this layer neither copies nor sorts it.
   */
  @Override
  public List<String> getSearchHistoryList() {
    return threadSharedPref.getSearchHistoryList();
  }

  /**
   * Upload helpers: both take a type string and a params map, which reach the API unchanged.
   */
  @Override
  public Observable<ThreadUploadParams> getThreadUploadParams(String type, int courseId, Map<String, String> params, String token) {
    return threadAPI.getThreadUploadParams(type, courseId, params, token);
  }

  @Override
  public Observable<ResponseBody> uploadFile(String type, int fileId, Map<String, String> params, String token) {
    return threadAPI.uploadFile(type, fileId, params, token);
  }

  /**
   * fileIds is handed over as the same List reference; the DAO does no null or empty check on it.
   */
  @Override
  public Observable<ResponseBody> postThread(int courseId, Map<String, String> params, List<Integer> fileIds, String token) {
    return threadAPI.postThread(courseId, params, fileIds, token);
  }

  /**
   * Yields a parsed CourseThreadPost, while postThread yields a raw ResponseBody that is left for
   * the caller to read.
   */
  @Override
  public Observable<CourseThreadPost> post(int courseId, int threadId, Map<String, String> params, List<Integer> fileIds, String token) {
    return threadAPI.post(courseId, threadId, params, fileIds, token);
  }

  /**
   * The older my-asks and my-answers forms take the token last and yield a bare List, while the
   * _v3 forms take it first and yield DataPageResult.
   */
  @Override
  public Observable<List<MyQAListBean>> getQAMyAskList(int offset, int limit, String token) {
    return threadAPI.getQAMyAskList(offset, limit, token);
  }

  @Override
  public Observable<DataPageResult<MyQAListBean>> getQAMyAskList_v3(String token, int offset, int limit) {
    return threadAPI.getQAMyAskList_v3(token, offset, limit);
  }

  @Override
  public Observable<List<MyQAListBean>> getQAMyAnswerList(int offset, int limit, String token) {
    return threadAPI.getQAMyAnswerList(offset, limit, token);
  }

  @Override
  public Observable<DataPageResult<MyQAListBean>> getQAMyAnswerList_v3(String token, int offset, int limit) {
    return threadAPI.getQAMyAnswerList_v3(token, offset, limit);
  }

  @Override
  public Observable<CourseThreadPost> getPost(int courseId, int postId, String token) {
    return threadAPI.getPost(courseId, postId, token);
  }

  /**
   * targetType and targetId are forwarded unchanged alongside courseId and fileId, and the result
   * is a raw String-to-String map.
   */
  @Override
  public Observable<HashMap<String, String>> getAttachment(int courseId, int fileId, String targetType, int targetId, String token) {
    return threadAPI.getAttachment(courseId, fileId, targetType, targetId, token);
  }
}
