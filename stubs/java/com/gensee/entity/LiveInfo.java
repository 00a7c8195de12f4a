package com.gensee.entity;

/**
 * Stand-in for the Gensee SDK live event details.
 */
public class LiveInfo {
    private final String description;
    private final String scheduleInfo;
    private final String speakerInfo;

    public LiveInfo(String description, String scheduleInfo, String speakerInfo) {
        this.description = description;
        this.scheduleInfo = scheduleInfo;
        this.speakerInfo = speakerInfo;
    }

    public String getDescription() {
        return description;
    }

    public String getScheduleInfo() {
        return scheduleInfo;
    }

    public String getSpeakerInfo() {
        return speakerInfo;
    }

    @Override
    public String toString() {
        return "LiveInfo{" + description + "," + scheduleInfo + "," + speakerInfo + "}";
    }
}
