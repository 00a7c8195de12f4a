/*
 * Saves school and user information and deletes the user by handing each call straight to a DAO.
 * It adds no logic, checks or return values of its own.
 */
package com.weldemex.kuozhi.core.module.study.flutter.service;

import com.weldemex.kuozhi.core.bean.school.SiteInfo;
import com.weldemex.kuozhi.core.bean.user.UserResult;
import com.weldemex.kuozhi.core.module.study.flutter.dao.FlutterDaoImpl;
import com.weldemex.kuozhi.core.module.study.flutter.dao.IFlutterDao;

public class FlutterServiceImpl implements IFlutterService{
    /**
     * Each service instance creates its own DAO when it is built.
     */
    private IFlutterDao mFlutterDao = new FlutterDaoImpl();
    @Override
    public void saveSchoolInfo(SiteInfo info) {
        mFlutterDao.saveSchoolInfo(info);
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
