package com.weldemex.itemcard.components.response.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.weldemex.itemcard.listener.AnswerCreateListener;

/**
 * Shows the analysis of a question. While an AI answer is being written into it the view counts
 * as writing; the listener hears when the answer is created.
 */
public class BeanShowingTextView extends AppCompatTextView {
    public AnswerCreateListener answerCreateListener;
    public boolean showDuration;
    public boolean writingAnswer;

    public BeanShowingTextView(Context context) {
        super(context);
    }

    public BeanShowingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnswerCreateListener(AnswerCreateListener answerCreateListener) {
        this.answerCreateListener = answerCreateListener;
    }

    public boolean isBindListener() {
        return answerCreateListener != null;
    }

    public void setShowDuration(boolean showDuration) {
        this.showDuration = showDuration;
    }

    public boolean isWritingAnswer() {
        return writingAnswer;
    }

    /**
     * Ends the writing of an answer.
     */
    public void setStop() {
        writingAnswer = false;
    }
}
