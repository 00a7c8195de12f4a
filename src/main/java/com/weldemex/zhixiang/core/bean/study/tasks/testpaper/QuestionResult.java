/*
 * Carries a learner's recorded answer to one question item: chosen answers, awarded score, status,
 * teacher remark, and the ids that tie it to the result, test and user.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QuestionResult implements Serializable {

    public int id;
    public int itemId;
    public int resultId;
    public int questionId;
    public double score;
    public String status;
    public List<?> attachment;
    public int testId;
    public String type;
    public ArrayList<String> answer;
    public int pId;
    public String teacherSay;
    public int oldItemResultId;
    public int migrateItemResultId;
    public int userId;
}
