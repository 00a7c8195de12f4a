package com.weldemex.itemcard.bean;

/**
 * How an answered question was judged, named as the API names it.
 */
public enum QuestionReportStatus {
    right, wrong, part_right, no_answer, reviewing, reviewed
}
