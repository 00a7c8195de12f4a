/*
 * Declares the data-access contract for course and classroom Q&A threads, discussion threads,
 * their posts and attachments, and a keyword search history. Most methods return an rx Observable;
 * the four search-history methods return directly, and ThreadDaoImpl sends them to a separate
 * IThreadSharedPref object rather than to the API layer. Older methods and their _v3 twins
 * coexist: each _v3 method takes the token first and wraps lists in DataPageResult, while many
 * older ones take the token last.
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
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public interface IThreadDao {

  /**
   * Older reply list: takes a type string alongside the thread id, puts the token last and yields
   * a QAReplayResultBean rather than a paged result.
   */
  Observable<QAReplayResultBean> getQAReplayList(int threadId, String type, String token);
  /**
   * The _v3 reply lists are split by owner, course versus classroom, and both yield DataPageResult
   * pages.
   */
  Observable<DataPageResult<QAReplayListBean>> getCourseQAReplayList_v3(String token, int courseId, int threadId);
  Observable<DataPageResult<QAReplayListBean>> getClassroomQAReplay_v3(String token, int classroomId, int threadId);
  /**
   * The older create calls take a free-form params map, so the field names are up to the caller;
   * the _v3 forms take typed arguments instead.
   */
  Observable<JsonObject> createQAReplay(Map<String, String> params, String token);
  Observable<JsonObject> createCourseQAReplay_v3(String token, int courseId, int threadId, String content);
  Observable<JsonObject> createClassroomQAReplay_v3(String token, int classroomId, int threadId, String content);
  Observable<JsonObject> createQA(Map<String, String> params, String token);
  Observable<JsonObject> createCourseQA_v3(String token, int courseId, String type, String title, String content);
  /**
   * Takes no token argument, unlike its neighbours, and receives the request body already built.
   */
  Observable<JsonObject> createCourseQA(int courseId, RequestBody body);
  Observable<JsonObject> createClassroomQA_v3(String token, int classroomId, RequestBody body);
  Observable<QuestionDetailBean> getCourseQADetail(int courseId, int threadId, String token);
  Observable<QuestionDetailBean_v3> getCourseQADetail_v3(String token, int courseId, int threadId);
  /**
   * Unlike the course variant and the _v3 form, this needs no classroom or course id, only the
   * thread id.
   */
  Observable<QuestionDetailBean> getClassroomQADetail(int threadId, String token);
  Observable<QuestionDetailBean_v3> getClassroomQADetail_v3(String token, int classroomId, int threadId);
  /**
   * Paging here is start plus limit with the token first, while the _v3 list calls use offset plus
   * limit and return DataPageResult.
   */
  Observable<QAResultBean> getCourseQAList(String token, int courseId, int start, int limit);
  Observable<DataPageResult<QAListBean>> getCourseQAList_v3(String token, String type, int courseId, int offset, int limit);
  Observable<QAResultBean> getClassroomQAList(String token, int classroomId, int start, int limit);
  Observable<DataPageResult<QAListBean>> getClassroomQAList_v3(String token, int classroomId, int offset, int limit);

  //讨论
  Observable<DataPageResult<CourseThread>> getThreads(int courseId, Map<String, String> params, String token);
  /**
   * Returns a plain List rather than a paged result; limit caps how many keyword suggestions are
   * requested.
   */
  Observable<List<ThreadSearchKeyword>> searchKeywords(String title, String type, int limit, String token);
  Observable<CourseThread> getThreadDetail(int courseId, int threadId, String token);
  Observable<DataPageResult<CourseThreadPost>> getThreadPosts(int courseId, int threadId, int offset, int limit, String token);
  /**
   * The search-history calls are synchronous: they return void or a List directly, so they run on
   * whatever thread calls them.
   */
  void createSearchHistory(String keyword);
  void deleteSearchHistory(String keyword);
  void deleteSearchHistories();
  List<String> getSearchHistoryList();
  /**
   * The create and post methods below accept a List of Integer file ids, while uploadFile
   * addresses a single fileId.
   */
  Observable<ThreadUploadParams> getThreadUploadParams(String type, int courseId, Map<String, String> params, String token);
  Observable<ResponseBody> uploadFile(String type, int fileId, Map<String, String> params, String token);
  Observable<ResponseBody> postThread(int courseId, Map<String, String> params, List<Integer> fileIds, String token);
  /**
   * Same as createQuestionThread, plus a task id and a videoAskTime value.
   */
  Observable<ResponseBody> createQuestionThreadByTaskId(int courseId, String type, String content, int taskId, int videoAskTime, List<Integer> fileIds, String token);
  Observable<ResponseBody> createQuestionThread(int courseId, String type, String content, List<Integer> fileIds, String token);
  Observable<CourseThreadPost> post(int courseId, int threadId, Map<String, String> params, List<Integer> fileIds, String token);
  /**
   * The my-asks and my-answers lists take no course or classroom id; the older forms yield a bare
   * List with the token last.
   */
  Observable<List<MyQAListBean>> getQAMyAskList(int offset, int limit, String token);
  /**
   * The _v3 form puts the token first and wraps the page in DataPageResult.
   */
  Observable<DataPageResult<MyQAListBean>> getQAMyAskList_v3(String token, int offset, int limit);
  Observable<List<MyQAListBean>> getQAMyAnswerList(int offset, int limit, String token);
  Observable<DataPageResult<MyQAListBean>> getQAMyAnswerList_v3(String token, int offset, int limit);
  Observable<CourseThreadPost> getPost(int courseId, int postId, String token);
  /**
   * Returns a HashMap of String to String rather than a bean, so callers read fields by key; the
   * file is located by course, file id and a target type and id pair.
   */
  Observable<HashMap<String, String>> getAttachment(int courseId, int fileId, String targetType, int targetId, String token);
}
