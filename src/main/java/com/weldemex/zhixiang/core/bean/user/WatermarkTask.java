package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

import lombok.Data;

/**
 * The school's answer-screen watermark: its text, colour ("#RRGGBB") and opacity (0 to 1).
 */
@Data
public class WatermarkTask implements Serializable {

    private String text;

    private String color = "#000000";

    private double alpha;
}
