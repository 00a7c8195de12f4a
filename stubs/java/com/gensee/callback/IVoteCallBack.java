package com.gensee.callback;

import com.gensee.card.Card;
import com.gensee.vote.VoteGroup;

/**
 * Stand-in for the Gensee SDK vote callback: questionnaires, rush answers and answer cards.
 */
public interface IVoteCallBack {
    void onVoteAdd(VoteGroup voteGroup);

    void onVoteDel(VoteGroup voteGroup);

    void onVoteSubmit(VoteGroup voteGroup);

    void onVotePublish(VoteGroup voteGroup);

    void onVotePublishResult(VoteGroup voteGroup);

    void onVoteDeadline(VoteGroup voteGroup);

    void onVoteClose();

    void onVoteJoinConfirm(boolean bJoin);

    void onVotePostUrl(String strURL, long voteId);

    void onVieToAnswerFirstStart(int type, int time);

    void onVieToAnswerFirstEnd();

    void onVieToAnswerFirstSubmit(long userId, String userName);

    void onCardPublish(Card card);

    void onCardSubmit(long answerTime, int[] answer);

    void onCardEnd();

    void onCardResultPublish(int cardId, int abandon, int[] itemId, int[] counts);
}
