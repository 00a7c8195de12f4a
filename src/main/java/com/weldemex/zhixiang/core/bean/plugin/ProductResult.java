package com.weldemex.zhixiang.core.bean.plugin;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * What a redeem code gave the user.
 */
@Data
public class ProductResult implements Serializable {

    private List<Product> products;

    /**
     * One thing redeemed: a course (targetType "course") or another target.
     */
    @Data
    public static class Product implements Serializable {

        private String targetType;

        private int targetId;

        private CourseProject course;
    }
}
