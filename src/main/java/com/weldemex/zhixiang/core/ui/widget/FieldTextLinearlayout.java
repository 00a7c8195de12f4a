/*
 * Form row for a free-text user field: initValue shows the field name, a hint built from it and
 * any stored value, then reports each edit by writing the text into the same UserField and calling
 * the callback.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.databinding.ItemTextFieldBinding;
import com.weldemex.zhixiang.core.util.InputUtils;
import com.weldemex.zhixiang.core.util.common.NormalCallback;

public class FieldTextLinearlayout extends LinearLayout {

    private ItemTextFieldBinding mBinding;

    public FieldTextLinearlayout(Context context) {
        super(context);
        initView();
    }

    public FieldTextLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FieldTextLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FieldTextLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mBinding = ItemTextFieldBinding.inflate(LayoutInflater.from(getContext()),this,true);

    }

    /**
     * The stored value is set before the watcher is attached, so filling it in does not call the
     * callback; typing does, once per change.
     */
    public void initValue(FillUserInfo.UserField userFields, NormalCallback<FillUserInfo.UserField> callback) {
        mBinding.tvFieldName.setText(userFields.getFieldName());
        mBinding.etValue.setHint("请输入" + userFields.getFieldName());
        // A null or empty value leaves the EditText blank so the hint shows.
        if (!StringUtils.isEmpty(userFields.getValue())){
            mBinding.etValue.setText(userFields.getValue());
        }
        InputUtils.addTextChangedListener(mBinding.etValue,editable -> {
            // Text of more than 1000 characters is not stored. A toast appears, and userFields keeps
            // the last shorter text even though the EditText shows the longer one.
            if (editable.length()>1000){
                // The toast repeats on each further edit while the text stays over the limit.
                ToastUtils.showShort("不可超过1000字符");
            }else {
                userFields.setValue(editable.toString());
                callback.success(userFields);
            }
        });
    }
}
