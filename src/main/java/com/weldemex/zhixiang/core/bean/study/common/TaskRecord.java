package com.weldemex.zhixiang.core.bean.study.common;

import java.io.Serializable;

import lombok.Data;

/**
 * The learning record the server keeps for a task being studied; flowSign identifies this
 * learning session in the watch-time reports.
 */
@Data
public class TaskRecord implements Serializable {

    private int id;

    private String flowSign;
}
