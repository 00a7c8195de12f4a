/*
 * Models one assessment with its sections and pushes shared state down into them: test type,
 * answer scene, per-section report and response, favourites and a running question index.
 * AssessmentDataBean calls setAnswerReportAnAssessmentResponse on every read, and setShowResult
 * and setSelfReviewResult pass display flags down the same way. Answers are gathered back into a
 * fresh AssessmentResponseBean. getWrongAssessmentQuestions builds and caches a filtered copy of
 * the sections that keeps only questions the report marks wrong, partly right or unanswered.
 */
package com.weldemex.assessment.bean;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.itemcard.bean.QuestionReport;
import com.weldemex.itemcard.bean.QuestionReportStatus;
import com.weldemex.itemcard.bean.TestType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AssessmentBean implements Serializable {
    private String id;
    private String bank_id;
    private String name;
    private String description;
    private String total_score;   //总分
    private String question_count;   //题目数
    private String item_count;   //项目数
    private List<AssessmentSectionBean> sections;    //章节列表
    private AssessmentResponseBean assessmentResponseBean;
    private AnswerReportBean mAnswerReportBean;
    private boolean isShowResult;
    private boolean isSelfReviewResult;
    private boolean isOnlyShowAll;
    /**
     * type is compared with "aiPersonality" in isAIPersonality and has no setter here.
     */
    private String type;
    private TestType testType;
    /**
     * Cache for getWrongAssessmentQuestions. Once it is non-null it is returned as is, so later
     * changes to the sections or the report are not reflected.
     */
    private List<AssessmentSectionBean> wrongSections;
    public String getId() {
        return id;
    }

    public AssessmentBean setId(String id) {
        this.id = id;
        return this;
    }

    public String getBankId() {
        return bank_id;
    }

    public AssessmentBean setBankId(String bank_id) {
        this.bank_id = bank_id;
        return this;
    }

    public String getName() {
        return name;
    }

    public AssessmentBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public AssessmentBean setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getTotalScore() {
        return total_score;
    }

    public AssessmentBean setTotalScore(String total_score) {
        this.total_score = total_score;
        return this;
    }

    /**
     * Never returns null or empty: a missing count reads as "0", which keeps the Integer.parseInt
     * calls below from failing on empty input.
     */
    public String getQuestionCount() {
        if (TextUtils.isEmpty(question_count)) {
            return "0";
        }
        return question_count;
    }

    public AssessmentBean setQuestionCount(String question_count) {
        this.question_count = question_count;
        return this;
    }

    public String getItemCount() {
        return item_count;
    }

    public AssessmentBean setItemCount(String item_count) {
        this.item_count = item_count;
        return this;
    }

    public List<AssessmentSectionBean> getSections() {
        return sections;
    }

    public void setSections(List<AssessmentSectionBean> sections) {
        this.sections = sections;
    }

    /**
     * Requires both the sections and the favourites map to be non-null, since each is dereferenced
     * without a check. The report and response are optional: each section gets the entry matching
     * its id from their maps, or null when there is no entry.
     */
    public void setAnswerReportAnAssessmentResponse(AnswerSceneBean answerSceneBean, AnswerReportBean answerReport, AssessmentResponseBean assessmentResponse, LinkedHashMap<String, ItemQuestionFavorite> questionFavoriteLinkedHashMap) {
        // i counts questions across all sections. With sections of 3 and 2 questions, the indices
        // run 0 to 4 rather than restarting in each section.
        int i = 0;
        mAnswerReportBean = answerReport;
        for (AssessmentSectionBean sectionBean : getSections()) {
            sectionBean.setTestType(testType);
            if (answerReport != null) {
                sectionBean.setSectionReport(answerReport.getSectionReportsMap().get(sectionBean.getId()));
            }
            if (assessmentResponse != null) {
                sectionBean.setSectionResponse(assessmentResponse.getSectionResponsesMap().get(sectionBean.getId()));
            }
            for (ItemQuestion question : sectionBean.getItemQuestions()) {
                if (answerSceneBean != null) {
                    question.setAnswerSceneBean(answerSceneBean);
                    question.setNeedScore(answerSceneBean.getNeedScore());
                    question.setManualMarking(answerSceneBean.getManualMarking());
                }
                question.setAllQuestionIndex(i);
                // Every question gets the declared question_count as its total, not the number of
                // questions actually iterated.
                question.setAllQuestionSize(Integer.parseInt(getQuestionCount()));
                // Only questions with a favourite entry are touched; the others keep any favourite
                // they already had.
                if (questionFavoriteLinkedHashMap.get(question.getId())!=null) {
                    question.setQuestionFavorite(questionFavoriteLinkedHashMap.get(question.getId()));
                }
                question.setTestType(testType);
                i++;
            }
            if (answerSceneBean!=null) {
                sectionBean.setNeedScore(answerSceneBean.getNeedScore());
                sectionBean.setAnswerSceneBean(answerSceneBean);
            }
        }
    }

    public void setShowResult(boolean showResult) {
        this.isShowResult = showResult;
        // The test type is pushed again before initItemQuestions runs, so each section holds both
        // the current type and the new flag at that point.
        for (AssessmentSectionBean sectionBean : getSections()) {
            sectionBean.setTestType(testType);
            sectionBean.setShowResult(showResult);
            sectionBean.initItemQuestions();
        }
    }


    public void setSelfReviewResult(boolean isSelfReviewResult) {
        this.isSelfReviewResult = isSelfReviewResult;
        for (AssessmentSectionBean sectionBean : getSections()) {
            for (ItemQuestion question : sectionBean.getItemQuestions()) {
                question.setSelfReviewResult(isSelfReviewResult);
            }
        }
    }

    /**
     * Rebuilds the response on every call and replaces the stored field. Only sections whose
     * response has at least one item response are included.
     */
    public AssessmentResponseBean getAssessmentResponseBean() {
        assessmentResponseBean = new AssessmentResponseBean();
        List<SectionResponseBean> sectionResponses = new ArrayList<>();
        for (AssessmentSectionBean sectionBean : getSections()) {
            if (!sectionBean.getSectionResponse().getItemResponses().isEmpty())
                sectionResponses.add(sectionBean.getSectionResponse());
        }
        //assessment_id
        assessmentResponseBean.setAssessmentId(getId());
        assessmentResponseBean.setSectionResponses(sectionResponses);
        return assessmentResponseBean;
    }

    //新增的练习
    public AssessmentResponseBean getIncreasedAssessmentResponse() {
        // Mirrors getAssessmentResponseBean but gathers each section's increased response, again
        // overwriting the stored field.
        assessmentResponseBean = new AssessmentResponseBean();
        List<SectionResponseBean> sectionResponses = new ArrayList<>();
        for (AssessmentSectionBean sectionBean : getSections()) {
            if (!sectionBean.getIncreasedSectionResponse().getItemResponses().isEmpty())
                sectionResponses.add(sectionBean.getIncreasedSectionResponse());
        }
        assessmentResponseBean.setAssessmentId(getId());
        assessmentResponseBean.setSectionResponses(sectionResponses);
        return assessmentResponseBean;
    }

    public void setAssessmentResponseBean(AssessmentResponseBean assessmentResponseBean) {
        this.assessmentResponseBean = assessmentResponseBean;
    }

    public List<AssessmentSectionBean> getWrongAssessmentQuestions() {
        if (wrongSections!=null) return wrongSections;
        // Serializing the sections to JSON and parsing them back yields new section, item and
        // question objects, so trimming their lists below leaves the lists from getSections
        // unchanged.
        String sectionsString = new Gson().toJson(getSections());
        int i = 0;
        List<AssessmentSectionBean> sectionBeans = new Gson().fromJson(sectionsString, new TypeToken<List<AssessmentSectionBean>>() {
        }.getType());
        wrongSections = new ArrayList<>();
        for (AssessmentSectionBean sectionBean : sectionBeans) {
            List<Item> items = new ArrayList<>();
            for (Item item : sectionBean.getItems()) {
                // Deleted items and null questions are skipped. An item left with no questions is
                // dropped, and so is a section left with no items.
                if (item.getIsDelete()) continue;
                List<ItemQuestion> questionBeans = new ArrayList<>();
                for (ItemQuestion question : item.getQuestions()) {
                    if (question == null) continue;
                    QuestionReport itemQuestionReport = question.getItemQuestionReport();
                    // A question qualifies only when it has a report whose status is wrong,
                    // part_right or no_answer; a question without a report is left out.
                    if (itemQuestionReport != null && (itemQuestionReport.getStatus().equals(QuestionReportStatus.wrong) || itemQuestionReport.getStatus().equals(QuestionReportStatus.part_right) || itemQuestionReport.getStatus().equals(QuestionReportStatus.no_answer))) {
                        questionBeans.add(question);
                        // Indices restart from 0 for the filtered set and run across sections, so
                        // three wrong questions get 0, 1 and 2.
                        question.setAllQuestionIndex(i);
                        question.setAllQuestionSize(getWrongQuestionCount());
                        i++;
                    }
                }
                if (questionBeans.size() == 0) continue;
                item.setQuestions(questionBeans);
                items.add(item);
            }
            if (items.size() == 0) continue;
            sectionBean.setItems(items);
            wrongSections.add(sectionBean);
        }
        return wrongSections;
    }


    /**
     * Derived from the report's right count rather than from the filtered list. With
     * question_count "10" and 7 right answers this returns 3, and without a report every question
     * counts as wrong.
     */
    public int getWrongQuestionCount() {
        if (mAnswerReportBean != null) {
            return Integer.parseInt(getQuestionCount()) - mAnswerReportBean.getRightQuestionCount();
        } else {
            return Integer.parseInt(getQuestionCount());
        }
    }

    public void setIsOnlyShowAll(boolean isOnlyShowAll) {
        this.isOnlyShowAll = isOnlyShowAll;
    }

    /**
     * 只显示列表模式
     */
    public boolean isOnlyShowAll() {
        return isOnlyShowAll;
    }

    public boolean isSelfReviewResult() {
        return isSelfReviewResult;
    }

    public TestType getTestType() {
        return testType;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }

    /**
     * Showing results always overrides the type, so this is false whenever setShowResult(true) was
     * the last call.
     */
    public boolean isAIPersonality() {
        if (isShowResult) {
            return false;
        }
        return StringUtils.equals(type,"aiPersonality");
    }
}
