/*
 * Moves a user's old m3u8 lesson downloads into the Room download tables. The old data is a folder
 * per lesson under videos/<userId>/<host> plus SQLite rows in data_m3u8, data_m3u8_url and
 * data_cache. start runs one fixed sequence: scan old files, delete the user's existing Room
 * downloads, and map courses to classrooms. It then fetches lesson, classroom and course data from
 * the server for each lesson, queuing entities in the preSave lists. Finally it writes those
 * lists, renames segment files to PathHelper paths, deletes old rows and folders, and prunes
 * CourseEmptyDB rows. Progress goes to an Emitter in rising percentage bands, and any hard failure
 * throws IllegalArgumentException out of start, skipping every later step.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.cachedatamigration.helper;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.bean.app.http.SimpleError;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.course.Course;
import com.weldemex.zhixiang.core.bean.study.download.Cache;
import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomCoursesDB;
import com.weldemex.zhixiang.core.bean.study.download.db.ClassRoomDB;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseDB;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseEmptyDB;
import com.weldemex.zhixiang.core.bean.study.download.db.LessonDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaDownloadUrlDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.study.classroom.dao.api.ClassroomAPI;
import com.weldemex.zhixiang.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.dao.api.TaskAPI;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.study.download.v1.helper.M3U8Util;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.LessonDownloadManager;
import com.weldemex.zhixiang.core.ui.study.task.catalog.helper.CourseCatalogHelper;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.PathHelper;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.database.SqliteUtil;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import rx.Emitter;

/**
 * Keeps per-run state in instance fields that start resets first. Network requests use Retrofit's
 * execute(), so start blocks the calling thread until the whole migration ends or throws.
 */
public class CacheDataMigrationHelper {

    public static final String TAG = "CacheDataMigration";

    /**
     * One instance, held in progressInfo, is mutated and re-emitted for every update. A subscriber
     * that keeps the object sees later values overwrite earlier ones.
     */
    public static class ProgressInfo {
        public int progress;
        public String info;
    }

    /**
     * Set by start; while null, sendProgressInfo only logs.
     */
    private Emitter<ProgressInfo> progressInfoEmitter;

    /**
     * Used to read cached lesson and course data, to store fetched course structure and to record
     * that a 404 was met.
     */
    private ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();

    /**
     * Maps lessonId to the file names found in that lesson's old folder. listFiles fills it only
     * for non-empty folders whose lesson has an m3u8 row found with status 1.
     */
    private SparseArray<List<String>> oldLessonFileListMap = new SparseArray<>();

    /**
     * Maps courseId to classroomId, from data_cache rows of type classroom_course_ids. If a course
     * appears under several classrooms, the last one parsed wins.
     */
    private SparseArray<Integer> courseClassRoomIdMap = new SparseArray<>();
    /**
     * Maps lessonId to the positive mediaId returned by the server for that lesson.
     */
    private SparseArray<Integer> lessonMediaIdMap = new SparseArray<>();
    /**
     * Maps lessonId to the courseId taken from the locally cached lesson.
     */
    private SparseArray<Integer> lessonCourseIdMap = new SparseArray<>();
    /**
     * Courses already fetched and queued, so each course is requested and queued only once per
     * run.
     */
    private List<Integer> courseFilter = new ArrayList<>();
    /**
     * Classrooms already fetched and queued, so each classroom is requested only once per run.
     */
    private List<Integer> classRoomFilter = new ArrayList<>();

    /**
     * Entities queued while lessons are handled. saveCacheDataToDB writes them, and the URL list
     * also drives moveOldFileToNewPath.
     */
    private List<CourseDB> preSaveCourseDBList = new ArrayList<>();
    private List<ClassRoomDB> preSaveClassRoomDBList = new ArrayList<>();
    private List<ClassRoomCoursesDB> preSaveClassRoomCoursesDBList = new ArrayList<>();
    private List<MediaDownloadDB> preSaveMediaDownloadDBList = new ArrayList<>();
    private List<LessonDownloadDB> preSaveLessonDownloadDBList = new ArrayList<>();
    private List<MediaDownloadUrlDB> preSaveMediaDownloadUrlDBList = new ArrayList<>();

    /**
     * Lessons whose classroom or course check hit a 404, mapped to their local courseId, which is
     * null when the lesson had no local cache.
     */
    private SparseArray<Integer> filterLessonIdMap = new SparseArray<>();
    /**
     * Courses whose structure request gave a 404. Once a course is here, preSaveCourseData returns
     * true without asking the server again.
     */
    private SparseArray<Integer> filterCourseIdMap = new SparseArray<>();
    /**
     * Classrooms whose request gave a 404, keyed and valued by the same id.
     */
    private SparseArray<Integer> filterClassroomIdMap = new SparseArray<>();

    /**
     * Stays 0 when no user info is available; the value is used in every SQLite filter and in the
     * old folder path.
     */
    public int mUserId;
    /**
     * Copied from app.domain; used as the host column in data_m3u8 queries and as a folder name in
     * the old path.
     */
    public String mTargetHost;
    public WeldemexApp app;
    public SqliteUtil mSqliteUtil;

    private IUserService mUserService = new UserServiceImpl();

    private ProgressInfo progressInfo;

    /**
     * Reads the user, host and SQLite helper once, so a user or domain change after construction
     * is not seen by this instance.
     */
    public CacheDataMigrationHelper() {
        progressInfo = new ProgressInfo();
        app = WeldemexApp.app;
        final User user = mUserService.getUserInfo();
        if (user != null) {
            mUserId = user.id;
        }
        mTargetHost = app.domain;
        mSqliteUtil = SqliteUtil.getUtil(app);
    }

    /**
     * Resets every map and list so that a second start on the same instance does not mix in
     * results from an earlier run.
     */
    private void clearAllList() {
        oldLessonFileListMap.clear();
        courseClassRoomIdMap.clear();
        lessonMediaIdMap.clear();
        lessonCourseIdMap.clear();
        courseFilter.clear();
        classRoomFilter.clear();
        preSaveCourseDBList.clear();
        preSaveClassRoomDBList.clear();
        preSaveClassRoomCoursesDBList.clear();
        preSaveMediaDownloadDBList.clear();
        preSaveLessonDownloadDBList.clear();
        preSaveMediaDownloadUrlDBList.clear();
        filterLessonIdMap.clear();
        filterCourseIdMap.clear();
        filterClassroomIdMap.clear();
    }

    /**
     * Each step depends on state from the one before: the scan fills oldLessonFileListMap, the
     * classroom map is read while lessons are handled, and the preSave lists must be full before
     * saving and moving.
     */
    public void start(Emitter<ProgressInfo> progressInfoEmitter) {
        this.progressInfoEmitter = progressInfoEmitter;

        sendProgressInfo(0, "开始数据迁移");

        clearAllList();
        loadOldLocalSourceMap();
        // Status 1 is saved only after the scan passes, because loadOldLocalSourceMap throws when
        // there is nothing to migrate.
        CacheDataMigrationManager.saveMigrationStatus(1, mUserId);
        if (oldLessonFileListMap.size() == 0) {
            throwError("没有待迁移的本地文件～");
        }
        // Deletes the user's existing Room downloads before any migrated rows are written, so the
        // new rows do not mix with older new-format ones.
        clearNewSource();
        loadCourseClassRoomMap();
        handleOldLocalSourceMap();
        // Status 2 is saved before saving and moving. haveMigrationData returns false while status
        // is 2, so a run that throws after this point is not offered again.
        CacheDataMigrationManager.saveMigrationStatus(2, mUserId);
        saveCacheDataToDB();
        moveOldFileToNewPath();
        clearOldSource();
        filterEmptyCourse();
        CacheDataMigrationManager.saveMigrationStatus(3, mUserId);
        // Progress 100 also completes the emitter inside sendProgressInfo.
        sendProgressInfo(100, "恭喜小主，数据迁移已顺利完成啦～");
    }

    /**
     * Reads CourseEmptyDB rows for all users and checks lessons by each row's own userId. A row
     * survives only if its course still exists in the Room course table and that user has no
     * lesson download under it. iterator.remove only shrinks the local list used for the final log
     * count; the Room delete is a separate call.
     */
    private void filterEmptyCourse() {
        final List<CourseEmptyDB> all = RoomDatabase.getInstance().getCourseEmptyDao().getAll();
        Log.d(TAG, "filterEmptyCourse start: " + all.size());
        if (CollectionUtils.isEmpty(all)) {
            return;
        }
        final Iterator<CourseEmptyDB> iterator = all.iterator();
        while (iterator.hasNext()) {
            final CourseEmptyDB courseEmptyDB = iterator.next();
            if (RoomDatabase.getInstance()
                    .getCourseDao()
                    .getByCourseId(courseEmptyDB.courseId) == null) {
                iterator.remove();
                RoomDatabase.getInstance()
                        .getCourseEmptyDao()
                        .delete(courseEmptyDB);
                Log.d(TAG, "filterEmptyCourse remove: " + courseEmptyDB.courseId);
                continue;
            }
            // A course that gained downloaded lessons during migration is no longer empty, so its
            // marker is deleted.
            final List<LessonDownloadDB> lessonDownloadDBList = RoomDatabase.getInstance()
                    .getLessonDownloadDao()
                    .getByUserIdAndCourseId(courseEmptyDB.userId, courseEmptyDB.courseId);
            if (!CollectionUtils.isEmpty(lessonDownloadDBList)) {
                iterator.remove();
                RoomDatabase.getInstance()
                        .getCourseEmptyDao()
                        .delete(courseEmptyDB);
                Log.d(TAG, "filterEmptyCourse remove: " + courseEmptyDB.courseId);
            }
        }
        Log.d(TAG, "filterEmptyCourse end: " + all.size());
    }

    /**
     * Removes every Room lesson download of this user through DownloadTaskUtil, skipping lessons
     * whose media row is gone. Any exception is logged and swallowed, so start goes on.
     */
    public void clearNewSource() {
        try {
            Log.d(TAG, "清除新的缓存资源...");
            final List<LessonDownloadDB> byUserId = RoomDatabase.getInstance()
                    .getLessonDownloadDao()
                    .getByUserId(mUserId);
            if (CollectionUtils.isEmpty(byUserId)) {
                return;
            }
            for (LessonDownloadDB lessonDownloadDB : byUserId) {
                final MediaDownloadDB mediaDownloadDB = RoomDatabase.getInstance()
                        .getMediaDownloadDao()
                        .getByMediaId(lessonDownloadDB.mediaId);
                if (mediaDownloadDB == null) {
                    continue;
                }
                DownloadTaskUtil.deleteDownloadLesson(
                        mUserId,
                        lessonDownloadDB.lessonId,
                        mediaDownloadDB.mediaId,
                        mediaDownloadDB.mediaType,
                        lessonDownloadDB.resNo
                );
            }
            Log.d(TAG, "清除新的缓存资源成功~");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "清除新的缓存资源失败~");
        }
    }

    /**
     * Each of the user's data_m3u8 rows on this host is deleted. The lesson's data_m3u8_url rows
     * go only when no data_m3u8 row for that lesson remains on the host, since those URL rows are
     * keyed by lessonId alone. Errors are logged and swallowed, so status 3 is still saved
     * afterwards.
     */
    public void clearOldSource() {
        try {
            sendProgressInfo(98, "清除旧的缓存资源...");
            final List<M3U8DbModel> m3U8DbModelList = queryM3U8ModelByUserId();
            for (M3U8DbModel m3U8DbModel : m3U8DbModelList) {
                mSqliteUtil.delete(
                        "data_m3u8",
                        "host=? and userId=? and lessonId=?",
                        new String[]{mTargetHost, String.valueOf(mUserId), String.valueOf(m3U8DbModel.lessonId)});
                final List<M3U8DbModel> m3U8DbModels = queryM3U8ModelByLessonId(m3U8DbModel.lessonId);
                if (CollectionUtils.isEmpty(m3U8DbModels)) {
                    mSqliteUtil.delete(
                            "data_m3u8_url",
                            "lessonId=?",
                            new String[]{String.valueOf(m3U8DbModel.lessonId)});
                }
            }
            // Deletes the whole videos/<userId>/<host> folder, including lesson folders whose
            // files were not migrated.
            FileUtils.delete(getOldM3u8FilePath(0));
            sendProgressInfo(99, "清除旧的缓存资源成功~");
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "清除旧的缓存资源失败~");
        }
    }

    /**
     * Each queued URL row names a segment file. preSaveDownloadData kept only URLs found by
     * listFiles, so the old file is expected at old folder/<lessonId>/<url>.
     */
    private void moveOldFileToNewPath() {
        Log.d(TAG, "移动旧文件到新路径: " + preSaveMediaDownloadUrlDBList.size());
        int index = 0;
        int progress = 0;
        for (MediaDownloadUrlDB mediaDownloadUrlDB : preSaveMediaDownloadUrlDBList) {
            final String key = mediaDownloadUrlDB.url;
            final File oldM3u8File = getOldM3u8File(key, mediaDownloadUrlDB.lessonId);
            final File newM3u8File = PathHelper.getM3u8File(mTargetHost, mediaDownloadUrlDB.mediaId, key);
            Log.d(TAG, "移动旧文件到新路径：" + key);
            // Any file already at the target is removed first, so the rename does not run into an
            // existing file.
            if (newM3u8File.exists()) {
                newM3u8File.delete();
            }
            final boolean result = oldM3u8File.renameTo(newM3u8File);
            Log.d(TAG, result + ": " + oldM3u8File.getAbsolutePath() + " => " +newM3u8File.getAbsolutePath());
            // A failed rename throws and stops start before clearOldSource, so the old rows and
            // folder are kept.
            if (!result) {
                throwError("文件移动失败：" + key);
            }
            // Spreads the move over progress 95 to 97. With 10 URLs, index 4 gives 0.4*3=1.2,
            // truncated to 1, emitting 96, and index 7 gives 2.1, emitting 97. Because index runs
            // only to size-1, the value stays below 3.
            final int value = (int) ((index / (preSaveMediaDownloadUrlDBList.size() * 1.0f)) * 3);
            // Emits only when the truncated value rises, so each percentage is sent at most once
            // and index 0 sends nothing.
            if (value > 0 && value > progress) {
                sendProgressInfo(95 + value, "");
            }
            index ++;
            progress = value;
        }
        sendProgressInfo(98, "移动旧文件到新路径完成：" + preSaveMediaDownloadUrlDBList.size());
    }

    /**
     * Writes courses first (81-83), then classrooms and their links (84-87), then media, URLs and
     * lessons (88-94).
     */
    private void saveCacheDataToDB() {
        Log.d(TAG, "保存下载记录");
        saveCourseDataToDB();
        saveClassRoomDataToDB();
        saveDownloadDataToDB();
        sendProgressInfo(95, "保存下载记录完成");
    }

    /**
     * Each key is split on '-' and its second part read as the classroom id, and each value is a
     * comma-separated list of course ids. A key whose second part is 12 with value "3,5" maps
     * course 3 and course 5 to classroom 12. A non-numeric part throws NumberFormatException out
     * of start.
     */
    private void loadCourseClassRoomMap() {
        sendProgressInfo(11, "加载课程班级关系=================");
        final Map<String, String> classRoomCourseList = queryClassRoomCourseIds();
        Log.d(TAG, "查询课程班级关系记录完成: " + classRoomCourseList.size());
        for (Map.Entry<String, String> entry : classRoomCourseList.entrySet()) {
            final String key = entry.getKey();
            final String value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            final String[] keySplit = key.split("-");
            final String classroomId = keySplit[1];
            final String[] values = value.split(",");
            for (String courseId : values) {
                courseClassRoomIdMap.put(Integer.parseInt(courseId), Integer.parseInt(classroomId));
                Log.d(TAG, "遍历课程班级关系: " + courseId + "=>" + classroomId);
            }
        }
        sendProgressInfo(20, "加载课程班级关系结束: " + courseClassRoomIdMap.size() + "=================");
    }

    /**
     * The parser fills the map as a side effect and returns null for each row; duplicate keys keep
     * the last row read.
     */
    private Map<String, String> queryClassRoomCourseIds() {
        Log.d(TAG, "查询课程班级关系记录：data_cache");
        final Map<String, String> filterClassRoomCourseIdsMap = new HashMap<>();
        SqliteUtil.QueryParser<Cache> queryParser = new SqliteUtil.QueryParser<Cache>() {

            @Override
            public Cache parse(Cursor cursor) {
                final String key = cursor.getString(cursor.getColumnIndex("key"));
                final String value = cursor.getString(cursor.getColumnIndex("value"));
                filterClassRoomCourseIdsMap.put(key, value);
                return null;
            }
        };
        mSqliteUtil.query(
                queryParser,
                "select * from data_cache where type=?",
                "classroom_course_ids");
        return filterClassRoomCourseIdsMap;
    }

    /**
     * For each scanned lesson, the status-1 m3u8 row is fetched again and the lesson is skipped if
     * it is gone. Progress spans 21 to 80: with 4 lessons, index 1 gives 1/4*60=15, emitting 36,
     * and index 3 gives 45, emitting 66.
     */
    private void handleOldLocalSourceMap() {
        Log.d(TAG, "处理缓存文件关联的信息:" + oldLessonFileListMap.size());
        int progress = 0;
        for (int index = 0; index < oldLessonFileListMap.size(); index++) {
            final int lessonId = oldLessonFileListMap.keyAt(index);
            final List<String> fileList = oldLessonFileListMap.valueAt(index);
            final M3U8DbModel m3U8DbModel = queryM3U8Model(lessonId, 1);
            if (m3U8DbModel == null) {
                continue;
            }
            final boolean result = handleLessonSourceList(lessonId, fileList, m3U8DbModel);
            final int value = (int) ((index / (oldLessonFileListMap.size() * 1.0f)) * 60);
            if (value > 0 && value > progress) {
                sendProgressInfo(21 + value, "");
            }
            // true means the lesson's classroom or course gave a 404, so nothing was queued for
            // it; it is recorded with its course id.
            if (result) {
                final Integer courseId = lessonCourseIdMap.get(lessonId);
                filterLessonIdMap.put(lessonId, courseId);
            }
            progress = value;
        }
        sendProgressInfo(80, "处理缓存文件关联的信息完成=================" + oldLessonFileListMap.size());
    }

    /**
     * Takes the error object from the parsed body. For a non-2xx reply Retrofit's body() is null,
     * so then only the status code decides.
     */
    private boolean isNotFoudHttpError(Response<? extends SimpleError> response) {
        SimpleError.Error errorObject = response.body() != null ? response.body().error : null;
        return isNotFoudHttpError(response.code(), errorObject);
    }

    /**
     * Returns true when the status or the error code, as a string, begins with "404". For example,
     * a 200 reply whose error code begins with 404 counts. Every true result also stores the 404
     * flag for this user through the download service, a side effect that callers rely on.
     */
    public boolean isNotFoudHttpError(int httpStatus,SimpleError.Error error) {
        final String status = String.valueOf(httpStatus);
        final String code = error != null ? error.code : null;
        if (status.startsWith("404")
                || (code != null && code.startsWith("404"))) {
            mDownloadService.saveMigrationNotFoudHttpErrorStatus(mUserId, 1);
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the classroom or course check hit a 404, and false otherwise, even
     * when nothing was queued.
     */
    private boolean handleLessonSourceList(int lessonId, List<String> oldFileList, M3U8DbModel m3U8DbModel) {
        Log.d(TAG, "处理课时关联的数据: " + lessonId);
        final LessonItemBean localLessonItemBean = queryLessonData(lessonId);
        final Response<LessonItemBean> response = requestLessonItemBean(lessonId);
        // A 404 for a lesson that has a local cache marks its local course as empty.
        // filterEmptyCourse later keeps that mark only if the course ends with no downloaded
        // lessons.
        if (localLessonItemBean != null && response != null && isNotFoudHttpError(response)) {
            RoomDatabase.getInstance().getCourseEmptyDao().save(new CourseEmptyDB(mUserId, localLessonItemBean.courseId));
        }
        final LessonItemBean lessonItemBean = response != null ? response.body() : null;
        Log.d(TAG, "lessonItemBean: " + lessonItemBean);
        int mediaId = 0;
        // The media id comes only from the server reply. A missing reply or a mediaId of 0 leaves
        // it 0, and then no download rows are queued for this lesson.
        if (lessonItemBean !=null && lessonItemBean.mediaId > 0) {
            mediaId = lessonItemBean.mediaId;
            Log.d(TAG, "请求课时数据成功：" + lessonItemBean.title + lessonId + "=>" + mediaId);
            LessonDownloadManager.saveLessonData(lessonItemBean);
            lessonMediaIdMap.put(lessonId, mediaId);
        }
        // Without a cached local lesson, courseId stays 0 and that 0 is passed to the classroom
        // and course checks.
        int courseId = 0;
        if (localLessonItemBean != null) {
            Log.d(TAG, "localLessonItem: " + localLessonItemBean);
            if (localLessonItemBean == null) {
                throwError("查询本地课时数据失败");
            }
            courseId = localLessonItemBean.courseId;
            lessonCourseIdMap.put(lessonId, courseId);
        }
        // The classroom check runs before the course check, so a classroom 404 skips the course
        // request for this lesson.
        boolean error = preSaveClassRoomData(courseId);
        if (error) {
            return true;
        }
        error = preSaveCourseData(courseId);
        if (error) {
            return true;
        }
        // Course and classroom rows may already be queued here even though the lesson itself gets
        // no download rows.
        if (mediaId <= 0) {
            return false;
        }
        preSaveDownloadData(courseId, lessonId, mediaId, oldFileList, m3U8DbModel);
        return false;
    }

    /**
     * A media row and its URL rows are built only when neither Room nor the pre-save list has a
     * MediaDownloadDB for this mediaId, so media shared with another lesson is queued once. The lesson row is added in both
     * cases.
     */
    private void preSaveDownloadData(int courseId, int lessonId, int mediaId, List<String> oldFileList, M3U8DbModel m3U8DbModel) {
        Log.d(TAG, "保存课时下载数据相关记录到预保存列表：" + lessonId);
        final MediaDownloadDB localMediaDownloadDB = RoomDatabase.getInstance()
                .getMediaDownloadDao()
                .getByMediaId(mediaId);
        Log.d(TAG, "localMediaDownloadDB: " + localMediaDownloadDB);
        if (localMediaDownloadDB == null && !isMediaPreSaved(mediaId)) {
            List<MediaDownloadUrlDB> mediaDownloadUrlDBList = new ArrayList<>();
            // Keeps only the URL rows whose url matches a file name found in the lesson's folder,
            // so segments missing on disk are dropped.
            final Map<String, DataM3u8UrlBean> stringDataM3u8UrlBeanMap = queryDataM3u8UrlDB(lessonId);
            for (Map.Entry<String, DataM3u8UrlBean> entry : stringDataM3u8UrlBeanMap.entrySet()) {
                final DataM3u8UrlBean value = entry.getValue();
                final int index = oldFileList.indexOf(value.url);
                if (index < 0) {
                    continue;
                }
                final MediaDownloadUrlDB item = new MediaDownloadUrlDB(mediaId).from(value);
                item.lessonId = lessonId;
                mediaDownloadUrlDBList.add(item);
            }
            preSaveMediaDownloadUrlDBList.addAll(mediaDownloadUrlDBList);
            // Changes the caller's model so the media row records the kept count. For example, 120
            // URL rows but 118 files on disk give a totalNum of 118.
            m3U8DbModel.totalNum = mediaDownloadUrlDBList.size();
            final MediaDownloadDB mediaDownloadDB = new MediaDownloadDB(mediaId, MediaType.m3u8).from(m3U8DbModel);
            preSaveMediaDownloadDBList.add(mediaDownloadDB);
        }

        // The lesson row is queued whether or not a media row was built, linking the lesson to
        // existing or shared media.
        final LessonDownloadDB lessonDownloadDB = new LessonDownloadDB().from(
                mUserId,
                courseId,
                lessonId
        );
        lessonDownloadDB.mediaId = mediaId;
        preSaveLessonDownloadDBList.add(lessonDownloadDB);
    }

    /**
     * Scans the queued media rows by mediaId; the list holds at most one entry per media id.
     */
    private boolean isMediaPreSaved(int mediaId) {
        for (MediaDownloadDB mediaDownloadDB : preSaveMediaDownloadDBList) {
            if (mediaDownloadDB.mediaId == mediaId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Media rows are written before their URL and lesson rows; each write is skipped when its list
     * is empty.
     */
    private void saveDownloadDataToDB() {
        if (!CollectionUtils.isEmpty(preSaveMediaDownloadDBList)) {
            sendProgressInfo(88, "保存资源下载信息");
            RoomDatabase.getInstance()
                    .getMediaDownloadDao()
                    .save(preSaveMediaDownloadDBList);
            sendProgressInfo(89, "保存资源下载信息成功：" + preSaveMediaDownloadDBList.size());
        }
        if (!CollectionUtils.isEmpty(preSaveMediaDownloadUrlDBList)) {
            sendProgressInfo(90, "保存m3u8片段下载信息");
            RoomDatabase.getInstance().getMediaDownloadUrlDao().save(preSaveMediaDownloadUrlDBList);
            sendProgressInfo(92, "保存m3u8片段下载信息成功：" + preSaveMediaDownloadUrlDBList.size());
        }
        if (!CollectionUtils.isEmpty(preSaveLessonDownloadDBList)) {
            sendProgressInfo(93, "保存课时下载信息");
            RoomDatabase.getInstance().getLessonDownloadDao().save(preSaveLessonDownloadDBList);
            sendProgressInfo(94, "保存课时下载信息成功: " + preSaveLessonDownloadDBList.size());
        }
    }

    /**
     * Returns true only when the course's classroom is known to give a 404. A course with no
     * classroom in courseClassRoomIdMap returns false and queues nothing.
     */
    private boolean preSaveClassRoomData(int courseId) {
        final Integer classRoomId = courseClassRoomIdMap.get(courseId);
        Log.d(TAG, "classRoomId: " + classRoomId);
        if (classRoomId != null) {
            final Integer temp = filterClassroomIdMap.get(classRoomId);
            if (temp != null) {
                return true;
            }
            // Each classroom is requested once per run. A null body that is not a 404, from a
            // failed call or another error status, throws.
            if (!classRoomFilter.contains(classRoomId)) {
                final Response<ClassroomBean> response = requestClassRoomData(classRoomId);
                if (response != null && isNotFoudHttpError(response)) {
                    filterClassroomIdMap.put(classRoomId, classRoomId);
                    return true;
                }
                final ClassroomBean classroomBean = response != null ? response.body() : null;
                if (classroomBean == null) {
                    throwError("请求班级信息失败~");
                }
                Log.d(TAG, "请求班级信息成功：" + classroomBean.title + classRoomId);
                final ClassRoomDB item = new ClassRoomDB().from(classroomBean);
                preSaveClassRoomDBList.add(item);
                classRoomFilter.add(classRoomId);
            }
            // A link row is queued on every call, so a course with several migrated lessons gets
            // one link row per lesson.
            final ClassRoomCoursesDB classRoomCoursesDB = new ClassRoomCoursesDB();
            classRoomCoursesDB.classroomId = classRoomId;
            classRoomCoursesDB.courseId = courseId;
            preSaveClassRoomCoursesDBList.add(classRoomCoursesDB);
        }
        return false;
    }

    /**
     * Classrooms are written before their course links.
     */
    private void saveClassRoomDataToDB() {
        Log.d(TAG, "preSaveClassRoomDBList: " + preSaveClassRoomDBList.size());
        if (!CollectionUtils.isEmpty(preSaveClassRoomDBList)) {
            sendProgressInfo(84, "保存班级信息");
            RoomDatabase.getInstance().getClassRoomDao().save(preSaveClassRoomDBList);
            sendProgressInfo(85, "保存班级信息成功：" + preSaveClassRoomDBList.size());
        }
        Log.d(TAG, "preSaveClassRoomCoursesDBList: " + preSaveClassRoomCoursesDBList.size());
        if (!CollectionUtils.isEmpty(preSaveClassRoomCoursesDBList)) {
            sendProgressInfo(86, "保存班级课程关系信息");
            RoomDatabase.getInstance().getClassRoomCoursesDao().save(preSaveClassRoomCoursesDBList);
            sendProgressInfo(87, "保存班级课程关系信息成功：" + preSaveClassRoomCoursesDBList.size());
        }
    }

    /**
     * A synchronous call; any exception is printed and null is returned, which callers treat as a
     * failed request.
     */
    private Response<ClassroomBean> requestClassRoomData(int classRoomId) {
        Response<ClassroomBean> classroomBeanResponse = null;
        try {
            Log.d(TAG, "请求班级信息：" + classRoomId);
            classroomBeanResponse = HttpUtils.getInstance()
                    .addTokenHeader(app.token)
                    .createApi(ClassroomAPI.class)
                    .getClassroomSync(classRoomId)
                    .execute();
            Log.d(TAG, "response code: " + classroomBeanResponse.code() + "==>classroomId: " + classRoomId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return classroomBeanResponse;
    }


    /**
     * Returns true for a course known to give a 404 and false once the course has been queued.
     * Otherwise it fetches the raw body so that both an error object and a list reply can be read.
     */
    private boolean preSaveCourseData(int courseId) {
        final Integer tempCourseId = filterCourseIdMap.get(courseId);
        if (tempCourseId != null) {
            return true;
        }
        if (courseFilter.contains(courseId)) {
            return false;
        }
        final Response<ResponseBody> response = requestCourseItemWithLessons(courseId);
        SimpleError error = new SimpleError();
        String body = null;
        // ResponseBody.string() can be read only once, so body keeps the text for both parses. A
        // successful reply is a JSON array, so parsing it as SimpleError throws inside the try.
        // body is already set, and error keeps the object made above.
        try {
            body = response.body().string();
            error = GsonUtils.fromJson(body, SimpleError.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null && error != null && isNotFoudHttpError(response.code(), error.error)) {
            // Records the course with its classroom id, which may be null, so later lessons of
            // this course skip the request.
            filterCourseIdMap.put(courseId, courseClassRoomIdMap.get(courseId));
            return true;
        }

        List<CourseItemBean> courseItemBeanList = null;

        if (body != null) {
            // The list is parsed only when no error object was read; an unreadable or errored body
            // leaves the list null, which throws below.
            if (error == null || (error != null && error.error == null)) {
                courseItemBeanList = GsonUtils.fromJson(
                        body,
                        new TypeToken<List<CourseItemBean>>() {}.getType()
                );
            }
        }
        if (courseItemBeanList == null) {
            throwError("请求课程结构信息失败~");
        }
        // Only a non-empty structure is stored through the service, but an empty list still leads
        // to a course row with no cacheable lessons counted.
        if (courseItemBeanList.size() > 0) {
            Log.d(TAG, "请求课程结构信息成功：" + courseItemBeanList.size());
            mDownloadService.saveCourseCacheData(courseId, courseItemBeanList);
            Log.d(TAG, "保存课程结构信息到本地成功：" + courseId);
        }
        final Course localCourse = queryCourseData(courseId);
        Log.d(TAG, "localCourse: " + localCourse);
        // Title and cover come from the old local course cache, so a course without it stops the
        // whole migration.
        if (localCourse == null) {
            throwError("未查询到本地旧的课程信息~");
        }
        Log.d(TAG, "保存课程信息到预保存列表：" + courseId);
        final CourseDB courseDB = new CourseDB();
        courseDB.courseId = courseId;
        courseDB.title = localCourse.title;
        courseDB.courseSet_title = localCourse.courseSetTitle;
        courseDB.courseSet_cover = localCourse.largePicture;
        calculationCourseCacheNum(courseItemBeanList, courseDB);
        preSaveCourseDBList.add(courseDB);
        courseFilter.add(courseId);
        return false;
    }

    /**
     * Writes the queued course rows in one save; an empty list skips the write and its progress
     * updates.
     */
    private void saveCourseDataToDB() {
        Log.d(TAG, "preSaveCourseDBList: " + preSaveCourseDBList.size());
        if (!CollectionUtils.isEmpty(preSaveCourseDBList)) {
            sendProgressInfo(81, "保存课程信息");
            RoomDatabase.getInstance().getCourseDao().save(preSaveCourseDBList);
            sendProgressInfo(83, "保存课程信息成功：" + preSaveCourseDBList.size());
        }
    }

    /**
     * Returns every data_m3u8_url row for the lesson, keyed by url, so duplicate URL rows collapse
     * to the last one read.
     */
    private Map<String, DataM3u8UrlBean> queryDataM3u8UrlDB(int lessonId) {
        final Map<String, DataM3u8UrlBean> dataM3u8UrlBeanMap = new HashMap<>();
        final SqliteUtil.QueryParser<DataM3u8UrlBean> queryParser = new SqliteUtil.QueryParser<DataM3u8UrlBean>() {
            @Override
            public DataM3u8UrlBean parse(Cursor cursor) {
                int lessonId = cursor.getInt(cursor.getColumnIndex("lessonId"));
                int finish = cursor.getInt(cursor.getColumnIndex("finish"));
                String url = cursor.getString(cursor.getColumnIndex("url"));
                dataM3u8UrlBeanMap.put(url, new DataM3u8UrlBean(lessonId, finish, url));
                return null;
            }
        };
        mSqliteUtil.query(queryParser,
                "select * from data_m3u8_url where lessonId=?",
                String.valueOf(lessonId));
        return dataM3u8UrlBeanMap;
    }

    private Course queryCourseData(int courseId) {
        Log.d(TAG, "queryCourseData: " + courseId);
        return mDownloadService.getCourseCache(courseId);
    }

    /**
     * CourseCatalogHelper.convert groups the items, and only each group's value list is checked.
     * cacheNum is added onto the CourseDB's current value.
     */
    private void calculationCourseCacheNum(List<CourseItemBean> courseItemBeanList, CourseDB courseDB) {
        Log.d(TAG, "计算课程下可缓存的课时数量：" + courseDB.courseId);
        final Map<CourseItemBean, List<CourseItemBean>> courseItemMap = CourseCatalogHelper.convert(courseItemBeanList);
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> item : courseItemMap.entrySet()) {
            filterLesson(item.getValue(), courseDB);
        }
        Log.d(TAG, "计算课程下可缓存的课时数量完成：" + courseDB.cacheNum);
    }

    /**
     * Items without a task, items failing every type rule, and items whose upload is stored
     * locally get supportCache set to false. Each remaining item adds one to cacheNum.
     */
    private void filterLesson(List<CourseItemBean> courseItemBeanList, CourseDB courseDB) {
        for (CourseItemBean courseItemBean : courseItemBeanList) {
            final CourseTaskBean task = courseItemBean.task;
            Log.d("filterLesson", courseItemBean.title + "==>" + courseItemBean.type + "==>" + (task != null ? task.type : ""));
            if (task == null) {
                courseItemBean.supportCache = false;
                continue;
            }
            final String type = task.type;
            // Cacheable items are published self-sourced videos with cloud storage, published ppt
            // tasks, and live tasks whose replay status is videoGenerated.
            boolean apply = (type.equals("video")
                    && "published".equals(task.status)
                    && "self".equals(task.mediaSource)
                    && "cloud".equals(courseItemBean.task.getMediaStorage()))
                    || (type.equals("ppt")
                    && "published".equals(task.status))
                    || (type.equals("live")
                    && "videoGenerated".equals(task.getReplayStatus()))
                    || (courseItemBean.type.equals("chapter")
                    && courseItemBean.type.equals("unit"));
            if (!apply) {
                courseItemBean.supportCache = false;
                continue;
            }
            if (task.uploadFile != null && "local".equals(task.uploadFile.storage)) {
                courseItemBean.supportCache = false;
            } else {
                courseDB.cacheNum++;
            }
        }
    }

    /**
     * Returns the raw body, not a parsed type, because the reply may be either an error object or
     * a list. Exceptions are printed and give null.
     */
    private Response<ResponseBody> requestCourseItemWithLessons(int courseId) {
        Log.d(TAG, "请求课程结构信息：" + courseId);
        Response<ResponseBody> response = null;
        try {
            response = HttpUtils.getInstance()
                    .addTokenHeader(app.token)
                    .createApi(TaskAPI.class)
                    .getCourseItemWithLessonsSync(courseId, 1, "tree")
                    .execute();
            Log.d(TAG, "response code: " + response.code() + "==>courseId: " + courseId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Reads the lesson from the local cache kept by the download service, with no network call.
     */
    private LessonItemBean queryLessonData(int lessonId) {
        return mDownloadService.getLessonCache(lessonId);
    }

    /**
     * Unlike the classroom and course requests, this one calls baseOnApi before adding the token.
     * Exceptions are printed and give null.
     */
    private Response<LessonItemBean> requestLessonItemBean(int lessonId) {
        Response<LessonItemBean> lessonItemBeanResponse = null;
        try {
            Log.d(TAG, "请求课时数据：" + lessonId);
            lessonItemBeanResponse = HttpUtils.getInstance()
                    .baseOnApi()
                    .addTokenHeader(app.token)
                    .createApi(TaskAPI.class)
                    .getTaskSync(lessonId)
                    .execute();
            Log.d(TAG, "response code: " + lessonItemBeanResponse.code() + "==>lessonId: " + lessonId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lessonItemBeanResponse;
    }

    /**
     * Every caller passes status 1, the same status listFiles used to select the lesson.
     */
    private M3U8DbModel queryM3U8Model(int lessonId, int status) {
        return M3U8Util.queryM3U8Model(
                app,
                mUserId,
                lessonId,
                mTargetHost,
                status
        );
    }

    /**
     * Collects all of this user's data_m3u8 rows on the host, whatever their finish value, through
     * the parser's side effect.
     */
    private List<M3U8DbModel> queryM3U8ModelByUserId() {
        List<M3U8DbModel> m3U8List = new ArrayList<>();
        SqliteUtil.QueryParser<M3U8DbModel> queryParser = new SqliteUtil.QueryParser<M3U8DbModel>() {
            @Override
            public M3U8DbModel parse(Cursor cursor) {
                final M3U8DbModel m3U8DbModel = M3U8Util.parseM3U8Model(cursor);
                m3U8List.add(m3U8DbModel);
                return null;
            }
        };
        SqliteUtil.getUtil(app).query(queryParser,
                "select * from data_m3u8 where userId=? and host=?",
                String.valueOf(mUserId),
                mTargetHost);
        return m3U8List;
    }

    /**
     * Matches rows for any user, so clearOldSource keeps shared URL rows while another user's row
     * for the lesson remains.
     */
    private List<M3U8DbModel> queryM3U8ModelByLessonId(int lessonId) {
        List<M3U8DbModel> m3U8List = new ArrayList<>();
        SqliteUtil.QueryParser<M3U8DbModel> queryParser = new SqliteUtil.QueryParser<M3U8DbModel>() {
            @Override
            public M3U8DbModel parse(Cursor cursor) {
                final M3U8DbModel m3U8DbModel = M3U8Util.parseM3U8Model(cursor);
                m3U8List.add(m3U8DbModel);
                return null;
            }
        };
        SqliteUtil.getUtil(app).query(queryParser,
                "select * from data_m3u8 where host=? and lessonId=?",
                mTargetHost,
                String.valueOf(lessonId));
        return m3U8List;
    }

    /**
     * Stops with an exception unless haveMigrationData passes and the old root is a folder;
     * otherwise listFiles fills oldLessonFileListMap.
     */
    private void loadOldLocalSourceMap() {
        sendProgressInfo(1, "开始加载旧的本地文件");
        if (!haveMigrationData()) {
            throwError("没有待迁移的文件");
        }
        final File oldLocalSourcePath = getOldM3u8FilePath(0);
        if (!FileUtils.isDir(oldLocalSourcePath)) {
            throwError("oldLocalSourcePath is not dir");
        }
        listFiles(oldLocalSourcePath);
        sendProgressInfo(10, "加载旧的本地文件结束：" + oldLessonFileListMap.size());
    }

    /**
     * At the root, each subfolder is read as a lesson id. It gets an entry only if it has files
     * and a status-1 m3u8 row, and the recursion then adds the file names under that entry. The
     * non-empty check means the recursive call never reaches the empty-folder throw.
     */
    private void listFiles(File dir) {
        Log.d(TAG, "listFiles=>dir: " + dir.getAbsolutePath());
        final File[] files = dir.listFiles();
        Log.d(TAG, "files size: " + (files !=null ? files.length : 0));
        if (files == null || files.length == 0) {
            throwError("没有可迁移的文件～");
        }
        for (File file : files) {
            Log.d(TAG, "遍历本地文件：" + file.getAbsolutePath());
            if (file.isDirectory()) {
                final File[] subFiles = file.listFiles();
                if (subFiles == null || subFiles.length == 0) {
                    continue;
                }
                // Lesson directories are named by lesson id
                final int lessonId = Integer.parseInt(file.getName());
                final M3U8DbModel m3U8DbModel = queryM3U8Model(lessonId, 1);
                if (m3U8DbModel == null) {
                    continue;
                }
                oldLessonFileListMap.put(lessonId, new ArrayList<String>());
                listFiles(file);
            } else {
                final File parentFile = file.getParentFile();
                oldLessonFileListMap
                        .get(Integer.parseInt(parentFile.getName()))
                        .add(file.getName());
            }
        }
    }

    /**
     * True only when all three hold: a finish=1 data_m3u8 row exists for this user and host, the
     * old root has entries, and the saved status is not 2. The root is created if missing, so
     * listFiles yields an empty array rather than null.
     */
    public boolean haveMigrationData() {
        Log.d(TAG, "check haveMigrationData ");
        final Cursor cursor = mSqliteUtil.queryCursor(
                "select * from data_m3u8 where userId=? and host=? and finish =?",
                String.valueOf(mUserId),
                mTargetHost,
                String.valueOf(1)
        );
        boolean result = cursor != null && cursor.moveToNext();
        if (cursor != null) {
            cursor.close();
        }
        final File[] files = getOldM3u8FilePath(0).listFiles();
        boolean fileResult = files != null && files.length > 0;
        final int status = CacheDataMigrationManager.getMigrationStatus(mUserId);
        return fileResult && result && status != 2;
    }

    /**
     * A lessonId of 0 gives the videos/<userId>/<host> root, and a positive id gives that lesson's
     * folder. The folder is created if missing, even on the delete path.
     */
    private File getOldM3u8FilePath(int lessonId) {
        StringBuilder videoDir = new StringBuilder(AppUtil.getAppStorage().getAbsolutePath());
        videoDir.append("/videos/").append(mUserId).append("/").append(mTargetHost);
        if (lessonId > 0) {
            videoDir.append("/").append(lessonId);
        }
        final File file = new File(videoDir.toString());
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * The file name is the URL string stored in data_m3u8_url, matching the names collected by
     * listFiles.
     */
    private File getOldM3u8File(String fileName, int lessonId) {
        final File m3u8FilePath = getOldM3u8FilePath(lessonId);
        return new File(m3u8FilePath, fileName);
    }

    /**
     * An empty info is not logged but is still emitted, which keeps progress moving during the
     * file moves.
     */
    private void sendProgressInfo(int progress, String info) {
        if (!TextUtils.isEmpty(info)) {
            Log.d(TAG, info);
        }
        if (progressInfoEmitter != null) {
            progressInfo.progress = progress;
            progressInfo.info = info;
            progressInfoEmitter.onNext(progressInfo);
            if (progress >= 100) {
                progressInfoEmitter.onCompleted();
            }
        }
    }

    /**
     * Logs and throws an unchecked exception; start catches nothing, so the run ends at that
     * point.
     */
    private void throwError(String msg) {
        Log.d(TAG, msg);
        throw new IllegalArgumentException(msg);
    }

    /**
     * Holds one data_m3u8_url row, keyed by url in queryDataM3u8UrlDB and copied into a
     * MediaDownloadUrlDB.
     */
    public static class DataM3u8UrlBean {

        public int lessonId;
        public int finish;
        public String url;

        public DataM3u8UrlBean(int lessonId, int finish, String url) {
            this.lessonId = lessonId;
            this.finish = finish;
            this.url = url;
        }
    }
}
