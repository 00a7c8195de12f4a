package com.weldemex.zhixiang.core.bean.study.category;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A category of courses, classrooms or item banks, up to three levels deep (depth 1 to 3).
 */
@Data
@NoArgsConstructor
public class GoodsCategory implements Serializable {

    private int id;

    private String name;

    private int parentId;

    private int depth;

    private List<GoodsCategory> children;

    /**
     * An entry of the category filter, such as "all" standing for category id.
     */
    public GoodsCategory(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
