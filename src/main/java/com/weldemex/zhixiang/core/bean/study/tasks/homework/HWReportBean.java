package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * The report of a handed-in homework: its record id (0 when there is none), the homework, the
 * user, status and pass status, and each question's result.
 */
@Data
public class HWReportBean implements Serializable {

    private int id;

    private int homeworkId;

    private int userId;

    private String status;

    private String passedStatus;

    private List<HWQuestionItemResultBean> items;
}
