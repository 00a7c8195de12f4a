/*
 * Stores school and user data for the Flutter module by delegating each save or delete to a
 * FlutterSharedPrefImpl created in the constructor. Nothing is returned, so callers get no
 * confirmation of the write.
 */
package com.weldemex.zhixiang.core.module.study.flutter.dao;

import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.study.flutter.dao.file.FlutterSharedPrefImpl;
import com.weldemex.zhixiang.core.module.study.flutter.dao.file.IFlutterSharedPref;

/**
 * @Name Flutter
 */
public class FlutterDaoImpl implements IFlutterDao {

    private IFlutterSharedPref mFlutterSharedPref;

    public FlutterDaoImpl() {
        mFlutterSharedPref = new FlutterSharedPrefImpl();
    }

    @Override
    public void saveSchoolInfo(SiteInfo siteInfo) {
        mFlutterSharedPref.saveSchool(siteInfo);
    }

    @Override
    public void saveUser(UserResult user) {
        mFlutterSharedPref.saveUser(user);
    }

    @Override
    public void deleteUser() {
        mFlutterSharedPref.deleteUser();
    }
}
