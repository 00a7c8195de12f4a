package com.weldemex.zhixiang.core.module.study.flutter.dao;

import com.weldemex.zhixiang.core.bean.school.SiteInfo;
import com.weldemex.zhixiang.core.bean.user.UserResult;

/**
 * @Name Flutter
 */
public interface IFlutterDao {

    /**
     * 保存学校信息
     */
    void saveSchoolInfo(SiteInfo siteInfo);

    /**
     * 保存用户信息
     */
    void saveUser(UserResult userResult);

    /**
     * 删除用户信息
     */
    void deleteUser();
}
