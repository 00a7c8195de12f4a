/*
 * Implements the material reads by forwarding each one to MaterialDownloadAPI with the token
 * attached as a header, then applying RxUtils.switch2Main to the returned Observable.
 */
package com.weldemex.zhixiang.core.module.study.tasks.download.dao;

import com.weldemex.zhixiang.core.bean.study.tasks.download.TaskMedia;
import com.weldemex.zhixiang.core.module.study.tasks.download.dao.api.MaterialDownloadAPI;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;
import com.google.gson.JsonObject;

import rx.Observable;

public class MaterialDownloadDaoImpl implements IMaterialDownloadDao {

    /**
     * A fresh API proxy is built on every call, so each request carries the token passed with it.
     */
    private static MaterialDownloadAPI api(String token) {
        return HttpUtils.getInstance().baseOnApi().addTokenHeader(token).createApi(MaterialDownloadAPI.class);
    }

    @Override
    public Observable<TaskMedia> getTaskMedia(int courseId, int taskId, String token) {
        return api(token).getTaskMedia(courseId, taskId).compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<JsonObject> getTaskMaterialUrl(int courseId, int taskId, int materialId, String token) {
        return api(token).getTaskMaterialUrl(courseId, taskId, materialId).compose(RxUtils.switch2Main());
    }
}
