/*
 * Holds one live task entry with its activity, course and classroom, including cover image sizes
 * and a split price. Unlike CourseTaskBean, fields such as seq, length, isFree, isOptional,
 * startTime and endTime are strings here, so callers must parse them before numeric use. It is not
 * Serializable, unlike the task beans beside it.
 */
package com.weldemex.zhixiang.core.bean.study.task;

public class MyLive {

    public ActivityBean activity;
    public String mode;
    public String status;
    public String isFree;
    public String categoryId;
    public String isOptional;
    public String number;
    public String seq;
    public String title;
    public String type;
    public String length;
    public CourseBean course;
    public int id;
    public String mediaSource;
    public String endTime;
    public String startTime;
    public ClassroomBean classroom;

    public static class CourseBean {
        public int id;
        public String title;
        public String displayedTitle;
        public String courseSetTitle;
    }

    public static class ClassroomBean {
        public int id;
        public String title;
        public String price;
        public CoverBean cover;
        public String studentNum;
        public String about;
        public Price2Bean price2;
        public String courseNum;

        public static class CoverBean {
            public String small;
            public String middle;
            public String large;
        }

        /**
         * Splits a price into amount and currency strings, alongside the plain price field.
         */
        public static class Price2Bean {
            public String amount;
            public String currency;
        }
    }
}
