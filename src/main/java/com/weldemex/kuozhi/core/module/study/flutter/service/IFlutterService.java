/*
 * Declares three write-only operations for school and user data; none returns a value, so callers
 * get no result or status back.
 */
package com.weldemex.kuozhi.core.module.study.flutter.service;

import com.weldemex.kuozhi.core.bean.school.SiteInfo;
import com.weldemex.kuozhi.core.bean.user.UserResult;

public interface IFlutterService {
    /**
     * 保存学校 info
     * @param info
     */
    void saveSchoolInfo(SiteInfo info);

    /**
     * 保存用户
     * @param userResult
     */
    void saveUser(UserResult userResult);

    /**
     * 删除用户
     */
    void deleteUser();
}
