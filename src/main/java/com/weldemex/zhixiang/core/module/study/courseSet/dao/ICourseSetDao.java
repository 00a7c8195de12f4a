/*
 * Lists the data-access calls for course sets: fetching a set, its reviews, courses and members,
 * the user's live and favorite sets, favorite toggling and keyword search. Each call returns an
 * RxJava 1 Observable.
 */
package com.weldemex.zhixiang.core.module.study.courseSet.dao;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseReview;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface ICourseSetDao {

    Observable<CourseSet> getCourseSet(int courseSetId);

    /**
     * Note the (limit, offset) order, which differs from the other paged calls here.
     */
    Observable<DataPageResult<CourseReview>> getCourseReviews(int courseSetId, int limit, int offset);

    Observable<List<CourseProject>> getCourseProjects(int courseSetId);

    Observable<List<Member>> getCourseSetMembers(int courseSetId, int offset, int limit);

    /**
     * Takes a token but no paging, unlike getCourseSetMembers.
     */
    Observable<List<Member>> getCourseSetMembersById(int courseSetId, String token);

    Observable<List<Study>> getMyStudyLiveCourseSet(int offset, int limit, String token);

    /**
     * Status, cancel and favorite results are raw JsonObject values, not typed beans.
     */
    Observable<JsonObject> getFavoriteCourseSetStatus(int courseSetId, String token);

    Observable<JsonObject> cancelFavoriteCourseSet(int courseSetId, String token);

    Observable<JsonObject> favoriteCourseSet(int courseSetId, String token);

    Observable<DataPageResult<Study>> getMyFavoriteCourseSet(int offset, int limit, String token);

    /**
     * Implementations may name the offset parameter differently, as CourseSetDaoImpl does with
     * start.
     */
    Observable<DataPageResult<CourseSet>> searchCourseSet(String keyword, int offset, int limit);
}
