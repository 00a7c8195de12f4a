/*
 * Groups the exercise categories of an item bank: a list of chapter nodes in the field named
 * category and a list of assessments in the field named exercise_assessment.
 */
package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import java.io.Serializable;
import java.util.List;

public class ItemBankModuleExercises implements Serializable {

    /**
     * Either list stays null if it is never set, and the getters return it as it is.
     */
    private List<ChapterCategory> category;
    private List<AssessmentCategory> exercise_assessment;

    public List<ChapterCategory> getChapterCategories() {
        return category;
    }

    public void setChapterCategory(List<ChapterCategory> category) {
        this.category = category;
    }

    public List<AssessmentCategory> getAssessmentCategory() {
        return exercise_assessment;
    }

    public void setAssessmentCategory(List<AssessmentCategory> exercise_assessment) {
        this.exercise_assessment = exercise_assessment;
    }
}
