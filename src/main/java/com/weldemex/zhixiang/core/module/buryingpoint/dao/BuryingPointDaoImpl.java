/*
 * Passes per-school install-flag reads and writes straight through to a shared-preferences store,
 * adding no key building, caching or checks of its own.
 */
package com.weldemex.zhixiang.core.module.buryingpoint.dao;

import com.weldemex.zhixiang.core.module.buryingpoint.dao.file.BuryingPointSharedPrefImpl;
import com.weldemex.zhixiang.core.module.buryingpoint.dao.file.IBuryingPointSharedPref;

public class BuryingPointDaoImpl implements IBuryingPointDao {

    /**
     * Created once per DAO instance in the constructor; every call delegates to it.
     */
    private IBuryingPointSharedPref mBuryingPointSharedPref;

    public BuryingPointDaoImpl() {
        mBuryingPointSharedPref = new BuryingPointSharedPrefImpl();
    }

    @Override
    public void saveSchoolAppInstallFlag(String schoolHost, boolean installFlag) {
        mBuryingPointSharedPref.saveSchoolAppInstallFlag(schoolHost, installFlag);
    }

    @Override
    public boolean getSchoolAppInstallFlag(String schoolHost) {
        return mBuryingPointSharedPref.getSchoolAppInstallFlag(schoolHost);
    }
}
