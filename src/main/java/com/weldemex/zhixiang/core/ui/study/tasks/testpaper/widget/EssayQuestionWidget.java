package com.weldemex.zhixiang.core.ui.study.tasks.testpaper.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.tasks.testpaper.QuestionItem;

import java.util.Collections;
import java.util.List;

/**
 * Essay question: the answer is the typed text (HTML in results). Photo answers are not offered,
 * so the camera/photo tools stay hidden.
 */
public class EssayQuestionWidget extends BaseQuestionWidget {
    private EditText mContentView;
    private boolean isRestoring;

    public EssayQuestionWidget(Context context) {
        super(context);
    }

    public EssayQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setData(QuestionItem questionItem, int index) {
        super.setData(questionItem, index);
        invalidateData();
        restoreSavedAnswer();
    }

    @Override
    protected void invalidateData() {
        super.invalidateData();
        mContentView = findViewById(R.id.essay_content);
        for (int id : new int[]{R.id.essay_tools_layout, R.id.essay_camera, R.id.essay_photo}) {
            View view = findViewById(id);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
        mContentView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isRestoring) {
                    postAnswer(Collections.singletonList(s.toString()));
                }
            }
        });
        if (isAnalysis()) {
            mContentView.setVisibility(View.GONE);
            showAnalysis();
        }
    }

    @Override
    protected void restoreResult(List<String> answers) {
        isRestoring = true;
        mContentView.setText(answers.get(0));
        isRestoring = false;
    }

    @Override
    protected String formatAnswer(List<String> answers) {
        return answers.isEmpty() ? "" : Html.fromHtml(answers.get(0)).toString().trim();
    }
}
