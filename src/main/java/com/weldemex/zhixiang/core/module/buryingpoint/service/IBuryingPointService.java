/*
 * Install-flag contract for the current school; callers pass no host.
 */
package com.weldemex.zhixiang.core.module.buryingpoint.service;

public interface IBuryingPointService {

    void saveSchoolAppInstallFlag(boolean installFlag);

    boolean isSchoolAppInstall();
}
