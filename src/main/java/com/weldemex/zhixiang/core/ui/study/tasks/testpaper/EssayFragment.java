package com.weldemex.zhixiang.core.ui.study.tasks.testpaper;

import android.view.View;

import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionType;
import com.weldemex.zhixiang.core.databinding.ChoiceFragmentLayoutBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The essay questions of a test paper (see SelectQuestionFragment).
 */
public class EssayFragment extends SelectQuestionFragment<ChoiceFragmentLayoutBinding> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        mQuestionType = QuestionType.essay;
        refreshViewData();
    }

    /**
     * Picture answers are not offered (see EssayQuestionWidget), so picture results are ignored;
     * declared because the event index names it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureMessage(MessageEvent messageEvent) {
    }
}
