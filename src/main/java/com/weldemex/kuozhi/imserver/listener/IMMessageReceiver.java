package com.weldemex.kuozhi.imserver.listener;

import com.weldemex.kuozhi.imserver.entity.MessageEntity;
import com.weldemex.kuozhi.imserver.entity.ReceiverInfo;

import java.util.List;

/**
 * Gets the messages the IM connection brings, on the main thread, after they are stored. The most
 * recently added receiver is asked first; one that returns true from onReceiver or
 * onOfflineMsgReceiver has consumed the message(s) and the older receivers are not asked.
 * onSuccess tells that a message this client sent was accepted by the server.
 */
public interface IMMessageReceiver {

    boolean onReceiver(MessageEntity messageEntity);

    boolean onOfflineMsgReceiver(List<MessageEntity> list);

    ReceiverInfo getType();

    void onSuccess(MessageEntity messageEntity);
}
