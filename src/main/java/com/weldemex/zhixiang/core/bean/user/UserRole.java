/*
 * A source-only string annotation listing the values a role String may take. The constants are
 * also the exact strings compared in User.isTeacher, so their spelling and case must match what
 * the server sends.
 */
package com.weldemex.zhixiang.core.bean.user;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({UserRole.ROLE_ADMIN, UserRole.ROLE_SUPER_ADMIN, UserRole.ROLE_TEACHER,
        UserRole.ROLE_USER, UserRole.NO_SUPPORT})
public @interface UserRole {
    String NO_SUPPORT = "NO_SUPPORT";
    String ROLE_SUPER_ADMIN = "ROLE_SUPER_ADMIN";
    String ROLE_ADMIN = "ROLE_ADMIN";
    String ROLE_TEACHER = "ROLE_TEACHER";
    String ROLE_USER = "ROLE_USER";
}
