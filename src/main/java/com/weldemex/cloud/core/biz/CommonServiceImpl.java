/*
 * Serves the plain fetch and upload calls by creating the CommonApi Retrofit interface from this
 * instance's HttpUtils on every call; HttpUtils builds its Retrofit on the first call and reuses
 * it after.
 */
package com.weldemex.cloud.core.biz;

import com.weldemex.cloud.core.data.api.CommonApi;
import com.weldemex.cloud.core.http.HttpUtils;
import com.weldemex.cloud.core.utils.RxUtils;

import java.util.Map;

import okhttp3.MultipartBody;
import rx.Observable;
import rx.schedulers.Schedulers;

public class CommonServiceImpl implements CommonService {

    public HttpUtils httpUtils;

    /**
     * Each service gets its own HttpUtils, so a host change on another instance has no effect
     * here.
     */
    public CommonServiceImpl() {
        this.httpUtils = HttpUtils.newInstance();
    }

    /**
     * Fetched on the io scheduler; the caller picks the thread it observes on.
     */
    @Override
    public Observable<String> getUrl(String url) {
        return httpUtils.createApi(CommonApi.class).getUrl(url).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Map<String, String>> upload(String url, MultipartBody body) {
        // Unlike getUrl, no subscribeOn is set here; the stream is passed through
        // RxUtils.switch2Main instead.
        return httpUtils.createApi(CommonApi.class).upload(url, body).compose(RxUtils.switch2Main());
    }
}
