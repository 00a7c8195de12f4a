package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldemex.zhixiang.commonlib.utils.DigitalUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionResult;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperActivity;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperParseActivity;
import com.weldemex.zhixiang.core.util.webview.html.EduImageGetterHandler;
import com.weldemex.zhixiang.core.util.webview.html.EduTagHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Common part of the test paper question views (roots of choice_viewpager_item,
 * singlechoice_viewpager_item, determine_list_item, essay_viewpager_item, fill_list_item). While
 * answering (in TestpaperActivity) each change is posted as
 * MessageEvent(Bundle{question_key: id, answer_key: answers}, 55) and the saved answer is
 * restored; in TestpaperParseActivity the inputs are disabled and the analysis stub shows the
 * user's answer, the right answer, the score and the analysis.
 */
public abstract class BaseQuestionWidget extends LinearLayout implements IQuestionWidget {
    public static final int ANSWER_CHANGED = 55;

    protected Context mContext;
    protected QuestionItem mQuestionItem;
    protected int mIndex;
    protected TextView stemView;
    protected ViewStub mAnalysisVS;

    public BaseQuestionWidget(Context context) {
        super(context);
        mContext = context;
    }

    public BaseQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    public void setData(QuestionItem questionItem, int index) {
        mQuestionItem = questionItem;
        mIndex = index;
    }

    /**
     * True on the analysis screen.
     */
    protected boolean isAnalysis() {
        return mContext instanceof TestpaperParseActivity;
    }

    /**
     * Shows the stem; subclasses add their inputs after calling this.
     */
    protected void invalidateData() {
        stemView = findViewById(R.id.question_stem);
        if (stemView != null) {
            stemView.setText(getQuestionStem());
        }
    }

    protected Spanned getQuestionStem() {
        String stem = mQuestionItem.getStem() == null ? "" : mQuestionItem.getStem();
        return Html.fromHtml(String.format("%d, (<font color='#ffca4a'>%s分</font>) %s", mIndex + 1,
                DigitalUtils.removeZero(mQuestionItem.score), stem),
                new EduImageGetterHandler(mContext, stemView), new EduTagHandler());
    }

    /**
     * Shows a saved answer in the inputs; called with a non-null list.
     */
    protected abstract void restoreResult(List<String> answers);

    /**
     * The answer saved in TestpaperActivity for this question, restored into the inputs.
     */
    protected void restoreSavedAnswer() {
        if (mContext instanceof TestpaperActivity && ((TestpaperActivity) mContext).getTestpaperAnswers() != null) {
            List<String> answers = ((TestpaperActivity) mContext).getTestpaperAnswers().get(mQuestionItem.id);
            if (answers != null && !answers.isEmpty()) {
                restoreResult(answers);
            }
        }
    }

    protected void postAnswer(List<String> answers) {
        Bundle bundle = new Bundle();
        bundle.putInt("question_key", mQuestionItem.id);
        bundle.putStringArrayList("answer_key", new ArrayList<>(answers));
        EventBus.getDefault().post(new MessageEvent<>(bundle, ANSWER_CHANGED));
    }

    /**
     * Enables or disables every view under the group, the group included.
     */
    protected void enable(ViewGroup group, boolean enabled) {
        group.setEnabled(enabled);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                enable((ViewGroup) child, enabled);
            }
        }
    }

    /**
     * Inflates the analysis stub (review mode only) and fills it.
     */
    protected void showAnalysis() {
        mAnalysisVS = findViewById(R.id.question_choice_analysis);
        if (mAnalysisVS == null) {
            return;
        }
        mAnalysisVS.setOnInflateListener((stub, inflated) -> initResultAnalysis(inflated));
        mAnalysisVS.inflate();
    }

    /**
     * Fills the analysis view; the answers are shown as formatted by formatAnswer.
     */
    protected void initResultAnalysis(View resultView) {
        TextView myAnswer = resultView.findViewById(R.id.question_my_answer);
        TextView rightAnswer = resultView.findViewById(R.id.question_right_answer);
        TextView analysis = resultView.findViewById(R.id.question_analysis);
        TextView score = resultView.findViewById(R.id.question_score);
        ImageView resultImage = resultView.findViewById(R.id.iv_question_result);

        QuestionResult result = mQuestionItem.questionResult;
        String myAnswerText;
        if (result == null || "noAnswer".equals(result.status) || result.answer == null || result.answer.isEmpty()) {
            myAnswerText = mContext.getString(R.string.screens_testpaper_not_answered);
            setResultImage(resultImage, R.drawable.question_result_wrong, R.drawable.hw_question_answer_bg_wrong);
        } else {
            myAnswerText = formatAnswer(result.answer);
            if ("right".equals(result.status)) {
                setResultImage(resultImage, R.drawable.question_result_right, R.drawable.hw_question_answer_bg_right);
            } else if ("partRight".equals(result.status)) {
                setResultImage(resultImage, R.drawable.question_result_part_right, R.drawable.hw_question_answer_bg_partright);
            } else {
                setResultImage(resultImage, R.drawable.question_result_wrong, R.drawable.hw_question_answer_bg_wrong);
            }
        }
        if (myAnswer != null) {
            myAnswer.setText(mContext.getString(R.string.screens_testpaper_my_answer, myAnswerText));
        }
        if (rightAnswer != null) {
            rightAnswer.setText(mContext.getString(R.string.screens_testpaper_right_answer,
                    mQuestionItem.answer == null ? "" : formatAnswer(mQuestionItem.answer)));
        }
        if (score != null) {
            score.setText(mContext.getString(R.string.screens_testpaper_score,
                    DigitalUtils.removeZero(result == null ? 0 : result.score)));
        }
        if (analysis != null) {
            analysis.setText(TextUtils.isEmpty(mQuestionItem.getAnalysis())
                    ? mContext.getString(R.string.screens_testpaper_no_analysis)
                    : Html.fromHtml(mQuestionItem.getAnalysis(), new EduImageGetterHandler(mContext, analysis), null));
        }
    }

    private void setResultImage(ImageView view, int image, int background) {
        if (view != null) {
            view.setImageDrawable(ContextCompat.getDrawable(mContext, image));
            view.setBackgroundResource(background);
        }
    }

    /**
     * How an answer list is shown in the analysis; choices override this to show letters.
     */
    protected String formatAnswer(List<String> answers) {
        return TextUtils.join("，", answers);
    }
}
