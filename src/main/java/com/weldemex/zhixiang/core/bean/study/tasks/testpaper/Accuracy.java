/*
 * Per-question-type tally of right, wrong, partly right and unanswered counts, plus the score
 * earned against the total score, for a graded test paper.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import java.io.Serializable;

public class Accuracy implements Serializable {

    public int all;
    public int right;
    public int wrong;
    public int partRight;
    public int noAnswer;
    public double score;       // 用户得分
    public double totalScore;
    public boolean hasEssay;
}
