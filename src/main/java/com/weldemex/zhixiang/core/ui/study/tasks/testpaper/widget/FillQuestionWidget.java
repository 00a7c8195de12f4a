/*
 * Shows a fill-in-the-blank question and collects one typed answer per blank. parseStem turns each
 * [[...]] blank in the stem into a numbered underlined marker and counts it in mFillCount.
 * invalidateData then builds one EditText per counted blank. Every edit gathers the text of all
 * boxes and posts it on EventBus with the question id. setData binds the item, builds the boxes
 * and restores saved answers from the hosting TestpaperActivity. In analysis mode the boxes are
 * disabled and hidden, and an inflated result view shows the user's answer, the score, the correct
 * answer and the explanation.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.DigitalUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionResult;
import com.weldemex.zhixiang.core.ui.study.tasks.testpaper.TestpaperActivity;
import com.weldemex.zhixiang.core.util.webview.html.EduImageGetterHandler;
import com.weldemex.zhixiang.core.util.webview.html.EduTagHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空题控件
 */
public class FillQuestionWidget extends BaseQuestionWidget {

    /**
     * Holds one EditText per blank, in blank order; the watcher and restoreResult both rely on
     * child i being blank i+1.
     */
    protected LinearLayout fillLayout;
    /**
     * Incremented by parseStem for each blank it finds, and read by invalidateData as the number
     * of boxes to create.
     */
    private int                  mFillCount;
    /**
     * One list reused for every edit and put into each posted bundle; it is cleared and refilled
     * each time rather than appended to.
     */
    private ArrayList<String>    mAnswers      = new ArrayList<>();
    /**
     * A single watcher shared by every box, so an edit in any box republishes the answers of all
     * boxes.
     */
    private TextWatcher          onTextChangedListener = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            Bundle bundle = new Bundle();
            int    count  = fillLayout.getChildCount();
            // Clearing first keeps the list in step with the boxes: with three boxes and an edit
            // in the second, it becomes [a, b, c], not six entries.
            mAnswers.clear();
            for (int i = 0; i < count; i++) {
                // The cast holds because invalidateData adds only EditText children to fillLayout.
                EditText editText = (EditText) fillLayout.getChildAt(i);
                mAnswers.add(editText.getText().toString());
            }
            bundle.putInt("question_key", mQuestionItem.id);
            bundle.putStringArrayList("answer_key", mAnswers);
            // Subscribers read the question id under "question_key" and the ordered answers under
            // "answer_key".
            EventBus.getDefault().post(new MessageEvent<>(bundle, ANSWER_CHANGED));
        }
    };

    public FillQuestionWidget(Context context) {
        super(context);
    }

    public FillQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void restoreResult(List<String> answers) {
        // Answers are matched to boxes by position. The watcher is already attached, so each
        // setText here also triggers afterTextChanged and posts the answers again.
        for (int i = 0; i < answers.size(); i++) {
            EditText editText = (EditText) fillLayout.getChildAt(i);
            editText.setText(answers.get(i).toString());
        }
    }

    @Override
    protected Spanned getQuestionStem() {
        // For mIndex 0 the text starts with "1, ", then the score in a coloured font tag, then the
        // stem with its blanks already replaced by parseStem.
        return Html.fromHtml(String.format("%d, (<font color='#ffca4a'>%s分</font>) %s", mIndex + 1, DigitalUtils.removeZero(mQuestionItem.score), parseStem(mQuestionItem.getStem())), new EduImageGetterHandler(mContext, stemView), new EduTagHandler());
    }

    protected void invalidateData() {
        super.invalidateData();
        fillLayout = (LinearLayout) findViewById(R.id.question_fill_layout);
        // Removing old children first keeps a repeated call from stacking duplicate boxes.
        fillLayout.removeAllViews();
        // Starts at 1 so hints read 答案1, 答案2 and so on. The count comes from mFillCount, which
        // only parseStem (through getQuestionStem) raises, so the stem must be parsed before this
        // loop runs.
        for (int i = 1; i <= mFillCount; i++) {
            EditText editText = (EditText) LayoutInflater.from(mContext)
                                                         .inflate(R.layout.fill_question_edit_text, null);
            editText.setHint("答案" + i);
            editText.addTextChangedListener(onTextChangedListener);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i != 1) {
                params.setMargins(0, ConvertUtils.dp2px(14), 0, 0);
            }
            fillLayout.addView(editText, params);
        }
        if (isAnalysis()) {
            enable(fillLayout, false);
            mAnalysisVS = (ViewStub) findViewById(R.id.question_choice_analysis);
            // The listener is set before inflate() so initResultAnalysis receives the freshly
            // inflated result view.
            mAnalysisVS.setOnInflateListener(new ViewStub.OnInflateListener() {

                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    initResultAnalysis(inflated);
                }
            });
            mAnalysisVS.inflate();
        }
    }

    protected void initResultAnalysis(View resultView) {
        // In analysis mode the answers are shown as text, so the input boxes are hidden.
        fillLayout.setVisibility(View.GONE);
        TextView   myAnswer    = (TextView) resultView.findViewById(R.id.question_my_answer);
        TextView   rightAnswer = (TextView) resultView.findViewById(R.id.question_right_answer);
        TextView   analysis    = (TextView) resultView.findViewById(R.id.question_analysis);
        TextView   score       = (TextView) resultView.findViewById(R.id.question_score);
        ImageView  resultImage = (ImageView) resultView.findViewById(R.id.iv_question_result);

        String          myAnswerStr;
        QuestionResult  result = mQuestionItem.questionResult;
        // A missing result or status "noAnswer" shows the wrong icon and 未答题. "partRight" and
        // "wrong" get their own icons, and any other status is shown as right.
        if (result == null || "noAnswer".equals(result.status)) {
            resultImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.question_result_wrong));
            resultImage.setBackgroundResource(R.drawable.hw_question_answer_bg_wrong);

            myAnswer.setTextColor(ContextCompat.getColor(mContext,R.color.secondary_color));
            myAnswerStr = "未答题";
        } else {
            if ("partRight".equals(result.status)) {
                resultImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.question_result_part_right));
                resultImage.setBackgroundResource(R.drawable.hw_question_answer_bg_partright);

                myAnswerStr = parseFillAnswers(result.answer, false);
                myAnswer.setTextColor(ContextCompat.getColor(mContext,R.color.secondary_font_color));
            } else if ("wrong".equals(result.status)) {
                resultImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.question_result_wrong));
                resultImage.setBackgroundResource(R.drawable.hw_question_answer_bg_wrong);

                myAnswerStr = parseFillAnswers(result.answer, false);
                myAnswer.setTextColor(ContextCompat.getColor(mContext,R.color.secondary_font_color));
            } else {
                resultImage.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.question_result_right));
                resultImage.setBackgroundResource(R.drawable.hw_question_answer_bg_right);

                myAnswerStr = parseFillAnswers(result.answer, false);
                myAnswer.setTextColor(ContextCompat.getColor(mContext,R.color.secondary_font_color));
            }
        }
        myAnswer.setText(myAnswerStr);
        // With no result at all the score reads 0分.
        if (result != null) {
            score.setText(DigitalUtils.removeZero(result.score) + "分");
        } else {
            score.setText("0分");
        }
        // true makes "|" between accepted answers show as 或, e.g. "x|y" becomes "x或y".
        rightAnswer.setText(parseFillAnswers(mQuestionItem.answer, true));
        analysis.setText(TextUtils.isEmpty(mQuestionItem.getAnalysis()) ? "暂无解析" : Html.fromHtml(mQuestionItem.getAnalysis(), new EduImageGetterHandler(mContext, analysis), null));
    }

    /**
     * One entry gives the bare answer, or 未答题 if empty. Several entries give numbered parts with a
     * trailing space, e.g. ["a", "", "c"] becomes "（1）a （2）未答题 （3）c ". An empty list gives "".
     */
    private String parseFillAnswers(List<String> answers, boolean isRighAnswers) {
        StringBuilder builder = new StringBuilder();
        if (answers.size() == 1) {
            String answer = answers.get(0);
            if (isRighAnswers) {
                answer = answer.replace("|", "或");
            }

            if (TextUtils.isEmpty(answer)) {
                builder.append("未答题");
            } else {
                builder.append(answer);
            }
        } else if (answers.size() > 1) {
            for (int i = 0; i < answers.size(); i++) {
                String answer = answers.get(i);
                if (isRighAnswers) {
                    answer = answer.replace("|", "或");
                }
                if (TextUtils.isEmpty(answer)) {
                    builder.append("（");
                    builder.append(i + 1);
                    builder.append("）");
                    builder.append("未答题");
                } else {
                    builder.append("（");
                    builder.append(i + 1);
                    builder.append("）");
                    builder.append(answer);
                }
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    private StringBuffer parseStem(String stem) {
        StringBuffer buffer;
        // Matches [[...]] whose inside contains no square brackets, so "1+1=[[2]]" becomes
        // "1+1=<u>（1）</u>".
        Pattern      p = Pattern.compile("(\\[\\[[^\\[\\]]+\\]\\])", Pattern.DOTALL);
        Matcher      m = p.matcher(stem);
        buffer = new StringBuffer();
        while (m.find()) {
            // The counter is not reset here, so numbering continues from mFillCount's current
            // value.
            ++mFillCount;

            //每次找到一个合法的填空位置，都把该位置替换成<u></u>
            m.appendReplacement(buffer, "<u>（" + mFillCount + "）</u>");
        }
        // Copies the text after the last blank, or the whole stem if no blank was found.
        m.appendTail(buffer);
        return buffer;
    }

    @Override
    public void setData(QuestionItem questionItem, int index) {
        // super.setData runs first. invalidateData then builds the boxes, and only after that can
        // restoreResult fill them.
        super.setData(questionItem, index);
        invalidateData();
        if (mContext instanceof TestpaperActivity) {
            // Saved answers are looked up by question id, and only when the widget sits inside a
            // TestpaperActivity.
            restoreResult(((TestpaperActivity)mContext).getTestpaperAnswers().get(mQuestionItem.id));
        }
    }
}
