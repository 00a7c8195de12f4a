/*
 * Serves classroom data by delegating to mClassroomDao and, for one lookup, to mIMDao, both
 * created in the constructor. For leaving, the IM conversation lookup, reviews and members it
 * checks CompatibleUtils.isSupportVersion(6). When that is true, it calls the newer endpoint and
 * reshapes its JSON or paged reply into the older result type, so callers see one shape whichever
 * branch ran. The other methods forward unchanged, except getClassrooms and searchClassrooms,
 * which build the query map the DAO sends.
 */
package com.weldemex.zhixiang.core.module.study.classroom.service;

import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberBean;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomMemberResult;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomReviewDetail;
import com.weldemex.zhixiang.core.bean.study.classroom.IMClassroomDetailBean;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;
import com.weldemex.zhixiang.core.module.message.im.dao.IIMDao;
import com.weldemex.zhixiang.core.module.message.im.dao.IMDaoImpl;
import com.weldemex.zhixiang.core.module.study.classroom.dao.ClassroomDaoImpl;
import com.weldemex.zhixiang.core.module.study.classroom.dao.IClassroomDao;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class ClassroomServiceImpl implements IClassroomService {

    private final IClassroomDao mClassroomDao;
    private final IIMDao mIMDao;

    /**
     * Each service instance creates its own ClassroomDaoImpl and IMDaoImpl; the final fields are
     * never replaced afterwards.
     */
    public ClassroomServiceImpl() {
        mClassroomDao = new ClassroomDaoImpl();
        mIMDao = new IMDaoImpl();
    }

    @Override
    public Observable<Boolean> leaveClassroom(int classRoomId, String note, String token) {
        // The v3 branch sends note and ignores token; the older branch sends token and drops note.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mClassroomDao.leaveClassroom_v3(classRoomId, note)
                    .flatMap(new Func1<JsonObject, Observable<? extends Boolean>>() {
                        @Override
                        public Observable<? extends Boolean> call(JsonObject object) {
                            // Reads the top-level success field as a boolean; if the field is
                            // missing, get returns null and the call throws, and RxJava passes
                            // that to the subscriber as an error.
                            return Observable.just(object.get("success").getAsBoolean());
                        }
                    });
        }

        return mClassroomDao.leaveClassroom(classRoomId, token);
    }

    @Override
    public Observable<IMClassroomDetailBean> getClassroomWithConvNo(int classroomId, String token) {
        // The v3 branch asks mIMDao rather than mClassroomDao and builds the bean from raw JSON.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mIMDao.getClassroomConvNo_v3(token, classroomId)
                    .flatMap(new Func1<JsonObject, Observable<? extends IMClassroomDetailBean>>() {
                        @Override
                        public Observable<? extends IMClassroomDetailBean> call(JsonObject object) {
                            // Expects {convNo, classroom:{id, title, cover:{middle}}}. For
                            // example, convNo "c1" with classroom id 7, title "Math" and
                            // cover.middle "m.jpg" yields a bean with those four values. No other
                            // bean field is set here, and any missing key makes the mapping throw.
                            IMClassroomDetailBean bean = new IMClassroomDetailBean();
                            JsonObject classroom = object.get("classroom").getAsJsonObject();
                            bean.setConvNo(object.get("convNo").getAsString());
                            bean.setId(classroom.get("id").getAsInt());
                            bean.setTitle(classroom.get("title").getAsString());
                            bean.setMiddlePicture(classroom.get("cover").getAsJsonObject().get("middle").getAsString());
                            return Observable.just(bean);
                        }
                    });
        }

        return mClassroomDao.getClassroomWithConvNo(classroomId, token);
    }

    @Override
    public Observable<ClassroomReviewDetail> getReviews(int classRoomId, int start, int limit, String token) {
        // The v3 endpoint is paged by offset, so start is passed as the offset and token is not
        // used.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mClassroomDao.getClassroomReviews(classRoomId, start, limit);
        }

        return mClassroomDao.getReviews(classRoomId, start, limit, token);
    }

    @Override
    public Observable<ClassroomMemberResult> getMembers(int classroomId) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // Both branches take the token from WeldemexApp.app.token, since this method has no
            // token parameter.
            return mClassroomDao.getMembers_v3(WeldemexApp.app.token, classroomId)
                    .flatMap(new Func1<DataPageResult<ClassroomMemberBean>, Observable<? extends ClassroomMemberResult>>() {
                        @Override
                        public Observable<? extends ClassroomMemberResult> call(DataPageResult<ClassroomMemberBean> result) {
                            // Copies only the user's id, nickname and avatar into each
                            // ClassroomMember, keeping the order of result.data. total comes from
                            // the paging block, not from the list size: with two members in data
                            // and a paging total of 40, resources has 2 entries and total is 40.
                            // An empty data list gives an empty resources list.
                            ClassroomMemberResult result1 = new ClassroomMemberResult();
                            List<ClassroomMemberResult.ClassroomMember> list = new ArrayList<>();
                            for (ClassroomMemberBean bean : result.data) {
                                ClassroomMemberResult.ClassroomMember.UserEntity userEntity = new ClassroomMemberResult.ClassroomMember.UserEntity();
                                userEntity.id = bean.getUser().id;
                                userEntity.nickname = bean.getUser().nickname;
                                userEntity.avatar = bean.getUser().getAvatar();
                                ClassroomMemberResult.ClassroomMember member = new ClassroomMemberResult.ClassroomMember();
                                member.setUser(userEntity);
                                list.add(member);
                            }
                            result1.resources = list;
                            result1.total = result.paging.getTotal();
                            return Observable.just(result1);
                        }
                    });
        }

        return mClassroomDao.getMembers(classroomId, WeldemexApp.app.token);
    }

    /**
     * getClassroomStatus through getClassroom forward their arguments unchanged to mClassroomDao,
     * with no version check.
     */
    @Override
    public Observable<Member> getClassroomStatus(int classroomId, String token) {
        return mClassroomDao.getClassroomStatus(classroomId, token);
    }

    @Override
    public Observable<JsonObject> joinClassroom(int classroomId, String token) {
        return mClassroomDao.joinClassroom(classroomId, token);
    }

    @Override
    public Observable<List<CourseProject>> getCourseProjects(int classroomId) {
        return mClassroomDao.getCourseProjects(classroomId);
    }

    @Override
    public Observable<List<ClassroomBean>> getMyClassrooms(int offset, int limit, String token) {
        return mClassroomDao.getMyClassrooms(offset, limit, token);
    }

    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassroomByLevelId(int levelId, int offset, int limit, String sort) {
        return mClassroomDao.getClassroomByLevelId(levelId, offset, limit, sort);
    }

    @Override
    public void saveClassRoom(ClassRoomDB classroom) {
        mClassroomDao.saveClassRoom(classroom);
    }

    @Override
    public Observable<ClassroomBean> getClassroom(int id, String token) {
        return mClassroomDao.getClassroom(id, token);
    }

    @Override
    public Observable<DataPageResult<ClassroomBean>> getClassrooms(int categoryId, int vipLevelId, String sort, int offset, int limit) {
        // LinkedHashMap keeps insertion order, so the entries run categoryId, vipLevelId when
        // present, sort, offset, limit. A vipLevelId of 0 is left out, while categoryId is added
        // even when 0. For example, categoryId 3, vipLevelId 0, offset 0 and limit 10 give
        // categoryId=3, sort, offset=0 and limit=10.
        Map<String, String> map = new LinkedHashMap<>();
        map.put("categoryId", "" + categoryId);
        if (vipLevelId != 0) {
            map.put("vipLevelId", "" + vipLevelId);
        }
        map.put("sort", sort);
        map.put("offset", "" + offset);
        map.put("limit", "" + limit);

        return mClassroomDao.getClassrooms(map);
    }

    @Override
    public Observable<DataPageResult<ClassroomBean>> searchClassrooms(String title, int offset, int limit) {
        // Uses the same DAO call as getClassrooms with only title, offset and limit, so no
        // category, VIP level or sort entry is added.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("title", title);
        params.put("offset", offset + "");
        params.put("limit", limit + "");

        return mClassroomDao.getClassrooms(params);
    }

}
