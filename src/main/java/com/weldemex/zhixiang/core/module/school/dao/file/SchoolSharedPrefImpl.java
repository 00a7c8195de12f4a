/*
 * Keeps school state in local SharedPreferences, split by store name: "defaultSchool" holds the
 * current site, "EnterSchool" holds recent schools and per-host splash flags, "net_cache" holds
 * discover-page data and "config" holds the IM chat switch. Reads rebuild values from stored
 * strings, using empty-string or fixed defaults for missing keys. Writes commit through apply(),
 * which returns before the data reaches disk. The discover cache is keyed by the app's current
 * host, so that host must be set before either cache method runs.
 */
package com.weldemex.zhixiang.core.module.school.dao.file;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.commonlib.utils.SharedPrefsUtils;
import com.weldemex.zhixiang.core.bean.school.SchoolHistory;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.ui.app.WeldemexApp;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SchoolSharedPrefImpl implements ISchoolSharedPref {
    @Override
    public SchoolInfo getCurrentSchool() {
        SharedPreferences preferences = SharedPrefsUtils.getInstance("defaultSchool");
        // Rebuilds SchoolInfo from flat keys: appDiscoveryVersion and studyCenter go into
        // MobileBean, and enableAntiBrushCaptcha gets its own holder. studyCenter is kept as JSON
        // and parsed back, and the url passes through checkSchoolUrl.
        return new SchoolInfo(
                new SiteInfo(
                        preferences.getString("name", ""),
                        checkSchoolUrl(preferences.getString("url", "")),
                        preferences.getString("host", ""),
                        preferences.getString("logo", ""),
                        preferences.getString("version", ""),
                        preferences.getString("fillUserInfoAfterLogin", "")
                ),
                new SchoolInfo.MobileBean(
                        preferences.getString("appDiscoveryVersion", ""),
                        GsonUtils.parseJson(preferences.getString("studyCenter", ""), SchoolInfo.StudyCenterBean.class)
                ),
                new SchoolInfo.EnableAntiBrushCaptcha(preferences.getString("enableAntiBrushCaptcha", ""))
        );
    }

    @Override
    public void saveCurrentSiteInfo(SiteInfo siteInfo) {
        SharedPreferences.Editor editor = SharedPrefsUtils.getInstance("defaultSchool").edit();
        editor.putString("name", siteInfo.name);
        editor.putString("url", siteInfo.url);
        editor.putString("host", siteInfo.host);
        editor.putString("logo", siteInfo.logo);
        editor.putString("version", siteInfo.version);
        editor.putString("appDiscoveryVersion", siteInfo.appDiscoveryVersion);
        editor.putString("fillUserInfoAfterLogin", siteInfo.getFillUserInfoAfterLogin());
        editor.putString("enableAntiBrushCaptcha", siteInfo.enableCaptcha);
        // When studyCenter is null the key is left untouched, so a study center saved earlier
        // stays in the store.
        if (siteInfo.studyCenter != null) {
            editor.putString("studyCenter", GsonUtils.parseString(siteInfo.studyCenter));
        }
        editor.apply();
    }

    @Override
    public List<SchoolHistory> getSchoolHistories() {
        SharedPreferences preferences = SharedPrefsUtils.getInstance("EnterSchool");
        // Returns the parsed list as is. saveSchoolHistory treats a null result as an empty list.
        return GsonUtils.parseJson(preferences.getString("enter_school", ""),
                new TypeToken<List<SchoolHistory>>() {
                });
    }

    @Override
    public void saveSchoolHistory(SchoolHistory schoolHistory) {
        SharedPreferences preferences = SharedPrefsUtils.getInstance("EnterSchool");
        List<SchoolHistory> cacheHistories = GsonUtils.parseJson(preferences.getString("enter_school", ""),
                new TypeToken<List<SchoolHistory>>() {
                });
        if (cacheHistories == null) {
            cacheHistories = new ArrayList<>();
        }
        // Removes at most one earlier entry with the same host, so entering a school again moves
        // it to the front instead of duplicating it.
        Iterator<SchoolHistory> iterator = cacheHistories.iterator();
        while (iterator.hasNext()) {
            SchoolHistory history = iterator.next();
            if (StringUtils.equals(schoolHistory.getSchoolhost(), history.getSchoolhost())) {
                iterator.remove();
                break;
            }
        }
        cacheHistories.add(0, schoolHistory);
        // Caps the list at four, newest first. With four stored hosts and a new one, the insert
        // makes five, and removing index 4 drops the oldest.
        if (cacheHistories.size() > 4) {
            cacheHistories.remove(4);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("enter_school", GsonUtils.parseString(cacheHistories));
        editor.apply();
    }

    @Override
    public void saveApiToken(Context context, String token) {
        ApiTokenUtils.saveApiToken(context, token);
    }

    @Override
    public void saveDiscoverDataToCache(String discoverDataToCache) {
        // Null or empty data is ignored, which leaves any earlier cache for this host in place.
        if (TextUtils.isEmpty(discoverDataToCache)) {
            return;
        }
        // The current host prefixes the key, so host h gives h_disCover and each school gets its
        // own cache. getDiscoverDataToCache builds the same key at call time.
        String key = WeldemexApp.app.host + "_disCover";
        SharedPrefsUtils.getInstance("net_cache").edit().putString(key, discoverDataToCache).apply();
    }

    @Override
    public String getDiscoverDataToCache() {
        String key = WeldemexApp.app.host + "_disCover";
        return SharedPrefsUtils.getInstance("net_cache").getString(key, "");
    }

    @Override
    public boolean isSplashExist(String schoolHost) {
        // A host counts as having a splash only after saveSplash stores 1 for it. An unseen host
        // reads the default 0.
        return SharedPrefsUtils.getInstance("EnterSchool").getInt("show_school_splash_" + schoolHost, 0) > 0;
    }

    @Override
    public void saveSplash(String schoolHost) {
        SharedPreferences.Editor edit = SharedPrefsUtils.getInstance("EnterSchool").edit();
        edit.putInt("show_school_splash_" + schoolHost, 1);
        edit.apply();
    }

    @Override
    public boolean getEnableIMValue() {
        // Defaults to true, so IM chat counts as enabled until setEnableIMValue stores false.
        return SharedPrefsUtils.getInstance("config").getBoolean("isEnableIMChat", true);
    }

    @Override
    public void setEnableIMValue(boolean value) {
        SharedPreferences.Editor edit = SharedPrefsUtils.getInstance("config").edit();
        edit.putBoolean("isEnableIMChat", value);
        edit.apply();
    }

    // 旧的 mapi_v1 地址改为 mapi_v2
    private static String checkSchoolUrl(String url) {
        // Replaces only the last character: a url ending in mapi_v1 becomes the same url ending in
        // mapi_v2. Any other url is returned unchanged.
        if (url.endsWith("mapi_v1")) {
            return url.substring(0, url.length() - 1) + "2";
        }
        return url;
    }
}
