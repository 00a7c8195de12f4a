/*
 * Records and checks whether the app counts as installed for the current school. On every call it
 * asks the school service for the host and uses that host to key the flag in the DAO.
 */
package com.weldemex.zhixiang.core.module.buryingpoint.service;

import com.weldemex.zhixiang.core.module.buryingpoint.dao.BuryingPointDaoImpl;
import com.weldemex.zhixiang.core.module.buryingpoint.dao.IBuryingPointDao;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;

public class BuryingPointServiceImpl implements IBuryingPointService {

    private IBuryingPointDao mBuryingPointDao;
    private ISchoolService mSchoolService;

    public BuryingPointServiceImpl() {
        mBuryingPointDao = new BuryingPointDaoImpl();
        mSchoolService = new SchoolServiceImpl();
    }

    @Override
    public void saveSchoolAppInstallFlag(boolean installFlag) {
        // The host is read at call time, so after a school switch the reads and writes use a
        // different key.
        mBuryingPointDao.saveSchoolAppInstallFlag(mSchoolService.getSchoolHost(), installFlag);
    }

    @Override
    public boolean isSchoolAppInstall() {
        return mBuryingPointDao.getSchoolAppInstallFlag(mSchoolService.getSchoolHost());
    }
}
