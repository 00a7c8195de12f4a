package com.weldemex.zhixiang.core.bean.event;

/**
 * An EventBus message: a numeric type that says what happened, and an optional body. The
 * senders and subscribers agree on the numbers, for example 4 task finished, 17 order paid,
 * 50 switch home tab (body: the HomeTabEnmu name), 66 task event, 76 profile updated.
 */
public class MessageEvent<T> {

    private final T mMessageBody;

    private final int mType;

    public MessageEvent(T messageBody, int type) {
        mMessageBody = messageBody;
        mType = type;
    }

    public MessageEvent(int type) {
        this(null, type);
    }

    public int getType() {
        return mType;
    }

    public T getMessageBody() {
        return mMessageBody;
    }
}
