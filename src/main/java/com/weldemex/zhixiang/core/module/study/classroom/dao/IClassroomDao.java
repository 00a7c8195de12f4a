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

/**
 * Network methods return Observables. saveClassRoom is the only synchronous, local operation.
 */
public interface IClassroomDao {

    Observable<ClassroomBean> getClassroom(int classroomId, String PreferSign);

    /**
     * The implementation names this argument token and forwards it unchanged.
     */
    Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String PreferSign);

    /**
     * The implementation names this argument preferSign and forwards it unchanged.
     */
    Observable<Boolean> leaveClassroom(int id, String token);

    /**
     * 退出班级
     */
    Observable<JsonObject> leaveClassroom_v3(int id, String token);

    Observable<ClassroomReviewDetail> getReviews(int classroomId, int start, int limit, String PreferSign);


    /**
     * 查看班级评价
     */
    Observable<ClassroomReviewDetail> getClassroomReviews(int classroomId, int start, int limit);

    Observable<ClassroomMemberResult> getMembers(int classroomId, String PreferSign);

    /**
     * 返回班级成员
     */
    Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(String token, int id);

    Observable<Member> getClassroomStatus(int classroomId, String PreferSign);

    Observable<JsonObject> joinClassroom(int classroomId, String PreferSign);

    /**
     * Takes no token or sign argument.
     */
    Observable<List<CourseProject>> getCourseProjects(int classroomId);

    Observable<List<ClassroomBean>> getMyClassrooms(int start, int limit, String PreferSign);

    Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int start, int limit, String PreferSign);

    /**
     * 保存班级到本地数据库
     */
    void saveClassRoom(ClassRoomDB classRoomDB);

    /**
     * The caller builds the whole params map, and it is forwarded unchanged.
     */
    Observable<DataPageResult<ClassroomBean>> getClassrooms(Map<String, String> params);
}
