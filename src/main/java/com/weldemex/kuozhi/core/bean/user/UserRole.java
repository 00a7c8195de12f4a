/*
 * Role name strings checked against User.roles, where isTeacher looks for ROLE_TEACHER. With
 * source retention the annotation is not kept in compiled classes, but the constants stay usable.
 */
package com.weldemex.kuozhi.core.bean.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UserRole {
    String ROLE_USER = "ROLE_USER";
    String ROLE_TEACHER = "ROLE_TEACHER";
    String ROLE_SUPER_ADMIN = "ROLE_SUPER_ADMIN";
    String ROLE_ADMIN = "ROLE_ADMIN";
    String NO_SUPPORT = "NO_SUPPORT";
}
