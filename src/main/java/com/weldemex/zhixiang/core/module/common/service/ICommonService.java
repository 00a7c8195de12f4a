/*
 * Declares the shared request operations. There are three requestUrl overloads: the second adds
 * form parameters and the third also adds headers. An image upload reports its outcome as a string
 * map.
 */
package com.weldemex.zhixiang.core.module.common.service;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 提供一些公用的请求方法
 */
public interface ICommonService {
    Observable<ResponseBody> requestUrl(String url);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> params);

    Observable<ResponseBody> requestUrl(String url, Map<String, String> params, Map<String, String> headers);

    Observable<HashMap<String, String>> uploadImage(File file, String channelId);

}
