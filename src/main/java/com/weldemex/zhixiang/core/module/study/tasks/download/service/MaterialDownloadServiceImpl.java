/*
 * Passes both material calls straight to a MaterialDownloadDaoImpl, without changing the arguments
 * or the results.
 */
package com.weldemex.zhixiang.core.module.study.tasks.download.service;

import com.weldemex.zhixiang.core.bean.study.tasks.download.TaskMedia;
import com.weldemex.zhixiang.core.module.study.tasks.download.dao.IMaterialDownloadDao;
import com.weldemex.zhixiang.core.module.study.tasks.download.dao.MaterialDownloadDaoImpl;
import com.google.gson.JsonObject;

import rx.Observable;

public class MaterialDownloadServiceImpl implements IMaterialDownloadService {
    /**
     * One DAO per service instance. The DAO keeps no fields, since every call builds its own API
     * with the given token.
     */
    private final IMaterialDownloadDao mMaterialDownloadDao = new MaterialDownloadDaoImpl();

    @Override
    public Observable<TaskMedia> getTaskMedia(int courseId, int taskId, String token) {
        return mMaterialDownloadDao.getTaskMedia(courseId, taskId, token);
    }

    @Override
    public Observable<JsonObject> getTaskMaterialUrl(int courseId, int taskId, int materialId, String token) {
        return mMaterialDownloadDao.getTaskMaterialUrl(courseId, taskId, materialId, token);
    }
}
