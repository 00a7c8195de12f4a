/*
 * Serializable Lombok @Data holder for a VIP level id, name, seq and a deadline kept as text.
 */
package com.weldemex.zhixiang.core.bean.plugin;

import java.io.Serializable;

import lombok.Data;

@Data
public class SimpleVip implements Serializable{

    private int levelId;
    private String vipName;
    private int seq;
    private String deadline;
}
