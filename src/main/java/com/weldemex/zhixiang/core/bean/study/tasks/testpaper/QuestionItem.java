/*
 * Models one test paper question as read from JSON, with its score rules, correct answers, the
 * child questions of a material question and the learner's result; stem and analysis are cleaned
 * when read.
 */
package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import android.text.TextUtils;

import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.helper.TestpaperFragmentHelper;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QuestionItem implements Serializable, Cloneable {

    public int id;
    public int testId;   //所属试卷的id
    public QuestionType type;
    private String stem; //题干
    public int seq;
    public int questionId;
    public int parentId;
    public double score;              //试题分数
    public double missScore;          //漏选分数
    public List<String> answer;       //正确答案
    private String analysis;          //解析
    public boolean isDeleted;
    public Map<String, List<String>> metas;
    public ArrayList<QuestionItem> subs;  //材料题的子题目;
    /**
     * Gson fills this field from the JSON key testResult.
     */
    @SerializedName("testResult")
    public QuestionResult questionResult;

    /**
     * Shallow copy from Object.clone: lists, maps, subs and questionResult stay shared with the
     * original.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setStem(String stem) {
        this.stem = stem;
    }

    /**
     * Returns an empty string for a null or empty stem, and otherwise the stem after
     * TestpaperFragmentHelper.removePTag.
     */
    public String getStem() {
        // 内容可能为空
        if (TextUtils.isEmpty(stem)) {
            return "";
        }

        return TestpaperFragmentHelper.removePTag(stem);
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAnalysis() {
        // 内容可能为空
        if (TextUtils.isEmpty(analysis)) {
            return "";
        }

        return TestpaperFragmentHelper.removePTag(analysis);
    }

}
