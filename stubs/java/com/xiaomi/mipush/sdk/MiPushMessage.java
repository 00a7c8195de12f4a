package com.xiaomi.mipush.sdk;

import java.io.Serializable;

/**
 * Stand-in for a Mi push message.
 */
public class MiPushMessage implements Serializable {

    /**
     * Only content is settable, so the other getters give null.
     */
    private String content;
    private String topic;
    private String alias;
    private String userAccount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }

    public String getUserAccount() {
        return userAccount;
    }
}
