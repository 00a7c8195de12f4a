/*
 * Serializable membership record whose contract flag arrives as text. isContractSigned tests it
 * against "1" and isContractNotSigned against "0", so null or any other value makes both return
 * false.
 */
package com.weldemex.zhixiang.core.bean;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.user.User;

import java.io.Serializable;

public class Member implements Serializable{
    public int id;
    public int courseSetId;
    public int courseId;
    public int classroomId;
    public String createdTime;
    public String aiTeacherDomain;
    public boolean aiTeacherEnabled;
    public MemberExpire expire;
    public Access access;
    public String  isContractSigned;

    public boolean isContractSigned() {
        return StringUtils.equals(isContractSigned,"1");
    }

    public boolean isContractNotSigned(){
        return StringUtils.equals(isContractSigned,"0");
    }

    /**
     * Nested expiry data: a deadline string and an int status.
     */
    public static class MemberExpire implements Serializable {
        public String deadline;
        public int status;
    }

    public String deadline;
    public boolean studyPlanGenerated;
    public User user;
    public String lastViewTime;
}
