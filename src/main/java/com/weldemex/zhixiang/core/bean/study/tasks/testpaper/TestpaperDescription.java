/*
 * Describes a test paper's settings and totals, with Metas giving the scores, counts and order for
 * each question type.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TestpaperDescription implements Serializable {

    public int id;
    public String name;
    public Metas metas;
    public String pattern;
    public int itemCount;
    public String status;
    public String type;
    public int limitedTime;
    public double score;          //试卷总分
    public String description;
    public String createdTime;
    public String updatedTime;

    /**
     * The linked maps keep the order in which entries were added, so per-type values stay in the
     * order they were read.
     */
    public static class Metas implements Serializable {
        @Deprecated
        public LinkedHashMap<QuestionType, Double> scores;
        public String mode;
        public LinkedHashMap<QuestionType, Double> totalScores;
        public LinkedHashMap<QuestionType, Integer> counts;
        public ArrayList<QuestionType> question_type_seq;
    }
}
