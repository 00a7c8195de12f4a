package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The result of one question in a homework report: its type, its result status and, for a
 * material question, the results of its sub questions.
 */
@Data
public class HWQuestionItemResultBean implements Serializable {

    private String questionType;

    private String status;

    private List<HWQuestionItemResultBean> items;
}
