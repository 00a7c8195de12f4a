/*
 * Declares the thread and Q&A operations for courses and classrooms. These cover creating
 * questions, discussions and replies, listing and searching threads, and fetching details, posts
 * and attachment URLs. They also cover preparing uploads and keeping a local search history. Every
 * network operation returns an RxJava 1 Observable, so its work starts only when a caller
 * subscribes; the four search-history methods return plain values and run at once. Most methods
 * take a token argument, but the course and classroom list methods and createCourseQA take none.
 */
package com.weldemex.zhixiang.core.module.study.thread.service;

import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.thread.CourseThread;
import com.weldemex.zhixiang.core.bean.study.thread.CourseThreadPost;
import com.weldemex.zhixiang.core.bean.study.thread.MyQAListBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAReplayResultBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.bean.study.thread.QuestionDetailBean;
import com.weldemex.zhixiang.core.bean.study.thread.ThreadSearchKeyword;
import com.weldemex.zhixiang.core.bean.study.thread.ThreadUploadParams;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public interface IThreadService {

    /**
     * A threadType of "course" takes the course path and reads targetId as a course id; any other
     * value, including null, takes the classroom path.
     */
    Observable<JsonObject> createQA(String token, int targetId, String title, String content, String type, String threadType, String[] imgs);

    Observable<JsonObject> createCourseQA(int courseId, String type, String title, String content, String[] imgs);

    /**
     * isCourse chooses between a course thread and a classroom thread, and targetId must be the id
     * of that course or classroom.
     */
    Observable<JsonObject> createQAReplay(String token, int targetId, int threadId, String content, boolean isCourse);

    /**
     * threadType "course" selects course replies; in ThreadServiceImpl any other value selects
     * classroom replies when version 6 is supported, and is otherwise handed to the legacy call
     * unchanged.
     */
    Observable<QAReplayResultBean> getQAReplayList(int targetId, int threadId, String threadType, String token);

    Observable<QuestionDetailBean> getCourseQADetail(int courseId, int threadId, String token);

    Observable<QuestionDetailBean> getClassroomQADetail(int classroomId, int threadId, String token);

    /**
     * None of the four list methods takes a token; ThreadServiceImpl reads it from
     * WeldemexApp.app.
     */
    Observable<QAResultBean> getCourseQAList(int courseId, int offset, int limit);
    /**
     * type filters the list; the question and topic variants below are this call with type fixed
     * to "question" and "discussion".
     */
    Observable<QAResultBean> getCourseThreadList(int courseId, String type, int offset, int limit);
    Observable<QAResultBean> getCourseQuestionList(int courseId, int offset, int limit);
    Observable<QAResultBean> getCourseTopicList(int courseId,int offset, int limit);

    Observable<QAResultBean> getClassroomQAList(int classroomId, int offset, int limit);

    /**
     * Emits only the list of items, with any page wrapper already removed, so both request paths
     * give the same shape.
     */
    Observable<List<MyQAListBean>> getQAMyAskList(int offset, int limit, String token);

    Observable<List<MyQAListBean>> getQAMyAnswerList(int offset, int limit, String token);

    //Begin CourseThread
    Observable<DataPageResult<CourseThread>> getQuestionThreads(int courseId, int offset, int limit, String token);

    Observable<DataPageResult<CourseThread>> getDiscussionThreads(int courseId, int offset, int limit, String token);

    Observable<DataPageResult<CourseThread>> searchQuestionThreads(int courseId, String content, int offset, int limit, String token);

    Observable<DataPageResult<CourseThread>> searchDiscussionThreads(int courseId, String content, int offset, int limit, String token);

    Observable<DataPageResult<CourseThread>> getWantQuestionThreads(int courseId, int taskId, int time, int offset, int limit, String token);

    /**
     * content is the text to match; getHotTagsByQuestion runs the same search with an empty
     * content string.
     */
    Observable<List<ThreadSearchKeyword>> searchTagsByQuestion(String content, int courseId, String token);

    Observable<List<ThreadSearchKeyword>> searchTagsByDiscussion(String content, int courseId, String token);

    Observable<List<ThreadSearchKeyword>> getHotTagsByQuestion(int courseId, String token);

    Observable<CourseThread> getThreadDetail(int courseId, int threadId, String token);

    Observable<DataPageResult<CourseThreadPost>> getThreadPosts(int courseId, int threadId, int offset, int limit, String token);

    Observable<ResponseBody> createQuestionThread(int courseId, String title, String content, List<Integer> materialIds, String token);

    Observable<ResponseBody> createQuestionThreadByTaskId(int courseId, String title, String content, int taskId, int time, List<Integer> materials, String token);

    /**
     * Search-history methods are synchronous and return no Observable.
     */
    void createSearchHistory(String searchContent);

    List<String> getSearchHistoryList();

    void deleteSearchHistory(String searchContent);

    void deleteSearchHistories();

    /**
     * Describes one file by name, size in bytes as a long, and hash, and emits the upload
     * parameters the server returns for it.
     */
    Observable<ThreadUploadParams> getThreadUploadParams(int courseId, String fileName, long fileSize, String hash, String token);

    Observable<ResponseBody> uploadFile(int courseId, String file, String id, String token);

    Observable<ResponseBody> postQuestionThread(int id, String text, List<Integer> materialIds, int taskId, int time, String token);

    /**
     * params is forwarded as given and materialIds lists attached material ids; nothing is added
     * to the payload here.
     */
    Observable<CourseThreadPost> post(int courseId, int threadId, Map<String, String> params, List<Integer> materialIds, String token);

    Observable<CourseThreadPost> getPost(int courseId, int postId, String token);

    /**
     * Both attachment methods emit only the "url" entry of the server's answer and differ only in
     * the attachment type they ask for.
     */
    Observable<String> getAttachmentByThread(int courseId, int threadId, int fileId, String token);

    Observable<String> getAttachmentByPost(int courseId, int threadId, int fileId, String token);
}
