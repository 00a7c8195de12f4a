/*
 * Carries the wrong-question totals, one Item each for classroom, course and exercise, holding the
 * sum, its target type and the user id.
 */
package com.weldemex.zhixiang.core.bean.study.errorbook;

/**
 * 错题数量
 * - 班级错题数
 * - 考试错题数
 * - 题库错题数
 */
public class WrongBookCount {
    public Item classroom;
    public Item course;
    public Item exercise;

    public static class Item {
        public int sum_wrong_num;
        public TargetType target_type;
        public String user_id;

    }
}
