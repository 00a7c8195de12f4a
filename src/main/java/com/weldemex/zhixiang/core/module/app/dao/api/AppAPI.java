package com.weldemex.zhixiang.core.module.app.dao.api;

import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;
import com.weldemex.zhixiang.core.bean.app.http.ApiResponse;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit endpoints with absolute URLs, which override any base URL the shared client is
 * configured with.
 */
public interface AppAPI {

    /**
     * The path value is followed by "-android", so code "abc" requests .../version/abc-android.
     * Asked of the version service named by the app_update_host string.
     */
    @GET("version/{code}-android")
    Observable<AppUpdateInfo> checkUpdate(@Path("code") String code, @QueryMap Map<String, String> params);

    /**
     * With encoded = true Retrofit inserts keyword unchanged, so callers must percent-encode it
     * themselves. Asked of the school directory named by the school_search_host string.
     */
    @GET("v1/schools")
    Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(@Query(value = "keyword", encoded = true) String keyword);

}
