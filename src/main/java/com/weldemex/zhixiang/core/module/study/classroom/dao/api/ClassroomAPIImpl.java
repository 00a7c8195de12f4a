/*
 * Implements IClassroomAPI by building one Retrofit request per call through
 * HttpUtils.getInstance(). Every method follows the same chain: it may pick a base with baseOnApi
 * or baseOnMapiV2, it may attach the token with addTokenHeader, then it calls
 * createApi(ClassroomAPI.class), invokes the matching endpoint and composes the result with
 * RxUtils.switch2Main(). Whenever the base and header steps appear, they come before createApi.
 * The Observables come from Retrofit and are cold, so nothing is sent until they are subscribed.
 */
package com.weldemex.zhixiang.core.module.study.classroom.dao.api;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.bean.study.classroom.IMClassroomDetailBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ClassroomAPIImpl implements IClassroomAPI {

    /**
     * Uses the default base and the one-argument addTokenHeader, unlike getClassroomWithConvNo
     * below, which switches to baseOnApi first.
     */
    @Override
    public Observable<ClassroomBean> getClassroom(int classroomId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ClassroomAPI.class)
                .getClassroom(classroomId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String token) {
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader(token)
                .createApi(ClassroomAPI.class)
                .getClassroomWithConvNo(classroomId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Sends the fixed targetType "classroom" with the id on the baseOnMapiV2 base, and names the
     * header "token" through the two-argument addTokenHeader. getReviews and getMembers use the
     * same named form.
     */
    @Override
    public Observable<Boolean> leaveClassroom(int classRoomId, String token) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addTokenHeader("token", token)
                .createApi(ClassroomAPI.class)
                .leaveClassroom("classroom", classRoomId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> leaveClassroom_v3(int classroomId, String note) {
        // The token comes from the app-wide WeldemexApp.app.token, not from a parameter. The
        // interface slot carries the leave note instead.
        return HttpUtils.getInstance()
                .addTokenHeader(WeldemexApp.app.token)
                .createApi(ClassroomAPI.class)
                .leaveClassroom_v3(classroomId, note)
                .compose(RxUtils.switch2Main());
    }

    /**
     * start goes out unchanged as the start query parameter; getClassroomReviews below takes an
     * offset instead and sends no token at all.
     */
    @Override
    public Observable<ClassroomReviewDetail> getReviews(int classRoomId, int start, int limit, String token) {
        return HttpUtils.getInstance()
                .baseOnMapiV2()
                .addTokenHeader("token", token)
                .createApi(ClassroomAPI.class)
                .getReviews(classRoomId, start, limit)
                .compose(RxUtils.switch2Main());
    }

    /**
     * No base switch and no token header, so the request uses whatever HttpUtils.getInstance()
     * gives by default. getCourseProjects, getClassroomByLevelId and getClassrooms do the same.
     */
    @Override
    public Observable<ClassroomReviewDetail> getClassroomReviews(int classroomId, int offset, int limit) {
        return HttpUtils.getInstance()
                .createApi(ClassroomAPI.class)
                .getClassroomReviews(classroomId, offset, limit)
                .compose(RxUtils.switch2Main());
    }

    /**
     * This is the only method here that combines baseOnApi with the named "token" header.
     */
    @Override
    public Observable<ClassroomMemberResult> getMembers(int classroomId, String token) {
        return HttpUtils.getInstance()
                .baseOnApi()
                .addTokenHeader("token", token)
                .createApi(ClassroomAPI.class)
                .getMembers(classroomId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * Token comes first here, the reverse of the other methods that take both; the differing types
     * keep callers from swapping the two arguments unnoticed.
     */
    @Override
    public Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(String token, int classroomId) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ClassroomAPI.class)
                .getMembers_v3(classroomId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Member> getClassroomStatus(int classroomId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ClassroomAPI.class)
                .getClassroomStatus(classroomId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> joinClassroom(int classroomId, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ClassroomAPI.class)
                .joinClassroom(classroomId)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<CourseProject>> getCourseProjects(int classroomId) {
        return HttpUtils.getInstance()
                .createApi(ClassroomAPI.class)
                .getCourseProjects(classroomId)
                .compose(RxUtils.switch2Main());
    }

    /**
     * offset and limit pass straight through; the Cache-Control header comes from the annotation
     * on ClassroomAPI.getMyClassrooms, not from this chain.
     */
    @Override
    public Observable<List<ClassroomBean>> getMyClassrooms(int offset, int limit, String token) {
        return HttpUtils.getInstance()
                .addTokenHeader(token)
                .createApi(ClassroomAPI.class)
                .getMyClassrooms(offset, limit)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int offset, int limit, String sort) {
        return HttpUtils.getInstance()
                .createApi(ClassroomAPI.class)
                .getClassroomByLevelId(levelId, offset, limit, sort)
                .compose(RxUtils.switch2Main());
    }

    /**
     * The params map is handed over as it is, so its iteration order becomes the query parameter
     * order.
     */
    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassrooms(Map<String, String> params) {
        return HttpUtils.getInstance()
                .createApi(ClassroomAPI.class)
                .getClassrooms(params)
                .compose(RxUtils.switch2Main());
    }

}
