/*
 * One test question as read by Gson, with nested questions in subs and the user's result read from
 * the JSON key testResult. Stem and analysis are private and are read through getters. These
 * getters return an empty string for null or empty text and otherwise strip p tags with
 * TestpaperFragmentHelper.removePTag.
 */
package com.weldemex.kuozhi.core.bean.study.tasks.testpaper;

import android.text.TextUtils;

import com.weldemex.kuozhi.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionItem implements Serializable, Cloneable {
    public int id;
    public int testId;
    public QuestionType type;
    private String stem;
    private String analysis;
    public int seq;
    public int questionId;
    public int parentId;
    public double score;
    public List<String> answer;

    public Map<String, List<String>> metas;

    @SerializedName("testResult")
    public QuestionResult questionResult;
    public ArrayList<QuestionItem> subs;

    public double missScore;
    public boolean isDeleted;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    /**
     * setStem stores raw text; the stripping happens here on every read.
     */
    public String getStem() {
        if (TextUtils.isEmpty(stem)) return "";
        return TestpaperFragmentHelper.removePTag(stem);
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnalysis() {
        if (TextUtils.isEmpty(analysis)) return "";
        return TestpaperFragmentHelper.removePTag(analysis);
    }

}
