package com.weldemex.assessment.bean;

/**
 * State of an answer record, named as the API names it.
 */
public enum AnswerRecordStatus {
    doing, paused, reviewing, finished
}
