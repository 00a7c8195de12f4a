package com.weldemex.cloud.core.biz;

import java.util.Map;

import okhttp3.MultipartBody;
import rx.Observable;

/**
 * Plain fetches and uploads on full URLs.
 */
public interface CommonService {

    Observable<String> getUrl(String url);

    Observable<Map<String, String>> upload(String url, MultipartBody body);
}
