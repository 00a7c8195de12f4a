/*
 * Full paper for an attempt: the description read from the JSON key testpaper, the attempt result,
 * and the questions grouped by type.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;

public class TestpaperFull {
    @SerializedName("testpaper")
    public TestpaperDescription testpaperDescription;
    public PaperResult testpaperResult;
    public LinkedTreeMap<QuestionType, List<QuestionItem>> items;
}
