/*
 * Serializable result of one user's answer to a question item: the given answers, score, grading
 * status and teacher remark, with ids tying it to the result, item, test, user and question.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionResult implements Serializable {
    public int id;
    public int resultId;
    public int itemId;
    public int testId;
    public int userId;
    public int questionId;
    public String type;
    public ArrayList<String> answer;
    public double score;
    public String status;
    public String teacherSay;
    public List<?> attachment;
    public int oldItemResultId;
    public int pId;
    public int migrateItemResultId;
}
