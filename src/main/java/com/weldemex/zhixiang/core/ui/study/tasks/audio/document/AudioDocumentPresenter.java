/*
 * Drives the audio-document screen for one course fixed at construction. onLoadAudioDocument can
 * start two independent requests: a cloud play-resource request whose result goes to
 * View.loadPlayer, and a task-media request that supplies document text to
 * View.onShowAudioDocument and, without cloud player support, the URL for View.play. onLoadTasks
 * separately fetches the course's items with lessons for the view to store. All three subscribers
 * are handed the inherited mSubscriptions, and results reach the screen only through the view
 * reference kept here.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.audio.document;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.task.CloudTaskResourceBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.tasks.download.TaskMedia;
import com.weldemex.zhixiang.core.module.study.course.service.CourseServiceImpl;
import com.weldemex.zhixiang.core.module.study.course.service.ICourseService;
import com.weldemex.zhixiang.core.module.study.task.service.ITaskService;
import com.weldemex.zhixiang.core.module.study.task.service.TaskServiceImpl;
import com.weldemex.zhixiang.core.module.study.tasks.download.service.IMaterialDownloadService;
import com.weldemex.zhixiang.core.module.study.tasks.download.service.MaterialDownloadServiceImpl;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.cloud.helper.CloudSupportHelper;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.weldemex.zhixiang.core.util.http.SimpleSubscriber;

import java.util.List;

public class AudioDocumentPresenter extends BaseRecyclePresenter<AudioDocumentContract.View> implements AudioDocumentContract.Presenter {
    private ITaskService mTaskService = new TaskServiceImpl();
    private ICourseService mCourseService = new CourseServiceImpl();
    private IMaterialDownloadService mMaterialDownloadService = new MaterialDownloadServiceImpl();
    AudioDocumentContract.View mView;
    /**
     * Course id used by every request that onLoadAudioDocument and onLoadTasks make; callers only
     * pass task ids.
     */
    int mCourseId;

    public AudioDocumentPresenter(AudioDocumentContract.View view, int courseId) {
        mView = view;
        mCourseId = courseId;
    }

    @Override
    public void onLoadAudioDocument(int id, boolean isPlay, int type) {
        // The two playback paths exclude each other: with cloud support and isPlay true the cloud
        // resource is requested here and the media URL below is not played; without cloud support
        // the media URL is played instead. With isPlay false nothing is played.
        if (CloudSupportHelper.isSupportPasSCloudPlayer() && isPlay) {
            // The type argument travels into the media-id slot of getTaskResource.
            getTaskResource(mCourseId, id, type);
        }
        // Media is fetched for any type except 1, so with type 1 and no cloud support the call
        // neither shows text nor plays anything.
        if (type != 1)
            mMaterialDownloadService.getTaskMedia(mCourseId, id, WeldemexApp.app.token)
                    .subscribe(new BaseSubscriber<TaskMedia>(mSubscriptions) {
                        @Override
                        public void onNext(TaskMedia data) {
                            mView.onShowAudioDocument(data.getMedia().getHasText(), data.getMedia().getText());
                            if (!CloudSupportHelper.isSupportPasSCloudPlayer() && isPlay)
                                mView.play(data.getMedia().getUrl());
                        }

                        @Override
                        public void onError(ErrorResult.Error err) {
                            // The toast joins a fixed prefix and the server's error message with "
                            // - ".
                            ToastUtils.showShort("获取音频文档出错" + " - " + err.message);

                        }
                    });

    }

    @Override
    public void onLoadTasks() {
        mTaskService.getCourseItemWithLessons(mCourseId, "", ApiTokenUtils.getToken())
                .subscribe(new BaseSubscriber<List<CourseItemBean>>(mSubscriptions) {
                    @Override
                    public void onNext(List<CourseItemBean> data) {
                        mView.onSaveLessonItems(data);
                    }

                    @Override
                    public void onError(ErrorResult.Error err) {
                        ToastUtils.showShort(err.message);
                    }
                });
    }

    @Override
    public void getTaskResource(int courseId, int taskId, int mediaId) {
        // The 0 and the true flag are passed as they stand; only a successful result reaches the
        // view, carrying the resource number and token for the cloud player.
        mCourseService.getTaskPlayResource(courseId, taskId, 0, mediaId, ApiTokenUtils.getToken())
                .subscribe(new SimpleSubscriber<CloudTaskResourceBean>(mSubscriptions, true) {
                    @Override
                    public void onSuccess(CloudTaskResourceBean task) {
                        mView.loadPlayer(task.getResNo(), task.getToken());
                    }
                });
    }
}
