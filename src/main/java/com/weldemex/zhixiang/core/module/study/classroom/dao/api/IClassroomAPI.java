/*
 * Declares the network operations for classrooms that ClassroomAPIImpl carries out. Each returns
 * an Observable, and most take the token as an explicit argument. Parameter order is not uniform:
 * getMembers_v3 takes the token first, leaveClassroom_v3 takes a note where the others take the
 * token, and several methods take no token at all.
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
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IClassroomAPI {

    Observable<ClassroomBean> getClassroom(
            int classroomId,
            String token);

    Observable<IMClassroomDetailBean> getClassroomWithConvNo(
            int classroomId,
            String token);

    Observable<Boolean> leaveClassroom(
            int classRoomId,
            String token);

    Observable<JsonObject> leaveClassroom_v3(
            int classroomId,
            String note);

    /**
     * start and limit page the older reviews endpoint; getClassroomReviews below pages reviews by
     * offset and takes no token.
     */
    Observable<ClassroomReviewDetail> getReviews(
            int classRoomId,
            int start,
            int limit,
            String token);

    Observable<ClassroomReviewDetail> getClassroomReviews(
            int classroomId,
            int offset,
            int limit);

    Observable<ClassroomMemberResult> getMembers(
            int classroomId,
            String token);

    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(
            String token,
            int classroomId);

    Observable<Member> getClassroomStatus(
            int classroomId,
            String token);

    Observable<JsonObject> joinClassroom(
            int classroomId,
            String token
    );

    Observable<List<CourseProject>> getCourseProjects(
            int classroomId
    );

    Observable<List<ClassroomBean>> getMyClassrooms(
            int offset,
            int limit,
            String token
    );

    /**
     * sort is an optional string; a null value drops the parameter from the request.
     */
    Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(
            int levelId,
            int offset,
            int limit,
            String sort
    );

    /**
     * Keys and values become query parameters verbatim; neither may be null.
     */
    Observable<DataPageResult<ClassroomBean>> getClassrooms(Map<String, String> params);

}
