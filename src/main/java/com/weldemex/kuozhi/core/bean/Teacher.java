/*
 * A Serializable teacher record with id, nickname, title and a three-size Avatar.
 */
package com.weldemex.kuozhi.core.bean;

import java.io.Serializable;

public class Teacher implements Serializable {
    public int id;
    public String nickname;
    public String title;

    public Avatar avatar;
}
