/*
 * Implements ResourceService over HttpUtils-created Retrofit-style APIs and SharePrefUtils.
 * Network results are composed with RxUtils.switch2Main, and playlist JSON is decoded with Gson
 * into M3U8Item lists. Playback positions are stored under the resource number in one preferences
 * table, and the API version under a fixed key in another. Uploads are built as multipart forms
 * and sent through CommonService.
 */
package com.weldemex.cloud.core.biz;

import android.content.Context;

import com.weldemex.cloud.core.data.api.CommonApi;
import com.weldemex.cloud.core.data.api.ResourceApi;
import com.weldemex.cloud.core.entity.M3U8Item;
import com.weldemex.cloud.core.entity.PlayResource;
import com.weldemex.cloud.core.http.HttpUtils;
import com.weldemex.cloud.core.utils.RxUtils;
import com.weldemex.cloud.core.utils.SharePrefUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

public class ResourceServiceImpl implements ResourceService {

    public CommonService mCommonService;
    public HttpUtils httpUtils;
    /**
     * Preferences table for playback positions, keyed by resource number.
     */
    public String TABLE_NAME = "RESOURCE_POSITION";
    /**
     * Preferences table holding the single "version" entry.
     */
    public String VERSION_TABLE_NAME = "RESOURCE_VERSION";


    public ResourceServiceImpl() {
        this.mCommonService = new CommonServiceImpl();
        this.httpUtils = HttpUtils.newInstance();
    }

    /**
     * Decodes the response body as a JSON array of M3U8Item and emits it as one list.
     */
    private Observable parsePlaylist(String body) {
        List<M3U8Item> items = new Gson().fromJson(body, new TypeToken<List<M3U8Item>>() {
        }.getType());
        return Observable.just(items);
    }

    @Override
    public int getApiVersion(Context context) {
        SharePrefUtils sharePrefUtils = SharePrefUtils.getInstance(context);
        return sharePrefUtils.open(VERSION_TABLE_NAME).getInt("version");
    }

    @Override
    public Observable<PlayResource> getPlayResource(String resNo, String clientType,
                                                    String token, String ssoId, String ip) {
        return httpUtils.createApi(ResourceApi.class)
                .getPlayResource(resNo, clientType, "1.1.1", "android",
                        ssoId, ip, token)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<List<M3U8Item>> getPlaylist(String url, boolean useProxy) {
        // The flag is appended with "&", so the URL is expected to already carry a query string.
        // For example, "...?a=b" with useProxy true becomes "...?a=b&json=1".
        String param = "&json=" + (useProxy ? "1" : "0");
        return httpUtils.createApi(CommonApi.class).getUrl(url + param)
                .flatMap(this::parsePlaylist)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public int getPosition(Context context, String resNo) {
        SharePrefUtils sharePrefUtils = SharePrefUtils.getInstance(context);
        // Reads the saved position stored under this resource number.
        return sharePrefUtils.open(TABLE_NAME).getInt(resNo);
    }

    @Override
    public void saveApiVersion(Context context, int version) {
        SharePrefUtils sharePrefUtils = SharePrefUtils.getInstance(context);
        sharePrefUtils.open(VERSION_TABLE_NAME).putInt("version", version);
    }

    @Override
    public void savePosition(Context context, String resNo, int position) {
        SharePrefUtils sharePrefUtils = SharePrefUtils.getInstance(context);
        sharePrefUtils.open(TABLE_NAME).putInt(resNo, position);
    }

    @Override
    public void setHost(String host) {
        httpUtils.setHost(host);
    }

    @Override
    public Observable<String> uploadFinish(String resNo) {
        return httpUtils.createApi(ResourceApi.class).uploadFinish(resNo)
                .compose(RxUtils.switch2Main());
    }

    @Override
    public Observable<Map<String, String>> uploadResource(String url, Map<String, String> mapForm, File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("video/*"), file));
        for (Map.Entry<String, String> entry : mapForm.entrySet()) {
            builder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        return mCommonService.upload(url, builder.build());
    }
}
