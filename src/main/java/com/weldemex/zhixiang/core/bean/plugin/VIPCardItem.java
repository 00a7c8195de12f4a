/*
 * Lombok @Data holder for a VIP card; vipPrice stays text, while the int counts and seq default to
 * zero when unset.
 */
package com.weldemex.zhixiang.core.bean.plugin;

import lombok.Data;

@Data
public class VIPCardItem {

    private String vipName;
    private String icon;
    private String vipPrice;
    private int freeClassrooms;
    private int freeCourses;
    private String unit;
    private int seq;
    private String background;
    private String description;

}
