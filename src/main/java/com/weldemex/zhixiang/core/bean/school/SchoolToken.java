/*
 * Holds one public token string and has a no-argument constructor.
 */
package com.weldemex.zhixiang.core.bean.school;

public class SchoolToken {
    public String token;

    public SchoolToken() {

    }

}
