/*
 * Groups one Item per target kind, each with its TargetType, summed wrong-question count and user
 * id.
 */
package com.weldemex.kuozhi.core.bean.study.errorbook;

/**
 * 错题本数量统计实体类
 */
public class WrongBookCount {

    public Item exercise;

    public Item course;

    public Item classroom;

    public static class Item {

        public TargetType target_type;

        public int sum_wrong_num;

        public String user_id;
    }
}
