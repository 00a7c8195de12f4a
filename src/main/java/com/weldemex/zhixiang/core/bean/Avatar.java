/*
 * Serializable holder of three size variants as strings: large, middle and small.
 */
package com.weldemex.zhixiang.core.bean;

import java.io.Serializable;

public class Avatar implements Serializable{
    public String large;
    public String middle;
    public String small;
}
