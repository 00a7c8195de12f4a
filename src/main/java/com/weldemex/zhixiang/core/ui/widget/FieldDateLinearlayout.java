/*
 * Form row for a date-valued user field. It inflates the date-field layout into itself and shows
 * the field name, a hint built from that name and any stored value, and it makes the whole row
 * open a year-month-day picker. A chosen date is formatted with TimeUtils.SIMPLE_DATE_FORMAT,
 * written into the same UserField object, reported through the callback and then shown. initValue
 * must be called after construction for the row to show a value or respond to taps.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.databinding.ItemDateFieldBinding;
import com.weldemex.zhixiang.core.ui.user.login.FillUserInfoActivity;
import com.weldemex.zhixiang.core.util.common.NormalCallback;

import java.util.Date;

public class FieldDateLinearlayout extends LinearLayout {

    ItemDateFieldBinding mBinding;
    private FillUserInfoActivity.onTextFieldListener mOnTextFieldListener;

    public FieldDateLinearlayout(Context context) {
        super(context);
        initView();
    }

    public FieldDateLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FieldDateLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FieldDateLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // attachToRoot true adds the inflated layout as a child of this LinearLayout, so the
        // binding's views live inside the row.
        mBinding = ItemDateFieldBinding.inflate(LayoutInflater.from(getContext()),this,true);
    }

    public void initValue(FillUserInfo.UserField userFields, NormalCallback<FillUserInfo.UserField> callback) {
        mBinding.tvFieldName.setText(userFields.getFieldName());
        mBinding.tvSelectValue.setHint("请输入" + userFields.getFieldName());
        // A null or empty value leaves the text blank so the hint stays visible.
        if (!StringUtils.isEmpty(userFields.getValue())){
            mBinding.tvSelectValue.setText(userFields.getValue());
        }
        setOnClickListener(click -> {
            // The keyboard is hidden first so it does not sit over the picker opened on the top
            // activity.
            KeyboardUtils.hideSoftInput(ActivityUtils.getTopActivity());
            // The picker is rebuilt on every tap. Its type flags enable only the year, month and
            // day wheels, and tapping outside cancels without calling onTimeSelect.
            new TimePickerBuilder(ActivityUtils.getTopActivity(), new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    String time = TimeUtils.getTime(TimeUtils.SIMPLE_DATE_FORMAT, date);
                    // The field object is updated in place before the callback, so the receiver
                    // sees the new value; the label is set last.
                    userFields.setValue(time);
                    callback.success(userFields);
                    mBinding.tvSelectValue.setText(time);
                }
            })
                    .setSubmitText("确定")
                    .setCancelText("取消")
                    .setTitleBgColor(ColorUtils.getColor(R.color.white))
                    .setBgColor(ColorUtils.getColor(R.color.white))
                    .setSubCalSize(16)
                    .setTextColorCenter(ColorUtils.getColor(R.color.black))
                    .setTextColorOut(ColorUtils.getColor(R.color.secondary2_font_color))
                    .setContentTextSize(16)
                    .setOutSideCancelable(true)
                    .setType(new boolean[]{true, true, true, false, false, false})
                    .setSubmitColor(ColorUtils.getColor(R.color.bg_3DCD7F))
                    .setCancelColor(ColorUtils.getColor(R.color.bg_86909C))
                    .build().show();
        });
    }
}
