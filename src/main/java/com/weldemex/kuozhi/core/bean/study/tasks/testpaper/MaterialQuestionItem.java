/*
 * Represents a sub-question of a material question. The constructor copies the child's fields into
 * this item and keeps the parent, which getMajorQuestion returns.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

public class MaterialQuestionItem extends QuestionItem {
    private QuestionItem mMajorQuestion;

    /**
     * Stem and analysis are copied through their getters, so the stored text is already stripped
     * of p tags and is empty rather than null. subs and isDeleted are not copied and stay at their
     * defaults.
     */
    public MaterialQuestionItem(QuestionItem parent, QuestionItem child) {
        mMajorQuestion = parent;
        id = child.id;
        testId = child.testId;
        type = child.type;
        setStem(child.getStem());
        seq = child.seq;
        questionId = child.questionId;
        parentId = child.parentId;
        score = child.score;
        missScore = child.missScore;
        answer = child.answer;
        setAnalysis(child.getAnalysis());
        metas = child.metas;
        questionResult = child.questionResult;
    }

    public QuestionItem getMajorQuestion() {
        return mMajorQuestion;
    }
}
