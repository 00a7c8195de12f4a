package com.gensee.callback;

import com.gensee.entity.ChatMsg;

/**
 * Stand-in for the Gensee SDK chat callback: the room's chat messages and chat switches.
 */
public interface IChatCallBack {
    void onChatEnable(boolean bEnable);

    void onChatJoinConfirm(boolean bRequest);

    void onChatMessage(ChatMsg chatMsg);

    void onChatCensor(long userId, String msgId);
}
