/*
 * A serializable bean whose field names match the API's snake_case keys. Its getters turn a
 * missing score into 0 and a missing item list into an empty list. getItemReportsMap indexes those
 * items by id.
 */
package com.weldemex.assessment.bean;

import com.weldemex.itemcard.bean.ItemReport;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The result of one section: its score, how many of its questions were right, and the report of
 * each item.
 */
public class SectionReportBean implements Serializable {
    private String section_id;
    private String section_name;
    /**
     * Boxed, so an absent value stays null in the field; the getter reports it as 0.
     */
    private Double score;
    /**
     * The counts are kept as the strings received; callers that need numbers must parse them.
     */
    private String question_count;
    private String right_question_num;
    private List<ItemReport> item_reports;

    public String getSectionId() {
        return section_id;
    }

    public String getSectionName() {
        return section_name;
    }

    public Double getScore() {
        return score == null ? 0d : score;
    }

    public String getQuestionCount() {
        return question_count;
    }

    public String getRightQuestionNum() {
        return right_question_num;
    }

    public List<ItemReport> getItemReports() {
        // The empty list is new on each call and not stored, so adding to it leaves the bean
        // unchanged; use setItemReports.
        return item_reports == null ? new ArrayList<>() : item_reports;
    }

    public void setItemReports(List<ItemReport> itemReports) {
        this.item_reports = itemReports;
    }

    /**
     * The item reports by item id.
     */
    public Map<String, ItemReport> getItemReportsMap() {
        Map<String, ItemReport> map = new HashMap<>();
        for (ItemReport itemReport : getItemReports()) {
            // If two reports share an item id, the later one wins; a null id becomes the map's
            // null key.
            map.put(itemReport.getItemId(), itemReport);
        }
        return map;
    }
}
