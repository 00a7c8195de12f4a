/*
 * Holds at most one chapter category and one assessment category, and records the test type that
 * was last set; callers read a category back by its test type.
 */
package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import com.weldemex.itemcard.bean.TestType;

import java.io.Serializable;

public class ExerciseCategories implements Serializable {

    private TestType testType;
    private ChapterCategory chapterCategory;
    private AssessmentCategory assessmentCategory;

    /**
     * Chooses by the argument, not the stored testType, and any other type gives null. The cast is
     * unchecked, so a caller assigning to the wrong class gets ClassCastException at its own
     * assignment.
     */
    public <T> T getCategory(TestType testType) {
        if (testType == TestType.ASSESSMENT_EXERCISE) {
            return (T) assessmentCategory;
        }
        if (testType == TestType.CHAPTER_EXERCISE) {
            return (T) chapterCategory;
        }
        return null;
    }

    public <T> void setCategory(TestType testType, T t) {
        // testType is overwritten before the cast. A mismatched t still changes it and then throws
        // ClassCastException, and for other types only testType changes.
        this.testType = testType;

        if (this.testType == TestType.ASSESSMENT_EXERCISE) {
            assessmentCategory = (AssessmentCategory) t;
        }

        if (this.testType == TestType.CHAPTER_EXERCISE) {
            chapterCategory = (ChapterCategory) t;
        }
    }

    public TestType getTestType() {
        return testType;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }
}
