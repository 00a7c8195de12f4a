package com.weldemex.zhixiang.core.ui.study.tasks.homework.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.weldemex.zhixiang.core.R;

import java.util.Collections;
import java.util.List;

/**
 * Essay homework question: the answer is the typed text. Picture answers are not offered, so the
 * picture grid and tools row stay hidden.
 */
public class EssayHomeworkQuestionWidget extends BaseHomeworkQuestionWidget {
    private EditText mContentView;
    private boolean isRestoring;

    public EssayHomeworkQuestionWidget(Context context) {
        super(context);
    }

    public EssayHomeworkQuestionWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initInput() {
        mContentView = findViewById(R.id.hw_essay_content);
        View grid = findViewById(R.id.hw_essay_select_gridview);
        View tools = findViewById(R.id.hw_essay_tools_layout);
        if (grid != null) {
            grid.setVisibility(View.GONE);
        }
        if (tools != null) {
            tools.setVisibility(View.GONE);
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
    }

    @Override
    protected void restoreAnswer(List<String> answer) {
        isRestoring = true;
        mContentView.setText(answer.get(0));
        isRestoring = false;
    }
}
