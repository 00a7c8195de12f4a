/*
 * Builds the list shown on the cache screen from local download records and files, and deletes
 * course or classroom downloads. getCacheListData reads the current user's lesson download tasks
 * and sizes each lesson by walking its media folder on disk. It then groups lessons by course and
 * places each course either straight into the result or under its classroom, using the Room course
 * and classroom tables for titles, covers and totals. Courses from the empty-course table are
 * added afterwards, and the list is sorted. The result list is a field shared by every call, and
 * the user id and domain are fixed at construction.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.helper;

import android.util.Log;
import android.util.SparseArray;

import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.bean.study.download.CacheClassRoomBean;
import com.weldemex.zhixiang.core.bean.study.download.CacheCourseBean;
import com.weldemex.zhixiang.core.bean.study.download.CacheLessonBean;
import com.weldemex.zhixiang.core.bean.study.download.CacheListBean;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomCoursesDB;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseDB;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseEmptyDB;
import com.weldemex.zhixiang.core.bean.study.download.db.LessonDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadUrlDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.util.PathHelper;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 下载缓存数据处理类
 */
public class CacheHelper {

    private static final String TAG = "CacheHelper";
    /**
     * This is a reused result list: getCacheListData clears it first and returns this same object,
     * so a later call empties and refills a list that a caller may still hold.
     */
    private List<CacheListBean> cacheList = new ArrayList<>();
    private RoomDatabase mAppDatabase;
    private int mUserId;
    private String mTargetHost;

    public CacheHelper() {
        mAppDatabase = RoomDatabase.getInstance();
        // The user id and domain are read once here, and every query and file path uses those
        // values for the helper's lifetime.
        mUserId = ApiTokenUtils.getUserInfo().id;
        mTargetHost = WeldemexApp.app.domain;
    }

    /**
     * 获取缓存列表页面需要展示的数据
     *
     * @return CacheListBean
     */
    public List<CacheListBean> getCacheListData() {
        // Order matters: entries built from lessons must already be in the list before
        // checkExistEmptyCourse runs, because it looks up classroom entries already present and
        // attaches its courses to them.
        cacheList.clear();
        //查询LessonDonwloadDB
        ArrayList<CacheLessonBean> cacheLessonList = getCacheLessonBeanList();
        // cacheLessonList is null when the user has no download tasks, and it is passed on as is.
        createCacheListData(cacheLessonList);
        checkExistEmptyCourse();
        // The final order comes from how CacheListBean compares its items.
        sortCacheList();
        return cacheList;
    }

    /**
     * 检测存在于空课程表中存在的课程
     */
    private void checkExistEmptyCourse() {
        // Courses in this table enter the list even without lesson download tasks, built only from
        // course and classroom records.
        List<CourseEmptyDB> courseEmptyData = RoomDatabase.getInstance().getCourseEmptyDao().getAll();
        if (CollectionUtils.isEmpty(courseEmptyData)) {
            return;
        }

        for (CourseEmptyDB courseEmptyDB : courseEmptyData) {
            CourseDB courseDB = RoomDatabase.getInstance().getCourseDao().getByCourseId(courseEmptyDB.courseId);
            // An empty-course record with no matching course row is skipped.
            if (courseDB == null) {
                continue;
            }
            ClassRoomCoursesDB classRoomCoursesDB =
                    RoomDatabase.getInstance().getClassRoomCoursesDao().getByCourseId(courseEmptyDB.courseId);
            // A course with no classroom link is added as a standalone entry whose total comes
            // from the course's cacheNum; its cached counts and size are not filled in here.
            if (classRoomCoursesDB == null) {
                CacheCourseBean cacheCourseBean = new CacheCourseBean();

                cacheCourseBean.courseDB = courseDB;
                cacheCourseBean.type = 1;
                cacheCourseBean.id = courseDB.courseId;
                cacheCourseBean.cover = courseDB.courseSet_cover;
                cacheCourseBean.title = courseDB.getTitle();
                cacheCourseBean.totalNum = courseDB.cacheNum;
                cacheList.add(cacheCourseBean);
                continue;
            }
            int classRoomId = classRoomCoursesDB.classroomId;
            int index = indexOfClassRoom(classRoomId);
            // The classroom is not in the list yet, either from the lesson pass or from an earlier
            // empty course, so a new classroom entry is made that holds just this course.
            if (index < 0) {
                ClassRoomDB classRoomDB = RoomDatabase.getInstance().getClassRoomDao().getByClassRoomId(classRoomId);
                CacheClassRoomBean cacheClassRoomBean = new CacheClassRoomBean();

                cacheClassRoomBean.classRoomDB = classRoomDB;
                cacheClassRoomBean.type = 2;
                cacheClassRoomBean.id = classRoomDB.classroomId;
                cacheClassRoomBean.cover = classRoomDB.cover;
                cacheClassRoomBean.title = classRoomDB.title;
                cacheClassRoomBean.totalNum = classRoomDB.courseNum;
                cacheClassRoomBean.cacheCourseBeanList = new ArrayList<>();

                CacheCourseBean cacheCourseBean = new CacheCourseBean();
                cacheCourseBean.courseDB = courseDB;
                cacheCourseBean.type = 1;
                cacheCourseBean.id = courseDB.courseId;
                cacheCourseBean.cover = courseDB.courseSet_cover;
                cacheCourseBean.title = courseDB.getTitle();
                cacheClassRoomBean.cacheCourseBeanList.add(cacheCourseBean);
                cacheList.add(cacheClassRoomBean);
                continue;
            }
            // The index came from indexOfClassRoom, so the item there is a CacheClassRoomBean; the
            // course is appended to its list, and set writes the same object back.
            CacheClassRoomBean data = (CacheClassRoomBean) cacheList.get(index);

            CacheCourseBean cacheCourseBean = new CacheCourseBean();
            cacheCourseBean.courseDB = courseDB;
            cacheCourseBean.type = 1;
            cacheCourseBean.id = courseDB.courseId;
            cacheCourseBean.cover = courseDB.courseSet_cover;
            cacheCourseBean.title = courseDB.getTitle();
            data.cacheCourseBeanList.add(cacheCourseBean);
            cacheList.set(index, data);
        }
    }

    /**
     * 给结果集排序
     */
    private void sortCacheList() {
        Collections.sort(cacheList);
    }

    private int indexOfClassRoom(int classRoomId) {
        // Linear scan that matches only classroom entries by id: with a course entry of id 5 and a
        // classroom entry of id 5 at index 1, asking for 5 gives 1. It returns -1 when no
        // classroom matches.
        for (int i = 0; i < cacheList.size(); i++) {
            CacheListBean bean = cacheList.get(i);
            if (bean instanceof CacheClassRoomBean && ((CacheClassRoomBean) bean).id == classRoomId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 缓存列表数据
     *
     * @param cacheLessonList
     */
    private void createCacheListData(ArrayList<CacheLessonBean> cacheLessonList) {
        if (CollectionUtils.isEmpty(cacheLessonList)) {
            return;
        }
        // Keyed by classroom id; each value collects that classroom's course entries found in this
        // pass.
        SparseArray<List<CacheCourseBean>> cacheClassRoomList = new SparseArray<>();
        List<CacheCourseBean> cacheCourseBeanList = getCacheCourseBeanList(cacheLessonList);
        for (CacheCourseBean cacheCourseBean : cacheCourseBeanList) {
            // Title, cover and lesson totals are filled in first, so both standalone and
            // classroom-held course entries are complete.
            createCourseCacheData(cacheCourseBean);

            int courseId = cacheCourseBean.courseId;
            // A course linked to a classroom is held back and shown inside its classroom entry
            // instead of at the top level.
            ClassRoomCoursesDB classRoomCoursesDB = mAppDatabase.getClassRoomCoursesDao().getByCourseId(courseId);
            if (classRoomCoursesDB != null) {
                int classRoomId = classRoomCoursesDB.classroomId;
                createClassRoomMap(cacheClassRoomList, cacheCourseBean, classRoomId);
                continue;
            }

            cacheList.add(cacheCourseBean);
        }

        if (cacheClassRoomList.size() > 0) {
            // Classroom entries are appended after all standalone courses, and sortCacheList later
            // decides the final order.
            createClassRoomCacheListData(cacheClassRoomList, cacheList);
        }
    }

    private void createCourseCacheData(CacheCourseBean cacheCourseBean) {
        // Precondition: a course row must exist for every course id found in the download tasks,
        // since its fields are read right away.
        CourseDB courseDB = mAppDatabase.getCourseDao().getByCourseId(cacheCourseBean.courseId);
        cacheCourseBean.courseDB = courseDB;
        cacheCourseBean.type = 1;
        cacheCourseBean.id = courseDB.courseId;
        cacheCourseBean.cover = courseDB.courseSet_cover;
        cacheCourseBean.title = courseDB.getTitle();
        //对课程下的缓存进行数量和size的汇总
        calculationCourseCacheNumAndCacheSizeAndCreateTime(cacheCourseBean.cacheLessonList, cacheCourseBean);

    }

    /**
     * 缓存班级课程数据
     *
     * @param cacheClassRoomList
     * @param cacheList
     */
    private void createClassRoomCacheListData(SparseArray<List<CacheCourseBean>> cacheClassRoomList, List<CacheListBean> cacheList) {
        for (int i = 0; i < cacheClassRoomList.size(); i++) {
            CacheClassRoomBean cacheClassRoomBean = new CacheClassRoomBean();
            // SparseArray iterates its keys in ascending order, so classroom entries are made in
            // increasing classroom id.
            int classRoomId = cacheClassRoomList.keyAt(i);
            ClassRoomDB classRoomDB = mAppDatabase.getClassRoomDao().getByClassRoomId(classRoomId);
            cacheClassRoomBean.type = 2;
            cacheClassRoomBean.id = classRoomDB.classroomId;
            cacheClassRoomBean.cover = classRoomDB.cover;
            cacheClassRoomBean.title = classRoomDB.title;
            cacheClassRoomBean.classRoomDB = classRoomDB;
            // valueAt(i) is the same list that get(classRoomId) passes to the totals calculation
            // below.
            cacheClassRoomBean.cacheCourseBeanList = cacheClassRoomList.valueAt(i);
            //计算缓存课程的cacheNum, size，取出创建时间最早的一个缓存
            calculationClassRoomCacheNumAndCacheSizeAndCreateTime(cacheClassRoomList.get(classRoomId), cacheClassRoomBean);
            cacheList.add(cacheClassRoomBean);
        }
    }

    /**
     * 计算对应的课程缓存的数量,最大的缓存数,和缓存大小,和最早的用来排序的创建时间
     *
     * @param cacheCourseBeanList 要统计的课程课时
     * @param cacheClassRoomBean
     */
    private void calculationClassRoomCacheNumAndCacheSizeAndCreateTime(List<CacheCourseBean> cacheCourseBeanList, CacheClassRoomBean cacheClassRoomBean) {
        // totalNum is the classroom's course count, while cacheNum is how many of its courses have
        // downloads.
        cacheClassRoomBean.totalNum = cacheClassRoomBean.classRoomDB.courseNum;
        cacheClassRoomBean.cacheNum = cacheCourseBeanList.size();
        for (CacheCourseBean cacheCourseBean : cacheCourseBeanList) {
            // A course counts as fully cached when its finished lessons equal its total, so
            // courses at 5 of 5 and 2 of 4 add 1 to cachedNum.
            if (cacheCourseBean.cachedNum == cacheCourseBean.totalNum) {
                cacheClassRoomBean.cachedNum++;
            }
            cacheClassRoomBean.cacheSize += cacheCourseBean.cacheSize;
            // A createTime of 0 means not yet set, so the first course always sets it and later
            // ones replace it only when earlier: times 300, 100, 200 leave 100.
            if (cacheClassRoomBean.createTime != 0 && cacheCourseBean.createTime >= cacheClassRoomBean.createTime) {
                continue;
            }
            cacheClassRoomBean.createTime = cacheCourseBean.createTime;
        }
    }

    private void createClassRoomMap(SparseArray<List<CacheCourseBean>> cacheClassRoomList, CacheCourseBean cacheCourseBean, int classRoomId) {
        // Get-or-create: the first course of a classroom creates its list, and later courses are
        // appended in iteration order.
        List<CacheCourseBean> classRoomCourseBeanList = cacheClassRoomList.get(classRoomId);
        if (classRoomCourseBeanList == null) {
            classRoomCourseBeanList = new ArrayList<>();
            cacheClassRoomList.put(classRoomId, classRoomCourseBeanList);
        }
        classRoomCourseBeanList.add(cacheCourseBean);
    }

    /**
     * 计算对应的课程缓存的数量,最大的缓存数,和缓存大小,和最早的用来排序的创建时间
     *
     * @param cacheLessonList 要统计的课程课时
     * @param cacheCourseBean
     */
    private void calculationCourseCacheNumAndCacheSizeAndCreateTime(List<CacheLessonBean> cacheLessonList, CacheCourseBean cacheCourseBean) {
        // totalNum is the course's cacheNum from the course table, while cacheNum counts the
        // lessons that have download tasks.
        cacheCourseBean.totalNum = cacheCourseBean.courseDB.cacheNum;
        cacheCourseBean.cacheNum = cacheLessonList.size();
        for (CacheLessonBean cacheLessonBean : cacheLessonList) {
            // Only tasks with status 1 count as downloaded, and cachedNum is added onto the bean's
            // starting value.
            if (cacheLessonBean.downloadTaskDbModel.status == 1) {
                cacheCourseBean.cachedNum++;
            }
            // Lessons with no measured size, such as those with media id 0 that were never sized,
            // add nothing.
            if (cacheLessonBean.cacheSize > 0) {
                cacheCourseBean.cacheSize += cacheLessonBean.cacheSize;
            }
            // This is the same earliest-time rule as for classrooms, but a lesson time of 0 resets
            // the tracker and the next lesson's time is then taken as is: times 100, 0, 200 end at
            // 200.
            if (cacheCourseBean.createTime != 0 && cacheLessonBean.createTime >= cacheCourseBean.createTime) {
                continue;
            }
            cacheCourseBean.createTime = cacheLessonBean.createTime;
        }
    }

    /**
     * 初始化课程缓存课时列表
     *
     * @param cacheLessonList
     * @return CacheCourseBean列表
     */
    private List<CacheCourseBean> getCacheCourseBeanList(ArrayList<CacheLessonBean> cacheLessonList) {

        // Grouping first gives each course exactly one entry, and the SparseArray key order makes
        // the entries come out by ascending course id.
        SparseArray<ArrayList<CacheLessonBean>> courseIdLessonListBeanMap = createCourseMap(cacheLessonList);
        List<CacheCourseBean> cacheCourseBeanList = new ArrayList<>();

        for (int i = 0; i < courseIdLessonListBeanMap.size(); i++) {
            CacheCourseBean cacheCourseBean = new CacheCourseBean();
            int courseId = courseIdLessonListBeanMap.keyAt(i);
            cacheCourseBean.courseId = courseId;
            cacheCourseBean.cacheLessonList = courseIdLessonListBeanMap.valueAt(i);
            cacheCourseBeanList.add(cacheCourseBean);
        }

        return cacheCourseBeanList;
    }

    /**
     * 创建缓存列表数据，课程id对应的map
     *
     * @param cacheLessonList
     * @return 课程id对应的CacheLessonBean列表
     */
    private SparseArray<ArrayList<CacheLessonBean>> createCourseMap(ArrayList<CacheLessonBean> cacheLessonList) {
        SparseArray<ArrayList<CacheLessonBean>> courseIdLessonListBeanMap = new SparseArray<>();
        for (CacheLessonBean cacheLessonBean : cacheLessonList) {
            // Lessons keep their task order within each course's list.
            ArrayList<CacheLessonBean> cacheLessonBeanArrayList = courseIdLessonListBeanMap.get(cacheLessonBean.courseId);
            if (cacheLessonBeanArrayList == null) {
                cacheLessonBeanArrayList = new ArrayList<>();
                courseIdLessonListBeanMap.put(cacheLessonBean.courseId, cacheLessonBeanArrayList);
            }
            cacheLessonBeanArrayList.add(cacheLessonBean);
        }
        return courseIdLessonListBeanMap;
    }

    /**
     * 获取LessonDownload下的所有缓存数据
     *
     * @return CacheLessonBean列表
     */
    public ArrayList<CacheLessonBean> getCacheLessonBeanList() {
        List<DownloadTaskDbModel> lessonDownloadModels = getDownloadTaskModelByLessonDownload();
        if (CollectionUtils.isEmpty(lessonDownloadModels)) {
            // Returns null, not an empty list, when the user has no tasks.
            return null;
        }
        ArrayList<CacheLessonBean> cacheLessonList = new ArrayList<>();
        for (DownloadTaskDbModel downloadTaskDbModel : lessonDownloadModels) {
            CacheLessonBean cacheLessonBean = new CacheLessonBean();

            cacheLessonBean.courseId = downloadTaskDbModel.courseId;
            cacheLessonBean.lessonId = downloadTaskDbModel.lessonId;
            cacheLessonBean.createTime = downloadTaskDbModel.createTime;
            cacheLessonBean.downloadTaskDbModel = downloadTaskDbModel;
            // Only lessons with a positive media id get their media URLs and on-disk size; the
            // others keep the bean's default size.
            if (downloadTaskDbModel.mediaId > 0) {
                cacheLessonBean.mediaDownloadUrlDBList = getMediaDownloadUrlDBListByMediaId(downloadTaskDbModel.mediaId);
                //计算下载完成的课时的缓存大小
                calculationDownloadedLessonSize(downloadTaskDbModel, cacheLessonBean);
            }
            cacheLessonList.add(cacheLessonBean);
        }

        return cacheLessonList;
    }

    /**
     * 通过mediaId获取对应的视频资源对象
     *
     * @param mediaId
     * @return MediaDownloadUrlDB
     */
    public List<MediaDownloadUrlDB> getMediaDownloadUrlDBListByMediaId(int mediaId) {
        return mAppDatabase.getMediaDownloadUrlDao().getByMediaId(mediaId);
    }

    /**
     * 计算下载完成的课时的缓存大小
     *
     * @param downloadTaskDbModel
     * @param cacheLessonBean
     */
    private void calculationDownloadedLessonSize(DownloadTaskDbModel downloadTaskDbModel, CacheLessonBean cacheLessonBean) {
        cacheLessonBean.cacheSize = getDownloadedLessonSize(downloadTaskDbModel.mediaId, downloadTaskDbModel.mediaType, downloadTaskDbModel.resNo);
    }

    /**
     * 获取当前用户的课时下载任务数据
     *
     * @return List<DownloadTaskDbModel>
     */
    public List<DownloadTaskDbModel> getDownloadTaskModelByLessonDownload() {
        return mAppDatabase.getLessonDownloadDao().getDownloadTaskModelByLessonDownload(mUserId);
    }

    /**
     * 获取mediaId对应的已下载的课时大小
     *
     * @param mediaId
     * @param mediaType
     * @param resNo
     * @return
     */
    public long getDownloadedLessonSize(int mediaId, MediaType mediaType, String resNo) {
        Log.d(TAG, "getDownloadedLessonSize: " + mediaId);
        File path = getMediaFilePath(mediaId, mediaType, resNo);
        Log.d(TAG, "path: " + path);
        // A zero media id, a missing or unhandled media type, and a path that does not exist on
        // disk all give size 0.
        if (path == null || !path.exists()) {
            return 0;
        }
        long cacheSize = getCacheSize(path);
        Log.d(TAG, "cacheSize: " + cacheSize);
        return cacheSize;
    }

    /**
     * 获取文件大小
     */
    public long getCacheSize(File path) {
        long size = 0;
        // listFiles returns null when the path is not a directory or cannot be read, so a single
        // file passed here sizes as 0.
        File[] files = path.listFiles();
        if (files == null) {
            return size;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Recurses into subfolders: a folder holding a 10-byte file and a subfolder with a
                // 5-byte file gives 15.
                size = size + getCacheSize(file);
            } else {
                size = size + file.length();
            }
        }
        return size;
    }

    public File getMediaFilePath(int mediaId, MediaType mediaType, String resNo) {
        // A zero media id or a null type gives null, which getDownloadedLessonSize treats as size
        // 0.
        if (mediaId == 0 || mediaType == null) {
            return null;
        }
        switch (mediaType) {
            case m3u8:
                return getM3u8FilePath(mediaId);
            case PaaS:
                // PaaS media is located by its resource number, not by media id.
                return CloudSupportHelper.getResourceFilePath(resNo);
            case ppt:
                return getPPTFilePath(mediaId);
            default:
                return null;
        }
    }

    public File getM3u8FilePath(int mediaId) {

        // Through getMediaFilePath, only negative ids can reach this branch, since 0 is filtered
        // out there and getCacheLessonBeanList sizes only ids above 0.
        if (CloudSupportHelper.isSupportPasSCloudPlayer() && mediaId <= 0) {
            return CloudSupportHelper.getBaseResourceFilePath();
        }
        return PathHelper.getM3u8FilePath(mTargetHost, mediaId);
    }

    public File getPPTFilePath(int mediaId) {
        return PathHelper.getPPTFilePath(mTargetHost, mediaId);
    }

    /**
     * 通过课程id 清除本地下载课时
     *
     * @param courseId
     */
    public void clearLocalCacheByCourseId(int courseId) {
        // Removes every download row of this user for the course through the DAO; list entries
        // change only on the next getCacheListData.
        RoomDatabase.getInstance().getLessonDownloadDao().deleteByUserIdAndCourseId(mUserId, courseId);
    }

    /**
     * 删除某个班级的全部课程的缓存
     *
     * @param classRoomId
     */
    public void clearClassRoomCoursesCache(int classRoomId) {
        // Rows are first looked up by user and classroom, and delete runs only when some are
        // found.
        List<LessonDownloadDB> lessonDownloadList = RoomDatabase.getInstance()
                .getLessonDownloadDao()
                .getByUserIdForClassroomId(mUserId, classRoomId);
        if (CollectionUtils.isEmpty(lessonDownloadList)) {
            return;
        }
        RoomDatabase.getInstance().getLessonDownloadDao().delete(lessonDownloadList);
    }
}
