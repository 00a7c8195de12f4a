package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK replay record: its id, subject, length in ms and loop flag.
 */
public class VodObject {
    private final String vodId;
    private final String vodSubject;
    private final int duration;
    private boolean loop;

    public VodObject(String vodId, String vodSubject, int duration) {
        this.vodId = vodId;
        this.vodSubject = vodSubject;
        this.duration = duration;
    }

    public String getVodId() {
        return vodId;
    }

    public String getVodSubject() {
        return vodSubject;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }
}
