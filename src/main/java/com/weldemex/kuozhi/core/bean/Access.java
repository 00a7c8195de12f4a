/*
 * A Serializable pair of a code string and a message string.
 */
package com.weldemex.kuozhi.core.bean;

import java.io.Serializable;

public class Access implements Serializable {
    public String code;
    public String msg;
}
