/*
 * Writes the signed-in user's token and profile, and the current school's details, into the
 * preferences store named FlutterSharedPreferences under keys prefixed "flutter.", the name and
 * prefix the Flutter shared_preferences plugin reads on Android. Each method opens its own editor
 * and ends with apply(), so the change is visible in memory at once and reaches disk later.
 */
package com.weldemex.zhixiang.core.module.study.flutter.dao.file;

import android.content.SharedPreferences;

import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class FlutterSharedPrefImpl implements IFlutterSharedPref {

    @Override
    public void saveUser(UserResult userResult) {
        SharedPreferences sharedPreferences = SharedPrefsUtils.getInstance("FlutterSharedPreferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A null userResult throws here, before apply(), so nothing from this call is saved.
        editor.putString("flutter.token", userResult.token);
        editor.putString("flutter.user", new Gson().toJson(userResult.user));
        editor.apply();
    }

    @Override
    public void deleteUser() {
        SharedPreferences sharedPreferences = SharedPrefsUtils.getInstance("FlutterSharedPreferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Clearing writes empty strings instead of removing the keys, so readers find "" rather
        // than a missing entry.
        editor.putString("flutter.token", "");
        editor.putString("flutter.user", "");
        editor.apply();
    }

    @Override
    public void saveSchool(SiteInfo siteInfo) {
        SharedPreferences sharedPreferences = SharedPrefsUtils.getInstance("FlutterSharedPreferences");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        JsonObject schoolJsonObject = new JsonObject();
        schoolJsonObject.addProperty("host", siteInfo.host);
        schoolJsonObject.addProperty("logo", siteInfo.logo);
        schoolJsonObject.addProperty("name", siteInfo.name);
        schoolJsonObject.addProperty("version", siteInfo.version);
        editor.putString("flutter.school", schoolJsonObject.toString());
        editor.apply();
    }
}
