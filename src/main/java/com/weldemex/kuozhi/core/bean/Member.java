/*
 * A Serializable record tying a User to course, course set and classroom ids, with expiry, Access
 * and time strings.
 */
package com.weldemex.kuozhi.core.bean;

import com.weldemex.kuozhi.core.bean.user.User;

import java.io.Serializable;

public class Member implements Serializable {
    public int id;
    public int courseId;
    public int courseSetId;
    public int classroomId;
    public MemberExpire expire;
    public String deadline;
    public User user;
    public Access access;
    public String lastViewTime;
    public String createdTime;

    /**
     * An expiry given as a deadline string plus an int status.
     */
    public static class MemberExpire implements Serializable {
        public String deadline;
        public int status;
    }
}
