/*
 * Contract for keeping one boolean install flag per school host.
 */
package com.weldemex.zhixiang.core.module.buryingpoint.dao;

public interface IBuryingPointDao {

    void saveSchoolAppInstallFlag(String schoolHost, boolean installFlag);

    boolean getSchoolAppInstallFlag(String schoolHost);
}
