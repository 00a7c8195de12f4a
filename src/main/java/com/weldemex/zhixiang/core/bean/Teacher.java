/*
 * Serializable record of an Avatar, a numeric id, a nickname and a title.
 */
package com.weldemex.zhixiang.core.bean;

import java.io.Serializable;

public class Teacher implements Serializable {
    public Avatar avatar;
    public int id;
    public String nickname;
    public String title;
}
