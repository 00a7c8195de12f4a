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

/**
 * Data access for course sets. The parameter names here and in CourseSetDaoImpl differ in places.
 * Arguments bind by position.
 */
public interface ICourseSetDao {

    /**
     * CourseSetDaoImpl passes this value on as courseSetId.
     */
    Observable<CourseSet> getCourseSet(int courseId);

    Observable<DataPageResult<CourseReview>> getCourseReviews(int courseSetId, int offset, int limit);

    Observable<List<CourseProject>> getCourseProjects(int courseSetId);

    /**
     * Id is the course set id.
     */
    Observable<List<Member>> getCourseSetMembers(int id, int offset, int limit);

    /**
     * CourseSetDaoImpl passes courseId on as courseSetId.
     */
    Observable<List<Member>> getCourseSetMembersById(int courseId, String userId);

    Observable<List<Study>> getMyStudyLiveCourseSet(int offset, int limit, String token);

    Observable<JsonObject> getFavoriteCourseSetStatus(int courseSetId, String userId);

    Observable<JsonObject> cancelFavoriteCourseSet(int courseSetId, String userId);

    Observable<JsonObject> favoriteCourseSet(int courseSetId, String userId);

    Observable<DataPageResult<Study>> getMyFavoriteCourseSet(int offset, int limit, String userId);

    Observable<DataPageResult<CourseSet>> searchCourseSet(String keyword, int offset, int limit);
}
