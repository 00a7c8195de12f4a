/*
 * Declares app-level data operations: an update check and a school search returning Rx
 * Observables, paired getters and setters for stored settings, and a one-way guide flag.
 */
package com.weldemex.zhixiang.core.module.app.dao;

import com.weldemex.zhixiang.core.bean.app.AppUpdateInfo;
import com.weldemex.zhixiang.core.bean.app.QiqiuyunSearchSiteResultBean;
import com.weldemex.zhixiang.core.bean.app.http.ApiResponse;

import java.util.Map;

import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface IAppDao {
    Observable<AppUpdateInfo> checkUpdate(@Path("code") String code, @QueryMap Map<String, String> queryValues);

    Observable<ApiResponse<QiqiuyunSearchSiteResultBean>> searchSchools(String keyword);

    boolean getSplashValue();

    void setSplashValue(boolean isChecked);

    int getOfflineTypeValue();

    void setOfflineTypeValue(int position);

    boolean getDeviceRegisterValue();

    void setDeviceRegisterValue(boolean isChecked);

    int getMsgSoundValue();

    void setMsgSoundValue(int msgSoundValue);

    int getMsgVibrateValue();

    void setMsgVibrateValue(int msgVibrateValue);

    int getMediaSpeedPlaybackValue();

    void setMediaSpeedPlaybackValue(int positon);

    void saveNetProxySwitch(boolean isProxy);

    boolean getNetProxySwitch();

    String getLocaleLanguage();

    void setLocaleLanguage(String locale);

    String getDownloadVideoDefinition();

    void setDownloadVideoDefinition(String videoDefinition);

    boolean isShowGuideNews();

    /**
     * Takes no value. In AppDaoImpl it only stores false, which isShowGuideNews then returns.
     */
    void setShowGuideNews();
}
