/*
 * Shows a test paper's material questions: once the pager is found, the type is set to material,
 * so each sub-question becomes a page under its material's text.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.view.View;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.databinding.ChoiceFragmentLayoutBinding;

/**
 * The material questions of a test paper (see SelectQuestionFragment).
 */
public class MaterialFragment extends SelectQuestionFragment<ChoiceFragmentLayoutBinding> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The type must be set before refreshViewData, which expands materials only when it is
        // material.
        mQuestionType = QuestionType.material;
        refreshViewData();
    }
}
