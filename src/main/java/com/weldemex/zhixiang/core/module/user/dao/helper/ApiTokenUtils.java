/*
 * Reads and writes login state in the private "token" SharedPreferences file: the token, its
 * expiry, a separate apiToken entry, and the current user as JSON passed through
 * EncryptUtils.encode2. Most methods take a Context. getToken(), saveUserInfo and getUserInfo use
 * WeldemexApp.app instead, and getTokenExpire uses the top activity, so every method reaches the
 * same file. Writes use apply, so they are queued rather than written at once.
 */
package com.weldemex.zhixiang.core.module.user.dao.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.weldemex.zhixiang.commonlib.utils.EncryptUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.user.User;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.google.gson.Gson;

import java.util.Map;

public class ApiTokenUtils {

    /**
     * Overload for callers without a Context; it depends on WeldemexApp.app already being set.
     */
    public static String getToken() {
        return getToken(WeldemexApp.app);
    }

    public static String getToken(Context mContext) {
        SharedPreferences token = mContext.getSharedPreferences("token", Context.MODE_PRIVATE);
        return token.getString("token", "");
    }

    public static String getApiToken(Context context) {
        SharedPreferences newInstance = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        Map<String, ?> sharedMap = newInstance.getAll();
        // Returns an empty string when apiToken has never been written.
        return sharedMap.containsKey("apiToken") ? sharedMap.get("apiToken").toString() : "";
    }

    public static void saveApiToken(Context context, String token) {
        SharedPreferences newInstance = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = newInstance.edit();
        editor.putString("apiToken", token);
        editor.apply();
    }

    public static void saveToken(Context context, UserResult userResult) {
        SharedPreferences preferences = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("token", userResult.token);
        LogUtils.d("ApiTokenUtils", "saveToken: " + userResult.tokenExpire);
        // The expiry is stored as text, so getTokenExpire hands it back as a String.
        editor.putString("tokenExpire", String.valueOf(userResult.tokenExpire));
        editor.putString("userInfo", EncryptUtils.encode2(new Gson().toJson(userResult.user)));
        editor.apply();
    }

    public static String getTokenExpire() {
        // Takes its Context from the top activity; the "0" default covers a missing entry.
        Activity topActivity = ActivityUtils.getTopActivity();
        SharedPreferences preferences = topActivity.getSharedPreferences("token", Context.MODE_PRIVATE);
        return preferences.getString("tokenExpire", "0");
    }

    public static void saveUserInfo(User user) {
        SharedPreferences preferences = WeldemexApp.app.getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("userInfo", EncryptUtils.encode2(new Gson().toJson(user)));
        editor.apply();
    }

    public static User getUserInfo() {
        SharedPreferences preferences = WeldemexApp.app.getSharedPreferences("token", Context.MODE_PRIVATE);
        String encodeStr = preferences.getString("userInfo", "");
        // The stored text is passed through encode2 before JSON parsing; if that gives an empty
        // string, null is returned instead of a User.
        String str = EncryptUtils.encode2(encodeStr);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return GsonUtils.parseJson(str, User.class);
    }

    public static void removeToken(Context context) {
        SharedPreferences newInstance = context.getSharedPreferences("token", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = newInstance.edit();
        // Blanks token and userInfo rather than removing them; tokenExpire and apiToken keep their
        // stored values.
        editor.putString("token", "");
        editor.putString("userInfo", "");
        editor.apply();
    }
}
