/*
 * Implements the course-set data layer by forwarding every call, with unchanged arguments, to an
 * ICourseSetAPI instance created with each DAO. No method caches, parses or reshapes anything.
 * Favorite-related calls return the raw JsonObject, and some list calls return plain lists rather
 * than paged results, so callers must read those responses themselves.
 */
package com.weldemex.zhixiang.core.module.study.courseSet.dao;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseReview;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.module.study.courseSet.dao.api.CourseSetAPIImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.dao.api.ICourseSetAPI;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public class CourseSetDaoImpl implements ICourseSetDao {

    /**
     * This field is package-private and not final, unlike the fields in CourseServiceImpl.
     */
    ICourseSetAPI courseSetAPI = new CourseSetAPIImpl();


    @Override
    public Observable<CourseSet> getCourseSet(int courseSetId) {
        return courseSetAPI.getCourseSet(courseSetId);
    }

    /**
     * The argument order is (limit, offset), the reverse of getCourseSetMembers. Arguments are
     * forwarded in place, so swapping them at a call site swaps them on the wire.
     */
    @Override
    public Observable<DataPageResult<CourseReview>> getCourseReviews(int courseSetId, int limit, int offset) {
        return courseSetAPI.getCourseReviews(courseSetId, limit, offset);
    }

    @Override
    public Observable<List<CourseProject>> getCourseProjects(int courseSetId) {
        return courseSetAPI.getCourseProjects(courseSetId);
    }

    /**
     * Paging arguments are (offset, limit), yet the result is a plain List with no paging totals.
     */
    @Override
    public Observable<List<Member>> getCourseSetMembers(int courseSetId, int offset, int limit) {
        return courseSetAPI.getCourseSetMembers(courseSetId, offset, limit);
    }

    @Override
    public Observable<List<Member>> getCourseSetMembersById(int courseSetId, String token) {
        // Despite the list type, this asks for the membership of the token's user in the course
        // set.
        return courseSetAPI.getCourseSetMembersById(courseSetId, token);
    }

    @Override
    public Observable<List<Study>> getMyStudyLiveCourseSet(int offset, int limit, String token) {
        return courseSetAPI.getMyStudyLiveCourseSet(offset, limit, token);
    }

    /**
     * The three favorite calls return the server's JSON as is. Reading the status or outcome out
     * of it is left to the caller.
     */
    @Override
    public Observable<JsonObject> getFavoriteCourseSetStatus(int courseSetId, String token) {
        return courseSetAPI.getFavoriteCourseSetStatus(courseSetId, token);
    }

    @Override
    public Observable<JsonObject> cancelFavoriteCourseSet(int courseSetId, String token) {
        return courseSetAPI.cancelFavoriteCourseSet(courseSetId, token);
    }

    @Override
    public Observable<JsonObject> favoriteCourseSet(int courseSetId, String token) {
        return courseSetAPI.favoriteCourseSet(courseSetId, token);
    }

    @Override
    public Observable<DataPageResult<Study>> getMyFavoriteCourseSet(int offset, int limit, String token) {
        return courseSetAPI.getMyFavoriteCourseSet(offset, limit, token);
    }

    /**
     * This parameter is named start here but offset in the interface. Either way it is the API's
     * paging offset.
     */
    @Override
    public Observable<DataPageResult<CourseSet>> searchCourseSet(String keyword, int start, int limit) {
        return courseSetAPI.searchCourseSet(keyword, start, limit);
    }

}
