/*
 * Every method follows the same chain: take the HttpUtils singleton, optionally add a token
 * header, create the CourseSetAPI proxy, call the matching endpoint, and compose the RxUtils
 * switch2Main transformer onto the result. Arguments pass straight through to the endpoint, except
 * the limit of getMyStudyLiveCourseSet. The class holds no fields, so no state is kept between
 * calls.
 */
package com.weldemex.zhixiang.core.module.study.courseSet.dao.api;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseReview;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.courseset.Study;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public class CourseSetAPIImpl implements ICourseSetAPI {
    @Override
    public Observable<CourseSet> getCourseSet(int courseSetId) {
        // The chain skips addTokenHeader here, as it does for getCourseReviews,
        // getCourseSetMembers and searchCourseSet.
        return HttpUtils.getInstance()
                .createApi(CourseSetAPI.class)
                .getCourseSet(courseSetId)
                .compose(RxUtils.<CourseSet>switch2Main());
    }

    @Override
    public Observable<DataPageResult<CourseReview>> getCourseReviews(int courseSetId, int limit, int offset) {
        // Passes limit before offset to match CourseSetAPI.getCourseReviews; swapping them would
        // quietly request the wrong page.
        return HttpUtils.getInstance()
                .createApi(CourseSetAPI.class)
                .getCourseReviews(courseSetId, limit, offset)
                .compose(RxUtils.<DataPageResult<CourseReview>>switch2Main());
    }

    /**
     * This is the only authenticated call here that takes no token argument. It reads
     * WeldemexApp.app.token when the method runs, so it uses whatever value that global holds at
     * that moment.
     */
    @Override
    public Observable<List<CourseProject>> getCourseProjects(int courseSetId) {


        return  HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(CourseSetAPI.class)
                .getCourseProjects(courseSetId)
                .compose(RxUtils.<List<CourseProject>>switch2Main());
    }

    @Override
    public Observable<List<Member>> getCourseSetMembers(int courseSetId, int offset, int limit) {
        return  HttpUtils.getInstance()
                .createApi(CourseSetAPI.class)
                .getCourseSetMembers(courseSetId, offset, limit)
                .compose(RxUtils.<List<Member>>switch2Main());
    }

    @Override
    public Observable<List<Member>> getCourseSetMembersById(int courseSetId, String token) {
        // The token comes from the caller and goes to addTokenHeader as given, with no check here
        // for null or empty values.
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseSetAPI.class)
                .getCourseSetMembersById(courseSetId)
                .compose(RxUtils.<List<Member>>switch2Main());
    }

    /**
     * Because of the override below, a call such as (0, 20, t) still requests offset=0&limit=1000,
     * while offset passes through unchanged.
     */
    @Override
    public Observable<List<Study>> getMyStudyLiveCourseSet(int offset, int limit, String token) {
        // the requested limit is ignored; a fixed page size of 1000 is always sent
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseSetAPI.class)
                .getMyStudyLiveCourseSet(offset, 1000)
                .compose(RxUtils.<List<Study>>switch2Main());
    }

    @Override
    public Observable<JsonObject> getFavoriteCourseSetStatus(int courseSetId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseSetAPI.class)
                .getFavoriteCourseSetStatus(courseSetId)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    /**
     * Favoriting uses two endpoints: this DELETE, with the id in the path, and the POST in
     * favoriteCourseSet, with the id as a form field. Both return the raw JsonObject without
     * mapping it to a bean.
     */
    @Override
    public Observable<JsonObject> cancelFavoriteCourseSet(int courseSetId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseSetAPI.class)
                .cancelFavoriteCourseSet(courseSetId)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    @Override
    public Observable<JsonObject> favoriteCourseSet(int courseSetId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseSetAPI.class)
                .favoriteCourseSet(courseSetId)
                .compose(RxUtils.<JsonObject>switch2Main());
    }

    /**
     * Unlike getMyStudyLiveCourseSet, this method sends the caller's limit, and it returns a
     * DataPageResult rather than a plain list.
     */
    @Override
    public Observable<DataPageResult<Study>> getMyFavoriteCourseSet(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(CourseSetAPI.class)
                .getMyFavoriteCourseSet(offset, limit)
                .compose(RxUtils.<DataPageResult<Study>>switch2Main());
    }

    @Override
    public Observable<DataPageResult<CourseSet>> searchCourseSet(String title, int offset, int limit) {
        // title is forwarded as given; a null title drops the parameter from the query.
        return HttpUtils.getInstance()
                .createApi(CourseSetAPI.class)
                .searchCourseSet(title, offset, limit)
                .compose(RxUtils.<DataPageResult<CourseSet>>switch2Main());
    }

}
