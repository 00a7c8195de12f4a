/*
 * Contract for writing user and school data where the Flutter side reads it; FlutterSharedPrefImpl
 * is the implementation shown.
 */
package com.weldemex.zhixiang.core.module.study.flutter.dao.file;

import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;

public interface IFlutterSharedPref {

    void saveUser(UserResult userResult);

    void deleteUser();

    void saveSchool(SiteInfo siteInfo);
}
