package com.weldemex.aiassistant.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of a study plan preview: a date header (type 0) or a task to study that day (type 1);
 * "last" marks the last task of its day.
 */
public class AIStudyScheduleItem implements MultiItemEntity {
    private int type = 1;
    private String date;
    private String title;
    private int duration;
    private boolean last;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    /** Minutes. */
    public int getDuration() {
        return duration;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
