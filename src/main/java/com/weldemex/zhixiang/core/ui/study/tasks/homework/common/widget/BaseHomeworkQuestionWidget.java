/*
 * Base for the question views of the homework pager. setData must be called after the layout's
 * children exist, because every step looks views up by id. It sets the stem, lets the subclass
 * build its inputs, restores any saved answer, and in review mode disables the inputs and inflates
 * the analysis. Subclasses report every edit through postAnswer. postAnswer writes the answer into
 * the shared question bean and posts it with the question's index.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.tasks.homework.HWQuestionBean;
import com.weldemex.zhixiang.core.util.webview.html.EduImageGetterHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Common part of the homework question views (the roots of the hw_item_question_* layouts):
 * shows the stem, restores the saved answer, and posts every change as
 * MessageEvent(Bundle{index, data}, 55) so the hosting activity stores it in its question list.
 * In review mode the inputs are disabled and the analysis stub is inflated.
 */
public abstract class BaseHomeworkQuestionWidget extends LinearLayout {
    /**
     * Event code receivers match on for answer changes, kept apart from
     * EssayHomeworkQuestionWidget.PICK_PICTURE.
     */
    public static final int ANSWER_CHANGED = 55;

    protected Context mContext;
    protected HWQuestionBean mQuestion;
    protected int mIndex;
    protected boolean isParse;
    protected TextView mStemView;

    public BaseHomeworkQuestionWidget(Context context) {
        super(context);
        mContext = context;
    }

    public BaseHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * index is the position in the host's flattened question list.
     */
    public void setData(HWQuestionBean question, int index, boolean parse) {
        mQuestion = question;
        mIndex = index;
        // isParse is set before initInput so subclasses can read it while building their inputs.
        isParse = parse;
        // The stem view is looked up before getQuestionStem, because its image getter draws into
        // that view.
        mStemView = findViewById(R.id.homework_question_stem);
        if (mStemView != null) {
            mStemView.setText(getQuestionStem());
        }
        // Inputs must exist before restoreAnswer writes into them.
        initInput();
        // An empty answer skips restore, so subclasses may read answer.get(0) without a size
        // check.
        if (question.getAnswer() != null && !question.getAnswer().isEmpty()) {
            restoreAnswer(question.getAnswer());
        }
        if (isParse) {
            // Disabling runs after restore, so the saved answer stays visible but cannot be
            // edited. The stem is left alone (see enable).
            enable(this, false);
            // Inflating removes the stub from the tree, so a later setData on the same view finds
            // null and does not add a second analysis block.
            ViewStub stub = findViewById(R.id.hw_quetion_analysis);
            if (stub != null) {
                stub.setLayoutResource(R.layout.hw_include_question_essay_analysis);
                initAnalysis(stub.inflate());
            }
        }
    }

    protected CharSequence getQuestionStem() {
        String stem = mQuestion.getStem() == null ? "" : mQuestion.getStem();
        StringBuilder html = new StringBuilder();
        // A sub-question of a material question shows the material first.
        if (mQuestion.getParent() != null && mQuestion.getParent().getStem() != null) {
            // With parent stem "Read the text", stem "Who?" and index 2, the HTML is "Read the
            // text<br/>3. Who?".
            html.append(mQuestion.getParent().getStem()).append("<br/>");
        }
        html.append(mIndex + 1).append(". ").append(stem);
        // Image tags in the stem are loaded through EduImageGetterHandler into mStemView.
        return Html.fromHtml(html.toString(), new EduImageGetterHandler(mContext, mStemView), null);
    }

    /**
     * Builds the input views for the question.
     */
    protected abstract void initInput();

    /**
     * Shows a saved answer in the inputs.
     */
    protected abstract void restoreAnswer(List<String> answer);

    protected void postAnswer(List<String> answer) {
        // The copy is needed because Bundle takes an ArrayList and callers pass fixed lists such
        // as Collections.singletonList. The bean and the bundle share this copy.
        ArrayList<String> data = new ArrayList<>(answer);
        mQuestion.setAnswer(data);
        Bundle bundle = new Bundle();
        bundle.putInt("index", mIndex);
        bundle.putStringArrayList("data", data);
        EventBus.getDefault().post(new MessageEvent<>(bundle, ANSWER_CHANGED));
    }

    /**
     * The choices stored in the question's metas under "choices"; a map of letters or a list.
     */
    @SuppressWarnings("unchecked")
    protected List<String> getChoices() {
        List<String> choices = new ArrayList<>();
        // Without metas no choices are returned, and choice widgets build no options.
        Map<String, Object> metas = mQuestion.getMetas();
        if (metas == null) {
            return choices;
        }
        Object value = metas.get("choices");
        // List items keep their order. For a map only the values are kept, in the map's iteration
        // order, and the keys are dropped. A null item becomes the string "null".
        if (value instanceof List) {
            for (Object item : (List<Object>) value) {
                choices.add(String.valueOf(item));
            }
        } else if (value instanceof Map) {
            for (Object item : ((Map<Object, Object>) value).values()) {
                choices.add(String.valueOf(item));
            }
        }
        return choices;
    }

    protected void initAnalysis(View view) {
        TextView analysis = view.findViewById(R.id.hw_question_analysis);
        TextView rightAnswer = view.findViewById(R.id.hw_question_right_anwer);
        TextView teacherSay = view.findViewById(R.id.hw_question_teachersay);
        TextView analysisTitle = view.findViewById(R.id.hw_question_analysis_title);
        TextView rightAnswerTitle = view.findViewById(R.id.hw_question_right_anwer_title);
        TextView teacherSayTitle = view.findViewById(R.id.hw_question_teachersay_title);
        if (analysisTitle != null) {
            analysisTitle.setText(R.string.screens_hw_analysis);
        }
        if (rightAnswerTitle != null) {
            rightAnswerTitle.setText(R.string.screens_hw_result);
        }
        if (teacherSayTitle != null) {
            teacherSayTitle.setText(R.string.screens_hw_teacher_say);
        }
        if (analysis != null) {
            // An empty or null analysis shows the "none" text instead of empty HTML.
            analysis.setText(TextUtils.isEmpty(mQuestion.getAnalysis())
                    ? mContext.getString(R.string.screens_hw_analysis_none)
                    : Html.fromHtml(mQuestion.getAnalysis(), new EduImageGetterHandler(mContext, analysis), null));
        }
        HWQuestionBean.Result result = mQuestion.getResult();
        if (rightAnswer != null) {
            rightAnswer.setText(getResultText(result));
        }
        if (teacherSay != null) {
            // A missing result or empty teacher comment shows the same "none" text.
            String say = result == null ? null : result.getTeacherSay();
            teacherSay.setText(TextUtils.isEmpty(say) ? mContext.getString(R.string.screens_hw_analysis_none) : say);
        }
    }

    protected String getResultText(HWQuestionBean.Result result) {
        String status = result == null ? null : result.getStatus();
        // A missing result or null status reads as not answered, the same as "noAnswer".
        if (status == null || "noAnswer".equals(status)) {
            return mContext.getString(R.string.screens_hw_no_answer);
        }
        switch (status) {
            case "right":
                return mContext.getString(R.string.screens_hw_status_right);
            case "wrong":
                return mContext.getString(R.string.screens_hw_status_wrong);
            case "partRight":
                return mContext.getString(R.string.screens_hw_status_part_right);
            // Other statuses, including "none" for not yet reviewed, share the not-reviewed text.
            default:
                return mContext.getString(R.string.screens_hw_status_none);
        }
    }

    protected void enable(ViewGroup group, boolean enabled) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // The stem is skipped and not descended into, so it keeps its enabled state.
            if (child.getId() == R.id.homework_question_stem) {
                continue;
            }
            child.setEnabled(enabled);
            // Recursing reaches inputs nested inside layout groups.
            if (child instanceof ViewGroup) {
                enable((ViewGroup) child, enabled);
            }
        }
    }
}
