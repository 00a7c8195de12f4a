/*
 * Drives the course cache screen. On subscribe it requests the course project and, separately,
 * builds a catalog for this course from the lesson download service's cached data, as a map from
 * chapter items to their lessons. Before the map reaches the view, filterLesson marks each lesson
 * cacheable or not and counts cacheable ones in the shared cacheNum field; loadLocalLessonStatus
 * then attaches local download records and tallies per-chapter counts. That order matters because
 * the second step reads the supportCache flag set by the first. The total is saved on the course's
 * database record, and the other methods start downloads, load membership for a row and report
 * free phone space.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2;

import android.util.SparseArray;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.Member;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.CourseDB;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.ILiveService;
import com.weldemex.zhixiang.core.module.study.tasks.live.service.LiveServiceImpl;
import com.weldemex.zhixiang.core.module.user.service.IUserService;
import com.weldemex.zhixiang.core.module.user.service.UserServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.LessonDownloadManager;
import com.weldemex.zhixiang.core.ui.study.download.v2.service.LiveCloudDownloadService;
import com.weldemex.zhixiang.core.ui.study.task.catalog.helper.CourseCatalogHelper;
import com.weldemex.zhixiang.core.util.AppUtil;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.database.RoomDatabase;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Emitter;
import rx.Observable;
import rx.Subscriber;

public class CourseCacheManagerPresenter extends BaseRecyclePresenter<CourseCacheManagerContract.View> implements CourseCacheManagerContract.Presenter {
    /**
     * Filled asynchronously by the request in subscribe, so it stays null until that call
     * delivers; getCourseInfo covers that gap.
     */
    private CourseProject mCourseProject;
    private final User mUser;
    private final int mCourseProjectId;
    private final IUserService mUserService = new UserServiceImpl();
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    private final ILessonDownloadService mDownloadService = new LessonDownloadServiceImpl();
    private final ILiveService mLiveService = new LiveServiceImpl();
    /**
     * Running total of cacheable lessons across all chapters, reset in handleLessons and
     * incremented by filterLesson.
     */
    private int cacheNum = 0;

    public CourseCacheManagerPresenter(CourseCacheManagerContract.View view, int courseId) {
        super(view);
        this.mCourseProjectId = courseId;
        this.mUser = mUserService.getUserInfo();
        // Without a logged-in user the view is asked to close right away.
        if (this.mUser == null) {
            getView().close();
        }

    }

    @Override
    public void subscribe() {
        // This request and the catalog load below run independently, and neither waits on the
        // other.
        new CourseServiceImpl()
                .getCourse(mCourseProjectId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<CourseProject>(mSubscriptions) {
                    @Override
                    public void onNext(CourseProject courseProject) {
                        mCourseProject = courseProject;
                    }
                });

        getCourseItemFromCache();
    }

    private void getCourseItemFromCache() {
        Observable
                .create(new Observable.OnSubscribe<Map<CourseItemBean, List<CourseItemBean>>>() {
                    @Override
                    public void call(Subscriber<? super Map<CourseItemBean, List<CourseItemBean>>> subscriber) {
                        // The catalog work is done inside the observable, and the view is only
                        // touched in onNext after the switch2Main transform.
                        Map<CourseItemBean, List<CourseItemBean>> map = CourseCatalogHelper.convert(mDownloadService.getCourseCacheData(mCourseProjectId));
                        handleLessons(map);
                        subscriber.onNext(map);
                        subscriber.onCompleted();
                    }
                })
                .compose(RxUtils.switch2Main())
                .subscribe(new BaseSubscriber<Map<CourseItemBean, List<CourseItemBean>>>(mSubscriptions) {
                    @Override
                    public void onNext(Map<CourseItemBean, List<CourseItemBean>> courseItemBeans) {
                        getView().showCourseTasks(courseItemBeans);
                    }
                });
    }

    private void handleLessons(Map<CourseItemBean, List<CourseItemBean>> map) {
        // Reset first so a reload does not add to the previous count; the saved value is the sum
        // over every chapter, e.g. chapters with 2 and 3 cacheable lessons store 5.
        cacheNum = 0;
        for (Map.Entry<CourseItemBean, List<CourseItemBean>> entry : map.entrySet()) {
            filterLesson(entry.getValue());
            loadLocalLessonStatus(entry.getKey(), entry.getValue());
        }

        updateCourseCacheNum(cacheNum);
    }

    // 保存课程下可缓存的课时数量
    private void updateCourseCacheNum(int cacheNum) {
        // If no record exists for this course id, the count is simply not stored.
        CourseDB courseDB = RoomDatabase.getInstance().getCourseDao().getByCourseId(mCourseProjectId);
        if (courseDB != null) {
            courseDB.cacheNum = cacheNum;
            RoomDatabase.getInstance().getCourseDao().save(courseDB);
        }
    }

    private void filterLesson(List<CourseItemBean> items) {
        for (CourseItemBean item : items) {
            // Items without a task cannot be downloaded and are marked so.
            CourseTaskBean task = item.task;
            if (task == null) {
                item.supportCache = false;
                continue;
            }
            String type = task.type;
            // Stamps the course id on every task that has one, whether or not it turns out
            // cacheable.
            task.courseId = mCourseProjectId;
            // Because && binds tighter than ||, each group is one alternative: a published,
            // self-sourced video stored in the cloud, a published ppt, or a live lesson whose
            // replay status is videoGenerated or whose replay download status is finished.
            if (StringUtils.equals(type, "video")
                    && StringUtils.equals("published", task.status)
                    && StringUtils.equals("self", task.mediaSource)
                    && StringUtils.equals("cloud", item.task.getMediaStorage())
                    || StringUtils.equals(type, "ppt")
                    && StringUtils.equals("published", task.status)
                    || StringUtils.equals(type, "live")
                    && StringUtils.equals(task.getReplayStatus(), "videoGenerated")
                    || StringUtils.equals("live", type)
                    && StringUtils.equals(task.getReplayDownloadStatus(), "finished")
                    || StringUtils.equals(item.type, "chapter")
                    && StringUtils.equals(item.type, "unit")
            ) {

                // Even an eligible lesson is excluded when its upload file is stored locally;
                // otherwise supportCache is left as it is and cacheNum goes up by one.
                if (task.uploadFile != null && StringUtils.equals("local", task.uploadFile.storage)) {
                    item.supportCache = false;
                } else {
                    cacheNum++;
                }
            } else {
                item.supportCache = false;
            }
        }
    }

    /**
     * Fills the chapter item's cacheNum and cachedNum from its lessons and attaches each lesson's
     * local download record; lessons not marked supportCache are skipped throughout.
     */
    public void loadLocalLessonStatus(CourseItemBean item, List<CourseItemBean> items) {
        if (items == null) {
            return;
        }
        List<CourseItemBean> mItemBeans = new ArrayList<>();
        // Sized for every lesson but filled only for cacheable ones, so slots past index keep the
        // default 0.
        int[] tasks = new int[items.size()];
        int index = 0;
        for (CourseItemBean courseItemBean : items) {
            if (courseItemBean.supportCache) {
                mItemBeans.add(courseItemBean);
                tasks[index] = courseItemBean.task.id;
                // Clears links left by an earlier pass, so a lesson whose record is gone no longer
                // looks downloaded.
                courseItemBean.task.m3u8Model = null;
                courseItemBean.task.liveTask = null;
                index++;
            }
        }
        // With no cacheable lessons, the chapter's counts are left untouched.
        if (CollectionUtils.isEmpty(mItemBeans)) {
            return;
        }
        // Example: 3 cacheable lessons, two with records, one of those LiveCloud whose live task
        // isNone, gives cacheNum 3 and cachedNum 1.
        item.cacheNum = mItemBeans.size();
        SparseArray<DownloadTaskDbModel> m3U8ModelList = DownloadTaskUtil.getM3U8ModelList(tasks, mUser.id, -1);
        item.cachedNum = 0;
        for (CourseItemBean courseItemBean : mItemBeans) {
            DownloadTaskDbModel downloadTaskDbModel = m3U8ModelList.get(courseItemBean.task.id);
            if (downloadTaskDbModel == null) {
                continue;
            }
            courseItemBean.task.m3u8Model = downloadTaskDbModel;
            // A live cloud record counts as cached only when the live service returns a live task
            // that is not none; any other media type counts as soon as a record exists.
            if (downloadTaskDbModel.mediaType == MediaType.LiveCloud) {
                courseItemBean.task.liveTask = mLiveService.getLiveCloud(courseItemBean.task.id);
                if (courseItemBean.task.liveTask != null && !courseItemBean.task.liveTask.isNone()) {
                    item.cachedNum++;
                }
            } else {
                item.cachedNum++;
            }
        }
    }

    @Override
    public void download(CourseItemBean task, int rate) {
        // A null item shows a toast and starts nothing.
        if (task == null) {
            ToastUtils.showShort(R.string.task_is_not_exist);
            return;
        }
        // Live cloud lessons go through the live cloud download service with the live id parsed as
        // an int, which throws NumberFormatException if it is not numeric; all others use the
        // lesson download manager with the chosen rate.
        if (task.task.isLiveCloudTaskCanBeDownload()) {
            LiveCloudDownloadService.start(mCourseProjectId, task.task.id, Integer.parseInt(task.task.getLiveId()));
        } else {
            LessonDownloadManager.downloadLesson(task.task, rate);
        }
    }

    @Override
    public boolean isVideoProtect() {
        return mSchoolService.isVideoProtectOn();
    }

    /**
     * The second argument is not sent to the server; it is handed back unchanged to
     * setCourseMember or setCourseMemberError so the view can update that row. A loading dialog is
     * shown on start and dismissed in onFinish.
     */
    @Override
    public void getCourseMember(int courseId, int position) {
        mUserService.getCourseMember(courseId).subscribe(new BaseSubscriber<Member>(mSubscriptions) {
            @Override
            public void onStart() {
                super.onStart();
                getView().showLoadingDialog("");
            }

            @Override
            public void onError(ErrorResult.Error error) {
                getView().setCourseMemberError(position, error.message);
            }

            @Override
            public void onNext(Member member) {
                getView().setCourseMember(position, member);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissLoadingDialog();
            }
        });
    }

    @Override
    public void getFreeSpaceInfo() {
        // Emits the phone space text once and completes, and the view receives it on success.
        Observable.create(emitter -> {
            emitter.onNext(AppUtil.getPhoneSpace());
            emitter.onCompleted();
        }, Emitter.BackpressureMode.LATEST)
                .compose(RxUtils.switch2Main())
                .subscribe(new SimpleSubscriber<String>(mSubscriptions) {
                    @Override
                    public void onSuccess(String info) {
                        getView().updateFreeSpaceInfo(info);
                    }
                });

    }

    public CourseProject getCourseInfo() {
        // Returns an empty CourseProject until the request in subscribe has delivered, so callers
        // never get null.
        return mCourseProject == null ? new CourseProject() : mCourseProject;
    }
}
