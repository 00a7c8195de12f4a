package com.gensee.eventbu;

import com.gensee.event.EventSubmitter;
import com.gensee.event.EventTask;
import com.gensee.room.RtSdk;
import com.gensee.understands.UnderStandEvent;
import com.gensee.vote.Vote;

/**
 * Stand-in for the Gensee SDK classroom event extension: subjective votes and understand prompts.
 * Registered on a room client, it records answers in the room and reports each submit (code 200)
 * and the answered vote back.
 */
public class EventbuSDK {
    private volatile RtSdk sdk;
    private volatile EventListener listener;

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void attach(RtSdk sdk) {
        this.sdk = sdk;
    }

    public void dispatchVotePublish(Vote vote) {
        EventListener l = listener;
        if (l != null) {
            l.onVotePublish(vote);
        }
    }

    public void dispatchUnderstand(UnderStandEvent event) {
        EventListener l = listener;
        if (l != null) {
            l.onUnderstands(event);
        }
    }

    public void answerVote(final Vote vote, final EventSubmitter.OnSubmitListener onSubmitListener) {
        final RtSdk s = sdk;
        final boolean ok = s != null && s.recordVote(vote);
        RtSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(new EventTask(ok ? 200 : 400));
                }
                EventListener l = listener;
                if (ok && l != null) {
                    l.onVoteAnswer(vote);
                }
            }
        });
    }

    public void answerUnderstand(String understandId, int confirm, final EventSubmitter.OnSubmitListener onSubmitListener) {
        final RtSdk s = sdk;
        final boolean ok = s != null && s.recordUnderstand(understandId, confirm);
        RtSdk.postMain(new Runnable() {
            @Override
            public void run() {
                if (onSubmitListener != null) {
                    onSubmitListener.onSubmit(new EventTask(ok ? 200 : 400));
                }
            }
        });
    }
}
