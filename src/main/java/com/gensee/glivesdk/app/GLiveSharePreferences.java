/*
 * Keeps the live room's settings in one private SharedPreferences file behind a singleton made on
 * first request; the file itself is opened on first read or write, from the context
 * GLiveApplication holds. Typed getters fall back to a default when a key is absent, and every
 * setter writes through apply, so later reads see the new value at once while the disk write runs
 * in the background. The named accessors fix the key and default for each value, so other code
 * reads those values without repeating the key strings.
 */
package com.gensee.glivesdk.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.gensee.glivesdk.entity.JoinParams;

/**
 * The live room's own settings and state kept between rooms (camera/mic state, skin, the last
 * subject and share address, the last join parameters).
 */
public class GLiveSharePreferences {

    private static final String NAME = "glive_preferences";
    private static GLiveSharePreferences ins;

    private SharedPreferences sp;

    /**
     * Synchronized so that two threads asking at the same time can't each make their own instance;
     * the preferences file is opened later, in sp().
     */
    public static synchronized GLiveSharePreferences getIns() {
        if (ins == null) {
            ins = new GLiveSharePreferences();
        }
        return ins;
    }

    /**
     * Opens the file only on first use, so getIns() can run before GLiveApplication.init; the
     * first read or write still needs init to have stored the context, or getContext() returns
     * null here.
     */
    private SharedPreferences sp() {
        if (sp == null) {
            Context context = GLiveApplication.getContext();
            sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return sp;
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public String getSubject() {
        return getString("glive.subject", "");
    }

    public void putSubject(String subject) {
        putString("glive.subject", subject);
    }

    public String getShareAddr() {
        return getString("glive.share.addr", "");
    }

    public void putShareAddr(String shareAddr) {
        putString("glive.share.addr", shareAddr);
    }

    public boolean isClickedLiveCard() {
        return getBoolean("glive.live.card.clicked", false);
    }

    public void setLiveCardClicked() {
        putBoolean("glive.live.card.clicked", true);
    }

    /**
     * Defaults to true, so a fresh install counts as the first time until setNotFirstGetHongbao
     * stores false.
     */
    public boolean isFirstGetHongbao() {
        return getBoolean("glive.first.get.hongbao", true);
    }

    public void setNotFirstGetHongbao() {
        putBoolean("glive.first.get.hongbao", false);
    }

    /**
     * Keeps the last room joined, so the same room can be entered again.
     */
    public void putJoinParams(JoinParams joinParams) {
        // A null argument leaves the room stored earlier untouched.
        if (joinParams == null) {
            return;
        }
        // All five values go in one edit, so they are stored together; liveId, pwd, loginAccount,
        // loginPwd and the two flags of JoinParams are not kept.
        sp().edit()
                .putString("join.domain", joinParams.getDomain())
                .putString("join.number", joinParams.getNumber())
                .putString("join.name", joinParams.getName())
                .putInt("join.service.type", joinParams.getAppServiceType())
                .putInt("join.pub.mode", joinParams.getPubMode())
                .apply();
    }
}
