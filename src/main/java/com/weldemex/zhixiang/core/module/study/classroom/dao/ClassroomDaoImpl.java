/*
 * Serves classroom data by forwarding calls to a remote API layer and, for one write, to a local
 * database layer, without changing any argument or result. Each Observable method hands back the
 * API's Observable as is, so threading and error handling come from IClassroomAPI. saveClassRoom
 * alone goes to IClassRoomDataBase. Both collaborators are created in the constructor and kept for
 * the life of the instance.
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
import com.weldemex.zhixiang.core.module.study.classroom.dao.api.ClassroomAPIImpl;
import com.weldemex.zhixiang.core.module.study.classroom.dao.api.IClassroomAPI;
import com.weldemex.zhixiang.core.module.study.classroom.dao.database.ClassRoomDataBaseImpl;
import com.weldemex.zhixiang.core.module.study.classroom.dao.database.IClassRoomDataBase;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class ClassroomDaoImpl implements IClassroomDao {
    /**
     * Target of every Observable-returning method; assigned only in the constructor.
     */
    private IClassroomAPI classroomAPI;
    /**
     * Used only by saveClassRoom.
     */
    private IClassRoomDataBase classRoomDataBase;

    /**
     * Builds the concrete implementations directly, so each ClassroomDaoImpl gets its own pair of
     * collaborators.
     */
    public ClassroomDaoImpl() {
        this.classroomAPI = new ClassroomAPIImpl();
        this.classRoomDataBase = new ClassRoomDataBaseImpl();
    }

    @Override
    public Observable<ClassroomBean> getClassroom(int classroomId, String token) {
        return classroomAPI.getClassroom(classroomId, token);
    }

    @Override
    public Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String token) {
        return classroomAPI.getClassroomWithConvNo(classroomId, token);
    }

    @Override
    public Observable<Boolean> leaveClassroom(int classroomId, String token) {
        return classroomAPI.leaveClassroom(classroomId, token);
    }

    /**
     * Takes a note and no token, unlike leaveClassroom; both values go to the API as given.
     */
    @Override
    public Observable<JsonObject> leaveClassroom_v3(int classroomId, String note) {
        return classroomAPI.leaveClassroom_v3(classroomId, note);
    }

    /**
     * Pages with start and limit; getClassroomReviews below pages with offset and limit and sends
     * no token.
     */
    @Override
    public Observable<ClassroomReviewDetail> getReviews(int classroomId, int start, int limit, String token) {
        return classroomAPI.getReviews(classroomId, start, limit, token);
    }

    @Override
    public Observable<ClassroomReviewDetail> getClassroomReviews(int classroomId, int offset, int limit) {
        return classroomAPI.getClassroomReviews(classroomId, offset,limit);
    }

    @Override
    public Observable<ClassroomMemberResult> getMembers(int classroomId, String token) {
        return classroomAPI.getMembers(classroomId, token);
    }

    /**
     * 获取班级 id 下的成员
     */
    @Override
    public Observable<DataPageResult<ClassroomMemberBean>> getMembers_v3(String token, int classroomId) {
        // Argument order is token first, then classroomId, the reverse of the other methods.
        return classroomAPI.getMembers_v3(token, classroomId);
    }

    @Override
    public Observable<Member> getClassroomStatus(int classroomId, String token) {
        return classroomAPI.getClassroomStatus(classroomId, token);
    }

    @Override
    public Observable<JsonObject> joinClassroom(int classroomId, String token) {
        return classroomAPI.joinClassroom(classroomId, token);
    }

    /**
     * Sends no token, as do getClassroomReviews, getClassroomByLevelId and getClassrooms.
     */
    @Override
    public Observable<List<CourseProject>> getCourseProjects(int classroomId) {
        return classroomAPI.getCourseProjects(classroomId);
    }

    @Override
    public Observable<List<ClassroomBean>> getMyClassrooms(int offset, int limit, String token) {
        return classroomAPI.getMyClassrooms(offset, limit, token);
    }

    /**
     * The sort string is passed through untouched; which values are accepted is decided beyond
     * this class.
     */
    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int offset, int limit, String sort) {
        return classroomAPI.getClassroomByLevelId(levelId, offset, limit, sort);
    }

    @Override
    public void saveClassRoom(ClassRoomDB classRoomDB) {
        // Runs on whichever thread calls saveClassRoom and returns nothing, so a caller that wants
        // it off its current thread has to schedule it itself.
        classRoomDataBase.saveClassRoom(classRoomDB);
    }

    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassrooms(Map<String, String> params) {
        // The params map goes to the API unchanged; this class adds no token or paging keys.
        return classroomAPI.getClassrooms(params);
    }
}
