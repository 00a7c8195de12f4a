/*
 * Stores each app setting under its own key in the SharedPreferences file named "config", fetching
 * it from SharedPrefsUtils on every call. When a key is absent, each getter returns a hard-coded
 * default. Each setter writes one key and finishes with apply(), which updates memory at once and
 * saves to disk in the background. The int settings are stored as bare codes, and the caller
 * decides what each code means.
 */
package com.weldemex.zhixiang.core.module.app.dao.file;

import android.content.SharedPreferences;

import com.blankj.utilcode.util.LanguageUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;

public class AppSharedPrefImpl implements IAppSharedPref {

    @Override
    public boolean getSplashValue() {
        // Defaults to true, so a fresh install reads as needing the splash until false is written.
        return SharedPrefsUtils.getInstance("config").getBoolean("showSplash", true);
    }

    @Override
    public void setSplashValue(boolean isSplashed) {
        final SharedPreferences.Editor editor = SharedPrefsUtils.getInstance("config").edit();
        editor.putBoolean("showSplash", isSplashed);
        editor.apply();
    }

    @Override
    public int getOfflineTypeValue() {
        // Returns 0 when the key is absent.
        return SharedPrefsUtils.getInstance("config").getInt("offlineType", 0);
    }

    @Override
    public void setOfflineTypeValue(int offlineType) {
        final SharedPreferences.Editor editor = SharedPrefsUtils.getInstance("config").edit();
        editor.putInt("offlineType", offlineType);
        editor.apply();
    }

    @Override
    public boolean getDeviceRegisterValue() {
        return SharedPrefsUtils.getInstance("config").getBoolean("registPublicDevice", false);
    }

    @Override
    public void setDeviceRegisterValue(boolean isRegistered) {
        final SharedPreferences.Editor editor = SharedPrefsUtils.getInstance("config").edit();
        editor.putBoolean("registPublicDevice", isRegistered);
        editor.apply();
    }

    @Override
    public int getMsgSoundValue() {
        // Defaults to 1, and msgVibrate below defaults to 2. AppServiceImpl treats these same
        // numbers as the enabled state, so both settings start out enabled.
        return SharedPrefsUtils.getInstance("config").getInt("msgSound", 1);
    }

    @Override
    public void setMsgSoundValue(int value) {
        final SharedPreferences.Editor editor = SharedPrefsUtils.getInstance("config").edit();
        editor.putInt("msgSound", value);
        editor.apply();
    }

    @Override
    public int getMsgVibrateValue() {
        return SharedPrefsUtils.getInstance("config").getInt("msgVibrate", 2);
    }

    @Override
    public void setMsgVibrateValue(int value) {
        final SharedPreferences.Editor editor = SharedPrefsUtils.getInstance("config").edit();
        editor.putInt("msgVibrate", value);
        editor.apply();
    }

    @Override
    public int getMediaSpeedPlaybackValue() {
        // The default of 1 is the code that AppServiceImpl reads as speed playback supported.
        return SharedPrefsUtils.getInstance("config").getInt("mediaSupportRate", 1);
    }

    @Override
    public void setMediaSpeedPlaybackValue(int value) {
        final SharedPreferences.Editor editor = SharedPrefsUtils.getInstance("config").edit();
        editor.putInt("mediaSupportRate", value);
        editor.apply();
    }

    @Override
    public void saveNetProxySwitch(boolean isOpen) {
        SharedPrefsUtils.getInstance("config")
                .edit()
                .putBoolean("net_proxy_switch", isOpen)
                .apply();
    }

    @Override
    public boolean getNetProxySwitch()  {
        // Defaults to true, so the switch stays on until false is saved.
        return SharedPrefsUtils.getInstance("config").getBoolean("net_proxy_switch", true);
    }


    @Override
    public String getLocaleLanguage() {
        // With no stored value, this returns the string form of the current system language. The
        // default is computed on each call, so it follows system changes until a value is saved.
        return SharedPrefsUtils.getInstance("config").getString("locale_language", LanguageUtils.getSystemLanguage().toString());
    }

    @Override
    public void setLocaleLanguage(String value) {
        SharedPrefsUtils.getInstance("config")
                .edit()
                .putString("locale_language", value)
                .apply();
    }


    @Override
    public String getDownloadVideoDefinition() {
        // Falls back to "SHD" when no definition has been saved.
        return SharedPrefsUtils.getInstance("config").getString("video_definition", "SHD");
    }

    @Override
    public void setDownloadVideoDefinition(String value) {
        SharedPrefsUtils.getInstance("config")
                .edit()
                .putString("video_definition", value)
                .apply();
    }
}
