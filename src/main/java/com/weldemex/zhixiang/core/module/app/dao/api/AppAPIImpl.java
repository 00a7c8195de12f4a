/*
 * Implements IAppAPI by building a Retrofit AppAPI proxy on each call, against a host read from
 * string resources, and then applying RxUtils.switch2Main to the resulting Observable. Both
 * methods set the shared HttpUtils instance's URL before calling createApi, so each proxy uses the
 * host set just before it is created.
 */
package com.weldemex.zhixiang.core.module.app.dao.api;

import com.blankj.utilcode.util.Utils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;
import com.weldemex.zhixiang.core.bean.app.http.ApiResponse;
import com.weldemex.zhixiang.core.util.RxUtils;
import com.weldemex.zhixiang.core.util.http.HttpUtils;

import java.util.Map;

import rx.Observable;

public class AppAPIImpl implements IAppAPI {

    @Override
    public Observable<AppUpdateInfo> checkUpdate(String code, Map<String, String> params) {
        return HttpUtils.getInstance().setUrl(Utils.getApp().getString(R.string.app_update_host))
                .createApi(AppAPI.class).checkUpdate(code, params)
                .compose(RxUtils.<AppUpdateInfo>switch2Main());
    }

    @Override
    public Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String keyword) {
        // The keyword is passed on unchanged, and AppAPI marks it as already encoded, so
        // percent-encoding is the caller's job.
        return HttpUtils.getInstance().setUrl(Utils.getApp().getString(R.string.school_search_host))
                .createApi(AppAPI.class).searchSchools(keyword)
                .compose(RxUtils.<ApiResponse<QiqiuyunSearchSiteResultBean>>switch2Main());
    }
}
