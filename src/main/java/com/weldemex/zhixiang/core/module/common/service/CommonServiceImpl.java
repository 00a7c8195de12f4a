/*
 * Implements the shared request service by forwarding each call to a CommonDaoImpl that it creates
 * itself. The requestUrl overloads return the DAO's Observables unchanged. Image upload picks one
 * of two DAO endpoints through a version check. On the newer path it turns the JSON reply into the
 * same code/message map that the older path returns, so callers get one result shape either way.
 */
package com.weldemex.zhixiang.core.module.common.service;

import com.weldemex.zhixiang.core.module.common.dao.CommonDaoImpl;
import com.weldemex.zhixiang.core.module.common.dao.ICommonDao;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

public class CommonServiceImpl implements ICommonService {

    private final ICommonDao mCommonDao;

    public CommonServiceImpl() {
        mCommonDao = new CommonDaoImpl();
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url) {
        return mCommonDao.requestUrl(url);
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> params) {
        return mCommonDao.requestUrl(url, params);
    }

    @Override
    public Observable<ResponseBody> requestUrl(String url, Map<String, String> params, Map<String, String> headers) {
        return mCommonDao.requestUrl(url, params, headers);
    }

    /**
     * The token is read from the application singleton on every call, so whatever token is current
     * at subscription setup is the one sent.
     */
    @Override
    public Observable<HashMap<String, String>> uploadImage(File file, String channelId) {
        if (CompatibleUtils.isSupportVersion(6)) {
            // The two DAO upload methods take their arguments in opposite order: token then file
            // here, and file then token in the else branch.
            return mCommonDao.uploadImage_v3(WeldemexApp.app.token, file).flatMap(object -> {
                HashMap<String, String> map = new HashMap<>();
                // A reply that contains an id counts as success, and its uri becomes the message.
                // For example, {"id":5,"uri":"a.png"} yields {code=200, message=a.png}. Without an
                // id, only code "-1" is set and no message key exists.
                if (object.get("id") != null) {
                    map.put("code", "200");
                    map.put("message", object.get("uri").getAsString());
                } else {
                    map.put("code", "-1");
                }
                // Each JSON reply yields exactly one map, so this flatMap behaves like a plain map
                // step.
                return Observable.just(map);
            });
        } else {
            return mCommonDao.uploadImage(file, WeldemexApp.app.token);
        }
    }

}
