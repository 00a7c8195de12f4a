/*
 * Persists each school's install flag in the shared-preferences file named burying_point.
 */
package com.weldemex.zhixiang.core.module.buryingpoint.dao.file;

import com.blankj.utilcode.util.SPUtils;

public class BuryingPointSharedPrefImpl implements IBuryingPointSharedPref {

    @Override
    public void saveSchoolAppInstallFlag(String schoolHost, boolean installFlag) {
        // The key is the host with app_install appended directly, e.g. host a.com gives
        // a.comapp_install; a null host gives nullapp_install.
        String key = schoolHost + "app_install";

        SPUtils.getInstance("burying_point").put(key, installFlag);
    }

    @Override
    public boolean getSchoolAppInstallFlag(String schoolHost) {
        String key = schoolHost + "app_install";

        // Builds the key the same way as the write, so a saved flag is found again.
        return SPUtils.getInstance("burying_point").getBoolean(key);
    }
}
