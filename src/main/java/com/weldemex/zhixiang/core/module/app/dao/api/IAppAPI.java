/*
 * Contract for the app-level network calls: a version check keyed by a code plus query parameters,
 * and a school search by keyword, each returned as an Observable.
 */
package com.weldemex.zhixiang.core.module.app.dao.api;

import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;
import com.weldemex.zhixiang.core.bean.app.http.ApiResponse;

import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IAppAPI {

    Observable<AppUpdateInfo> checkUpdate(@Path("code") String code, @QueryMap Map<String, String> params);

    Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String keyword);

}
