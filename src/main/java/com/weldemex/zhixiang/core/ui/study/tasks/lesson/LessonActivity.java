/*
 * Shows one lesson, either loaded from the server or taken from the download cache, depending on
 * the from_cache extra. initIntentData reads the extras and takes a missing type or title from the
 * course task; loadData then picks the path. Online, getTask feeds showLesson, which shows a
 * document or text fragment, and then initTaskFinishHelper tracks finishing and posts sticky event
 * 4. From the cache, the lesson's download record decides between the cloud video fragment and a
 * local play list in LessonVideoPlayerFragment. Every path places its fragment through
 * showFragment; a failure shows a toast and finishes the activity.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.lesson;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;
import com.weldemex.zhixiang.core.module.study.coursecache.service.LessonDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.download.v2.helper.M3u8DownloadTaskUtil;
import com.weldemex.zhixiang.core.ui.study.tasks.doc.DocumentLessonFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.text.TextLessonFragment;
import com.weldemex.zhixiang.core.ui.study.tasks.video.LessonVideoPlayerFragment;
import com.weldemex.zhixiang.core.util.PathHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;

import java.io.File;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one lesson in a single screen (registered as the "LessonActivity" plugin).
 * <p>
 * Online (from LessonLearnTaskHelper): extras lessonId (task id), courseId, course_task, course,
 * member_state. The task is loaded and a text lesson is shown in TextLessonFragment, a document in
 * DocumentLessonFragment; the task's finish rules are tracked.
 * <p>
 * From the download cache: extras from_cache true, lessonId, courseId, type, title. A downloaded
 * HLS video plays from its local play list in LessonVideoPlayerFragment, a cloud download in the
 * cloud player.
 */
public class LessonActivity extends BaseActivity<ViewBinding, IBasePresenter> {
    private final ITaskService mTaskService = new TaskServiceImpl();
    private int mLessonId;
    private int mCourseId;
    private boolean isFromCache;
    private String mType;
    private String mTitle;
    private CourseTaskBean mCourseTask;
    private CourseProject mCourseProject;
    private BaseTaskFinishHelper mTaskFinishHelper;

    @Override
    protected void setRootView() {
        setContentView(R.layout.screens_activity_lesson);
    }

    @Override
    protected void initIntentData(Intent intent) {
        // A missing extra gives 0, and both the online and the cache lookups then run with id 0.
        mLessonId = intent.getIntExtra("lessonId", 0);
        mCourseId = intent.getIntExtra("courseId", 0);
        isFromCache = intent.getBooleanExtra("from_cache", false);
        mType = intent.getStringExtra("type");
        mTitle = intent.getStringExtra("title");
        mCourseTask = (CourseTaskBean) intent.getSerializableExtra("course_task");
        mCourseProject = (CourseProject) intent.getSerializableExtra("course");
        // An explicit type or title extra wins; the course task only fills values that are
        // missing.
        if (mCourseTask != null) {
            if (mType == null) {
                mType = mCourseTask.type;
            }
            if (mTitle == null) {
                mTitle = mCourseTask.title;
            }
        }
    }

    @Override
    protected void initView() {
        // The title may be empty at first; showLesson and the cache paths replace it once the
        // lesson's own title is known.
        initToolBar(mTitle == null ? "" : mTitle);
    }

    @Override
    protected void loadData() {
        if (isFromCache) {
            showCachedLesson();
        } else {
            loadLesson();
        }
    }

    private void loadLesson() {
        // The dialog is dismissed in both onNext and onError, so it never stays up after the
        // reply.
        showLoadingDialog();
        mTaskService.getTask(mLessonId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<LessonItemBean>(mSubscriptions) {
                    @Override
                    public void onNext(LessonItemBean lesson) {
                        dismissLoadingDialog();
                        showLesson(lesson);
                        // Tracking starts only after the lesson is on screen, and only once; see
                        // the guard in initTaskFinishHelper.
                        initTaskFinishHelper();
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        dismissLoadingDialog();
                        // The server's message is shown when it has one, otherwise the generic
                        // load-failed text.
                        ToastUtils.showShort(TextUtils.isEmpty(error.message)
                                ? getString(R.string.screens_lesson_load_failed) : error.message);
                        // Any load error closes the screen; there is no retry.
                        finish();
                    }
                });
    }

    private void showLesson(LessonItemBean lesson) {
        if (!TextUtils.isEmpty(lesson.title)) {
            setTitle(lesson.title);
        }
        // The server's type is preferred; a null falls back to the type from the extras or the
        // course task.
        String type = lesson.type != null ? lesson.type : mType;
        Fragment fragment;
        Bundle args = new Bundle();
        if ("doc".equals(type)) {
            fragment = new DocumentLessonFragment();
            // DocumentLessonFragment receives its address under the same CONTENT key that
            // TextLessonFragment defines.
            args.putString(TextLessonFragment.CONTENT, getDocumentUrl(lesson));
        } else if ("text".equals(type)) {
            fragment = new TextLessonFragment();
            // Content that is not a String, such as a map, is shown as empty text.
            args.putString(TextLessonFragment.CONTENT, lesson.content instanceof String ? (String) lesson.content : "");
        } else {
            ToastUtils.showShort(R.string.screens_lesson_type_unsupported);
            finish();
            return;
        }
        fragment.setArguments(args);
        showFragment(fragment);
    }

    /**
     * The document's preview address: the content itself when it is text, else its previewUrl,
     * url or resource entry, else the media URI.
     */
    @SuppressWarnings("rawtypes")
    private static String getDocumentUrl(LessonItemBean lesson) {
        if (lesson.content instanceof String) {
            return (String) lesson.content;
        }
        if (lesson.content instanceof Map) {
            Map map = (Map) lesson.content;
            // The keys are tried in this order and the first String value wins; for example {url:
            // "a", previewUrl: "b"} gives "b". Non-String values are skipped.
            for (String key : new String[]{"previewUrl", "url", "resource"}) {
                if (map.get(key) instanceof String) {
                    return (String) map.get(key);
                }
            }
        }
        return lesson.mediaUri;
    }

    private void showCachedLesson() {
        LessonItemBean lesson = new LessonDownloadServiceImpl().getLessonCache(mLessonId);
        // A signed-in user is required, because the download record below is looked up by user id.
        if (lesson == null || ApiTokenUtils.getUserInfo() == null) {
            ToastUtils.showShort(R.string.screens_lesson_cache_missing);
            finish();
            return;
        }
        DownloadTaskDbModel model = DownloadTaskUtil.queryM3U8Model(ApiTokenUtils.getUserInfo().id, mLessonId, 1);
        // A cloud (PaaS) download does not play from a local file path; the cloud player finds it
        // instead.
        if (model != null && model.mediaType == MediaType.PaaS) {
            showCachedCloudLesson(lesson);
            return;
        }
        File playList = null;
        if (model != null && model.mediaType != MediaType.PaaS) {
            // A media id of 0 means none was stored, so the lesson id names the folder; for
            // example mediaId 0 and lesson 42 use the folder for 42.
            int mediaId = model.mediaId != 0 ? model.mediaId : mLessonId;
            playList = new File(PathHelper.getM3u8FilePath(WeldemexApp.app.domain, mediaId), M3u8DownloadTaskUtil.LOCAL_PLAY_LIST);
        }
        // No record, or a record whose play list file is gone, counts as a missing cache.
        if (playList == null || !playList.exists()) {
            ToastUtils.showShort(R.string.screens_lesson_cache_missing);
            finish();
            return;
        }
        // The player receives the lesson bean, so its mediaUri is pointed at the local play list's
        // absolute path.
        lesson.mediaUri = playList.getAbsolutePath();
        if (!TextUtils.isEmpty(lesson.title)) {
            setTitle(lesson.title);
        }
        showFragment(LessonVideoPlayerFragment.newInstance(null, lesson, null, true,
                ApiTokenUtils.getUserInfo().id, false));
    }

    /**
     * A cloud download plays as the study page plays it: the cloud player finds the finished
     * download of the task and plays it from this device.
     */
    private void showCachedCloudLesson(LessonItemBean lesson) {
        // A cache launch carries no course task or course, so minimal ones are built from the
        // extras and the cached lesson.
        CourseTaskBean task = new CourseTaskBean();
        task.id = mLessonId;
        task.type = lesson.type;
        task.title = lesson.title;
        CourseProject course = new CourseProject();
        course.id = mCourseId;
        if (!TextUtils.isEmpty(lesson.title)) {
            setTitle(lesson.title);
        }
        showFragment((Fragment) LessonLearnTaskHelper.createLessonVideoFragment(task, lesson, course, false, -1,
                false, false, false, false));
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.screens_lesson_content, fragment)
                .commitAllowingStateLoss();
    }

    private void initTaskFinishHelper() {
        // Cache launches have no course or task, so they skip tracking; a helper that already
        // exists is not built again.
        if (mCourseProject == null || mCourseTask == null || mTaskFinishHelper != null) {
            return;
        }
        mTaskFinishHelper = new TaskFinishHelper.Builder()
                .setCourseId(mCourseProject.id)
                .setCourseTask(mCourseTask)
                .setEnableFinish(mCourseProject.enableFinish)
                .setType(mType)
                .setActionListener(new SimpleTaskFinishActionListener() {
                    @Override
                    public void onFinish(TaskEvent taskEvent) {
                        // The catalogue below marks the task finished (event 4), as the other
                        // lesson screens tell it.
                        mCourseTask.result = taskEvent.getResult();
                        EventBus.getDefault().postSticky(new MessageEvent<>(mCourseTask, 4));
                    }

                    @Override
                    public void onShowFinishDialog(TaskEvent taskEvent) {
                        // The finish-dialog case is handled like a plain finish: the task's result
                        // is updated and event 4 is posted.
                        onFinish(taskEvent);
                    }
                })
                .build()
                .get();
        // Starts the helper's tracking against this activity.
        mTaskFinishHelper.onInvoke(this);
    }
}
