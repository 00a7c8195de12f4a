/*
 * Declares the course-set operations with the same return types as the Retrofit CourseSetAPI, but
 * takes the auth token as an explicit String argument wherever the implementation adds a token
 * header; CourseSetAPIImpl implements it.
 */
package com.weldemex.zhixiang.core.module.study.courseSet.dao.api;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseReview;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface ICourseSetAPI {

    Observable<CourseSet> getCourseSet(int courseSetId);

    /**
     * The order is limit then offset, unlike getCourseSetMembers and the paged methods for the
     * current user.
     */
    Observable<DataPageResult<CourseReview>> getCourseReviews(int courseSetId, int limit, int offset);

    Observable<List<CourseProject>> getCourseProjects(int courseSetId);

    Observable<List<Member>> getCourseSetMembers(int courseSetId, int offset, int limit);

    Observable<List<Member>> getCourseSetMembersById(int courseSetId, String token);

    /**
     * The limit argument is accepted, but CourseSetAPIImpl sends 1000 in its place.
     */
    Observable<List<Study>> getMyStudyLiveCourseSet(int offset, int limit, String token);

    Observable<JsonObject> getFavoriteCourseSetStatus(int courseSetId, String token);

    Observable<JsonObject> cancelFavoriteCourseSet(int courseSetId, String token);

    /**
     * courseSetId is sent as a form field by the implementation; the token becomes a request
     * header.
     */
    Observable<JsonObject> favoriteCourseSet(int courseSetId, String token);

    Observable<DataPageResult<Study>> getMyFavoriteCourseSet(int offset, int limit, String token);

    Observable<DataPageResult<CourseSet>>  searchCourseSet(String title, int offset, int limit);

}
