/*
 * Result for one question whose answer is held as an untyped Object, with score, status and
 * remark.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

public class TestResult {
    public int id;
    public int itemId;
    public int testId;
    public int userId;
    public int questionId;
    public Object answer;
    public double score;
    public String status;
    public String teacherSay;
}
