/*
 * Tally for one question type in a graded paper: question counts by outcome, points scored, total
 * points and an essay flag.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import java.io.Serializable;

public class Accuracy implements Serializable {
    public int all;
    public int wrong;
    public int partRight;
    public int noAnswer;
    public int right;
    public double score;
    public double totalScore;
    public boolean hasEssay;
}
