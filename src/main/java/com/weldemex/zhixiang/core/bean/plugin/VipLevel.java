package com.weldemex.zhixiang.core.bean.plugin;

import com.weldemex.zhixiang.core.bean.Price;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A VIP level of the school: its place among the levels (seq, higher is better), look, prices
 * and the terms it is sold for.
 */
@Data
public class VipLevel implements Serializable {

    private int id;

    private String name;

    private int seq;

    private String icon;

    private String background;

    private String description;

    private Price monthPrice;

    private Price yearPrice;

    private List<SellMode> sellModes;

    /**
     * A term the level is sold for, e.g. "1个月" at a price; tag is an optional label such as a
     * new-customer offer.
     */
    @Data
    public static class SellMode implements Serializable {

        private int id;

        private String title;

        private Price price;

        private String tag;
    }
}
