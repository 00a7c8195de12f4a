package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK access answer: the room subject, whether a login ("1") or a
 * watchword ("1") is needed, and the webcast id.
 */
public class AccessResEntity {
    private final String subject;
    private final String loginTag;
    private final String watchword;
    private final String webcastId;

    public AccessResEntity(String subject, String loginTag, String watchword, String webcastId) {
        this.subject = subject;
        this.loginTag = loginTag;
        this.watchword = watchword;
        this.webcastId = webcastId;
    }

    public String getSubject() {
        return subject;
    }

    public String getLoginTag() {
        return loginTag;
    }

    public String getWatchword() {
        return watchword;
    }

    public String getWebcastId() {
        return webcastId;
    }
}
