/*
 * Implements IAppDao by forwarding each call. The update check and school search go to an
 * AppAPIImpl, and its Rx Observables are returned untouched. Most setting getters and setters go
 * to one of two AppSharedPrefImpl instances. The guide flag reads and writes the default MMKV
 * store directly. All collaborators are created with the object, so each AppDaoImpl owns its own
 * instances.
 */
package com.weldemex.zhixiang.core.module.app.dao;

import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;
import com.weldemex.zhixiang.core.bean.app.http.ApiResponse;
import com.weldemex.zhixiang.core.module.app.dao.api.AppAPIImpl;
import com.weldemex.zhixiang.core.module.app.dao.api.IAppAPI;
import com.weldemex.zhixiang.core.module.app.dao.file.AppSharedPrefImpl;
import com.weldemex.zhixiang.core.module.app.dao.file.IAppSharedPref;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import rx.Observable;

public class AppDaoImpl implements IAppDao {
    private final IAppAPI mAppAPI = new AppAPIImpl();
    /**
     * Two separate instances of the same class. Splash, offline type, device registration, message
     * sound, vibration and playback speed go through mAppSetting. The proxy switch, locale and
     * download definition go through mAppSharedPref.
     */
    private final IAppSharedPref mAppSharedPref = new AppSharedPrefImpl();
    private final IAppSharedPref mAppSetting = new AppSharedPrefImpl();

    @Override
    public Observable<AppUpdateInfo> checkUpdate(String code, Map<String, String> queryValues) {
        // No scheduler or error operator is added here; the caller gets the API layer's Observable
        // as is.
        return mAppAPI.checkUpdate(code, queryValues);
    }

    @Override
    public Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String keyword) {
        return mAppAPI.searchSchools(keyword);
    }

    @Override
    public boolean getSplashValue() {
        return mAppSetting.getSplashValue();
    }

    @Override
    public void setSplashValue(boolean value) {
        mAppSetting.setSplashValue(value);
    }

    @Override
    public int getOfflineTypeValue() {
        return mAppSetting.getOfflineTypeValue();
    }

    @Override
    public void setOfflineTypeValue(int value) {
        mAppSetting.setOfflineTypeValue(value);
    }

    @Override
    public boolean getDeviceRegisterValue() {
        return mAppSetting.getDeviceRegisterValue();
    }

    @Override
    public void setDeviceRegisterValue(boolean value) {
        mAppSetting.setDeviceRegisterValue(value);
    }

    @Override
    public int getMsgSoundValue() {
        return mAppSetting.getMsgSoundValue();
    }

    @Override
    public void setMsgSoundValue(int value) {
        mAppSetting.setMsgSoundValue(value);
    }

    @Override
    public int getMsgVibrateValue() {
        return mAppSetting.getMsgVibrateValue();
    }

    @Override
    public void setMsgVibrateValue(int value) {
        mAppSetting.setMsgVibrateValue(value);
    }

    @Override
    public int getMediaSpeedPlaybackValue() {
        return mAppSetting.getMediaSpeedPlaybackValue();
    }

    @Override
    public void setMediaSpeedPlaybackValue(int value) {
        mAppSetting.setMediaSpeedPlaybackValue(value);
    }

    @Override
    public void saveNetProxySwitch(boolean isProxy) {
        mAppSharedPref.saveNetProxySwitch(isProxy);
    }

    @Override
    public boolean getNetProxySwitch() {
        return mAppSharedPref.getNetProxySwitch();
    }

    @Override
    public String getLocaleLanguage() {
        return mAppSharedPref.getLocaleLanguage();
    }

    @Override
    public void setLocaleLanguage(String locale) {
        mAppSharedPref.setLocaleLanguage(locale);
    }

    @Override
    public String getDownloadVideoDefinition() {
        return mAppSharedPref.getDownloadVideoDefinition();
    }

    @Override
    public void setDownloadVideoDefinition(String definition) {
        mAppSharedPref.setDownloadVideoDefinition(definition);
    }

    @Override
    public boolean isShowGuideNews() {
        // Reads "guide_news" with a default of true, so until setShowGuideNews has stored false
        // the result is true.
        return MMKV.defaultMMKV().decodeBool("guide_news", true);
    }

    @Override
    public void setShowGuideNews() {
        // Writes false under the same key. Nothing here writes true again, so the flag stays off
        // for this MMKV store.
        MMKV.defaultMMKV().encode("guide_news", false);
    }
}
