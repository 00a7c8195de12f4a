/*
 * Service for data shared with Flutter that hands each call unchanged to an IFlutterDao, with no
 * checks or caching of its own.
 */
package com.weldemex.zhixiang.core.module.study.flutter.service;

import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;
import com.weldemex.zhixiang.core.module.study.flutter.dao.FlutterDaoImpl;
import com.weldemex.zhixiang.core.module.study.flutter.dao.IFlutterDao;

public class FlutterServiceImpl implements IFlutterService {

    /**
     * Created once per service instance and used by all three methods.
     */
    private IFlutterDao mFlutterDao = new FlutterDaoImpl();

    @Override
    public void saveSchoolInfo(SiteInfo siteInfo) {
        mFlutterDao.saveSchoolInfo(siteInfo);
    }

    @Override
    public void saveUser(UserResult userResult) {
        mFlutterDao.saveUser(userResult);
    }

    @Override
    public void deleteUser() {
        mFlutterDao.deleteUser();
    }
}
