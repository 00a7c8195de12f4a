package com.weldemex.assessment.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The report of a finished answer record: score, grade, right count and rate, the teacher's
 * comment, when it was reviewed (seconds) and the report of each section.
 */
public class AnswerReportBean implements Serializable {
    private double score;
    private int right_question_count;
    private String right_rate;
    private long review_time;
    private Grade grade;
    private String comment;
    private List<SectionReportBean> section_reports;

    /** The grade of the score, as the API names it. */
    public enum Grade {
        none, unpassed, passed, good, excellent
    }

    public double getScore() {
        return score;
    }

    public int getRightQuestionCount() {
        return right_question_count;
    }

    public String getRightRate() {
        return right_rate;
    }

    public long getReviewTime() {
        return review_time;
    }

    public Grade getGrade() {
        return grade == null ? Grade.none : grade;
    }

    public String getComment() {
        return comment;
    }

    public List<SectionReportBean> getSectionReports() {
        return section_reports == null ? new ArrayList<>() : section_reports;
    }

    public void setSectionReports(List<SectionReportBean> sectionReports) {
        this.section_reports = sectionReports;
    }

    /**
     * The section reports by section id.
     */
    public Map<String, SectionReportBean> getSectionReportsMap() {
        Map<String, SectionReportBean> map = new HashMap<>();
        for (SectionReportBean sectionReport : getSectionReports()) {
            map.put(sectionReport.getSectionId(), sectionReport);
        }
        return map;
    }
}
