/*
 * Lombok @Data generates accessors, equals, hashCode and toString for these item fields.
 */
package com.weldemex.zhixiang.core.bean.plugin;

import com.weldemex.zhixiang.core.bean.study.goods.Specs;

import lombok.Data;

@Data
public class VIPAdapterItemEntity {

    private int id;
    private int courseSetId;
    private String cover;
    private String title;
    private String subtitle;
    private String price;
    private int type;
    /**
     * Lombok names the accessors isFree() and setFree().
     */
    private boolean isFree;
    private Specs spec;
}
