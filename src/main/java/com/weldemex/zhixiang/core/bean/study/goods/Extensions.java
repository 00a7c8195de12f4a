/*
 * Names the sections of a goods detail page, each with a display name looked up from string
 * resources. The lookup runs once, when the enum class is first initialized, so the name field
 * keeps the text resolved at that moment.
 */
package com.weldemex.zhixiang.core.bean.study.goods;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

public enum Extensions {
    /**
     * 简介
     */
    SUMMARY(StringUtils.getString(R.string.label_introduction)),
    /**
     * 导师团队
     */
    TEACHER(StringUtils.getString(R.string.teacher)),
    /**
     * 包含题库
     */
    ITEM_BANK(StringUtils.getString(R.string.label_item_bank_in_goods)),
    /**
     * 目录
     */
    CATALOG(StringUtils.getString(R.string.table_of_contents)),
    /**
     * 评分评论
     */
    REVIEW(StringUtils.getString(R.string.label_comment)),
    /*
     *相关推荐
     */
    RECOMMENDED(StringUtils.getString(R.string.recommend));

    public String name;

    Extensions(String name) {
        this.name = name;
    }
}
