package com.weldemex.assessment.listener;

import com.weldemex.assessment.bean.AnswerRecordBean;

/**
 * Receives the answer record the server returns after answers were submitted or saved.
 */
public interface ReportAnswerSuccessListener {

    void setAnswerRecord(AnswerRecordBean answerRecord);
}
