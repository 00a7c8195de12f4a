/*
 * initValue binds a label, an input, an error text and an error line to one user field. After the
 * field's value is copied into the input, a change listener trims each edit, checks it with the
 * rule isValid picks from the field key, writes the text or an empty string back into the field,
 * toggles the error views and passes the field to the callback.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.databinding.ItemVarcharFieldBinding;
import com.weldemex.zhixiang.core.util.InputUtils;
import com.weldemex.zhixiang.core.util.common.NormalCallback;

/**
 * One-line form field with a format check chosen by the field key (email, mobile, qq, idcard; any
 * other key accepts any text). A valid entry is stored in the field and reported; an invalid one
 * shows the given error text and clears the stored value, so the form cannot be submitted.
 */
public class FieldVarcharLinearlayout extends LinearLayout {

    private ItemVarcharFieldBinding mBinding;

    public FieldVarcharLinearlayout(Context context) {
        super(context);
        initView();
    }

    public FieldVarcharLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        mBinding = ItemVarcharFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void initValue(FillUserInfo.UserField userField, String errorText,
                          NormalCallback<FillUserInfo.UserField> callback) {
        mBinding.tvFieldName.setText(userField.getFieldName());
        mBinding.etValue.setHint("请输入" + userField.getFieldName());
        mBinding.tvErrorInfo.setText(errorText);
        // The error text is set up front but starts hidden until an invalid edit.
        hideError();
        if (!StringUtils.isEmpty(userField.getValue())) {
            mBinding.etValue.setText(userField.getValue());
        }
        // The listener is attached after the prefill, so the initial value is neither checked nor
        // reported.
        InputUtils.addTextChangedListener(mBinding.etValue, editable -> {
            String value = editable.toString().trim();
            // An empty entry counts as valid: it clears the field without showing an error.
            if (StringUtils.isEmpty(value) || isValid(userField.getKey(), value)) {
                hideError();
                userField.setValue(value);
            } else {
                showError();
                userField.setValue("");
            }
            // Runs after every edit, valid or not, so the callback gets the field's latest stored
            // value each time.
            callback.success(userField);
        });
    }

    private boolean isValid(String key, String value) {
        if (StringUtils.equals(key, "email")) {
            return RegexUtils.isEmail(value);
        } else if (StringUtils.equals(key, "mobile")) {
            return RegexUtils.isMobileExact(value);
        } else if (StringUtils.equals(key, "qq")) {
            // Only length is checked: "1234" fails, "12345" passes.
            return value.length() >= 5;
        } else if (StringUtils.equals(key, "idcard")) {
            return RegexUtils.isIDCard18(value) || RegexUtils.isIDCard15(value);
        }
        // Keys not matched above, a null key included, accept any text.
        return true;
    }

    private void showError() {
        mBinding.tvErrorInfo.setVisibility(VISIBLE);
        mBinding.vErrorLine.setVisibility(VISIBLE);
    }

    private void hideError() {
        mBinding.tvErrorInfo.setVisibility(GONE);
        mBinding.vErrorLine.setVisibility(GONE);
    }
}
