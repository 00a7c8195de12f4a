/*
 * Declares the school state kept on the device: the current site, recently entered schools, the
 * API token, the discover-page cache, per-host splash flags and the IM chat switch.
 * SchoolSharedPrefImpl backs each member with named SharedPreferences stores.
 */
package com.weldemex.zhixiang.core.module.school.dao.file;

import android.content.Context;

import com.weldemex.zhixiang.core.bean.school.SchoolHistory;
import com.weldemex.zhixiang.core.bean.school.SchoolInfo;
import com.weldemex.zhixiang.core.bean.school.SiteInfo;

import java.util.List;

public interface ISchoolSharedPref {
    SchoolInfo getCurrentSchool();

    void saveCurrentSiteInfo(SiteInfo siteInfo);

    List<SchoolHistory> getSchoolHistories();

    void saveSchoolHistory(SchoolHistory schoolHistory);

    void saveApiToken(Context context, String token);

    void saveDiscoverDataToCache(String discoverDataToCache);

    String getDiscoverDataToCache();

    boolean isSplashExist(String schoolHost);

    void saveSplash(String schoolHost);

    boolean getEnableIMValue();

    void setEnableIMValue(boolean value);
}
