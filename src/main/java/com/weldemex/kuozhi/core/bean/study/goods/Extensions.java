/*
 * Five labeled sections whose display text is fetched from string resources once, when the enum
 * class is initialized, so the stored name values keep the language active at that moment.
 */
package com.weldemex.kuozhi.core.bean.study.goods;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;

public enum Extensions {
    SUMMARY(StringUtils.getString(R.string.label_introduction)),
    TEACHER(StringUtils.getString(R.string.teacher)),
    CATALOG(StringUtils.getString(R.string.table_of_contents)),
    REVIEW(StringUtils.getString(R.string.label_comment)),
    RECOMMENDED(StringUtils.getString(R.string.recommend));

    public String name;

    Extensions(String name) {
        this.name = name;
    }
}
