package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import com.weldemex.zhixiang.core.bean.Access;
import com.weldemex.zhixiang.core.bean.Cover;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.study.goods.Contract;

import java.io.Serializable;

import lombok.Data;

/**
 * An item bank exercise (a question bank sold for practice). isFree is 1 for a free bank;
 * access tells whether the user may practise ("success" or why not, in msg).
 */
@Data
public class ItemBankExercisesProject implements Serializable {

    private int id;

    private String title;

    private Cover cover;

    /**
     * "published", "closed" or "draft".
     */
    private String status;

    private int isFree;

    private float price;

    private Price price2;

    private Price originPrice2;

    private int studentNum;

    private float rating;

    private boolean isMember;

    private Access access;

    private Contract contract;

    /**
     * "0" while the member has not signed the contract yet.
     */
    private String isContractSigned;

    private String domainId;

    public boolean isClosed() {
        return "closed".equals(status);
    }

    /**
     * Marks the bank closed, as when the server reports it closed during practice.
     */
    public void setClose() {
        status = "closed";
    }

    public boolean isContractNotSigned() {
        return "0".equals(isContractSigned);
    }
}
