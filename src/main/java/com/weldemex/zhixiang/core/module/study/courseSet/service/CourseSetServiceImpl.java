/*
 * Implements the course-set service by forwarding each call, with its arguments in the same order,
 * to a CourseSetDaoImpl created in the constructor, and returns that DAO's Observable unchanged.
 * This layer adds no threading, caching or error handling, so subscription behavior is whatever
 * the DAO's Observable provides.
 */
package com.weldemex.zhixiang.core.module.study.courseSet.service;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseReview;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.module.study.courseSet.dao.CourseSetDaoImpl;
import com.weldemex.zhixiang.core.module.study.courseSet.dao.ICourseSetDao;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public class CourseSetServiceImpl implements ICourseSetService {

    /**
     * Package-private and not final, so code in the same package can replace the DAO after
     * construction; apart from that it is set once in the constructor.
     */
    ICourseSetDao mCourseSetDao;

    public CourseSetServiceImpl() {
        // Each service instance gets its own DAO instance; services share nothing through this
        // field.
        mCourseSetDao = new CourseSetDaoImpl();
    }

    @Override
    public Observable<CourseSet> getCourseSet(int courseSetId) {
        return mCourseSetDao.getCourseSet(courseSetId);
    }

    @Override
    public Observable<DataPageResult<CourseReview>> getCourseReviews(int courseSetId, int limit, int offset) {
        // limit and offset keep their positions in the DAO call; reordering them here would swap
        // page size and offset.
        return mCourseSetDao.getCourseReviews(courseSetId, limit, offset);
    }

    @Override
    public Observable<List<CourseProject>> getCourseProjects(int courseSetId) {
        return mCourseSetDao.getCourseProjects(courseSetId);
    }

    @Override
    public Observable<List<Member>> getCourseSetMembers(int courseSetId, int offset, int limit) {
        return mCourseSetDao.getCourseSetMembers(courseSetId, offset, limit);
    }

    @Override
    public Observable<List<Member>> getCourseSetMembersById(int courseSetId, String token) {
        return mCourseSetDao.getCourseSetMembersById(courseSetId, token);
    }

    @Override
    public Observable<List<Study>> getMyStudyLiveCourseSet(int offset, int limit, String token) {
        // limit is forwarded as given; this layer applies no page-size rule of its own.
        return mCourseSetDao.getMyStudyLiveCourseSet(offset, limit, token);
    }

    @Override
    public Observable<JsonObject> getFavoriteCourseSetStatus(int courseSetId, String token) {
        return mCourseSetDao.getFavoriteCourseSetStatus(courseSetId, token);
    }

    @Override
    public Observable<JsonObject> cancelFavoriteCourseSet(int courseSetId, String token) {
        return mCourseSetDao.cancelFavoriteCourseSet(courseSetId, token);
    }

    @Override
    public Observable<JsonObject> favoriteCourseSet(int courseSetId, String token) {
        return mCourseSetDao.favoriteCourseSet(courseSetId, token);
    }

    @Override
    public Observable<DataPageResult<Study>> getMyFavoriteCourseSet(int offset, int limit, String token) {
        return mCourseSetDao.getMyFavoriteCourseSet(offset, limit, token);
    }

    @Override
    public Observable<DataPageResult<CourseSet>> searchCourseSet(String title, int offset, int limit) {
        // title is forwarded without trimming or a null check.
        return mCourseSetDao.searchCourseSet(title, offset, limit);
    }

}
