/*
 * Choice-question page built on the select-question base; it sets its type to uncertain choice
 * after the base view setup and before refreshing its data.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.view.View;

import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.databinding.ChoiceFragmentLayoutBinding;

public class UncertainChoiceFragment extends SelectQuestionFragment<ChoiceFragmentLayoutBinding> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        mQuestionType = QuestionType.uncertain_choice;
        refreshViewData();
    }

}
