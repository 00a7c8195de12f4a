/*
 * Serializable header of a test paper: name, description, total score, item count, time limit,
 * status and timestamps. Metas holds per-question-type settings in LinkedHashMaps, so counts and
 * scores keep the order in which the types were inserted, while question_type_seq lists the type
 * order.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TestpaperDescription implements Serializable {
    public int id;
    public double score;
    public int itemCount;
    public String name;
    public String description;
    public String pattern;
    public Metas metas;
    public int limitedTime;
    public String status;
    public String updatedTime;
    public String type;
    public String createdTime;

    public static class Metas implements Serializable {
        public String mode;
        // 试卷题型的上下顺序
        public ArrayList<QuestionType> question_type_seq;
        /**
         * Number of questions for each type.
         */
        public LinkedHashMap<QuestionType, Integer> counts;

        // 每种题型的分数
        @Deprecated
        public LinkedHashMap<QuestionType, Double> scores;

        /**
         * Total score for each question type.
         */
        public LinkedHashMap<QuestionType, Double> totalScores;
    }
}
