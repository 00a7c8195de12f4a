/*
 * Declares the classroom data contract: reads, joins and leaves as RxJava Observables, plus one
 * local save that returns nothing; any token is supplied by the caller.
 */
package com.weldemex.zhixiang.core.module.study.classroom.dao;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.bean.study.classroom.IMClassroomDetailBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface IClassroomDao {

    Observable<ClassroomBean> getClassroom(int classroomId, String token);

    Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String token);

    /**
     * Two leave calls exist: this one takes a token and yields a Boolean, while leaveClassroom_v3
     * takes a note and yields raw JSON.
     */
    Observable<Boolean> leaveClassroom(int classroomId, String token);

    /**
     * 退出班级
     */
    Observable<JsonObject> leaveClassroom_v3(int classroomId, String note);

    /**
     * start and limit page the reviews; getClassroomReviews uses offset instead and takes no
     * token.
     */
    Observable<ClassroomReviewDetail> getReviews(int classroomId, int start, int limit, String token);


    /**
     * 查看班级评价
     */
    Observable<ClassroomReviewDetail> getClassroomReviews(int classroomId, int offset, int limit);

    /**
     * Unpaged result type, unlike getMembers_v3, which returns a DataPageResult.
     */
    Observable<ClassroomMemberResult> getMembers(int classroomId, String token);

    /**
     * 返回班级成员
     */
    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(String token, int classroomId);

    Observable<Member> getClassroomStatus(int classroomId, String token);

    Observable<JsonObject> joinClassroom(int classroomId, String token);

    Observable<List<CourseProject>> getCourseProjects(int classroomId);

    /**
     * Returns a plain List with no page metadata, while getClassroomByLevelId and getClassrooms
     * return DataPageResult.
     */
    Observable<List<ClassroomBean>> getMyClassrooms(int offset, int limit, String token);

    Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int offset, int limit, String sort);

    /**
     * 保存班级到本地数据库
     */
    void saveClassRoom(ClassRoomDB classRoomDB);

    Observable<DataPageResult<ClassroomBean>> getClassrooms(Map<String, String> params);
}
