/*
 * Loads a course project's chapters and lessons from the local download store, marks which lessons
 * can be cached, attaches any stored download records, and pushes the grouped map to the view.
 * subscribe starts this load inside an Rx Observable that goes through RxUtils.switch2Main before
 * reaching the view. handleLessons runs inside that load; it counts cacheable lessons into the
 * shared cacheNum field and writes the total to the course row in the Room database. Other calls
 * start one lesson download, fetch course membership with a loading dialog around it, and report
 * cache size against free external storage. The constructor needs a logged-in user.
 */
package com.weldemex.kuozhi.core.ui.study.download.v2;

import android.util.Log;
import android.util.SparseArray;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.Member;
import com.weldemex.kuozhi.core.bean.app.http.ErrorResult;
import com.weldemex.kuozhi.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.kuozhi.core.bean.study.download.db.CourseDB;
import com.weldemex.kuozhi.core.bean.study.task.CourseItemBean;
import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;
import com.weldemex.kuozhi.core.bean.user.User;
import com.weldemex.kuozhi.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.kuozhi.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.kuozhi.core.module.study.task.service.ITaskService;
import com.weldemex.kuozhi.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.kuozhi.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.kuozhi.core.module.user.service.IUserService;
import com.weldemex.kuozhi.core.module.user.service.UserServiceImpl;
import com.weldemex.kuozhi.core.ui.app.WeldemexApp;
import com.weldemex.kuozhi.core.ui.base.BaseRecyclePresenter;
import com.weldemex.kuozhi.core.ui.study.download.v2.helper.CacheHelper;
import com.weldemex.kuozhi.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.kuozhi.core.ui.study.download.v2.helper.LessonDownloadManager;
import com.weldemex.kuozhi.core.ui.study.task.catalog.helper.CourseCatalogHelper;
import com.weldemex.kuozhi.core.util.ConvertUtilsEx;
import com.weldemex.kuozhi.core.util.RxUtils;
import com.weldemex.kuozhi.core.util.database.RoomDatabase;
import com.weldemex.kuozhi.core.util.http.BaseSubscriber;
import com.weldemex.kuozhi.core.util.http.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Emitter;
import rx.Observable;
import rx.Observer;

public class CourseCacheManagerPresenter extends BaseRecyclePresenter
        implements CourseCacheManagerContract.Presenter {

    private CourseCacheManagerContract.View mView;
    private int mCourseProjectId;
    private boolean mFromCache;
    private IUserService mUserService = new UserServiceImpl();
    private ITaskService mTaskService = new TaskServiceImpl();
    private ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();
    /**
     * Created only when a user is logged in; getFreeSpaceInfo reads the m3u8 and PPT cache paths
     * from it.
     */
    private CacheHelper mCacheHelper;
    /**
     * Scopes the stored download record lookup in loadLocalLessonStatus to the current user.
     */
    private int mUserId;
    /**
     * Counts cacheable lessons across every chapter. It is reset at the start of each load.
     */
    private int cacheNum = 0;

    /**
     * With no stored user the view is closed and the constructor returns early, leaving
     * mCacheHelper null and mUserId at 0.
     */
    public CourseCacheManagerPresenter(CourseCacheManagerContract.View view, int courseProjectId, boolean fromCache) {
        this.mView = view;
        this.mCourseProjectId = courseProjectId;
        this.mFromCache = fromCache;
        User userInfo = ApiTokenUtils.getUserInfo();
        if (userInfo == null) {
            mView.close();
            return;
        }

        mCacheHelper = new CacheHelper();
        mUserId = userInfo.id;
    }

    @Override
    public void setCourseProject(int courseProjectId) {
        // Only replaces the id used by later loads; it does not reload anything itself.
        mCourseProjectId = courseProjectId;
    }

    @Override
    public void subscribe() {
        // Each subscribe reloads from the local cache store.
        getCourseItemFromCache();
    }

    /**
     * Requests the course items in tree form with the app token, then groups, marks and shows them
     * inside flatMap before re-emitting the same map.
     */
    private void getCourseItemFromNet() {
        mTaskService.getCourseItemWithLessons(mCourseProjectId, "tree", WeldemexApp.app.token)
                .flatMap(courseItemBeans -> {
                    Map<CourseItemBean, List<CourseItemBean>> map = CourseCatalogHelper.convert(courseItemBeans);
                    handleLessons(map);
                    mView.showCourseTasks(map);
                    return Observable.just(map);
                }).subscribe(new BaseSubscriber<>());
    }

    private void getCourseItemFromCache() {
        Observable
                .create(subscriber -> {
                    List<CourseItemBean> courseItemBeans = mDownloadService.getCourseCacheData(mCourseProjectId);
                    Map<CourseItemBean, List<CourseItemBean>> map = CourseCatalogHelper.convert(courseItemBeans);
                    // Lessons are marked and given their download records before onNext, so the
                    // view receives a fully annotated map.
                    handleLessons(map);
                    subscriber.onNext(map);
                    subscriber.onCompleted();
                })
                .compose(RxUtils.switch2Main())
                .subscribe(new Observer() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception while reading or converting the cached items ends here as a
                        // toast, and the list is not shown.
                        mView.showToast("加载数据失败");
                    }

                    @Override
                    public void onNext(Object o) {
                        // The Observer is raw, so the emitted object is cast back to the
                        // chapter-to-lessons map.
                        mView.showCourseTasks((Map<CourseItemBean, List<CourseItemBean>>) o);
                    }
                });
    }

    private void handleLessons(Map<CourseItemBean, List<CourseItemBean>> map) {
        // Reset before counting so a repeated load does not add to the previous total.
        cacheNum = 0;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : map.entrySet()) {
            filterLesson(entry.getValue());
            loadLocalLessonStatus(entry.getKey(), entry.getValue());
        }
        // For example, chapters with 3 and 2 lessons passing filterLesson give a stored total of
        // 5.
        updateCourseCacheNum(cacheNum);
    }

    private void updateCourseCacheNum(int cacheNum) {
        // If the course has no row in the database, the count is dropped rather than inserted.
        CourseDB courseDB = RoomDatabase.getInstance().getCourseDao().getByCourseId(mCourseProjectId);
        if (courseDB != null) {
            courseDB.cacheNum = cacheNum;
            RoomDatabase.getInstance().getCourseDao().save(courseDB);
        }
    }

    /**
     * A lesson passes if it is a published video with a self media source and cloud storage, a
     * published PPT, or a live task whose replay is videoGenerated. Lessons without a task, or
     * failing these tests, get supportCache false. Passing lessons are counted in cacheNum but
     * keep the supportCache value they arrived with.
     */
    private void filterLesson(List<CourseItemBean> lessons) {
        for (CourseItemBean lesson : lessons) {
            CourseTaskBean task = lesson.task;
            if (task == null) {
                lesson.supportCache = false;
                continue;
            }

            String type = task.type;

            if ((type.equals("video") && "published".equals(task.status) &&
                    "self".equals(task.mediaSource) &&
                    (task.getMediaStorage()!=null && task.getMediaStorage().equals("cloud")))
                    || (type.equals("ppt") && "published".equals(task.status))
                    || (type.equals("live") && "videoGenerated".equals(task.getReplayStatus()))
                    || (lesson.type.equals("chapter") && lesson.type.equals("unit")))
            {
                // Files kept on local server storage cannot be cached
                if (task.uploadFile != null && "local".equals(task.uploadFile.storage)) {
                    // For example, a published self-sourced cloud video whose upload file storage
                    // is local is marked uncacheable and not counted.
                    lesson.supportCache = false;
                    continue;
                }
                cacheNum++;
            } else {
                lesson.supportCache = false;
            }
        }
    }

    /**
     * Collects the lessons whose supportCache is set, stores their number as the chapter's
     * cacheNum, and looks up stored download records by task id. It attaches each found record to
     * its task and counts them as cachedNum. For example, four cacheable lessons with two stored
     * records give cacheNum 4 and cachedNum 2.
     */
    public void loadLocalLessonStatus(CourseItemBean courseItemBean, List<CourseItemBean> lessons) {
        if (lessons == null) {
            return;
        }
        List<CourseItemBean> youtubeLessonItemBeans = new ArrayList<>();
        for (CourseItemBean lessonItemBean : lessons) {
            if (lessonItemBean.supportCache) {
                youtubeLessonItemBeans.add(lessonItemBean);
            }
        }

        courseItemBean.cacheNum = youtubeLessonItemBeans.size();
        if (CollectionUtils.isEmpty(youtubeLessonItemBeans)) {
            // With no cacheable lessons the method returns before cachedNum is touched.
            return;
        }

        int[] taskIds = new int[youtubeLessonItemBeans.size()];
        int count = 0;

        for (CourseItemBean ltc : youtubeLessonItemBeans) {
            taskIds[count] = ltc.task.id;
            // Cleared first so a record attached by an earlier load does not stay when the lookup
            // no longer finds one.
            ltc.task.m3u8Model = null;
            count++;
        }

        // Result is keyed by task id, which lets each lesson fetch its own record with get below.
        SparseArray<DownloadTaskDbModel> listSparseArray = DownloadTaskUtil.getM3U8ModelList(taskIds, mUserId, -1);
        courseItemBean.cachedNum = 0;
        if (listSparseArray == null || listSparseArray.size() == 0) {
            return;
        }
        for (CourseItemBean lesson : youtubeLessonItemBeans) {
            lesson.task.m3u8Model = listSparseArray.get(lesson.task.id);
            if (lesson.task.m3u8Model != null) {
                courseItemBean.cachedNum++;
            }
        }
    }

    @Override
    public void download(CourseItemBean ltc, int position) {
        if (ltc == null) {
            ToastUtils.showShort(R.string.task_is_not_exist);
            return;
        }

        // Only ltc is null-checked; its task is read here without a check.
        Log.d("download", "download: " + ltc.task.id);
        LessonDownloadManager.downloadLesson(ltc.task, position);
    }

    @Override
    public void getCourseMember(int courseId, int taskId) {
        mUserService.getCourseMember(courseId)
                .subscribe(new BaseSubscriber<Member>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shown when the request starts and dismissed in onFinish.
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        mView.setCourseMemberError(taskId, error.message);
                    }

                    @Override
                    public void onNext(Member member) {
                        mView.setCourseMember(taskId, member);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        mView.dismissLoadingDialog();
                    }
                });
    }

    @Override
    public void getFreeSpaceInfo() {
        Observable
                .create(emitter -> {
                    // Total cached size is the m3u8 path length plus the PPT path length for
                    // argument 0; a negative total is clamped to 0. Both byte counts are converted
                    // to readable text and formatted, cache size first, into the free space label.
                    // LATEST backpressure keeps only the newest string if the consumer falls
                    // behind.
                    long externalAvailableSize = SDCardUtils.getExternalAvailableSize();
                    long cacheSize = FileUtils.getLength(mCacheHelper.getM3u8FilePath(0)) +
                            FileUtils.getLength(mCacheHelper.getPPTFilePath(0));
                    if (cacheSize < 0) {
                        cacheSize = 0;
                    }
                    emitter.onNext(String.format(StringUtils.getString(R.string.label_free_space_info),
                            ConvertUtilsEx.convertFromBytes(cacheSize),
                            ConvertUtilsEx.convertFromBytes(externalAvailableSize)));
                    emitter.onCompleted();
                }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.switch2Main())
                .subscribe(new SimpleSubscriber<String>(mSubscriptions) {
                    @Override
                    public void onSuccess(String s) {
                        mView.updateFreeSpaceInfo(s);
                    }
                });
    }
}
