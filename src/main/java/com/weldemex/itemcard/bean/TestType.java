/*
 * Names the kinds of test a question can belong to, each with a lowercase key and a Chinese label.
 */
package com.weldemex.itemcard.bean;

public enum TestType {
    ASSESSMENT("assessment", "考试"),
    EXERCISE("exercise", "练习"),
    HOMEWORK("homework", "作业"),
    CHAPTER_EXERCISE("chapter_exercise", "章节练习"),
    ASSESSMENT_EXERCISE("assessment_exercise", "考试练习"),
    ERROR_BOOK_EXERCISE("error_book_exercise", "错题练习");

    /**
     * This field is not Enum.name(): for ERROR_BOOK_EXERCISE it holds "error_book_exercise".
     */
    public String name;
    public String des;

    TestType(String name, String des) {
        this.name = name;
        this.des = des;
    }
}
