/*
 * Holds the state a test paper screen works from: the paper description, questions grouped by
 * type, answer lists keyed by integer, favorites and the paper result. Subclasses fill the
 * protected fields, and the getters return them. getAllQuestions flattens the groups into one
 * list, putting each material question's sub-questions in its place.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.os.Bundle;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.PaperResult;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.TestpaperDescription;
import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestpaperBaseActivity extends CourseDetailsTabActivity {
    protected PaperResult mPaperResult;
    protected List<Integer> mFavorites;
    protected TestpaperDescription mTestpaper;
    protected LinkedTreeMap<QuestionType, List<QuestionItem>> mQuestions;
    protected LinkedTreeMap<Integer, List<String>> mTestpaperAnswers;
    /**
     * Filled by getAllQuestions on its first call. It is private, so only that method writes it.
     */
    private List<QuestionItem> mAllQuestions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The map is created before super.onCreate runs, so it already exists while the
        // superclass's onCreate executes.
        mTestpaperAnswers = new LinkedTreeMap<>();
        super.onCreate(savedInstanceState);
    }

    public LinkedTreeMap<QuestionType, List<QuestionItem>> getQuestions() {
        return mQuestions;
    }

    /**
     * Returns null both when no questions are loaded and when the type has no entry.
     */
    public List<QuestionItem> getQuestions(QuestionType type) {
        if (mQuestions == null) {
            return null;
        }
        return mQuestions.get(type);
    }

    public List<QuestionItem> getAllQuestions() {
        // The list is built only once. Later calls return the same list even if mQuestions has
        // changed. For example, a single group [q1, q2] followed by a material group [m1 with subs
        // s1, s2] yields [q1, q2, s1, s2], following the map's insertion order.
        if (mAllQuestions == null) {
            mAllQuestions = new ArrayList<>();
            for (Map.Entry<QuestionType, List<QuestionItem>> entry : mQuestions.entrySet()) {
                // Material questions contribute their sub-questions instead of themselves
                if (entry.getKey() == QuestionType.material) {
                    for (QuestionItem item : entry.getValue()) {
                        mAllQuestions.addAll(item.subs);
                    }
                } else {
                    mAllQuestions.addAll(entry.getValue());
                }
            }
        }
        return mAllQuestions;
    }

    public PaperResult getPaperResult() {
        return mPaperResult;
    }

    public List<Integer> getFavorites() {
        return mFavorites;
    }
}
