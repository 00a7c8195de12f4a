/*
 * Wraps a child question of a material question so it can stand alone while keeping a link back to
 * its parent question.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

public class MaterialQuestionItem extends QuestionItem {
    private QuestionItem mMajorQuestion;

    public MaterialQuestionItem(QuestionItem majorQuestion, QuestionItem questionItem) {
        mMajorQuestion = majorQuestion;
        this.id = questionItem.id;
        this.testId = questionItem.testId;
        this.type = questionItem.type;
        // Stem and analysis pass through the getters, so the copy stores the stripped text, or an
        // empty string where the source had none. Answer, metas and questionResult are shared
        // references, and subs and isDeleted are not copied.
        this.setStem(questionItem.getStem());
        this.seq = questionItem.seq;
        this.questionId = questionItem.questionId;
        this.parentId = questionItem.parentId;
        this.score = questionItem.score;
        this.missScore = questionItem.missScore;
        this.answer = questionItem.answer;
        this.setAnalysis(questionItem.getAnalysis());
        this.metas = questionItem.metas;
        this.questionResult = questionItem.questionResult;
    }

    public QuestionItem getMajorQuestion() {
        return mMajorQuestion;
    }
}
