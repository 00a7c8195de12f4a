/*
 * Bundles a test paper's description, the learner's paper result and its questions, grouped by
 * question type in insertion order.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class TestpaperFull {

    /**
     * Gson reads this field from the JSON key testpaper.
     */
    @SerializedName("testpaper")
    public TestpaperDescription testpaperDescription;
    public PaperResult testpaperResult;
    public LinkedTreeMap<QuestionType, List<QuestionItem>> items;

}
