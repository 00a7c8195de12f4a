package com.weldemex.aiassistant.entity;

import java.io.Serializable;

/**
 * Where the learner is when they ask: the course and the task, sent with each message.
 */
public class MetaData implements Serializable {
    private int courseId;
    private String courseTitle;
    private int taskId;
    private String taskTitle;

    /**
     * The course only, outside any task.
     */
    public MetaData(int courseId, String courseTitle) {
        this(courseId, courseTitle, 0, null);
    }

    public MetaData(int courseId, String courseTitle, int taskId, String taskTitle) {
        this.courseId = courseId;
        this.courseTitle = courseTitle;
        this.taskId = taskId;
        this.taskTitle = taskTitle;
    }

    public int getCourseId() {
        return courseId;
    }
}
