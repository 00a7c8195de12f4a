/*
 * Lombok @Data generates accessors, equals, hashCode and toString; getName replaces the generated
 * getter for name, while getImgUrl sits beside the generated getImg_url.
 */
package com.weldemex.zhixiang.core.bean.study.errorbook;

import com.weldemex.zhixiang.commonlib.utils.StringUtils;
import com.weldemex.zhixiang.core.bean.Cover;

import lombok.Data;

/**
 * 【根据题目分类统计】实体类
 */
@Data
public class WrongBookItem {

    private int id;

    private int user_id;

    private int item_num;

    private String img_url;

    private String name;

    private TargetData target_data;

    private TargetType target_type;


    /**
     * 0 stands for a missing target_data.
     */
    public int getTargetId() {
        if (target_data != null) {
            return target_data.id;
        }
        return 0;
    }

    public String getName() {

        if (StringUtils.isEmpty(name) && target_data != null) {
            return target_data.title;
        }

        return name;
    }

    /**
     * Falls back only when img_url is empty and target_data exists; a target without cover yields
     * an empty string, and a null target_data returns img_url as is.
     */
    public String getImgUrl() {
        if (StringUtils.isEmpty(img_url) && target_data != null) {
            return target_data.cover != null ? target_data.cover.large : "";
        }

        return img_url;
    }

    /**
     * Fields are private with no accessors, but the enclosing class reads them directly because
     * this is a nested class.
     */
    public static class TargetData {

        private int id;

        private String title;

        private Cover cover;
    }
}
