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

/**
 * Splits the thread contract two ways: every network call goes to threadAPI unchanged, and search
 * history goes to threadSharedPref. No argument is checked or reordered here.
 */
public class ThreadDaoImpl implements IThreadDao {

  private IThreadAPI threadAPI;
  private IThreadSharedPref threadSharedPref;

  /**
   * Both collaborators are created once per DAO and never reassigned anywhere in this class.
   */
  public ThreadDaoImpl() {
    this.threadAPI = new ThreadAPIImpl();
    this.threadSharedPref = new ThreadSharedPrefImpl();
  }

  @Override
  public Observable<JsonObject> createQA(Map<String, String> params, String token) {
    return threadAPI.createQA(params, token);
  }

  @Override
  public Observable<JsonObject> createCourseQA_v3(String token, int courseId, String title, String type, String content) {
    return threadAPI.createCourseQA_v3(token, courseId, title, type, content);
  }

  /**
   * Arguments pass by position: organizationId fills the interface's courseId slot.
   */
  @Override
  public Observable<JsonObject> createCourseQA(int organizationId, RequestBody body) {
    return threadAPI.createCourseQA(organizationId, body);
  }

  /**
   * courseId here fills the interface's classroomId slot and is forwarded as-is.
   */
  @Override
  public Observable<JsonObject> createClassroomQA_v3(String token, int courseId, RequestBody body) {
    return threadAPI.createClassroomQA_v3(token, courseId, body);
  }

  @Override
  public Observable<QAReplayResultBean> getQAReplayList(int courseId, String token, String type) {
    return threadAPI.getQAReplayList(courseId, token, type);
  }

  /**
   * Arguments pass by position. Whatever the names here say, the first int is what the interface
   * calls threadId and the second is courseId.
   */
  @Override
  public Observable<DataPageResult<QAReplayListBean>> getCourseQAReplayList_v3(String token, int courseId, int threadId) {
    return threadAPI.getCourseQAReplayList_v3(token, courseId, threadId);
  }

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

  /**
   * courseId and questionId fill the interface's id and threadId slots, in that order.
   */
  @Override
  public Observable<QuestionDetailBean> getCourseQADetail(int courseId, int questionId, String token) {
    return threadAPI.getCourseQADetail(courseId, questionId, token);
  }

  @Override
  public Observable<QuestionDetailBean_v3> getCourseQADetail_v3(String token, int threadId, int courseId) {
    return threadAPI.getCourseQADetail_v3(token, threadId, courseId);
  }

  @Override
  public Observable<QuestionDetailBean> getClassroomQADetail(int classroomId, String token) {
    return threadAPI.getClassroomQADetail(classroomId, token);
  }

  @Override
  public Observable<QuestionDetailBean_v3> getClassroomQADetail_v3(String token, int threadId, int classroomId) {
    return threadAPI.getClassroomQADetail_v3(token, threadId, classroomId);
  }

  /**
   * start and limit here fill the interface's type and start slots, and their order is kept when
   * forwarding.
   */
  @Override
  public Observable<QAResultBean> getCourseQAList(String token, int courseId, int start, int limit) {
    return threadAPI.getCourseQAList(token, courseId, start, limit);
  }

  @Override
  public Observable<DataPageResult<QAListBean>> getCourseQAList_v3(String token, String type, int courseId, int start, int page) {
    return threadAPI.getCourseQAList_v3(token, type, courseId, start, page);
  }

  @Override
  public Observable<QAResultBean> getClassroomQAList(String token, int classroomId, int start, int limit) {
    return threadAPI.getClassroomQAList(token, classroomId, start, limit);
  }

  @Override
  public Observable<DataPageResult<QAListBean>> getClassroomQAList_v3(String token, int classroomId, int type, int start) {
    return threadAPI.getClassroomQAList_v3(token, classroomId, type, start);
  }

  @Override
  public Observable<DataPageResult<CourseThread>> getThreads(int courseId, Map<String, String> params, String type) {
    return threadAPI.getThreads(courseId, params, type);
  }

  @Override
  public Observable<List<ThreadSearchKeyword>> searchKeywords(String token, String fields, int categoryId, String keyword) {
    return threadAPI.searchKeywords(token, fields, categoryId, keyword);
  }

  @Override
  public Observable<CourseThread> getThreadDetail(int courseId, int threadId, String type) {
    return threadAPI.getThreadDetail(courseId, threadId, type);
  }

  /**
   * Arguments pass by position. start, limit and asc here fill the interface's threadId,
   * categoryId and threadType slots, and type fills filterType.
   */
  @Override
  public Observable<DataPageResult<CourseThreadPost>> getThreadPosts(int courseId, int start, int limit, int asc, String type) {
    return threadAPI.getThreadPosts(courseId, start, limit, asc, type);
  }

  @Override
  public Observable<ResponseBody> createQuestionThreadByTaskId(int courseId, String title, String content, int taskId, int type, List<Integer> fileIds, String type2) {
    return threadAPI.createQuestionThreadByTaskId(courseId, title, content, taskId, type, fileIds, type2);
  }

  @Override
  public Observable<ResponseBody> createQuestionThread(int courseId, String title, String content, List<Integer> fileIds, String type) {
    return threadAPI.createQuestionThread(courseId, title, content, fileIds, type);
  }

  /**
   * Search history never touches threadAPI. These four calls go straight to threadSharedPref and
   * return when it does.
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

  @Override
  public List<String> getSearchHistoryList() {
    return threadSharedPref.getSearchHistoryList();
  }

  @Override
  public Observable<ThreadUploadParams> getThreadUploadParams(String token, int courseId, Map<String, String> fileParams, String type) {
    return threadAPI.getThreadUploadParams(token, courseId, fileParams, type);
  }

  @Override
  public Observable<ResponseBody> uploadFile(String courseId, int type, Map<String, String> fileParams, String type2) {
    return threadAPI.uploadFile(courseId, type, fileParams, type2);
  }

  @Override
  public Observable<ResponseBody> postThread(int courseId, Map<String, String> params, List<Integer> fileIds, String type) {
    return threadAPI.postThread(courseId, params, fileIds, type);
  }

  @Override
  public Observable<CourseThreadPost> post(int courseId, int threadId, Map<String, String> params, List<Integer> fileIds, String type) {
    return threadAPI.post(courseId, threadId, params, fileIds, type);
  }

  @Override
  public Observable<List<MyQAListBean>> getQAMyAskList(int start, int limit, String token) {
    return threadAPI.getQAMyAskList(start, limit, token);
  }

  /**
   * The third int fills the interface's start slot and is forwarded as the third argument.
   */
  @Override
  public Observable<DataPageResult<MyQAListBean>> getQAMyAskList_v3(String token, int courseId, int threadId) {
    return threadAPI.getQAMyAskList_v3(token, courseId, threadId);
  }

  @Override
  public Observable<List<MyQAListBean>> getQAMyAnswerList(int start, int limit, String token) {
    return threadAPI.getQAMyAnswerList(start, limit, token);
  }

  /**
   * taskId fills the interface's start slot, in the same way as the ask list.
   */
  @Override
  public Observable<DataPageResult<MyQAListBean>> getQAMyAnswerList_v3(String token, int courseId, int taskId) {
    return threadAPI.getQAMyAnswerList_v3(token, courseId, taskId);
  }

  /**
   * taskId here is the interface's threadId.
   */
  @Override
  public Observable<CourseThreadPost> getPost(int courseId, int taskId, String type) {
    return threadAPI.getPost(courseId, taskId, type);
  }

  /**
   * taskId, filepath and name fill the interface's fileId, type and fileName slots. All are
   * forwarded by position.
   */
  @Override
  public Observable<HashMap<String, String>> getAttachment(int courseId, int taskId, String filepath, int id, String name) {
    return threadAPI.getAttachment(courseId, taskId, filepath, id, name);
  }
}
