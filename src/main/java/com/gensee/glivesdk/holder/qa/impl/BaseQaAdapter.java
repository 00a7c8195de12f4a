package com.gensee.glivesdk.holder.qa.impl;

import com.gensee.adapter.AbstractAdapter;

/**
 * Base of the Q&A list adapters. The rows ask the list for their state through the listener.
 */
public abstract class BaseQaAdapter extends AbstractAdapter {

    public interface OnQaAdapterListener {
        byte getVoiceReplyVlaue(String qaId);

        int getLvWidth();

        boolean isAnswerExpand(String qaId);

        void setAnswerExpand(String qaId, boolean bExpand);

        void notifyView(int nNotifyPosition, int nHeight);

        long getSelfUserId();

        void cancelQuestion(String questionId, boolean bSelf);
    }

    protected OnQaAdapterListener onQaAdapterListener;

    public void setOnQaAdapterListener(OnQaAdapterListener listener) {
        this.onQaAdapterListener = listener;
    }
}
