package com.weldemex.itemcard.bean;

import java.io.Serializable;

/**
 * The rules an assessment is answered under: time limit (minutes), how often it may be done and
 * how long to wait between tries (minutes), whether it is scored and the pass mark.
 */
public class AnswerSceneBean implements Serializable {
    private String id;
    private String name;
    private int limited_time;
    private int do_times;
    private int redo_interval;
    private boolean need_score;
    private boolean manual_marking;
    private boolean doing_look_analysis;
    private double pass_score;
    private TestType testType;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLimitedTime() {
        return limited_time;
    }

    public int getDoTimes() {
        return do_times;
    }

    public int getRedoInterval() {
        return redo_interval;
    }

    public boolean getNeedScore() {
        return need_score;
    }

    public boolean getManualMarking() {
        return manual_marking;
    }

    /**
     * Whether the analysis may be shown while answering.
     */
    public boolean getDoingLookAnalysis() {
        return doing_look_analysis;
    }

    public double getPassScore() {
        return pass_score;
    }

    public TestType getTestType() {
        return testType;
    }

    public void setTestType(TestType testType) {
        this.testType = testType;
    }
}
