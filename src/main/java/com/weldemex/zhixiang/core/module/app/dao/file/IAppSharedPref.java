/*
 * Contract for reading and writing the app's persisted settings as raw values: booleans for
 * splash, device registration and the proxy switch, ints for the offline, sound, vibrate and
 * playback-speed codes, and strings for language and download definition.
 */
package com.weldemex.zhixiang.core.module.app.dao.file;

public interface IAppSharedPref {

    boolean getSplashValue();

    void setSplashValue(boolean isSplashed);

    int getOfflineTypeValue();

    void setOfflineTypeValue(int offlineType);

    boolean getDeviceRegisterValue();

    void setDeviceRegisterValue(boolean isRegistered);

    int getMsgSoundValue();

    void setMsgSoundValue(int value);

    int getMsgVibrateValue();

    void setMsgVibrateValue(int value);

    int getMediaSpeedPlaybackValue();

    void setMediaSpeedPlaybackValue(int value);

    void saveNetProxySwitch(boolean isOpen);

    boolean getNetProxySwitch();

    String getLocaleLanguage();

    void setLocaleLanguage(String language);

    String getDownloadVideoDefinition();

    void setDownloadVideoDefinition(String definition);
}
