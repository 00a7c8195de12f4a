package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A homework or exercise answer record as the v3 API answers it: the record's id, the paper
 * (testId), the user, its status ("doing", "reviewing", "finished") and the pass status, with
 * the questions and their results.
 */
@Data
public class HWBean_v3 implements Serializable {

    private int id;

    private int testId;

    private int userId;

    private String status;

    private String passedStatus;

    private List<HWQuestionBean_v3> items;
}
