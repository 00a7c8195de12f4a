package com.gensee.holder.chat.impl;

import com.gensee.entity.chat.AbsChatMessage;

/**
 * Stand-in for the Gensee SDK chat logic base: every message the chat logic builds goes into the
 * shared MsgQueue, which tells the chat lists.
 */
public abstract class AbstractChatImpl {

    protected void updateMessage(AbsChatMessage message) {
        MsgQueue.getIns().addMsg(message);
    }

    /** Ends this chat session: the queued messages of the room are dropped. */
    public void release() {
        MsgQueue.getIns().clear();
    }
}
