/*
 * Serializable holder for one discount's id, name, start and end times, type and status, all as
 * public mutable fields.
 */
package com.weldemex.zhixiang.core.bean.plugin;

import java.io.Serializable;

public class Discount implements Serializable {

    public static final String STATUS_RUNNING = "running";

    public int id;
    public String name;
    public String startTime;
    public String endTime;
    public String type;
    public String status;

    public Discount() {

    }

}
