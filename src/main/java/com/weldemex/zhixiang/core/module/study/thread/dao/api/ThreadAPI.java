/*
 * Declares the Retrofit service for course and classroom discussion and Q&A endpoints. Retrofit
 * builds each request from the annotations: it fills {…} segments from @Path, appends @Query and
 * @QueryMap values, and encodes @Field and @FieldMap values as a form body when @FormUrlEncoded is
 * present. Each method returns an RxJava 1 Observable whose request runs on subscription, and the
 * Retrofit instance's converter turns the response into the declared type. Paths differ in small
 * ways that matter: course/ versus courses/, thread/ versus threads/, and classroom/ versus
 * classrooms/ are distinct endpoints, so copy them exactly.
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
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface ThreadAPI {

    @GET("chaos_threads/getThreads")
    @Headers("Cache-Control:1")
    Observable<List<MyQAListBean>> getQAMyAskList(@Query("offset") int offset,
                                                  @Query("limit") int limit);

    /**
     * Takes the same offset and limit as getQAMyAskList but calls me/threads and wraps the result
     * in DataPageResult instead of returning a bare list.
     */
    @GET("me/threads")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<MyQAListBean>> getQAMyAskList_v3(@Query("offset") int offset,
                                                               @Query("limit") int limit);

    @GET("chaos_threads_posts/getThreadPosts")
    @Headers("Cache-Control:1")
    Observable<List<MyQAListBean>> getQAMyAnswerList(@Query("offset") int offset,
                                                     @Query("limit") int limit);

    @GET("me/thread_posts")
    @Headers("Cache-Control:1")
    Observable<DataPageResult<MyQAListBean>> getQAMyAnswerList_v3(@Query("offset") int offset,
                                                                  @Query("limit") int limit);

    /**
     * Retrofit keeps the fixed sort=posted in the relative URL and appends the annotated queries
     * after it, e.g. classroomId 7, start 0 and limit 20 give
     * classrooms/7/threads?sort=posted&start=0&limit=20.
     */
    @GET("classrooms/{classroomId}/threads?sort=posted")
    Observable<QAResultBean> getClassroomQAList(@Path("classroomId") int classroomId,
                                                @Query("start") int start,
                                                @Query("limit") int limit);

    /**
     * The singular classroom/thread path is keyed only by the thread id, unlike the
     * classrooms/{classroomId}/threads/{threadId} detail used by the _v3 variant.
     */
    @GET("classroom/thread/{threadId}")
    Observable<QuestionDetailBean> getClassroomQADetail(@Path("threadId") int threadId);

    /**
     * simplify=0 and sort=posted are fixed in the URL, so callers can change only the course,
     * start and limit.
     */
    @GET("courses/{courseId}/threads?simplify=0&sort=posted")
    Observable<QAResultBean> getCourseQAList(@Path("courseId") int courseId,
                                             @Query("start") int start,
                                             @Query("limit") int limit);

    @GET("classrooms/{classroomId}/threads")
    Observable<DataPageResult<QAListBean>> getClassroomQAList_v3(@Path("classroomId") int classroomId,
                                                                 @Query("offset") int offset,
                                                                 @Query("limit") int limit);

    @GET("classrooms/{classroomId}/threads/{threadId}")
    Observable<QuestionDetailBean_v3> getClassroomQADetail_v3(@Path("classroomId") int classroomId,
                                                              @Path("threadId") int threadId);

    @GET("courses/{courseId}/threads")
    Observable<DataPageResult<QAListBean>> getCourseQAList_v3(@Path("courseId") int courseId,
                                                              @Query("type") String type,
                                                              @Query("offset") int offset,
                                                              @Query("limit") int limit);

    @GET("courses/{courseId}/threads/{threadId}")
    Observable<QuestionDetailBean_v3> getCourseQADetail_v3(@Path("courseId") int courseId,
                                                           @Path("threadId") int threadId);

    /**
     * Retrofit leaves form fields with null values out of the body, so a null title sends only
     * type and content. The body-based createCourseQA below posts to the same path.
     */
    @FormUrlEncoded
    @POST("courses/{courseId}/threads")
    Observable<JsonObject> createCourseQA_v3(@Path("courseId") int courseId,
                                             @Field("type") String type,
                                             @Field("title") String title,
                                             @Field("content") String content);

    /**
     * 新建课程讨论
     *
     * @param body
     */
    @POST("courses/{courseId}/threads")
    Observable<JsonObject> createCourseQA(@Path("courseId") int courseId,
                                          @Body RequestBody body);

    /**
     * Overloaded with the body-taking createClassroomQA_v3 below; Java chooses by argument types,
     * so three strings select this form-encoded request and a RequestBody selects the raw-body
     * one.
     */
    @FormUrlEncoded
    @POST("classrooms/{classroomId}/threads")
    Observable<JsonObject> createClassroomQA_v3(@Path("classroomId") int classroomId,
                                                @Field("type") String type,
                                                @Field("title") String title,
                                                @Field("content") String content);

    /**
     * 新建班级讨论
     * 
     * @param body
     */
    @POST("classrooms/{classroomId}/threads")
    Observable<JsonObject> createClassroomQA_v3(@Path("classroomId") int classroomId,@Body RequestBody body);

    /**
     * Each map entry becomes a form field; a null map, or any null key or value, makes Retrofit
     * fail the call with an IllegalArgumentException instead of sending it.
     */
    @FormUrlEncoded
    @POST("chaos_threads")
    Observable<JsonObject> createQA(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chaos_threads_posts")
    Observable<JsonObject> createQAReplay(@FieldMap Map<String, String> params);

    /**
     * The path combines plural courses/ with singular thread/ and must be kept exactly as written.
     */
    @FormUrlEncoded
    @POST("courses/{courseId}/thread/{threadId}/posts")
    Observable<JsonObject> createCourseQAReplay_v3(@Path("courseId") int courseId,
                                                   @Path("threadId") int threadId,
                                                   @Field("content") String content);

    @FormUrlEncoded
    @POST("classrooms/{classroomId}/thread/{threadId}/posts")
    Observable<JsonObject> createClassroomQAReplay_v3(@Path("classroomId") int classroomId,
                                                      @Path("threadId") int threadId,
                                                      @Field("content") String content);

    @GET("search_keywords")
    Observable<List<ThreadSearchKeyword>> searchKeywords(@Query("title") String title,
                                                         @Query("type") String type,
                                                         @Query("limit") int limit);

    @GET("course/{courseId}/threads")
    Observable<DataPageResult<CourseThread>> getThreads(@Path("courseId") int courseId,
                                                        @QueryMap Map<String, String> params);

    /**
     * 上传文件
     */
    @GET("uploader/{type}/init/{courseId}")
    Observable<ThreadUploadParams> getThreadUploadParams(@Path("type") String type,
                                                         @Path("courseId") int courseId,
                                                         @QueryMap Map<String, String> params);

    /**
     * This is the finish step of the uploader, keyed by a file id, while getThreadUploadParams
     * above calls the init step for the same type using the course id.
     */
    @GET("uploader/{type}/finish/{fileId}")
    Observable<ResponseBody> uploadFile(@Path("type") String type,
                                        @Path("fileId") int fileId,
                                        @QueryMap Map<String, String> params);


    /**
     * 创建课程讨论
     */
    @FormUrlEncoded
    @POST("course/{courseId}/threads")
    Observable<ResponseBody> postThread(@Path("courseId") int courseId,
                                        @FieldMap Map<String, String> params,
                                        @Field("fileIds[]") List<Integer> fileIds);

    /**
     * Retrofit sends one fileIds[] field per list element, e.g. [3, 5] gives
     * fileIds[]=3&fileIds[]=5; an empty list adds no field and a null list is omitted. postThread
     * above posts to this same path.
     */
    @FormUrlEncoded
    @POST("course/{courseId}/threads")
    Observable<ResponseBody> createQuestionThread(@Path("courseId") int courseId,
                                                  @Field("type") String type,
                                                  @Field("content") String content,
                                                  @Field("fileIds[]") List<Integer> fileIds);

    /**
     * taskId and videoAskTime are primitive ints, so they are always sent, 0 included, alongside
     * the same type, content and fileIds[] fields as createQuestionThread.
     */
    @FormUrlEncoded
    @POST("course/{courseId}/threads")
    Observable<ResponseBody> createQuestionThreadByTaskId(@Path("courseId") int courseId,
                                                          @Field("type") String type,
                                                          @Field("content") String content,
                                                          @Field("taskId") int taskId,
                                                          @Field("videoAskTime") int videoAskTime,
                                                          @Field("fileIds[]") List<Integer> fileIds);

    /**
     * The map entries and the repeated fileIds[] fields are encoded into one form body, and the
     * response is parsed into a CourseThreadPost rather than returned raw as postThread's is.
     */
    @FormUrlEncoded
    @POST("course/{courseId}/thread/{threadId}/posts")
    Observable<CourseThreadPost> post(@Path("courseId") int courseId,
                                      @Path("threadId") int threadId,
                                      @FieldMap Map<String, String> params,
                                      @Field("fileIds[]") List<Integer> fileIds);

    @GET("course/{courseId}/thread/{threadId}")
    Observable<CourseThread> getThreadDetail(@Path("courseId") int courseId,
                                             @Path("threadId") int thread_id);

    /**
     * Pages with offset and limit on the singular course/thread path; the reply lists further down
     * take no paging arguments at all.
     */
    @GET("course/{courseId}/thread/{threadId}/posts")
    Observable<DataPageResult<CourseThreadPost>> getThreadPosts(@Path("courseId") int courseId,
                                                                @Path("threadId") int thread_id,
                                                                @Query("offset") int offset,
                                                                @Query("limit") int limit);

    /**
     * Fetches one post by its id on the thread_post path; the thread id is not part of the URL.
     */
    @GET("course/{courseId}/thread_post/{postId}")
    Observable<CourseThreadPost> getPost(@Path("courseId") int courseId,
                                         @Path("postId") int postId);

    /**
     * targetType and targetId go out as query parameters, and the response is read as a flat
     * string-to-string map rather than a bean.
     */
    @GET("course/{courseId}/attachments/{fileId}")
    Observable<HashMap<String, String>> getAttachment(@Path("courseId") int courseId,
                                                      @Path("fileId") int fileId,
                                                      @Query("targetType") String target_type,
                                                      @Query("targetId") int target_id);


    /**
     * 获取问题问答详情
     *
     * @param courseId
     * @param threadId
     */
    @GET("courses/{courseId}/threads/{threadId}")
    Observable<QuestionDetailBean> getCourseQADetail(@Path("courseId") int courseId,
                                                     @Path("threadId") int threadId);


    /**
     * 获取问题问答回复列表
     */
    @GET("thread/{threadId}/posts")
    Observable<QAReplayResultBean> getQAReplayList(@Path("threadId") int threadId,
                                                   @Query("type") String type);

    /**
     * 获取班级问题问答回复列表
     */
    @GET("classrooms/{classroomId}/thread/{threadId}/posts")
    Observable<DataPageResult<QAReplayListBean>> getClassroomQAReplay_v3(@Path("classroomId") int classroomId,
                                                                         @Path("threadId") int threadId);

    /**
     * 获取课程问题问答回复列表
     */
    @GET("courses/{courseId}/thread/{threadId}/posts?sort=createTimeDesc")
    Observable<DataPageResult<QAReplayListBean>> getCourseQAReplayList_v3(@Path("courseId") int courseId,
                                                                          @Path("threadId") int threadId);
}
