/*
 * Service-level contract for course-set operations, declaring the same eleven method signatures as
 * ICourseSetAPI; CourseSetServiceImpl fulfils it through an ICourseSetDao.
 */
package com.weldemex.zhixiang.core.module.study.courseSet.service;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseReview;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface ICourseSetService {

    Observable<CourseSet> getCourseSet(int courseSetId);

    /**
     * limit comes before offset here, the reverse of the other paged methods.
     */
    Observable<DataPageResult<CourseReview>> getCourseReviews(int courseSetId, int limit, int offset);

    Observable<List<CourseProject>> getCourseProjects(int courseSetId);

    Observable<List<Member>> getCourseSetMembers(int courseSetId, int offset, int limit);

    /**
     * Methods that take a token leave its source to the caller; getCourseProjects takes none.
     */
    Observable<List<Member>> getCourseSetMembersById(int courseSetId, String token);

    Observable<List<Study>> getMyStudyLiveCourseSet(int offset, int limit, String token);

    Observable<JsonObject> getFavoriteCourseSetStatus(int courseSetId, String token);

    Observable<JsonObject> cancelFavoriteCourseSet(int courseSetId, String token);

    Observable<JsonObject> favoriteCourseSet(int courseSetId, String token);

    Observable<DataPageResult<Study>> getMyFavoriteCourseSet(int offset, int limit, String token);

    Observable<DataPageResult<CourseSet>>  searchCourseSet(String title, int offset, int limit);


}
