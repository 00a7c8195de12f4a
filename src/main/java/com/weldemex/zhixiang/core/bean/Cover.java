/*
 * Same three-string shape as Avatar: large, middle and small variants.
 */
package com.weldemex.zhixiang.core.bean;

import java.io.Serializable;

public class Cover implements Serializable{
    public String large;
    public String middle;
    public String small;
}
