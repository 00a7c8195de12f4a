/*
 * Serializable graded-paper view: accuracy per question type, the paper and its attempt, questions
 * grouped by type, the favorites list and a resultShow flag.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import com.google.gson.internal.LinkedTreeMap;

import java.io.Serializable;
import java.util.List;

public class TestpaperResult implements Serializable {
    public LinkedTreeMap<QuestionType, Accuracy> accuracy;
    public TestpaperDescription testpaper;
    public PaperResult testpaperResult;
    public LinkedTreeMap<QuestionType, List<QuestionItem>> items;
    public List<Integer> favorites;
    public boolean resultShow;
}
