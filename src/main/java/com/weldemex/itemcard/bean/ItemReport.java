/*
 * Holds the reports of one item and can index them by question id for lookup.
 */
package com.weldemex.itemcard.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The judged answers of one item, one QuestionReport per question.
 */
public class ItemReport implements Serializable {
    private String item_id;
    private List<QuestionReport> question_reports;

    public String getItemId() {
        return item_id;
    }

    public List<QuestionReport> getQuestionReports() {
        return question_reports;
    }

    public void setQuestionReports(List<QuestionReport> questionReports) {
        this.question_reports = questionReports;
    }

    /**
     * The reports by question id.
     */
    public Map<String, QuestionReport> getQuestionReportsMap() {
        Map<String, QuestionReport> map = new HashMap<>();
        // A null list gives an empty map rather than a NullPointerException.
        for (QuestionReport report : question_reports == null ? new ArrayList<QuestionReport>() : question_reports) {
            // For duplicate question ids the last report wins. A report with a null id goes under
            // the null key, which HashMap allows.
            map.put(report.getQuestionId(), report);
        }
        return map;
    }
}
