/*
 * Entry point other modules use to save the school, save the user or clear the user for the
 * Flutter side.
 */
package com.weldemex.zhixiang.core.module.study.flutter.service;

import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;

public interface IFlutterService {

    void saveSchoolInfo(SiteInfo siteInfo);

    void saveUser(UserResult userResult);

    void deleteUser();
}
