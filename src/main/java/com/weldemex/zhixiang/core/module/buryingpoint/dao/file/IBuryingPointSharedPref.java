/*
 * Storage-level contract for saving and reading a boolean flag keyed by school host.
 */
package com.weldemex.zhixiang.core.module.buryingpoint.dao.file;

public interface IBuryingPointSharedPref {

    void saveSchoolAppInstallFlag(String schoolHost, boolean installFlag);

    boolean getSchoolAppInstallFlag(String schoolHost);
}
