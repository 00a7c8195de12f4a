package com.weldemex.zhixiang.core.bean.school;

import java.io.Serializable;

import lombok.Data;

/**
 * The school's purchase agreement; open "1" makes buyers accept it before paying.
 */
@Data
public class CoursePurchaseAgreement implements Serializable {

    private String open;

    private String title;

    private String content;
}
