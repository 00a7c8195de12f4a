/*
 * Lists the kinds of review target, each carrying a localized label read from string resources
 * when the enum class first loads, and maps raw type strings to constants.
 */
package com.weldemex.zhixiang.core.bean.study.review;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

public enum ReviewType {
    course(StringUtils.getString(R.string.label_course)),
    goods(StringUtils.getString(R.string.label_goods)),
    item_bank_exercise(StringUtils.getString(R.string.label_item_bank));

    /**
     * Holds the localized label, not the constant name that name() returns.
     */
    public String name;

    ReviewType(String name) {
        this.name = name;
    }

    public static ReviewType getType(String type) {
        try {
            // Unknown or null names give null instead of throwing, so callers must check the
            // result.
            return ReviewType.valueOf(type);
        } catch (Exception e) {
            return null;
        }
    }
}
