/*
 * Holds the outcome of one test paper attempt: score, status, teacher remark, check and end times,
 * and exam mode.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import java.io.Serializable;

public class PaperResult implements Serializable {

    public int id;
    public long checkedTime;
    public String teacherSay;
    public String status;
    public String target;
    public int endTime;
    public int active;
    public double score;
    public int examMode;
}
