/*
 * Groups review, thread and note settings as public ints. Each group has an overall enable flag
 * plus per-area switches.
 */
package com.weldemex.zhixiang.core.bean.school;

/**
 * 课程问答点评等权限
 */

public class UGCSetting {

    public Review review;
    /**
     * This nested Thread shadows java.lang.Thread inside UGCSetting, so code here must use the
     * fully qualified name to reach the real thread class.
     */
    public Thread thread;
    public Note note;

    public static class Review {
        /**
         * The int flags default to 0 when a value is not set.
         */
        public int enable;
        public int course_enable;
        public int classroom_enable;
        public int question_bank_enable;
        public int article_enable;
        public int open_course_enable;
    }

    public static class Thread {
        public int enable;
        public int course_thread_enable;
        public int course_question_enable;
        public int classroom_thread_enable;
        public int classroom_question_enable;
        public int group_thread_enable;
    }

    public static class Note {
        public int enable;
        public int course_enable;
        public int classroom_enable;
    }
}
