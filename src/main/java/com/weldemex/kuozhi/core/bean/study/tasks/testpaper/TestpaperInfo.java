/*
 * Links a course task to its paper description and attempt result, with the question count for
 * each type.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import com.weldemex.kuozhi.core.bean.study.task.CourseTaskBean;

import java.util.HashMap;

public class TestpaperInfo {
    public CourseTaskBean task;
    public TestpaperDescription testpaper;
    public PaperResult testpaperResult;
    public HashMap<QuestionType, Integer> items;
}
