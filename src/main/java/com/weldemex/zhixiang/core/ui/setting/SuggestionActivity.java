/*
 * Feedback screen that validates the description, maps the checked radio button to a type string,
 * and hands the data to SuggestionPresenter. Submit is disabled while a request is in flight and
 * re-enabled by the success or error callback. A text watcher keeps submit enabled only while the
 * description is non-empty.
 */
package com.weldemex.zhixiang.core.ui.setting;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.commonlib.utils.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;

/**
 * Feedback form: kind (bug or suggestion), description and optional contact, sent to the school.
 * Uses its own layout (screens_activity_suggestion); kuozhi's binding was not carried over.
 */
public class SuggestionActivity extends BaseActivity<ViewBinding, SuggestionPresenter> implements SuggestionContract.View {

    /**
     * Indexed by radio button position: the first child gives "bug", the second gives "fix".
     */
    private static final String[] TYPES = new String[]{"bug", "fix"};

    private Button mSubmit;
    private EditText mInfoEdit;
    private EditText mContactEdit;
    private RadioGroup mFixGroup;

    @Override
    protected void setRootView() {
        setContentView(R.layout.screens_activity_suggestion);
        mSubmit = findViewById(R.id.suggestion_submit);
        mInfoEdit = findViewById(R.id.suggestion_info_edt);
        mContactEdit = findViewById(R.id.suggestion_contact_edt);
        mFixGroup = findViewById(R.id.suggestion_fix_group);
    }

    @Override
    protected SuggestionPresenter createPresenter() {
        return new SuggestionPresenter(this);
    }

    @Override
    protected void initView() {
        initToolBar(R.string.about_feedback);
        mSubmit.setOnClickListener(this::onEventClick);
        mInfoEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String content = mInfoEdit.getText().toString();
                // Submit is enabled only while the description has at least one character.
                mSubmit.setEnabled(content.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Returns the position of the first checked child, or 0 when none is checked, so an empty
     * selection sends "bug". Every child must be a RadioButton, or the cast fails. With the second
     * button checked it returns 1, which gives "fix".
     */
    private int getCheckIndex() {
        int checkIndex = 0;
        for (int i = 0, count = mFixGroup.getChildCount(); i < count; ++i) {
            RadioButton view = (RadioButton) mFixGroup.getChildAt(i);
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
            String content = mInfoEdit.getText().toString();
            // Guards against an empty description even though the watcher normally disables the
            // button first.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(R.string.label_suggestion_input_comment);
                return;
            }
            String type = TYPES[getCheckIndex()];
            // Disabling before the request blocks duplicate submissions until a callback
            // re-enables the button.
            mSubmit.setEnabled(false);
            mPresenter.sendSuggestion(content, type, mContactEdit.getText().toString());
        }
    }

    @Override
    public void sendSuggestion(Boolean success) {
        mSubmit.setEnabled(true);
        // Clearing the description fires the text watcher with length 0, which disables submit
        // again right after the line above enabled it.
        mInfoEdit.setText("");
        mContactEdit.setText("");
        ToastUtils.showShort(R.string.suggestion_send_success);
    }

    @Override
    public void sendSuggestionError(String message) {
        // The entered text is kept so the user can retry after reading the message.
        ToastUtils.showShort(message);
        mSubmit.setEnabled(true);
    }
}
