package com.weldemex.zhixiang.core.ui.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RadioButton;

import com.weldemex.zhixiang.commonlib.utils.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ActivitySuggestionBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

public class SuggestionActivity extends BaseActivity<ActivitySuggestionBinding, SuggestionPresenter> implements SuggestionContract.View {

    /**
     * Indexed by radio button position in suggestionFixGroup, so the order must match its children
     * and the group must hold no more than two buttons.
     */
    private static final String[] TYPES = new String[]{"bug", "fix"};

    @Override
    protected SuggestionPresenter createPresenter() {
        return new SuggestionPresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.about_feedback);
        getBinding().suggestionSubmit.setOnClickListener(this::onEventClick);
        getBinding().suggestionInfoEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = getBinding().suggestionInfoEdt.getText().toString();
                // Keeps submit disabled while the description is empty.
                getBinding().suggestionSubmit.setEnabled(content.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns the position of the first checked child, or 0 when none is checked, so no selection
     * sends the first type. Every child is cast, so the group must hold only RadioButtons.
     */
    private int getCheckIndex() {
        int checkIndex = 0;
        for (int i = 0, count = getBinding().suggestionFixGroup.getChildCount(); i < count; ++i) {
            RadioButton view = (RadioButton) getBinding().suggestionFixGroup.getChildAt(i);
            if (view.isChecked()) {
                checkIndex = i;
                break;
            }
        }
        return checkIndex;
    }

    public void onEventClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.suggestion_submit) {
            String content = getBinding().suggestionInfoEdt.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.label_suggestion_input_comment);
                return;
            }
            String type = TYPES[getCheckIndex()];
            // Disabled until the presenter answers, which blocks duplicate submissions; the two
            // view callbacks below enable it again.
            getBinding().suggestionSubmit.setEnabled(false);
            getBinding().suggestionSubmit.setEnabled(false);
            mPresenter.sendSuggestion(content, type, getBinding().suggestionContactEdt.getText().toString());
        }
    }

    /**
     * Any result counts as success here. Clearing the description fires the watcher, which
     * disables submit again right after the setEnabled(true) above.
     */
    @Override
    public void sendSuggestion(Boolean aBoolean) {
        getBinding().suggestionSubmit.setEnabled(true);
        getBinding().suggestionInfoEdt.setText("");
        getBinding().suggestionContactEdt.setText("");
        ToastUtils.showShort(R.string.suggestion_send_success);
    }

    @Override
    public void sendSuggestionError(String message) {
        ToastUtils.showShort(message);
        getBinding().suggestionSubmit.setEnabled(true);
    }
}
