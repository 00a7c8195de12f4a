package com.weldemex.zhixiang.core.bean.school;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A category of the school's articles; depth 1 is a top category, children name their parent.
 */
@Data
@NoArgsConstructor
public class ArticleCategory implements Serializable {

    private int id;

    private String name;

    private int parentId;

    private int depth;

    /**
     * The "all" entry of a category list, standing for the parent itself.
     */
    public ArticleCategory(int id, String name, int depth) {
        this.id = id;
        this.name = name;
        this.depth = depth;
    }
}
