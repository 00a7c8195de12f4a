/*
 * Fetches course material data for the view through the material download service, sending the
 * app-wide token with each request. getMaterialList loads the list, or shows a failure toast and
 * closes the view. The two URL methods make the same request. One returns the URL to the view with
 * its material id; the other hands it to the view's web-view download. Both show a toast on error.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.download;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.study.tasks.download.TaskMedia;
import com.weldemex.zhixiang.core.module.study.tasks.download.service.IMaterialDownloadService;
import com.weldemex.zhixiang.core.module.study.tasks.download.service.MaterialDownloadServiceImpl;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.ui.base.BaseRecyclePresenter;
import com.weldemex.zhixiang.core.util.http.BaseSubscriber;
import com.google.gson.JsonObject;

public class MaterialLessonPresenter extends BaseRecyclePresenter implements MaterialLessonContract.Presenter {
    /**
     * Set once in the constructor; every callback reports to this view.
     */
    private MaterialLessonContract.View mView;

    private IMaterialDownloadService mMaterialDownloadService = new MaterialDownloadServiceImpl();


    public MaterialLessonPresenter(MaterialLessonContract.View view) {
        mView = view;
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void getMaterialList(int courseId, int taskId) {
        mMaterialDownloadService.getTaskMedia(courseId, taskId, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<TaskMedia>(mSubscriptions) {
                    @Override
                    public void onNext(TaskMedia result) {
                        // A null body or a null list is handled like a request error: a toast,
                        // then the view closes.
                        if (result == null || result.getDownloadMedia() == null) {
                            mView.showToast(R.string.request_failed);
                            mView.close();
                        } else {
                            mView.setMaterialList(result.getDownloadMedia());
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        // super.onError runs BaseSubscriber's shared handling first, then this
                        // screen adds its toast and closes.
                        super.onError(error);
                        mView.showToast(R.string.request_failed);
                        mView.close();
                    }
                });
    }

    @Override
    public void getMaterialUrlAndDownload(int courseId, int taskId, int mid) {
        mMaterialDownloadService.getTaskMaterialUrl(courseId, taskId, mid, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject result) {
                        // A result without a url field is dropped with no toast and no callback.
                        if (result.get("url") != null) {
                            // mid goes back with the URL so the view can tie it to the material
                            // that asked for it.
                            mView.setMaterialUrl(mid, result.get("url").getAsString());
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast("获取文件失败");
                    }
                });
    }

    @Override
    public void getMaterialUrlAndDownloadByWebView(int courseId, int taskId, int mid) {
        mMaterialDownloadService.getTaskMaterialUrl(courseId, taskId, mid, WeldemexApp.app.token)
                .subscribe(new BaseSubscriber<JsonObject>(mSubscriptions) {
                    @Override
                    public void onNext(JsonObject result) {
                        // Same lookup as getMaterialUrlAndDownload, but the URL goes to the
                        // web-view download path and no material id is returned.
                        if (result.get("url") != null) {
                            mView.downloadByWebView(result.get("url").getAsString());
                        }
                    }

                    @Override
                    public void onError(ErrorResult.Error error) {
                        super.onError(error);
                        mView.showToast("获取文件失败");
                    }
                });
    }




}
