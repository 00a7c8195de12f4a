/*
 * Turns the stored settings and network calls of one IAppDao into the app's service operations.
 * Update checks and both upgrade overloads build query maps and end in the same DAO checkUpdate
 * call, differing only in parameter names. Settings are exposed as booleans by comparing stored
 * ints to fixed codes. The enable and disable methods write those same codes, so the codes must
 * match in both directions.
 */
package com.weldemex.zhixiang.core.module.app.service;

import com.blankj.utilcode.util.AppUtils;
import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;
import com.weldemex.zhixiang.core.bean.app.http.ApiResponse;
import com.weldemex.zhixiang.core.module.app.dao.AppDaoImpl;
import com.weldemex.zhixiang.core.module.app.dao.IAppDao;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rx.Observable;

public class AppServiceImpl implements IAppService {

    private final IAppDao mAppDao;

    /**
     * Each service instance creates and owns its own DAO; nothing is injected.
     */
    public AppServiceImpl() {
        mAppDao = new AppDaoImpl();
    }

    @Override
    public Observable<AppUpdateInfo> checkUpdate(String code, String schoolUrl, String os, String osVersion, String model) {
        // Keys here are snake_case (school_url, os_version), unlike the camelCase keys sent by
        // upgrade, although both go to the same versioned endpoint. A null argument puts a null
        // value in the map, which Retrofit rejects for a @QueryMap.
        Map<String, String> map = new HashMap<>();
        map.put("school_url", schoolUrl);
        map.put("os", os);
        map.put("os_version", osVersion);
        map.put("model", model);
        return mAppDao.checkUpdate(code, map);
    }

    @Override
    public Observable<AppUpdateInfo> upgrade(String versionPath, String version, String versionCode, String downloadSource,
                                             String clientOs, String clientOsVersion, String clientUuid,
                                             String schoolName, String schoolUrl) {
        Map<String, String> upgradeParams = new HashMap<>();
        upgradeParams.put("version", version);
        upgradeParams.put("versionCode", versionCode);
        upgradeParams.put("downloadSource", downloadSource);
        upgradeParams.put("clientOs", clientOs);
        upgradeParams.put("clientOsVersion", clientOsVersion);
        upgradeParams.put("clientUuid", clientUuid);
        upgradeParams.put("schoolName", schoolName);
        upgradeParams.put("schoolUrl", schoolUrl);
        return mAppDao.checkUpdate(versionPath, upgradeParams);
    }

    @Override
    public Observable<AppUpdateInfo> upgrade(String versionPath, Map<String, String> params) {
        // Sends the caller's map as-is, so its keys and values become the query string.
        return mAppDao.checkUpdate(versionPath, params);
    }

    @Override
    public Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String keyword) {
        return mAppDao.searchSchools(keyword);
    }

    @Override
    public boolean isSplashed() {
        // Returns the stored showSplash flag, which stays true until setSplashed writes false.
        return mAppDao.getSplashValue();
    }

    @Override
    public void setSplashed() {
        mAppDao.setSplashValue(false);
    }

    @Override
    public boolean isWatchVideoByGPRSEnabled() {
        // Code 1 means enabled; the default 0 and any other value read as disabled.
        return 1 == mAppDao.getOfflineTypeValue();
    }

    @Override
    public void enableWatchVideoByGPRS() {
        mAppDao.setOfflineTypeValue(1);
    }

    @Override
    public void disableWatchVideoByGPRS() {
        mAppDao.setOfflineTypeValue(0);
    }

    @Override
    public boolean isDeviceRegistered() {
        return mAppDao.getDeviceRegisterValue();
    }

    @Override
    public void setDeviceRegistered() {
        mAppDao.setDeviceRegisterValue(true);
    }

    @Override
    public boolean isMsgSoundEnabled() {
        // Only code 1 counts as enabled, and the stored default is 1.
        return 1 == mAppDao.getMsgSoundValue();
    }

    @Override
    public void enableMsgSound() {
        mAppDao.setMsgSoundValue(1);
    }

    @Override
    public void disableMsgSound() {
        mAppDao.setMsgSoundValue(0);
    }

    @Override
    public int getMsgSoundValue() {
        return mAppDao.getMsgSoundValue();
    }

    @Override
    public boolean isMsgVibrateEnabled() {
        // Enabled is code 2, not 1, and disableMsgVibrate writes 0. For example, a fresh install
        // reads the default 2 and returns true.
        return 2 == mAppDao.getMsgVibrateValue();
    }

    @Override
    public void enableMsgVibrate() {
        mAppDao.setMsgVibrateValue(2);
    }

    @Override
    public int getMsgVibrateValue() {
        return mAppDao.getMsgVibrateValue();
    }

    @Override
    public void disableMsgVibrate() {
        mAppDao.setMsgVibrateValue(0);
    }

    @Override
    public int getSupportMediaSpeedPlaybackValue() {
        return mAppDao.getMediaSpeedPlaybackValue();
    }

    @Override
    public boolean isSupportMediaSpeedPlayback() {
        // Code 1 means supported, and disableMediaSpeedPlayback writes 2. Any value other than 1,
        // including 0, reads as unsupported.
        return 1 == mAppDao.getMediaSpeedPlaybackValue();
    }

    @Override
    public void enableMediaSpeedPlayback() {
        mAppDao.setMediaSpeedPlaybackValue(1);
    }

    @Override
    public void disableMediaSpeedPlayback() {
        mAppDao.setMediaSpeedPlaybackValue(2);
    }

    @Override
    public void saveNetProxySwitch(boolean isOpen) {
        mAppDao.saveNetProxySwitch(isOpen);
    }

    @Override
    public boolean getNetProxySwitch()  {
        return mAppDao.getNetProxySwitch();
    }

    /**
     * 是否开启抓包检测
     */
    @Override
    public boolean isOpenNetProxyCheck() {
        // Debug builds return false without reading the stored switch. Release builds return the
        // switch, which defaults to true.
        return !AppUtils.isAppDebug() && getNetProxySwitch();
    }

    @Override
    public String getLocaleLanguage() {
        return mAppDao.getLocaleLanguage();
    }

    @Override
    public void saveLocaleLanguage(String language) {
        // A null language is stored as the language code of Locale.SIMPLIFIED_CHINESE, "zh".
        // Non-null values are stored unchanged, with no validation.
        String result = (language == null ? Locale.SIMPLIFIED_CHINESE.getLanguage() : language);
        mAppDao.setLocaleLanguage(result);
    }

    @Override
    public String getDownloadVideoDefinition() {
        return mAppDao.getDownloadVideoDefinition();
    }

    @Override
    public void setDownloadVideoDefinition(String definition) {
        mAppDao.setDownloadVideoDefinition(definition);
    }

    @Override
    public boolean isShowGuideNews() {
        return mAppDao.isShowGuideNews();
    }

    @Override
    public void setShowGuideNews() {
        mAppDao.setShowGuideNews();
    }
}
