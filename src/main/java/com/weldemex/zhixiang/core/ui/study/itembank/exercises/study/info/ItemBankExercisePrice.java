package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.info;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 价格标签
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemBankExercisePrice {
    /**
     * 免费
     */
    int FREE = 0;
    /**
     * 优惠价
     */
    int SALE = 1;
    /**
     * 原价
     */
    int ORIGINAL = 2;

}
