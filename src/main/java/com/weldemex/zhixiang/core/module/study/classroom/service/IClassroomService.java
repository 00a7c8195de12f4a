/*
 * Declares the classroom operations offered to callers above the DAO layer; all except
 * saveClassRoom return an Observable. Unlike IClassroomAPI, it hides the choice between older and
 * v3 endpoints. It takes a note together with the token when leaving, drops the token for
 * getMembers, and offers typed filter and search methods instead of a raw query map.
 */
package com.weldemex.zhixiang.core.module.study.classroom.service;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.bean.study.classroom.IMClassroomDetailBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;
import com.google.gson.JsonObject;

import java.util.List;

import rx.Observable;

public interface IClassroomService {

    Observable<ClassroomBean> getClassroom(
            int classroomId,
            String token);

    Observable<IMClassroomDetailBean> getClassroomWithConvNo(
            int classroomId,
            String token);

    /**
     * In ClassroomServiceImpl note is used only by the v3 leave request and token only by the
     * older one, so pass both.
     */
    Observable<Boolean> leaveClassroom(
            int classRoomId,
            String note,
            String token);

    Observable<ClassroomReviewDetail> getReviews(
            int classRoomId,
            int start,
            int limit,
            String token);

    /**
     * No token argument: ClassroomServiceImpl reads it from WeldemexApp.app.token.
     */
    Observable<ClassroomMemberResult> getMembers(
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

    Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(
            int levelId,
            int offset,
            int limit,
            String sort
    );

    void saveClassRoom(ClassRoomDB classroom);

    /**
     * In ClassroomServiceImpl a vipLevelId of 0 means no VIP filter, while categoryId is always
     * sent.
     */
    Observable<DataPageResult<ClassroomBean>> getClassrooms(int categoryId,
                                                            int vipLevelId,
                                                            String sort,
                                                            int offset,
                                                            int limit);

    /**
     * Matches by title with paging only; no category or sort filter applies.
     */
    Observable<DataPageResult<ClassroomBean>> searchClassrooms(String title,
                                                               int offset,
                                                               int limit);

}
