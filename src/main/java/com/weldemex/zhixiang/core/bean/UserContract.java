package com.weldemex.zhixiang.core.bean;

import java.io.Serializable;

import lombok.Data;

/**
 * A contract the user signed, and the course, classroom or item bank it was signed for.
 */
@Data
public class UserContract implements Serializable {

    private String id;

    private String name;

    private String signTime;

    private RelatedGoods relatedGoods;

    /**
     * type is "course", "classroom" or "itemBankExercise".
     */
    @Data
    public static class RelatedGoods implements Serializable {

        private String type;

        private String name;
    }
}
