/*
 * Holds one assessment section, meaning its items, a flat list of all their questions, and the
 * report and response data tied to those items. The question list is rebuilt from the items on
 * each call to getItemQuestions or getQuestionCount and after addItems. Each rebuild stamps every
 * question with its item id, its positions and the section's testType and display flags, so
 * changes to those settings reach the questions only at the next rebuild. Setting a report or
 * response copies each item's entry by item id, while the response getters assemble a new
 * SectionResponseBean from the items themselves.
 */
package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.AnswerSceneBean;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.bean.ItemQuestion;
import com.weldemex.itemcard.bean.ItemResponse;
import com.weldemex.itemcard.bean.ScoreRule;
import com.weldemex.itemcard.bean.TestType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssessmentSectionBean implements Serializable {
    private String id;
    private String name;
    private String seq;
    private String description;
    private String total_score;
    private String assessment_id;
    private String item_count;
    private int question_count;
    private ScoreRule score_rule;
    private List<Item> items;
    /**
     * One list instance is cleared and refilled on every rebuild, so a caller holding a returned
     * reference sees its contents replaced the next time questions are read.
     */
    private List<ItemQuestion> itemQuestions = new ArrayList<>();
    private SectionReportBean sectionReport;
    private SectionResponseBean sectionResponse;
    private boolean needScore;

    /**
     * Zero means unset, and getAllQuestionCount then falls back to the live question count.
     */
    private int allQuestionCount;

    private AnswerSceneBean answerScene;
    private TestType testType;
    private boolean isShowResult;
    private boolean showFavoriteView = true;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTotalScore() {
        return total_score;
    }

    public void setTotalScore(String total_score) {
        this.total_score = total_score;
    }

    public String getAssessmentId() {
        return assessment_id;
    }

    public void setAssessmentId(String assessment_id) {
        this.assessment_id = assessment_id;
    }

    public String getItemCount() {
        return item_count;
    }

    public void setItemCount(String item_count) {
        this.item_count = item_count;
    }

    public int getAllQuestionCount() {
        // For example, if this was never set and the items hold 3 questions, the result is 3;
        // after setAllQuestionCount(10) it returns 10 whatever the items contain.
        return allQuestionCount == 0 ? getQuestionCount() : allQuestionCount;
    }

    public void setAllQuestionCount(int allQuestionCount) {
        this.allQuestionCount = allQuestionCount;
    }

    public int getQuestionCount() {
        return getItemQuestions().size();
    }

    public void setQuestionCount(int question_count) {
        this.question_count = question_count;
    }

    public ScoreRule getScoreRule() {
        return score_rule;
    }

    public void setScoreRule(ScoreRule score_rule) {
        this.score_rule = score_rule;
    }

    public List<Item> getItems() {
        // When no list was set, a fresh empty list is returned but not stored, so adding to it is
        // lost; addItems is the way to append.
        return items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public void addItems(List<Item> items) {
        // Writes to the field directly, creating the list first if setItems never supplied one.
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.addAll(items);
        // Rebuilds at once so the new items' questions carry indices and flags before anyone reads
        // them.
        initItemQuestions();
    }

    public List<ItemQuestion> getItemQuestions() {
        initItemQuestions();
        return itemQuestions;
    }

    /**
     * Mutates the question objects owned by the items. For items A with 2 questions and B with 1,
     * A's questions get item index 0, actual indices 0 and 1, and section indices 0 and 1, while
     * B's question gets item index 1, actual index 0 and section index 2.
     */
    public List<ItemQuestion> initItemQuestions() {
        int sectionItemIndex = 0;
        int sectionQuestionIndex = 0;
        // Without clearing, each rebuild would append the same questions again.
        itemQuestions.clear();
        for (Item item : getItems()) {
            int itemQuestionActualIndex = 0;
            for (ItemQuestion itemQuestion : item.getQuestions()) {
                itemQuestion.setItemId(item.getId());
                itemQuestion.setSectionItemIndex(sectionItemIndex);
                itemQuestion.setItemQuestionActualIndex(itemQuestionActualIndex++);
                itemQuestion.setSectionQuestionIndex(sectionQuestionIndex++);
                itemQuestion.setTestType(testType);
                itemQuestion.setShowResult(isShowResult);
                itemQuestion.setShowFavoriteView(showFavoriteView);
                itemQuestions.add(itemQuestion);
            }
            // Incremented even for an item with no questions, so item indices follow item
            // positions rather than skipping empty items.
            sectionItemIndex++;
        }
        return itemQuestions;
    }

    public SectionReportBean getSectionReport() {
        return sectionReport;
    }

    public void setSectionReport(SectionReportBean sectionReport) {
        this.sectionReport = sectionReport;
        if (sectionReport == null) {
            return;
        }
        // Only items present now are linked, so a report set before the items are added reaches
        // none of them.
        for (Item item : getItems()) {
            item.setItemReport(this.sectionReport.getItemReportsMap().get(item.getId()));
        }
    }

    public void setSectionResponse(SectionResponseBean sectionResponse) {
        this.sectionResponse = sectionResponse;
        if (sectionResponse == null) {
            return;
        }
        for (Item item : getItems()) {
            item.setItemResponse(this.sectionResponse.getItemResponsesMap().get(item.getId()));
        }
    }

    public SectionResponseBean getSectionResponse() {
        // Replaces the stored field on every call, so a bean given to setSectionResponse is
        // discarded and rebuilt from the items' current responses.
        sectionResponse = new SectionResponseBean();
        List<ItemResponse> itemResponses = new ArrayList<>();
        for (Item item : getItems()) {
            // Items whose response has no question responses are left out of the result.
            if (!item.getItemResponse().getQuestionResponses().isEmpty()) {
                itemResponses.add(item.getItemResponse());
            }
        }
        sectionResponse.setSectionId(getId());
        sectionResponse.setItemResponses(itemResponses);
        return sectionResponse;
    }

    public SectionResponseBean getIncreasedSectionResponse() {
        // Follows the same steps as getSectionResponse but reads each item's increased response,
        // and also overwrites the stored field.
        sectionResponse = new SectionResponseBean();
        List<ItemResponse> itemResponses = new ArrayList<>();
        for (Item item : getItems()) {
            if (!item.getIncreasedItemResponse().getQuestionResponses().isEmpty()) {
                itemResponses.add(item.getIncreasedItemResponse());
            }
        }
        sectionResponse.setSectionId(getId());
        sectionResponse.setItemResponses(itemResponses);
        return sectionResponse;
    }

    public boolean getNeedScore() {
        return needScore;
    }

    public void setNeedScore(boolean needScore) {
        this.needScore = needScore;
    }

    public void setAnswerSceneBean(AnswerSceneBean answerScene) {
        this.answerScene = answerScene;
    }

    public AnswerSceneBean getAnswerScene() {
        return answerScene;
    }

    public TestType getTestType() {
        return testType;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }

    public boolean isShowResult() {
        return isShowResult;
    }

    public void setShowResult(boolean showResult) {
        isShowResult = showResult;
    }

    public boolean isShowFavoriteView() {
        return showFavoriteView;
    }

    public void setShowFavoriteView(boolean showFavoriteView) {
        this.showFavoriteView = showFavoriteView;
    }
}
