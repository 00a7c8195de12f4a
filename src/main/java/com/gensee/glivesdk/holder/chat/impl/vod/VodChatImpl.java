/*
 * Turns each ChatMsg from the replay player into a VodChatMessage and passes it to
 * AbstractChatImpl.updateMessage.
 */
package com.gensee.glivesdk.holder.chat.impl.vod;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.chat.VodChatMessage;
import com.gensee.holder.chat.impl.AbstractChatImpl;

import java.util.List;

/**
 * The replay's chat: the messages the player reaches go into the chat queue, whose listener (the
 * replay's chat list) shows them.
 */
public class VodChatImpl extends AbstractChatImpl {

    public void onVodChatMsg(List<ChatMsg> chatMsgs) {
        // A null list is ignored; an empty list adds nothing.
        if (chatMsgs == null) {
            return;
        }
        for (ChatMsg chatMsg : chatMsgs) {
            VodChatMessage message = new VodChatMessage();
            message.setId(chatMsg.getId());
            message.setText(chatMsg.getContent());
            message.setRich(chatMsg.getRichText());
            message.setSendUserId(chatMsg.getSenderId());
            message.setSendUserName(chatMsg.getSender());
            message.setReceiveUserId(chatMsg.getReceiverId());
            message.setSendRole(chatMsg.getSenderRole());
            // The same timestamp fills both the relative time and the time.
            message.setRelativeTime(chatMsg.getTimeStamp());
            message.setTime(chatMsg.getTimeStamp());
            // Messages go in one at a time, in list order.
            updateMessage(message);
        }
    }
}
