/*
 * Per-question result record whose answer is typed Object, so it accepts any JSON shape.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

public class TestResult {
    public int id;
    public int itemId;
    public int testId;
    public int userId;
    public int questionId;
    public double score;
    public String status;
    public Object answer;
    public String teacherSay;
}
