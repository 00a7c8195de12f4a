/*
 * Declares what an answer-mode widget gives its caller: setup, the item and its assessment
 * responses as input, a listener for responses, the view to place on screen, and a request to show
 * the question analysis.
 */
package com.weldemex.itemcard.components.response.widget;

import android.view.View;

import com.weldemex.itemcard.bean.AssessmentSingleResponse;
import com.weldemex.itemcard.bean.Item;
import com.weldemex.itemcard.listener.ResponseListener;

import java.util.List;

public interface AnswerModeStrategy {


    void init();

    void setItem(Item item);

    View getWidget();

    void setWidgetPosition(int position);

    void setSingleResponses(List<AssessmentSingleResponse> singleResponses);

    void setAssessmentSingleResponse(AssessmentSingleResponse assessmentSingleResponse);

    void setResponseListener(ResponseListener responseListener);

    void showItemQuestionAnalysis();

}
