package com.gensee.callback;

import com.gensee.entity.qa.RtQaMsg;

/**
 * Stand-in for the Gensee SDK Q&A callback: a question added, answered or published in the room.
 */
public interface IQACallback {
    void onQaJoinConfirm(boolean bJoin);

    void onQaMsg(RtQaMsg msg);
}
