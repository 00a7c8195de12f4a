package com.gensee.eventbu;

import com.gensee.understands.UnderStandEvent;
import com.gensee.vote.Vote;

/**
 * Stand-in for the Gensee SDK classroom event listener (understand prompts and subjective votes).
 */
public interface EventListener {
    void onUnderstands(UnderStandEvent underStandEvent);

    void onVotePublish(Vote vote);

    void onVoteAnswer(Vote vote);

    void onVoteDeadline(Vote vote);
}
