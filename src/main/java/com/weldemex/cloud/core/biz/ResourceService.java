/*
 * Network and preference operations for playable resources. They fetch play metadata and playlists
 * as Rx observables, upload files, and keep per-resource playback positions and an API version in
 * local preferences.
 */
package com.weldemex.cloud.core.biz;

import android.content.Context;

import com.weldemex.cloud.core.entity.M3U8Item;
import com.weldemex.cloud.core.entity.PlayResource;

import java.io.File;
import java.util.List;
import java.util.Map;

import rx.Observable;

public interface ResourceService {

    int getApiVersion(Context context);

    Observable<PlayResource> getPlayResource(String resNo, String clientType, String token, String ssoId, String ip);

    Observable<List<M3U8Item>> getPlaylist(String url, boolean useProxy);

    Observable<Map<String,String>> uploadResource(String uploadUrl, Map<String, String> mapForm, File file);

    int getPosition(Context context, String resNo);

    /**
     * 设置请求Host
     * @param host 请求服务器地址
     */
    default void setHost(String host) {
    }

    void saveApiVersion(Context context, int version);

    void savePosition(Context context, String resNo, int position);

    Observable<String> uploadFinish(String resNo);
}
