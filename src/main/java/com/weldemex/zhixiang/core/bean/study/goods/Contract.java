package com.weldemex.zhixiang.core.bean.study.goods;

import java.io.Serializable;

import lombok.Data;

/**
 * The electronic contract a course or item bank asks its members to sign. sign is "required"
 * (learning waits for it), "optional" or "none"; goodsKey names what it is signed for.
 */
@Data
public class Contract implements Serializable {

    private String id;

    private String name;

    private String goodsKey;

    private String sign;

    public boolean isRequiredSign() {
        return "required".equals(sign);
    }

    public boolean isOptionalSign() {
        return "optional".equals(sign);
    }
}
