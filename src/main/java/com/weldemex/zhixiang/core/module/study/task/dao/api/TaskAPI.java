/*
 * Maps task-related HTTP endpoints to Retrofit methods. @Path values fill the braces in the
 * relative URL, @Query values are appended as query parameters, and @Field values go in a
 * form-encoded body. Methods returning Observable are driven by RxJava, while the Sync variants
 * return a Call that the caller must execute or enqueue itself. The base URL and headers come from
 * whatever HttpUtils configures when it builds the proxy.
 */
package com.weldemex.zhixiang.core.module.study.task.dao.api;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LiveCloudReplay;
import com.weldemex.zhixiang.core.bean.study.task.MyLive;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface TaskAPI {

    /**
     * TaskAPIImpl fills showOptionalNum with 0 and needReplayDownloadStatus with 1. Retrofit
     * leaves a null format out of the query string.
     */
    @GET("courses/{courseId}/item_with_lessons")
    Observable<List<CourseItemBean>> getCourseItemWithLessons(@Path("courseId") int courseId,
                                                              @Query("onlyPublished") int onlyPublished,
                                                              @Query("format") String format,
                                                              @Query("showOptionalNum") int showOptionalNum,
                                                              @Query("needReplayDownloadStatus") int needReplayDownloadStatus);

    /**
     * Same endpoint without the two extra flags, returning the raw body for the caller to parse.
     */
    @GET("courses/{courseId}/item_with_lessons")
    Call<ResponseBody> getCourseItemWithLessonsSync(@Path("courseId") int courseId,
                                                    @Query("onlyPublished") int onlyPublished,
                                                    @Query("format") String format);

    @GET("courses/{courseId}/items")
    Observable<List<CourseItemBean>> getCourseItems(@Path("courseId") int courseId, @Query("onlyPublished") int onlyPublished, @Query("fetchSubtitlesUrls") int fetchSubtitlesUrls);

    @GET("courses/{courseId}/tasks/{taskId}")
    Observable<CourseTaskBean> getCourseTask(@Path("courseId") int courseId, @Path("taskId") int taskId);

    /**
     * hls_encryption=1 is fixed in the relative URL, so every request through this method sends it
     * alongside the path id.
     */
    @GET("lessons/{id}?hls_encryption=1")
    Observable<LessonItemBean> getTask(@Path("id") int lessonId);

    @FormUrlEncoded
    @POST("Lesson/getLesson")
    Observable<LessonItemBean> getTask(@Field("courseId") int courseId, @Field("lessonId") int lessonId);

    @GET("lessons/{id}?hls_encryption=1")
    Call<LessonItemBean> getTaskSync(@Path("id") int lessonId);

    @GET("courses/{courseId}/trial_tasks/first")
    Observable<CourseTaskBean> getTrialFirstTask(@Path("courseId") int courseId);

    @GET("me/live")
    Observable<List<MyLive>> getMyLive(@Query("startTime") String start, @Query("endTime") String end);

    @GET("open_course/{courseId}")
    Observable<CourseProject> getOpenCourseTask(@Path("courseId") int courseId);

    @GET("course/{courseId}/live_replay/{liveId}")
    Observable<LiveCloudReplay> getLiveCloudReplay(@Path("courseId") int courseId, @Path("liveId") int liveId);
}
