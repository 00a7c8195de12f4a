/*
 * Receives vote and understanding events as an EventListener and relays each one, after logging
 * it, to one of two optional callbacks. Vote publish, answer and deadline go to the subjective
 * listener; understanding events go to the understand listener. An event that arrives while its
 * listener is unset is only logged.
 */
package com.gensee.glivesdk.holder.subjective;

import com.gensee.eventbu.EventListener;
import com.gensee.understands.UnderStandEvent;
import com.gensee.utils.GenseeLog;
import com.gensee.vote.Vote;

public class SubjectiveImpl implements EventListener {


    private String TAG = "SubjectiveImpl";
    private OnSubjectiveListener onSubjectiveListener;
    private OnUnderstandListener onUnderstandListener;

    /**
     * Callback for the three vote events; each receives the same Vote object that was delivered
     * here.
     */
    public interface OnSubjectiveListener{
        void onVotePublish(Vote vote) ;
        void onVoteAnswer(Vote vote);
        void onVoteDeadline(Vote vote) ;
    }
    public interface OnUnderstandListener{
        void onUnderstands(UnderStandEvent underStandEvent) ;
    }

    @Override
    public void onUnderstands(UnderStandEvent underStandEvent) {
        GenseeLog.i(TAG,"onUnderstands underStandEvent=["+underStandEvent+"]");
        if (onUnderstandListener!=null)
        {
            onUnderstandListener.onUnderstands(underStandEvent);
        }
    }

    @Override
    public void onVotePublish(Vote vote) {
        GenseeLog.i(TAG,"onVotePublish vote=["+vote+"]");
        if (onSubjectiveListener!=null)
        {
            onSubjectiveListener.onVotePublish(vote);
        }
    }

    @Override
    public void onVoteAnswer(Vote vote) {
        GenseeLog.i(TAG,"onVoteAnswer vote=["+vote+"]");
        if (onSubjectiveListener!=null)
        {
            onSubjectiveListener.onVoteAnswer(vote);
        }
    }

    @Override
    public void onVoteDeadline(Vote vote) {
        GenseeLog.i(TAG,"onVoteDeadline vote=["+vote+"]");
        if (onSubjectiveListener!=null)
        {
            onSubjectiveListener.onVoteDeadline(vote);
        }
    }

    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null stops
     * forwarding.
     */
    public void setOnSubjectiveListener(OnSubjectiveListener onSubjectiveListener) {
        this.onSubjectiveListener = onSubjectiveListener;
    }

    public void setOnUnderstandListener(OnUnderstandListener onUnderstandListener) {
        this.onUnderstandListener = onUnderstandListener;
    }


}
