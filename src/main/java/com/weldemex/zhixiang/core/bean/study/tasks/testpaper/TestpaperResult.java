/*
 * Graded view of a test paper: questions and Accuracy tallies grouped by question type, the paper
 * result, its description, whether results may be shown, and favorite ids.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.List;

public class TestpaperResult implements Serializable {

    public LinkedTreeMap<QuestionType, List<QuestionItem>> items;
    public LinkedTreeMap<QuestionType, Accuracy> accuracy;
    public PaperResult testpaperResult;
    public TestpaperDescription testpaper;
    public boolean resultShow;
    public List<Integer> favorites;

}
