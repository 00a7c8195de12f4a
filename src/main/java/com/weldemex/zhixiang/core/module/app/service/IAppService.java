/*
 * Declares the contract that AppServiceImpl implements: update checks and upgrades that return
 * Observable<AppUpdateInfo>, a school search that returns a wrapped result bean, and boolean or
 * int views of stored settings. Each setting pairs a query with enable/disable or set methods. The
 * int getters expose the stored code itself rather than a boolean.
 */
package com.weldemex.zhixiang.core.module.app.service;

import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;
import com.weldemex.zhixiang.core.bean.app.http.ApiResponse;

import java.util.Map;

import rx.Observable;

public interface IAppService {

    Observable<AppUpdateInfo> checkUpdate(String code, String schoolUrl, String os, String osVersion, String model);

    /**
     * Fixed-field upgrade: its arguments become a query map with camelCase keys, and versionPath
     * fills the version path segment.
     */
    Observable<AppUpdateInfo> upgrade(String versionPath, String version, String versionCode, String downloadSource,
                            String clientOs, String clientOsVersion, String clientUuid, String schoolName,
                            String schoolUrl);

    /**
     * Map overload, where the caller supplies all query parameters directly.
     */
    Observable<AppUpdateInfo> upgrade(String versionPath, Map<String, String> params);

    Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String keyword);

    boolean isSplashed();

    /**
     * Takes no argument, and the implementation always stores false.
     */
    void setSplashed();

    boolean isWatchVideoByGPRSEnabled();

    void enableWatchVideoByGPRS();

    void disableWatchVideoByGPRS();

    boolean isDeviceRegistered();

    void setDeviceRegistered();

    boolean isMsgSoundEnabled();

    void enableMsgSound();

    void disableMsgSound();

    int getMsgSoundValue();

    boolean isMsgVibrateEnabled();

    void enableMsgVibrate();

    int getMsgVibrateValue();

    void disableMsgVibrate();

    int getSupportMediaSpeedPlaybackValue();

    boolean isSupportMediaSpeedPlayback();

    void enableMediaSpeedPlayback();

    void disableMediaSpeedPlayback();

    void saveNetProxySwitch(boolean isOpen);

    boolean getNetProxySwitch();

    boolean isOpenNetProxyCheck();

    String getLocaleLanguage();

    void saveLocaleLanguage(String language);

    String getDownloadVideoDefinition();

    void setDownloadVideoDefinition(String definition);

    boolean isShowGuideNews();

    void setShowGuideNews();
}
