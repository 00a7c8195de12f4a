/*
 * Groups the feature switches for reviews and for question-and-answer threads into two nested
 * holders. Each holder has one public int flag for the feature overall and one per content type.
 */
package com.weldemex.kuozhi.core.bean.school;

public class UGCSetting {

    /**
     * 评价UGC设置
     */
    public Review review;
    /**
     * 问答UGC设置
     */
    public Thread thread;

    /**
     * The switches are plain ints. Which values mean on is decided by the code that reads them.
     */
    public static class Review {

        /**
         * 是否开启UGC评价
         */
        public int enable;

        /**
         * 课程是否启用UGC评价
         */
        public int course_enable;

        /**
         * 班级是否启用UGC评价
         */
        public int classroom_enable;

        /**
         * 公开课程是否启用UGC评价
         */
        public int open_course_enable;

        /**
         * 文章是否启用UGC评价
         */
        public int article_enable;

        /**
         * 题库是否启用UGC评价
         */
        public int question_bank_enable;
    }

    /**
     * Inside this file this name hides java.lang.Thread, so code here that means the platform
     * class must write its full name.
     */
    public static class Thread {

        /**
         * 是否开启问答
         */
        public int enable;

        /**
         * 课程话题是否启用
         */
        public int course_thread_enable;

        /**
         * 课程是否启用问答
         */
        public int course_question_enable;

        /**
         * 班级话题是否启用
         */
        public int classroom_thread_enable;

        /**
         * 小组话题是否启用
         */
        public int group_thread_enable;

        /**
         * 班级问答是否启用
         */
        public int classroom_question_enable;
    }
}
