package com.weldemex.itemcard.bean;

import java.io.Serializable;

/**
 * The rules an assessment is answered under: time limit (minutes), how often it may be done and
 * how long to wait between tries (minutes), whether it is scored and the pass mark.
 */
public class AnswerSceneBean implements Serializable {
    private int limited_time;
    private int do_times;
    private int redo_interval;
    /** Flags come as 1/0 or true/false. */
    private String need_score;
    private String manual_marking;
    private String doing_look_analysis;
    private double pass_score;
    private TestType testType;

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
        return isOn(need_score);
    }

    public boolean getManualMarking() {
        return isOn(manual_marking);
    }

    /**
     * Whether the analysis may be shown while answering.
     */
    public boolean getDoingLookAnalysis() {
        return isOn(doing_look_analysis);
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

    private static boolean isOn(String flag) {
        return "1".equals(flag) || "true".equalsIgnoreCase(flag);
    }
}
