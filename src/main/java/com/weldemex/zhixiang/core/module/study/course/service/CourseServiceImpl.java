/*
 * Serves course-screen requests by sending each one to a data-access object and returning that
 * object's Observable, mostly unchanged. One course DAO and one review DAO are created with each
 * service instance, and these two fields are the only state the class holds. A few methods do more
 * than forward the call. leaveCourse turns the response's "success" flag into a Boolean.
 * getCourseReviews and createReview choose their DAO call by checking
 * CompatibleUtils.isSupportVersion. The two catalogue listings build ordered query maps and leave
 * out filters whose sentinel values mean "no filter". The methods share no other state, so they
 * can be called in any order.
 */
package com.weldemex.zhixiang.core.module.study.course.service;

import com.weldemex.itemcard.bean.ItemReport;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.app.http.ResultRes;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.course.StudyCourse;
import com.weldemex.zhixiang.core.bean.study.note.Note;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.MarkerItemResponse;
import com.weldemex.zhixiang.core.bean.study.task.QuestionMarker;
import com.weldemex.zhixiang.core.module.study.course.dao.CourseDaoImpl;
import com.weldemex.zhixiang.core.module.study.course.dao.ICourseDao;
import com.weldemex.zhixiang.core.module.study.review.dao.IReviewDao;
import com.weldemex.zhixiang.core.module.study.review.dao.ReviewDaoImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/***************************************************************************
 * 类名:CourseServiceImpl
 *
 * 类描述: 课程 服务业务处理
 */
public class CourseServiceImpl implements ICourseService {

    /**
     * Every method except the version-17 branch of getCourseReviews goes through this DAO.
     */
    private final ICourseDao mCourseDao = new CourseDaoImpl();

    /**
     * Only getCourseReviews uses this, and only when version 17 is supported.
     */
    private final IReviewDao mReviewDao = new ReviewDaoImpl();

    @Override
    public Observable<Boolean> leaveCourse(int courseId, String note, String token) {
        // The flatMap emits exactly one Boolean for each response: true when the "success" entry
        // reads as true, otherwise false. Errors from the DAO pass through untouched.
        return mCourseDao.leaveCourse(courseId, note, token)
                .flatMap(courseMap -> {
                    if (courseMap.get("success").getAsBoolean()) {
                        return Observable.just(true);
                    } else {
                        return Observable.just(false);
                    }
                });
    }

    @Override
    public Observable<DataPageResult<Review>> getCourseReviews(String type, int courseId, int start, int limit) {
        // On the version-17 path the caller's type goes to the review DAO, for example
        // getReviews("course", 12, false, 0, 10). On the older path type is ignored and only
        // courseId, start and limit are sent.
        if (CompatibleUtils.isSupportVersion(17)) {
            return mReviewDao.getReviews(type, courseId, false, start, limit);
        }
        return mCourseDao.getCourseReviews(courseId, start, limit);
    }

    @Override
    public Observable<CourseProject> getCourse(int courseId, String token) {
        return mCourseDao.getCourse(courseId, token);
    }

    @Override
    public Observable<Review> createReview(int targetId, String content, int rating, String captchaToken) {
        // When CompatibleUtils.isSupportVersion(6) holds, createReview_v3 receives the captcha
        // token. The other branch passes ApiTokenUtils.getToken() in that position, so captchaToken
        // is never sent there.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mCourseDao.createReview_v3(targetId, content, rating, captchaToken);
        }
        return mCourseDao.createReview(targetId, content, rating, ApiTokenUtils.getToken());
    }

    @Override
    public Observable<JsonObject> doCourseView(int courseId, String token) {
        return mCourseDao.doCourseView(courseId, token);
    }

    @Override
    public Observable<Member> getMyCourseMember(int courseId, String token) {
        return mCourseDao.getMyCourseMember(courseId, token);
    }

    @Override
    public Observable<DataPageResult<Member>> getCourseMembers(int courseId, String role, int offset, int limit) {
        return mCourseDao.getCourseMembers(courseId, role, offset, limit);
    }

    @Override
    public Observable<Member> joinFreeOrVipCourse(int courseId, String token) {
        return mCourseDao.joinFreeOrVipCourse(courseId, token);
    }

    @Override
    public Observable<DataPageResult<StudyCourse>> getMyStudyCourse(int offset, int limit, String token) {
        return mCourseDao.getMyStudyCourse(offset, limit, token);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseByLevelId(int levelId, int offset, int limit, int parentId, String sort, String token) {
        return mCourseDao.getCourseByLevelId(levelId, offset, limit, parentId, sort, token);
    }

    @Override
    public Observable<List<QuestionMarker>> getQuestionMarker(int taskId, String token) {
        return mCourseDao.getQuestionMarker(taskId, token);
    }

    @Override
    public Observable<ItemReport> saveQuestionMarkerResponse(int taskId, MarkerItemResponse markerItemResponse, String token) {
        return mCourseDao.saveQuestionMarkerResponse(taskId, markerItemResponse, token);
    }

    @Override
    public Observable<CloudTaskResourceBean> getTaskPlayResource(int courseId, int taskId, int playAudio, int preview, String token) {
        // The resource type is always "escloud". Only this method forwards a caller's playAudio and
        // preview.
        return mCourseDao.getTaskResource(courseId, taskId, "escloud", playAudio, preview, token);
    }

    @Override
    public Observable<CloudTaskResourceBean> getTaskResource(int courseId, int taskId, String token) {
        // This is the same call as getTaskPlayResource with playAudio and preview both fixed at 0.
        return mCourseDao.getTaskResource(courseId, taskId, "escloud", 0, 0, token);
    }

    /**
     * Unlike the two "escloud" methods above, this one hands the caller's version to a separate
     * DAO call and adds no resource type.
     */
    @Override
    public Observable<CloudTaskResourceBean> getOpenTaskResource(int courseId, int taskId, String version, String token) {
        return mCourseDao.getOpenTaskResource(courseId, taskId, version, token);
    }

    /**
     * The note methods below pass no token to the DAO.
     */
    @Override
    public Observable<DataPageResult<Note>> getCourseNotes(int courseId, int offset, int limit) {
        return mCourseDao.getCourseNotes(courseId, offset, limit);
    }

    @Override
    public Observable<Note> getCourseNoteDetail(int courseId, int noteId) {
        return mCourseDao.getCourseNoteDetail(courseId, noteId);
    }

    /**
     * Liking and unliking are separate DAO calls, and this service keeps no local record of the
     * like state.
     */
    @Override
    public Observable<ResultRes> likeNote(int courseId, int noteId) {
        return mCourseDao.likeNote(courseId, noteId);
    }

    @Override
    public Observable<ResultRes> unLikeNote(int courseId, int noteId) {
        return mCourseDao.unLikeNote(courseId, noteId);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getCourseProjects(int cateId, String type, int vipLevelId, String sort, int start, int limit) {
        // LinkedHashMap keeps the insertion order, so the DAO receives categoryId, type, the
        // optional vipLevelId, sort, offset and limit in that order. For example, cateId 3, type
        // "all", vipLevelId 0, sort "hot", start 0 and limit 10 produce {categoryId=3, type=all,
        // sort=hot, offset=0, limit=10}. The start argument is sent under the key "offset".
        Map<String, String> conditionMap = new LinkedHashMap<>();
        conditionMap.put("categoryId", "" + cateId);
        conditionMap.put("type", type);
        // A vipLevelId of 0 leaves the key out entirely rather than sending "0".
        if (vipLevelId != 0) {
            conditionMap.put("vipLevelId", "" + vipLevelId);
        }
        conditionMap.put("sort", sort);
        conditionMap.put("offset", "" + start);
        conditionMap.put("limit", "" + limit);
        return mCourseDao.getCourseProjects(conditionMap);
    }

    @Override
    public Observable<DataPageResult<CourseProject>> getOpenCourses(int categoryId, int isReplay, int offset, int limit) {
        // The type is always "all" here. With categoryId 5, isReplay 1, offset 20 and limit 10 the
        // map is {categoryId=5, type=all, isReplay=1, offset=20, limit=10}. With isReplay 2 the
        // isReplay entry is dropped.
        Map<String, String> openCoursesConditionMap = new LinkedHashMap<>();
        openCoursesConditionMap.put("categoryId", categoryId + "");
        openCoursesConditionMap.put("type", "all");
        // isReplay == 2 means no replay filter
        if (isReplay != 2) {
            openCoursesConditionMap.put("isReplay", isReplay + "");
        }
        openCoursesConditionMap.put("offset", offset + "");
        openCoursesConditionMap.put("limit", limit + "");
        return mCourseDao.getOpenCourses(openCoursesConditionMap);
    }


    /**
     * Takes only the course id. No token or paging is passed, so the DAO returns the whole lesson
     * list in a single emission.
     */
    @Override
    public Observable<List<CourseTaskBean>> getCourseLessons(int courseId) {
        return mCourseDao.getCourseLessons(courseId);
    }
}
