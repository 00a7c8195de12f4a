/*
 * Holds one assessment entry of an item-bank exercise: its id, module id and exercise id as text,
 * the AssessmentBean it refers to and the learner's latest AnswerRecordBean. ExerciseCategories
 * stores one of these when the test type is ASSESSMENT_EXERCISE, and ItemBankModuleExercises keeps
 * a list of them.
 */
package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import com.weldemex.assessment.bean.AnswerRecordBean;
import com.weldemex.assessment.bean.AssessmentBean;

import java.io.Serializable;

public class AssessmentCategory implements Serializable {

    private String id;
    private String moduleId;
    private String exerciseId;
    private AssessmentBean assessment;
    private AnswerRecordBean latestAnswerRecord;

    /**
     * Ids are stored as text and parsed on every read. Null reads as 0, and non-numeric text
     * throws NumberFormatException; the other id getters behave the same way.
     */
    public int getId() {
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getModuleId() {
        return moduleId != null ? Integer.parseInt(moduleId) : 0;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public int getExerciseId() {
        return exerciseId != null ? Integer.parseInt(exerciseId) : 0;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public AssessmentBean getAssessment() {
        return assessment;
    }

    public void setAssessment(AssessmentBean assessment) {
        this.assessment = assessment;
    }

    public AnswerRecordBean getLatestAnswerRecord() {
        return latestAnswerRecord;
    }

    public void setLatestAnswerRecord(AnswerRecordBean latestAnswerRecord) {
        this.latestAnswerRecord = latestAnswerRecord;
    }
}
