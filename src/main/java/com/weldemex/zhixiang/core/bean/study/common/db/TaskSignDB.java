/*
 * Pairs a user id with a sign string, both set through the constructor.
 */
package com.weldemex.zhixiang.core.bean.study.common.db;

public class TaskSignDB {
    public int userId;
    public String sign;

    public TaskSignDB(int userId, String sign) {
        this.userId = userId;
        this.sign = sign;
    }
}
