/*
 * Holds one question of an item card: its content, score, answer mode, response points, the user's
 * response, its report, its favorite and several position indexes used for numbering. Getters
 * normalise raw string fields: the flag string "1" becomes true, numeric strings are parsed, and a
 * deleted question reports the empty answer mode. getItemQuestionResponse builds a blank response
 * when none exists, sizing it from the answer mode and the response points. The test type changes
 * how getSeq numbers the question, so it should be set before the number is read.
 */
package com.weldemex.itemcard.bean;

import com.weldemex.itemcard.utils.ConvertUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ItemQuestion implements Serializable {
    private String id;
    private String stem;
    private String seq;
    private String score;
    private String analysis;
    private String isDelete;
    private String isItemDelete;
    private String itemId;
    private int itemIndex;
    private int itemQuestionActualIndex;
    private int sectionQuestionIndex;
    private int allQuestionIndex;
    private int allQuestionSize;
    private boolean isShowResult;
    private boolean needScore;
    private boolean manualMarking;
    private List<Attachment> attachments;
    private List<QuestionResponsePoint> response_points;
    private QuestionReport questionReport;
    private QuestionResponse questionResponse;
    private List<String> answer;
    private List<String> sources;
    private QuestionAnswerMode answer_mode;
    private String note;
    private boolean isContinueAnswer;
    private String item_id;
    private QuestionReport report;
    private AnswerSceneBean answerScene;
    private boolean isShowAnalysis;
    private boolean isSelfReview;
    private boolean aiAnalysisEnable;
    private ItemQuestionFavorite questionFavorite;
    /**
     * The favorite view shows by default until hideItemFavoriteView or setShowFavoriteView(false)
     * turns it off.
     */
    private boolean showFavoriteView = true;
    private TestType testType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStem() {
        // A null stem gives an empty string. Any other stem passes through ConvertUtils.filterStem
        // on every read, while the stored value stays as it was set.
        return stem == null ? "" : ConvertUtils.filterStem(stem);
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    public int getSeq() {
        // Error-book exercises are numbered by list position instead of the stored sequence: a
        // section item index of 0 yields 1.
        if (testType == TestType.ERROR_BOOK_EXERCISE) {
            return getSectionItemIndex() + 1;
        }
        // Otherwise the stored string is parsed, so "3" gives 3 and null gives 0. A non-numeric
        // string throws NumberFormatException.
        return seq != null ? Integer.parseInt(seq) : 0;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public Double getScore() {
        // A missing score reads as 0.0, and "2.5" reads as 2.5.
        return score == null ? 0 : Double.parseDouble(score);
    }

    public void setScore(String score) {
        this.score = score;
    }

    public List<QuestionResponsePoint> getResponsePoints() {
        return response_points;
    }

    public void setResponse_points(List<QuestionResponsePoint> response_points) {
        this.response_points = response_points;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }


    public QuestionAnswerMode getAnswerMode() {
        // A deleted question (isDelete "1") reports empty whatever mode is stored. This also makes
        // getTextQuestionEmptyResponse return an empty list.
        return getIsDelete() ? QuestionAnswerMode.empty : answer_mode;
    }

    public List<Attachment> getAttachments() {
        // The list is created on first read and kept, so callers get the same list each time and
        // anything they add to it stays on this question.
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        return attachments;
    }

    public void setAnswerMode(QuestionAnswerMode answer_mode) {
        this.answer_mode = answer_mode;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public boolean isItemDelete() {
        // Only the exact string "1" counts as deleted; null or any other value gives false.
        return isItemDelete != null && isItemDelete.equals("1");
    }

    public void setIsItemDelete(String isItemDelete) {
        this.isItemDelete = isItemDelete;
    }

    public void setSectionItemIndex(int index) {
        this.itemIndex = index;
    }

    //返回根据Section-Items-Questions 组成的题列表的顺序计算下标值
    public int getSectionItemIndex() {
        return itemIndex;
    }

    public void setItemQuestionActualIndex(int index) {
        this.itemQuestionActualIndex = index; //第 x 题（基于 SectionItemQuestion 实际题列表）
    }

    public int getItemQuestionActualIndex() {
        return itemQuestionActualIndex;
    }

    public void setSectionQuestionIndex(int index) {
        this.sectionQuestionIndex = index; //第 x. x题（基于 SectionItem list 中包含题目总数计算）
    }

    public int getSectionQuestionIndex() {
        return sectionQuestionIndex;
    }

    public void setItemQuestionReport(QuestionReport questionReport) {
        this.questionReport = questionReport;
    }

    public void setItemQuestionResponse(QuestionResponse questionResponse) {
        // Setting any response, even null, marks the question as one whose answering is being
        // continued.
        setContinueAnswer(true);
        this.questionResponse = questionResponse;
    }

    public QuestionReport getItemQuestionReport() {
        // The report field, when present, takes precedence over a report set through
        // setItemQuestionReport.
        return report != null ? report : questionReport;
    }

    public QuestionResponse getItemQuestionResponse() {
        // A missing response, or one with an empty list, is replaced by a placeholder tied to this
        // question's id.
        if (questionResponse == null || questionResponse.getResponse().isEmpty()) {
            questionResponse = new QuestionResponse();
            questionResponse.setQuestionId(getId());
            // For text mode with three response points the placeholder is ["", "", ""]. For other
            // modes it is empty, so the next call builds a new placeholder again.
            questionResponse.setResponse(getTextQuestionEmptyResponse());
        }
        return questionResponse;
    }

    public void setShowResult(boolean showResult) {
        this.isShowResult = showResult;
    }

    public boolean isShowResult() {
        return isShowResult;
    }

    public boolean getNeedScore() {
        return needScore;
    }

    public void setNeedScore(boolean needScore) {
        this.needScore = needScore;
    }

    public boolean getManualMarking() {
        return manualMarking;
    }

    public void setManualMarking(boolean manualMarking) {
        this.manualMarking = manualMarking;
    }

    public boolean getIsDelete() {
        return isDelete != null && isDelete.equals("1");
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isContinueAnswer() {
        return isContinueAnswer;
    }

    public void setContinueAnswer(boolean continueAnswer) {
        isContinueAnswer = continueAnswer;
    }

    /**
     * Builds one empty string per response point for text questions, so each text field has a
     * slot; every other mode gets an empty list.
     */
    private List<String> getTextQuestionEmptyResponse() {
        List<String> emptyListPoint = new ArrayList<>();
        if (QuestionAnswerMode.text != getAnswerMode()) {
            return emptyListPoint;
        }

        for (QuestionResponsePoint responsePoint : getResponsePoints()) {
            emptyListPoint.add("");
        }
        return emptyListPoint;
    }

    public void setAnswerSceneBean(AnswerSceneBean answerScene) {
        this.answerScene = answerScene;
    }

    public AnswerSceneBean getAnswerScene() {
        return answerScene;
    }

    public void setShowAnalysis(boolean showAnalysis) {
        isShowAnalysis = showAnalysis;
    }

    public boolean isShowAnalysis() {
        return isShowAnalysis;
    }

    public void setSelfReviewResult(boolean selfReviewResult) {
        this.isSelfReview = selfReviewResult;
    }

    public boolean isSelfReview() {
        return isSelfReview;
    }

    public boolean isAiAnalysisEnable() {
        return aiAnalysisEnable;
    }

    public int getQuestionFavoriteId() {
        // No favorite gives 0. Otherwise the favorite's id string is parsed, so a non-numeric id
        // throws NumberFormatException.
        return getQuestionFavorite() != null ? Integer.parseInt(getQuestionFavorite().getQuestionFavoriteId()) : 0;
    }

    public void setQuestionFavorite(ItemQuestionFavorite questionFavorite) {
        this.questionFavorite = questionFavorite;
    }

    public ItemQuestionFavorite getQuestionFavorite() {
        // When the favorite has no embedded question, its question id is filled from this
        // question, so ItemQuestionFavorite.getQuestionId returns it instead of reading the absent
        // question.
        if (questionFavorite != null && questionFavorite.getQuestion() == null) {
            questionFavorite.setQuestionId(getId());
        }
        return questionFavorite;
    }

    public void hideItemFavoriteView() {
        showFavoriteView = false;
    }

    public boolean isShowFavoriteView() {
        return showFavoriteView;
    }

    public void setShowFavoriteView(boolean showFavoriteView) {
        this.showFavoriteView = showFavoriteView;
    }

    public boolean isSupportShowFavoriteView() {
        // Reads the same flag as isShowFavoriteView.
        return showFavoriteView;
    }

    public void setAllQuestionIndex(int allQuestionIndex) {
        this.allQuestionIndex = allQuestionIndex;
    }

    public void setAllQuestionSize(int allQuestionSize) {
        this.allQuestionSize = allQuestionSize;
    }

    public int getAllQuestionIndex() {
        return allQuestionIndex;
    }

    public int getAllQuestionSize() {
        return allQuestionSize;
    }

    public TestType getTestType() {
        return testType;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }

    public List<String> getSources() {
        return sources;
    }
}
