/*
 * Serializable record of one paper attempt: its id, status, target, end and checked times, score
 * and teacher remark.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import java.io.Serializable;

public class PaperResult implements Serializable {
    public int id;
    public int endTime;
    public String status;
    public String target;
    public int active;
    public long checkedTime;
    public double score;
    public String teacherSay;
}
