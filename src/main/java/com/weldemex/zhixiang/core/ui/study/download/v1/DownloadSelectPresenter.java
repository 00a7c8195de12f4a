/*
 * Loads a course's items for the download screen and starts lesson downloads. onLoadCourseTask
 * fetches the items, turns them into lessons, drops those that cannot be downloaded, attaches
 * stored download records and gives the list to the view. download first fetches the lesson's task
 * to set its head length. It then caches the lesson and course, records the download, starts the
 * video or slide service, and fetches the first subtitle file when there is one. Each subscriber
 * is created with the base presenter's mSubscriptions.
 */
package com.weldemex.zhixiang.core.ui.study.download.v1;

import android.database.Cursor;
import android.util.SparseArray;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.FileIOUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.course.Course;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.DownloadStatus;
import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.module.study.coursecache.service.ILessonDownloadService;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.study.download.v1.helper.M3U8Util;
import com.weldemex.zhixiang.core.ui.study.download.v1.service.M3U8DownService;
import com.weldemex.zhixiang.core.ui.study.download.v1.service.PPTDownloadService;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;
import com.weldemex.zhixiang.core.util.database.SqliteUtil;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.listener.DownloadListener2;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class DownloadSelectPresenter extends BaseRecyclePresenter
        implements DownloadSelectContract.Presenter {
    private DownloadSelectContract.View mView;
    private CourseProject mCourseProject;
    private ITaskService mTaskService;
    private ILessonDownloadService mDownloadService;

    public DownloadSelectPresenter(DownloadSelectContract.View view, CourseProject courseProject) {
        mTaskService = new TaskServiceImpl();
        mDownloadService = new LessonDownloadServiceImpl();
        this.mView = view;
        this.mCourseProject = courseProject;
    }

    /**
     * 获取课程下任务
     *
     * @param courseId
     */
    @Override
    public void onLoadCourseTask(int courseId) {
        // The loading dialog is shown on start and dismissed in onFinish; when the result is empty
        // the view is never given a list.
        mTaskService.getCourseItems(courseId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<List<CourseItemBean>>(mSubscriptions) {
                    @Override
                    public void onStart() {
                        super.onStart();
                        mView.showLoadingDialog("");
                    }

                    @Override
                    public void onNext(List<CourseItemBean> courseItemBeans) {
                        List<LessonItemBean> lessonItems = new ArrayList<>();
                        for (CourseItemBean item : courseItemBeans) {
                            LessonItemBean lessonItem = new LessonItemBean();
                            lessonItems.add(lessonItem.parse(item, courseId));
                        }

                        // Filtering runs before loadLocalLessonStatus, so the local query only
                        // covers the lessons that remain.
                        if (lessonItems.size() > 0) {
                            //过滤掉不符合下载（媒体类别）的课时
                            filterLesson(lessonItems);
                            //获取本地下载状态
                            loadLocalLessonStatus(lessonItems);
                            mView.setListViewEvents(lessonItems);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mView.dismissLoadingDialog();
                    }
                });
    }

    /**
     * Keeps published self-hosted cloud videos, published slide decks, live lessons whose replay
     * video is generated, and every chapter row. Any kept row whose upload file is stored locally
     * is still removed. Removal goes through the iterator so the list can shrink while it is
     * walked.
     */
    private void filterLesson(List<LessonItemBean> lessonItems) {

        String type;
        Iterator<LessonItemBean> iterator = lessonItems.iterator();
        while (iterator.hasNext()) {
            LessonItemBean lessonItem = iterator.next();
            type = lessonItem.type;
            if ((type.equals("video") && "published".equals(lessonItem.status)
                    && "self".equals(lessonItem.mediaSource) && "cloud".equals(lessonItem.mediaStorage)
            ) || (
                    type.equals("ppt") && "published".equals(lessonItem.status)
            ) || (
                    type.equals("live") && "videoGenerated".equals(lessonItem.replayStatus)
            ) || lessonItem.itemType.equals("chapter")) {
                if (lessonItem.uploadFile != null && "local".equals(lessonItem.uploadFile.storage)) {
                    iterator.remove();
                }
            } else {
                iterator.remove();
            }
        }

    }

    /**
     * Attaches stored download records to lessons that have a cached entry. The records for all
     * ids are fetched as one SparseArray keyed by lesson id, and the cache rows are picked with an
     * IN clause: ids 5 and 7 give ('lesson-5','lesson-7').
     */
    private void loadLocalLessonStatus(List<LessonItemBean> lessonItems) {
        //访问m3u8数据库，获取所有的lessonId对应的数据
        int[] lssonIdArray = new int[lessonItems.size()];
        int i = 0;
        StringBuilder idsWhere = new StringBuilder("(");
        for (LessonItemBean item : lessonItems) {
            lssonIdArray[i++] = item.id;
            idsWhere.append("'lesson-")
                    .append(item.id)
                    .append("',");
        }
        // Drops the trailing comma; with an empty list nothing was appended, and the clause
        // becomes ().
        if (idsWhere.length() > 1) {
            idsWhere.deleteCharAt(idsWhere.length() - 1);
        }
        idsWhere.append(")");
        SqliteUtil sqliteUtil = SqliteUtil.getUtil(mView.getContext());
        SparseArray<M3U8DbModel> m3U8DbModels = M3U8Util.getM3U8ModelList(mView.getContext(), lssonIdArray, ApiTokenUtils.getUserInfo().id, WeldemexApp.app.domain, 2);

        sqliteUtil.query(new SqliteUtil.QueryParser<SparseArray<DownloadStatus>>() {
                             @Override
                             public SparseArray<DownloadStatus> parse(Cursor cursor) {
                                 // The cached row's JSON value gives a lesson id, and every list
                                 // entry with that id takes the matching record as m3u8ModelOld,
                                 // or null when none is stored. The returned value is not used.
                                 String value = cursor.getString(cursor.getColumnIndex("value"));
                                 LessonItemBean item = GsonUtils.parseJson(value, LessonItemBean.class);
                                 for (LessonItemBean itemBean : lessonItems) {
                                     if (itemBean.id == item.id) {
                                         itemBean.m3u8ModelOld = m3U8DbModels.get(item.id);
                                     }
                                 }
                                 return null;
                             }
                         }, "select * from " + "data_cache"
                        + " where type=?"
                        + " and key in " + idsWhere.toString(),
                "lesson");
    }

    /**
     * 提交下载
     *
     * @param lesson
     * @param videoDefinition
     */
    @Override
    public void download(LessonItemBean lesson, int videoDefinition) {
        if (lesson == null) {
            ToastUtils.showShort(R.string.task_is_not_exist);
            return;
        }

        // Chapters and other non-lesson rows are skipped silently, while a missing or locked
        // lesson gets a toast.
        if (!"lesson".equals(lesson.itemType)) {
            return;
        }

        if (lesson.lock) {
            ToastUtils.showShort(R.string.lesson_task_lock);
            return;
        }
        LogUtils.dTag("download", "download: " + lesson.id);
        // The head length comes from the freshly fetched task and is set on the lesson before
        // createDownloadObservable saves the lesson to the cache.
        mTaskService.getTask(lesson.id, WeldemexApp.app.token)
                .flatMap(task -> {
                    lesson.setHeadLength(task.getHeadLength());
                    return createDownloadObservable(lesson, videoDefinition);
                })
                .subscribe(new BaseSubscriber<Boolean>(mSubscriptions) {
                    @Override
                    public void onNext(Boolean isSuccess) {
                        // A false value shows an error toast; createDownloadObservable itself only
                        // ever emits true.
                        if (!isSuccess) {
                            ToastUtils.showShort("下载出错");
                        }
                    }
                });
    }

    /**
     * Runs the download set-up when subscribed. The lesson, now tagged with the definition name,
     * and the course built from mCourseProject are cached first.
     */
    private Observable<Boolean> createDownloadObservable(LessonItemBean lesson, int videoDefinition) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                lesson.videoDefinitionName = M3U8Util.getVideoDefinitionName(videoDefinition);
                mDownloadService.saveLessonCache(lesson);
                mDownloadService.saveCourseCache(new Course().parse(mCourseProject));
                String type = lesson.type;
                // && binds tighter than ||, so this reads: any video, or a live lesson whose
                // replay is generated.
                if (type.equals("video")
                        || type.equals("live")
                                && lesson.replayStatus.equals("videoGenerated")) {
                    M3U8DbModel m3U8Model = M3U8Util.queryM3U8Model(mView.getContext(), ApiTokenUtils.getUserInfo().id, lesson.id, WeldemexApp.app.domain, 2);
                    // An existing stored record for this lesson ends the set-up here: nothing is
                    // started, no value is emitted, and subtitles are skipped too.
                    if (m3U8Model != null) {
                        return;
                    }
                    // The record is saved before the service starts, and the view gets it right
                    // away so the row can show its new status.
                    M3U8DbModel finalM3U8Model = M3U8Util.saveM3U8Model(mView.getContext(), lesson.id, WeldemexApp.app.domain, ApiTokenUtils.getUserInfo().id);
                    LogUtils.dTag("download", "createDownloadObservable: " + lesson.id);
                    M3U8DownService.startDown(mView.getContext(), lesson.id, lesson.courseId, lesson.title, videoDefinition);
                    mView.updateListViewItemStatus(lesson.id, finalM3U8Model);
                } else if (type.equals("ppt")) {
                    // Slides are not checked for an existing record; each call saves a record and
                    // starts the slide service.
                    M3U8DbModel m3U8Model = M3U8Util.saveM3U8Model(mView.getContext(), lesson.id, WeldemexApp.app.domain, ApiTokenUtils.getUserInfo().id);
                    PPTDownloadService.start(mView.getContext(), lesson.id);
                    mView.updateListViewItemStatus(lesson.id, m3U8Model);
                }

                // Only the first subtitle URL is downloaded, to a path built from the domain,
                // course id, lesson id and title.
                if (lesson.subtitlesUrls != null && lesson.subtitlesUrls.size() > 0) {
                    // 下载字幕
                    String downPath = TestpaperFragmentHelper.getSubtitleFileName(WeldemexApp.app.domain, lesson.courseId
                            + "", lesson.id + "", lesson.title);
                    //先将以前的文件删除
                    if (FileIOUtils.isFileExist(downPath)) {
                        FileIOUtils.deleteFile(downPath);
                    }
                    File file = new File(downPath);
                    // setPassIfAlreadyCompleted(false) makes the task download again rather than
                    // reuse a completed file. Progress callbacks are throttled to 30 ms, and the
                    // listener does nothing on start or end.
                    DownloadTask.Builder builder = new DownloadTask.Builder(lesson.subtitlesUrls.get(0).toString(), file)
                            .setMinIntervalMillisCallbackProcess(30)
                            .setPassIfAlreadyCompleted(false);
                    DownloadTask downloadTask = builder.build();
                    // 下载
                    downloadTask.enqueue(new DownloadListener2() {
                        @Override
                        public void taskStart(DownloadTask task) {

                        }

                        @Override
                        public void taskEnd(DownloadTask task, EndCause cause, Exception realCause) {

                        }
                    });
                }

                // Reached for video, live, slide and any other type alike, unless the video branch
                // returned early.
                subscriber.onNext(true);
            }
        });
    }
}
