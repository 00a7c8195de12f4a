/*
 * Serializable model of an exercise item: stem, analysis, type, questions, attachments, sources,
 * and the student's responses and reports. Setting a report or response hands each question the
 * entry for its id. getItemResponse and getIncreasedItemResponse rebuild a response from the
 * questions or from SavedAnswerCache. When questions is null, getQuestions substitutes one
 * placeholder question so loops over questions still run.
 */
package com.weldemex.itemcard.bean;

import com.blankj.utilcode.util.TimeUtils;
import com.weldemex.itemcard.utils.SavedAnswerCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Item implements Serializable {

    private String id;
    private String submit_time; //用于错题本时间
    private int wrong_times; //错误次数
    private String bank_id; //题库id
    private String category_id;//分类id
    private String difficulty;//难度
    private String material;//题干
    private String isDelete;//试题是否被删除
    private String analysis;//解析
    private String section_id;
    private ItemType type;//题目类型
    private List<Attachment> attachments;

    private List<ItemQuestion> questions;//试题集合

    private List<String> sources;//来源

    private boolean exerciseMode;//做题模式，是否开启答题器模式
    private boolean isShowFavoriteMode;//是否为收藏夹模式

    private ItemResponse itemResponse;//学生对试题的答案
    private ItemReport itemReport;//学生对试题的答案报告

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getBankId() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getCategoryId() {
        return category_id;
    }

    public void setCategoryId(String category_id) {
        this.category_id = category_id;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Null becomes an empty string, so callers can render the stem without null checks.
     */
    public String getMaterial() {
        return material == null ? "" : material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public ItemType getType() {
        return type;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public List<ItemQuestion> getQuestions() {
        // A new placeholder list is built on every call while questions is null, so changes made
        // to it are not kept.
        return this.questions == null ? mockEmptyItems() : this.questions;
    }

    public void setQuestions(List<ItemQuestion> questions) {
        this.questions = questions;
    }

    public int getSectionId() {
        // A null id gives 0; a non-numeric string throws NumberFormatException.
        return section_id != null ? Integer.parseInt(section_id) : 0;
    }

    public void setSectionId(String sectionId) {
        this.section_id = sectionId;
    }

    public boolean getIsDelete() {
        // Only the exact string 1 counts as deleted; null or any other value gives false.
        return "1".equals(this.isDelete);
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    /**
     * 生成已删除试题的假item，避免其他逻辑出现空指针异常
     *
     * @return
     */
    private List<ItemQuestion> mockEmptyItems() {
        // The placeholder uses the empty answer mode, is flagged as deleted, and carries this
        // item's id.
        List<ItemQuestion> items = new ArrayList<>();
        ItemQuestion itemQuestion = new ItemQuestion();
        itemQuestion.setAnswerMode(QuestionAnswerMode.empty);
        itemQuestion.setIsItemDelete("1");
        itemQuestion.setItemId(getId());
        items.add(itemQuestion);
        return items;
    }

    /**
     * 设置试题答案报告
     *
     * @param report
     */
    public void setItemReport(ItemReport report) {
        // A null report is stored but leaves the questions' reports as they were. Otherwise each
        // question gets the map lookup for its id, which is null when the report lacks that
        // question.
        this.itemReport = report;
        if (report == null) {
            return;
        }
        for (ItemQuestion itemQuestion : getQuestions()) {
            itemQuestion.setItemQuestionReport(report.getQuestionReportsMap().get(itemQuestion.getId()));
        }
    }


    public void setItemResponse(ItemResponse itemResponse) {
        this.itemResponse = itemResponse;
        // Works like setItemReport: a null response is stored without touching the questions.
        if (itemResponse == null) {
            return;
        }
        for (ItemQuestion itemQuestion : getQuestions()) {
            itemQuestion.setItemQuestionResponse(itemResponse.getQuestionResponsesMap().get(itemQuestion.getId()));
        }
    }


    public ItemReport getItemReport() {
        return itemReport;
    }


    /**
     * 获取学生试题作答情况
     *
     * @return
     */
    public ItemResponse getItemResponse() {
        // Rebuilt on each call from the questions' current answers, and it overwrites the stored
        // field. An object passed to setItemResponse is therefore never returned as is.
        itemResponse = new ItemResponse();
        List<QuestionResponse> questionResponses = new ArrayList<>();
        for (ItemQuestion itemQuestion : getQuestions()) {
            questionResponses.add(itemQuestion.getItemQuestionResponse());
        }
        itemResponse.setItemId(this.getId());
        itemResponse.setQuestionResponses(questionResponses);
        return itemResponse;
    }

    /**
     * 获取增量试题作答情况，这里只需要获取有作答结果的试题即可
     *
     * @return
     */
    public ItemResponse getIncreasedItemResponse() {
        itemResponse = new ItemResponse();
        List<QuestionResponse> questionResponses = new ArrayList<>();
        for (ItemQuestion itemQuestion : getQuestions()) {
            // Without cache support every question's response is included. With it, only questions
            // that have a saved answer are included, copied into fresh QuestionResponse objects.
            // Example: three questions, two of them saved, give two entries.
            if (!SavedAnswerCache.isSupport()){
                questionResponses.add(itemQuestion.getItemQuestionResponse());
            }else {
                if (SavedAnswerCache.isExist(itemQuestion.getId())) {
                    QuestionResponse questionResponse = new QuestionResponse();
                    questionResponse.setQuestionId(itemQuestion.getId());
                    questionResponse.setResponse(SavedAnswerCache.getAnswer(itemQuestion.getId()).getAnswers());
                    questionResponses.add(questionResponse);
                }
            }
        }
        itemResponse.setItemId(this.getId());
        itemResponse.setQuestionResponses(questionResponses);
        return itemResponse;
    }

    /**
     * 设置是否开启答题器模式
     *
     * @param exerciseMode
     */
    public void setQuestionMarkerMode(boolean exerciseMode) {
        this.exerciseMode = exerciseMode;
    }

    /**
     * 是否开启答题器模式
     *
     * @return
     */
    public boolean isQuestionMarkerMode() {
        return this.exerciseMode;
    }

    public void setShowResult(boolean showResult) {
        // Applies to each question. When questions is null this reaches only a placeholder that is
        // discarded afterwards.
        for (ItemQuestion itemQuestion : getQuestions()) {
            itemQuestion.setShowResult(showResult);
        }
    }


    public void setShowFavoriteMode(boolean isShowFavoriteMode){
        this.isShowFavoriteMode = isShowFavoriteMode;
    }

    public boolean isShowFavoriteMode(){
        return this.isShowFavoriteMode;
    }

    public String getFormatWrongTime() {
        try {
            // submit_time is read as seconds, and multiplying by 1000 gives milliseconds, so 5
            // becomes 5000. Null or non-numeric input returns the pattern text itself instead of a
            // formatted time.
            return TimeUtils.millis2String(Long.parseLong(submit_time) * 1000);
        }catch (Exception e){
            return "yyyy-MM-dd HH:mm:ss";
        }
    }

    public List<String> getSources() {
        return sources;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public int getWrong_times() {
        return wrong_times;
    }

    public void setAttachments(List<Attachment> attachments){
        this.attachments = attachments;
    }

    public List<Attachment> getAttachments(){
        return this.attachments;
    }
}
