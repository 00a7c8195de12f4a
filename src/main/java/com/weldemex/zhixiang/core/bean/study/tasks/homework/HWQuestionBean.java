package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A question of a homework or exercise. type is a QuestionType name; metas holds the type's
 * extras (e.g. the choices); answer is the user's answer; a material question has its sub
 * questions in items, each pointing back to it as parent.
 */
@Data
public class HWQuestionBean implements Serializable {

    private int id;

    private String type;

    private String stem;

    private String analysis;

    private Map<String, Object> metas;

    private List<String> answer;

    private Result result;

    private List<HWQuestionBean> items;

    @ToString.Exclude
    @EqualsAndHashCode.Exclude
    private HWQuestionBean parent;

    /**
     * How a question was answered: status "right", "wrong", "partRight", "noAnswer" or "none"
     * (not reviewed yet).
     */
    @Data
    public static class Result implements Serializable {

        private String status;

        private double score;

        private String teacherSay;
    }
}
