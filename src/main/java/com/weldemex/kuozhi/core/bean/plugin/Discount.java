/*
 * Serializable discount record with public mutable fields and no methods.
 */
package com.weldemex.kuozhi.core.bean.plugin;

import java.io.Serializable;

public class Discount implements Serializable {

    /**
     * Compare this with status using equals.
     */
    public static final String STATUS_RUNNING = "running";
    public String startTime;
    public String type;
    public String status;
    public int id;
    public String name;
    public String endTime;
}
