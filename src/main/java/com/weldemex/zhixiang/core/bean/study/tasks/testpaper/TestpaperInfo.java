/*
 * Summarises a test paper before it is opened: its description, an integer per question type, the
 * current result and the course task it belongs to.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

import java.io.Serializable;
import java.util.HashMap;

public class TestpaperInfo implements Serializable {

    public TestpaperDescription testpaper;
    public HashMap<QuestionType, Integer> items;
    public PaperResult testpaperResult;
    public CourseTaskBean task;

}
