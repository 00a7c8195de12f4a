/*
 * Maps every IThreadService call onto one IThreadDao, which the constructor creates and each
 * method uses. Most of the Q&A methods branch on CompatibleUtils.isSupportVersion(6). When it
 * returns true they call the _v3 DAO methods and, inside flatMap, copy the _v3 result into the
 * type the interface returns, so callers see one result type on both paths. Otherwise they build a
 * string parameter map for the legacy DAO call. The course-thread methods build query maps of
 * type, keyword, paging and task fields for getThreads, or pass their arguments straight through.
 * Besides the DAO reference and a constant, the class keeps no state between calls.
 */
package com.weldemex.zhixiang.core.module.study.thread.service;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.thread.CourseThread;
import com.weldemex.zhixiang.core.bean.study.thread.CourseThreadPost;
import com.weldemex.zhixiang.core.bean.study.thread.MyQAListBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAListBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAReplayListBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAReplayResultBean;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.bean.study.thread.QuestionDetailBean;
import com.weldemex.zhixiang.core.bean.study.thread.QuestionDetailBean_v3;
import com.weldemex.zhixiang.core.bean.study.thread.ThreadSearchKeyword;
import com.weldemex.zhixiang.core.bean.study.thread.ThreadUploadParams;
import com.weldemex.zhixiang.core.module.study.thread.dao.IThreadDao;
import com.weldemex.zhixiang.core.module.study.thread.dao.ThreadDaoImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish.ImageThreadRequestBody;
import com.weldemex.zhixiang.core.util.CompatibleUtils;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class ThreadServiceImpl implements IThreadService {
    /**
     * Attachment kind passed as the first argument of both upload DAO calls, getThreadUploadParams
     * and uploadFile.
     */
    private static final String THREAD_UPLOAD_TYPE = "attachment";
    /**
     * The only data source; every method delegates to it, so a change of DAO changes all calls at
     * once.
     */
    private final IThreadDao mThreadDao;

    /**
     * Builds its own ThreadDaoImpl, so each service instance owns a separate DAO and no other
     * implementation can be supplied.
     */
    public ThreadServiceImpl() {
        mThreadDao = new ThreadDaoImpl();
    }

    @Override
    public Observable<JsonObject> createQA(String token, int targetId, String title, String content, String type, String threadType, String[] imgs) {
        // When version 6 is supported the request goes out through a _v3 DAO call, and the
        // map-based legacy request below is never built.
        if (CompatibleUtils.isSupportVersion(6)) {
            // blankj StringUtils.equals handles null, so a null threadType is not "course" and
            // takes the classroom branch.
            if (StringUtils.equals("course", threadType)) {
                return mThreadDao.createCourseQA_v3(token, targetId, type, title, content);
            } else {
                // The classroom request is a JSON body serialized by GsonUtils from type, title,
                // content and the image array. The course branch above passes its text fields as
                // separate arguments instead.
                ImageThreadRequestBody  imageThreadRequestBody = new ImageThreadRequestBody(type,title,content,imgs);
                RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(imageThreadRequestBody));

                return mThreadDao.createClassroomQA_v3(token, targetId, body);
            }
        }

        // Legacy path: every value is a string, so the int id is turned into text by concatenation
        // with an empty string.
        Map<String, String> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("type", type);
        params.put("threadType", threadType);
        // Course threads carry the id as courseId; any other threadType sends it as targetId with
        // targetType fixed to "classroom". Example: targetId 42 with threadType "common" yields
        // targetId="42", targetType="classroom", threadType="common".
        if (StringUtils.equals("course", threadType)) {
            params.put("courseId", "" + targetId);
        } else {
            params.put("targetId", "" + targetId);
            params.put("targetType", "classroom");
        }

        return mThreadDao.createQA(params, token);
    }

    /**
     * No version check and no token: always sends a JSON body built from type, title, content and
     * imgs through GsonUtils, with content type application/json.
     */
    @Override
    public Observable<JsonObject> createCourseQA(int courseId, String type, String title, String content, String[] imgs) {
        ImageThreadRequestBody  imageThreadRequestBody = new ImageThreadRequestBody(type,title,content,imgs);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(imageThreadRequestBody));

        return mThreadDao.createCourseQA(courseId, body);
    }

    @Override
    public Observable<JsonObject> createQAReplay(String token, int targetId, int threadId, String content, boolean isCourse) {
        // Same version split as createQA; on the _v3 path isCourse alone picks the DAO method, and
        // targetId is the course or classroom id.
        if (CompatibleUtils.isSupportVersion(6)) {
            if (isCourse) {
                return mThreadDao.createCourseQAReplay_v3(token, targetId, threadId, content);
            } else {
                return mThreadDao.createClassroomQAReplay_v3(token, targetId, threadId, content);
            }
        }

        // Legacy replies always carry threadId and content; the course/classroom choice decides
        // the remaining keys.
        Map<String, String> params = new HashMap<>();
        params.put("threadId", "" + threadId);
        params.put("content", "" + content);
        if (isCourse) {
            params.put("courseId", "" + targetId);
            params.put("threadType", "course");
        } else {
            // The classroom branch sends no target id at all, only parentId "0" and threadType
            // "common", so targetId does not reach the legacy call here.
            params.put("parentId", "0");
            params.put("threadType", "common");
        }

        return mThreadDao.createQAReplay(params, token);
    }

    /**
     * Both _v3 branches produce the QAReplayResultBean shape the legacy call returns, so callers
     * never handle the _v3 reply beans.
     */
    @Override
    public Observable<QAReplayResultBean> getQAReplayList(int targetId, int threadId, String threadType, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            if (StringUtils.equals("course", threadType)) {
                // Each reply in result.data becomes a ResourcesBean holding content, created time
                // and a new UserBean of id, nickname and avatar, kept in the order of result.data.
                // For example, three replies give three resources in the same order.
                return mThreadDao.getCourseQAReplayList_v3(token, targetId, threadId)
                        .flatMap(result -> {
                            QAReplayResultBean qaReplayResultBean = new QAReplayResultBean();
                            qaReplayResultBean.resources = new ArrayList<>();
                            for (QAReplayListBean qaReplayListBean : result.data) {
                                QAReplayResultBean.ResourcesBean resourcesBean = new QAReplayResultBean.ResourcesBean();
                                resourcesBean.setContent(qaReplayListBean.getContent());
                                resourcesBean.setCreatedTime(qaReplayListBean.getCreatedTime());
                                resourcesBean.setUser(new QAReplayResultBean.UserBean(qaReplayListBean.getUser().id, qaReplayListBean.getUser().nickname, qaReplayListBean.getUser().getAvatar()));
                                qaReplayResultBean.resources.add(resourcesBean);
                            }
                            return Observable.just(qaReplayResultBean);
                        });
            } else {
                // Classroom replies use the same mapping as the course branch above, only from the
                // classroom DAO call.
                return mThreadDao.getClassroomQAReplay_v3(token, targetId, threadId)
                        .flatMap(result -> {
                            QAReplayResultBean qaReplayResultBean = new QAReplayResultBean();
                            qaReplayResultBean.resources = new ArrayList<>();
                            for (QAReplayListBean qaReplayListBean : result.data) {
                                QAReplayResultBean.ResourcesBean resourcesBean = new QAReplayResultBean.ResourcesBean();
                                resourcesBean.setContent(qaReplayListBean.getContent());
                                resourcesBean.setCreatedTime(qaReplayListBean.getCreatedTime());
                                resourcesBean.setUser(new QAReplayResultBean.UserBean(qaReplayListBean.getUser().id, qaReplayListBean.getUser().nickname, qaReplayListBean.getUser().getAvatar()));
                                qaReplayResultBean.resources.add(resourcesBean);
                            }
                            return Observable.just(qaReplayResultBean);
                        });
            }
        }
        // The legacy call gets threadId, threadType and token; targetId is not passed.
        return mThreadDao.getQAReplayList(threadId, threadType, token);
    }

    /**
     * On the _v3 path the detail is flattened into QuestionDetailBean: scalar fields are copied,
     * then fresh UserBean and TargetBean objects are built from the nested user and target.
     */
    @Override
    public Observable<QuestionDetailBean> getCourseQADetail(int courseId, int threadId, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mThreadDao.getCourseQADetail_v3(token, courseId, threadId)
                    .flatMap(new Func1<QuestionDetailBean_v3, Observable<QuestionDetailBean>>() {
                        @Override
                        public Observable<QuestionDetailBean> call(QuestionDetailBean_v3 qaDetailBeanV3) {
                            // Only the fields set here carry over; the user keeps nickname and
                            // avatar, and the target keeps id and title.
                            QuestionDetailBean qaDetailBean = new QuestionDetailBean();
                            qaDetailBean.setId(qaDetailBeanV3.getId());
                            qaDetailBean.setType(qaDetailBeanV3.getType());
                            qaDetailBean.setIsElite(qaDetailBeanV3.getIsElite());
                            qaDetailBean.setTitle(qaDetailBeanV3.getTitle());
                            qaDetailBean.setContent(qaDetailBeanV3.getContent());
                            qaDetailBean.setCreatedTime(qaDetailBeanV3.getCreatedTime());
                            qaDetailBean.setNice(qaDetailBeanV3.getNice());
                            qaDetailBean.setImgs(qaDetailBeanV3.getImgs());

                            QuestionDetailBean.UserBean userBean = new QuestionDetailBean.UserBean();
                            userBean.setNickname(qaDetailBeanV3.getUser().nickname);
                            userBean.setAvatar(qaDetailBeanV3.getUser().getAvatar());
                            qaDetailBean.setUser(userBean);

                            QuestionDetailBean.TargetBean target = new QuestionDetailBean.TargetBean();
                            target.setId(qaDetailBeanV3.getTarget().getId());
                            target.setTitle(qaDetailBeanV3.getTarget().getTitle());
                            qaDetailBean.setTarget(target);
                            qaDetailBean.setImgs(qaDetailBeanV3.getImgs());
                            return Observable.just(qaDetailBean);
                        }
                    });
        }
        // Legacy path passes courseId, threadId and token straight to the DAO.
        return mThreadDao.getCourseQADetail(courseId, threadId, token);
    }

    /**
     * Same flattening as getCourseQADetail, applied to the classroom detail from
     * getClassroomQADetail_v3.
     */
    @Override
    public Observable<QuestionDetailBean> getClassroomQADetail(int classroomId, int threadId, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mThreadDao.getClassroomQADetail_v3(token, classroomId, threadId)
                    .flatMap(new Func1<QuestionDetailBean_v3, Observable<QuestionDetailBean>>() {
                        @Override
                        public Observable<QuestionDetailBean> call(QuestionDetailBean_v3 qaDetailBeanV3) {
                            QuestionDetailBean qaDetailBean = new QuestionDetailBean();
                            qaDetailBean.setId(qaDetailBeanV3.getId());
                            qaDetailBean.setType(qaDetailBeanV3.getType());
                            qaDetailBean.setIsElite(qaDetailBeanV3.getIsElite());
                            qaDetailBean.setTitle(qaDetailBeanV3.getTitle());
                            qaDetailBean.setContent(qaDetailBeanV3.getContent());
                            qaDetailBean.setCreatedTime(qaDetailBeanV3.getCreatedTime());
                            qaDetailBean.setNice(qaDetailBeanV3.getNice());

                            QuestionDetailBean.UserBean userBean = new QuestionDetailBean.UserBean();
                            userBean.setNickname(qaDetailBeanV3.getUser().nickname);
                            userBean.setAvatar(qaDetailBeanV3.getUser().getAvatar());
                            qaDetailBean.setUser(userBean);

                            QuestionDetailBean.TargetBean target = new QuestionDetailBean.TargetBean();
                            target.setId(qaDetailBeanV3.getTarget().getId());
                            target.setTitle(qaDetailBeanV3.getTarget().getTitle());
                            qaDetailBean.setTarget(target);
                            qaDetailBean.setImgs(qaDetailBeanV3.getImgs());
                            return Observable.just(qaDetailBean);
                        }
                    });
        }
        // The legacy classroom call takes only threadId and token.
        return mThreadDao.getClassroomQADetail(threadId, token);
    }

    /**
     * On the _v3 path each item is turned into a ResourcesBean by its own toResourcesBean, and the
     * resulting list becomes the result's resources.
     */
    @Override
    public Observable<QAResultBean> getCourseQAList(int courseId, int offset, int limit) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The empty type string asks for a list with no type filter. The token comes from
            // WeldemexApp.app, not from a parameter.
            return mThreadDao.getCourseQAList_v3(WeldemexApp.app.token, "", courseId, offset, limit)
                    .flatMap(qaList -> {
                        QAResultBean qaResultBean = new QAResultBean();
                        List<QAResultBean.ResourcesBean> list = new ArrayList<>();
                        // The raw Iterator yields Object, so each element is cast back to
                        // QAListBean before conversion.
                        for (Iterator iterator = qaList.data.iterator(); iterator.hasNext();) {
                            QAListBean qa = (QAListBean) iterator.next();
                            list.add(qa.toResourcesBean());
                        }
                        qaResultBean.setResources(list);
                        return Observable.just(qaResultBean);
                    });
        }

        // The legacy list also takes its token from WeldemexApp.app rather than from a parameter.
        return mThreadDao.getCourseQAList(WeldemexApp.app.token, courseId, offset, limit);
    }
    /**
     * No version check: always calls getCourseQAList_v3 with the caller's type and maps items with
     * toResourcesBean, as getCourseQAList does.
     */
    @Override
    public Observable<QAResultBean> getCourseThreadList(int courseId, String type, int offset, int limit) {
        return mThreadDao.getCourseQAList_v3(WeldemexApp.app.token, type, courseId, offset, limit)
                .flatMap(qaList -> {
                    QAResultBean qaResultBean = new QAResultBean();
                    List<QAResultBean.ResourcesBean> list = new ArrayList<>();
                    for (Iterator iterator = qaList.data.iterator(); iterator.hasNext();) {
                        QAListBean qa = (QAListBean) iterator.next();
                        list.add(qa.toResourcesBean());
                    }
                    qaResultBean.setResources(list);
                    return Observable.just(qaResultBean);
                });
    }
    /**
     * Same as getCourseThreadList with type fixed to "question".
     */
    @Override
    public Observable<QAResultBean> getCourseQuestionList(int courseId, int offset, int limit) {
        return mThreadDao.getCourseQAList_v3(WeldemexApp.app.token, "question", courseId, offset, limit)
                .flatMap(qaList -> {
                    QAResultBean qaResultBean = new QAResultBean();
                    List<QAResultBean.ResourcesBean> list = new ArrayList<>();
                    for (Iterator iterator = qaList.data.iterator(); iterator.hasNext();) {
                        QAListBean qa = (QAListBean) iterator.next();
                        list.add(qa.toResourcesBean());
                    }
                    qaResultBean.setResources(list);
                    return Observable.just(qaResultBean);
                });
    }
    /**
     * Same as getCourseThreadList with type fixed to "discussion".
     */
    @Override
    public Observable<QAResultBean> getCourseTopicList(int courseId, int offset, int limit) {
        return mThreadDao.getCourseQAList_v3(WeldemexApp.app.token, "discussion", courseId, offset, limit)
                .flatMap(qaList -> {
                    QAResultBean qaResultBean = new QAResultBean();
                    List<QAResultBean.ResourcesBean> list = new ArrayList<>();
                    for (Iterator iterator = qaList.data.iterator(); iterator.hasNext();) {
                        QAListBean qa = (QAListBean) iterator.next();
                        list.add(qa.toResourcesBean());
                    }
                    qaResultBean.setResources(list);
                    return Observable.just(qaResultBean);
                });
    }
    /**
     * Unlike the course lists, each classroom item is built field by field: id, target id, title,
     * elite and stick flags, latest post time, post count, type and a nickname/avatar user. The
     * _v3 paging is copied onto the result unchanged.
     */
    @Override
    public Observable<QAResultBean> getClassroomQAList(int classroomId, int offset, int limit) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mThreadDao.getClassroomQAList_v3(WeldemexApp.app.token, classroomId, offset, limit)
                    .flatMap(qaList -> {
                        QAResultBean qaResultBean = new QAResultBean();
                        List<QAResultBean.ResourcesBean> list = new ArrayList<>();
                        for (QAListBean qa : qaList.data) {
                            QAResultBean.ResourcesBean resourcesBean = new QAResultBean.ResourcesBean();
                            resourcesBean.setId(qa.getId());
                            resourcesBean.setTargetId(qa.getTargetId());
                            resourcesBean.setTitle(qa.getTitle());
                            resourcesBean.setIsElite(qa.getIsElite());
                            resourcesBean.setIsStick(qa.getIsStick());
                            resourcesBean.setLatestPostTime(qa.getLatestPostTime());
                            resourcesBean.setPostNum(qa.getPostNum());
                            resourcesBean.setType(qa.getType());
                            QAResultBean.ResourcesBean.UserBean userBean = new QAResultBean.ResourcesBean.UserBean();
                            userBean.setNickname(qa.getUser().nickname);
                            userBean.setAvatar(qa.getUser().getAvatar());
                            resourcesBean.setUser(userBean);
                            // Only the image list comes from toResourcesBean; a whole
                            // ResourcesBean is built per item just to read its imgs.
                            resourcesBean.setImgs(qa.toResourcesBean().getImgs());
                            list.add(resourcesBean);
                        }

                        qaResultBean.setPaging(qaList.paging);
                        qaResultBean.setResources(list);
                        return Observable.just(qaResultBean);
                    });
        }

        return mThreadDao.getClassroomQAList(WeldemexApp.app.token, classroomId, offset, limit);
    }

    /**
     * On the _v3 path the page wrapper is dropped and only its data list is emitted, matching the
     * plain list the legacy call returns.
     */
    @Override
    public Observable<List<MyQAListBean>> getQAMyAskList(int offset, int limit, String token) {
        if (CompatibleUtils.isSupportVersion(6)) {
            return mThreadDao.getQAMyAskList_v3(token, offset, limit).flatMap(myQAListBeanMyPageBean -> Observable.just(myQAListBeanMyPageBean.data));
        }
        return mThreadDao.getQAMyAskList(offset, limit, token);
    }

    @Override
    public Observable<List<MyQAListBean>> getQAMyAnswerList(int offset, int limit, String token) {
        // Same unwrapping as getQAMyAskList, applied to the answer list.
        if (CompatibleUtils.isSupportVersion(6)) {
            return mThreadDao.getQAMyAnswerList_v3(token, offset, limit).flatMap(myQAListBeanMyPageBean -> Observable.just(myQAListBeanMyPageBean.data));
        }
        return mThreadDao.getQAMyAnswerList(offset, limit, token);
    }

    /**
     * The four thread-list methods differ only in their params map and all go through getThreads.
     * Offset and limit become decimal strings, e.g. offset 20 and limit 10 give
     * {"type":"question","offset":"20","limit":"10"}.
     */
    @Override
    public Observable<DataPageResult<CourseThread>> getQuestionThreads(int courseId, int offset, int limit, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "question");
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        return mThreadDao.getThreads(courseId, params, token);
    }

    @Override
    public Observable<DataPageResult<CourseThread>> getDiscussionThreads(int courseId, int offset, int limit, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "discussion");
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        return mThreadDao.getThreads(courseId, params, token);
    }

    @Override
    public Observable<DataPageResult<CourseThread>> searchQuestionThreads(int courseId, String content, int offset, int limit, String token) {
        // Search is the plain list with a keyword entry added; content is put in as given.
        Map<String, String> params = new HashMap<>();
        params.put("type", "question");
        params.put("keyword", content);
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        return mThreadDao.getThreads(courseId, params, token);
    }

    @Override
    public Observable<DataPageResult<CourseThread>> searchDiscussionThreads(int courseId, String content, int offset, int limit, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "discussion");
        params.put("keyword", content);
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        return mThreadDao.getThreads(courseId, params, token);
    }

    /**
     * Narrows questions to one task and one point in time. The int time is sent as videoAskTime
     * without any unit change, e.g. time 95 becomes "95".
     */
    @Override
    public Observable<DataPageResult<CourseThread>> getWantQuestionThreads(int courseId, int taskId, int time, int offset, int limit, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "question");
        params.put("taskId", "" + taskId);
        params.put("videoAskTime", "" + time);
        params.put("offset", "" + offset);
        params.put("limit", "" + limit);
        return mThreadDao.getThreads(courseId, params, token);
    }

    @Override
    public Observable<List<ThreadSearchKeyword>> searchTagsByQuestion(String content, int courseId, String token) {
        // Keyword suggestions are scoped by the thread type string and the course.
        return mThreadDao.searchKeywords(content, "question", courseId, token);
    }

    @Override
    public Observable<List<ThreadSearchKeyword>> searchTagsByDiscussion(String content, int courseId, String token) {
        return mThreadDao.searchKeywords(content, "discussion", courseId, token);
    }

    @Override
    public Observable<List<ThreadSearchKeyword>> getHotTagsByQuestion(int courseId, String token) {
        // Hot tags reuse the keyword search, passing an empty content string.
        return mThreadDao.searchKeywords("", "question", courseId, token);
    }

    /**
     * From here on, most network methods pass their arguments through to the DAO unchanged.
     */
    @Override
    public Observable<CourseThread> getThreadDetail(int courseId, int threadId, String token) {
        return mThreadDao.getThreadDetail(courseId, threadId, token);
    }

    @Override
    public Observable<DataPageResult<CourseThreadPost>> getThreadPosts(int courseId, int threadId, int offset, int limit, String token) {
        return mThreadDao.getThreadPosts(courseId, threadId, offset, limit, token);
    }

    @Override
    public Observable<ResponseBody> createQuestionThread(int courseId, String title, String content, List<Integer> materialIds, String token) {
        return mThreadDao.createQuestionThread(courseId, title, content, materialIds, token);
    }
    @Override
    public Observable<ResponseBody> createQuestionThreadByTaskId(int courseId, String title, String content, int taskId, int time, List<Integer> materials, String token) {
        return mThreadDao.createQuestionThreadByTaskId(courseId, title, content, taskId, time, materials, token);
    }

    /**
     * The search-history calls run synchronously on the calling thread and go straight to the DAO.
     */
    @Override
    public void createSearchHistory(String searchContent) {
        mThreadDao.createSearchHistory(searchContent);
    }

    @Override
    public List<String> getSearchHistoryList() {
        return mThreadDao.getSearchHistoryList();
    }

    @Override
    public void deleteSearchHistory(String searchContent) {
        mThreadDao.deleteSearchHistory(searchContent);
    }

    @Override
    public void deleteSearchHistories() {
        mThreadDao.deleteSearchHistories();
    }

    /**
     * Sends name, size, hash and uploadType "direct" to the attachment upload endpoint. fileSize
     * goes out as its decimal string, e.g. 1048576L becomes "1048576".
     */
    @Override
    public Observable<ThreadUploadParams> getThreadUploadParams(int courseId, String fileName, long fileSize, String hash, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("fileName", fileName);
        params.put("fileSize", String.valueOf(fileSize));
        params.put("hash", hash);
        params.put("uploadType", "direct");
        // THREAD_UPLOAD_TYPE selects the attachment kind for the DAO; courseId and token are
        // passed unchanged.
        return mThreadDao.getThreadUploadParams(THREAD_UPLOAD_TYPE, courseId, params, token);
    }

    @Override
    public Observable<ResponseBody> uploadFile(int courseId, String file, String id, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("size", file);
        params.put("length", id);
        return mThreadDao.uploadFile(THREAD_UPLOAD_TYPE, courseId, params, token);
    }

    /**
     * The payload holds type "question", content, taskId and videoAskTime as strings; id and
     * materialIds go to postThread as separate arguments.
     */
    @Override
    public Observable<ResponseBody> postQuestionThread(int id, String text, List<Integer> materialIds, int taskId, int time, String token) {
        Map<String, String> params = new HashMap<>();
        params.put("type", "question");
        params.put("content", text);
        params.put("taskId", "" + taskId);
        params.put("videoAskTime", "" + time);

        return mThreadDao.postThread(id, params, materialIds, token);
    }

    /**
     * params is forwarded as given; no keys are added or checked here.
     */
    @Override
    public Observable<CourseThreadPost> post(int courseId, int threadId, Map<String, String> params, List<Integer> materialIds, String token) {
        return mThreadDao.post(courseId, threadId, params, materialIds, token);
    }

    @Override
    public Observable<CourseThreadPost> getPost(int courseId, int postId, String token) {
        return mThreadDao.getPost(courseId, postId, token);
    }

    /**
     * Asks for the attachment under type "course.thread" and emits only the map's "url" entry.
     * RxJava 1 lets Observable.just emit null, so an answer without "url" gives a null item rather
     * than an error.
     */
    @Override
    public Observable<String> getAttachmentByThread(int courseId, int threadId, int fileId, String token) {
        return mThreadDao.getAttachment(courseId, threadId, "course.thread", fileId, token)
                .flatMap(map -> Observable.just(map.get("url")));
    }

    @Override
    public Observable<String> getAttachmentByPost(int courseId, int threadId, int fileId, String token) {
        // Same as getAttachmentByThread except the type is "course.thread.post".
        return mThreadDao.getAttachment(courseId, threadId, "course.thread.post", fileId, token)
                .flatMap(map -> Observable.just(map.get("url")));
    }
}
