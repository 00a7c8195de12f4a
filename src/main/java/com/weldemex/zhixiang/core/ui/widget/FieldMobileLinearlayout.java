/*
 * Form row for a mobile-number user field with an optional SMS verification code. Typing, focus
 * loss and a 60-second countdown all drive the get-code button through enableValidateCodeStatus,
 * which restyles it and enables it only for a number that RegexUtils accepts as an exact mobile
 * number. Valid numbers and every code edit are written into the UserField kept from initValue and
 * reported through the callback. initValue must run before setSmsToken or any typing. The click
 * listener passed in handles the button tap, and startTick and cancelTick start and stop the
 * countdown.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.user.FillUserInfo;
import com.weldemex.zhixiang.core.databinding.ItemMobileFieldBinding;
import com.weldemex.zhixiang.core.util.InputUtils;
import com.weldemex.zhixiang.core.util.common.NormalCallback;
import com.noober.background.drawable.DrawableCreator;

public class FieldMobileLinearlayout extends LinearLayout {

    private ItemMobileFieldBinding mBinding;
    private FillUserInfo.UserField mUserField;
    /**
     * This is a 60,000 ms lockout. With 1,000 ms ticks, onTick shows the remaining seconds, e.g.
     * 42,300 ms becomes 42 by integer division.
     */
    private static final int VERIFICATION_CODE_INTERVAL_TIME = 1000 * 60;
    private final CountDownTimer mCountDownTimer = new CountDownTimer(VERIFICATION_CODE_INTERVAL_TIME, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Disabling on every tick keeps the button off for the whole countdown, even if a text
            // change re-enabled it between ticks.
            enableValidateCodeStatus(false);
            mBinding.tvGetCode.setText(millisUntilFinished / 1000 + "s重新获取");
        }

        @Override
        public void onFinish() {
            // At the end the button comes back only if the field currently holds a valid number.
            enableValidateCodeStatus(RegexUtils.isMobileExact(mBinding.etValue.getText().toString()));
            mBinding.tvGetCode.setText(StringUtils.getString(R.string.send_code));
        }
    };

    public FieldMobileLinearlayout(Context context) {
        super(context);
        initView();
    }

    public FieldMobileLinearlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FieldMobileLinearlayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FieldMobileLinearlayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        mBinding = ItemMobileFieldBinding.inflate(LayoutInflater.from(getContext()), this, true);
        mBinding.etValue.setOnFocusChangeListener((v, hasFocus) -> {
            // This validates on blur only. Empty text clears the error; a valid number clears it
            // and enables the button; anything else shows the error line and disables the button.
            if (!hasFocus) {
                if (StringUtils.isEmpty(mBinding.etValue.getText().toString())) {
                    hideError();
                    enableValidateCodeStatus(false);
                } else {
                    if (RegexUtils.isMobileExact(mBinding.etValue.getText().toString())) {
                        hideError();
                        enableValidateCodeStatus(true);
                    } else {
                        showError();
                        enableValidateCodeStatus(false);
                    }
                }
            }
        });
    }

    public void initValue(FillUserInfo.UserField userFields,
                          View.OnClickListener onClickListener, NormalCallback<FillUserInfo.UserField> callback) {
        mUserField = userFields;
        // The code row shows only when getMobileSmsValidate is exactly "1"; any other value,
        // including null, hides it.
        if (StringUtils.equals(userFields.getMobileSmsValidate(), "1")) {
            mBinding.rlValidateCode.setVisibility(VISIBLE);
        } else {
            mBinding.rlValidateCode.setVisibility(GONE);
        }
        // A stored value enables the button without a regex check. It is set before the text
        // listener is added, so it does not trigger a callback.
        if (!StringUtils.isEmpty(userFields.getValue())) {
            mBinding.etValue.setText(userFields.getValue());
            enableValidateCodeStatus(true);
        }
        mBinding.tvGetCode.setOnClickListener(onClickListener);

        InputUtils.addTextChangedListener(mBinding.etValue, editable -> {
            if (StringUtils.isEmpty(mBinding.etValue.getText().toString())) {
                hideError();
                enableValidateCodeStatus(false);
            } else {
                // Only a complete 11-character entry is checked and reported. Other lengths just
                // hide the error and disable the button, and mUserField keeps the last valid
                // number.
                if (mBinding.etValue.getText().toString().length() == 11) {
                    if (RegexUtils.isMobileExact(mBinding.etValue.getText().toString())) {
                        mUserField.setValue(mBinding.etValue.getText().toString());
                        callback.success(mUserField);
                        hideError();
                        enableValidateCodeStatus(true);
                    } else {
                        showError();
                        enableValidateCodeStatus(false);
                    }
                } else {
                    hideError();
                    enableValidateCodeStatus(false);
                }
            }
        });

        InputUtils.addTextChangedListener(mBinding.etSmsValidate, editable -> {
            // Every edit of the code, including clearing it, is copied into the field and
            // reported.
            mUserField.setSmsCode(mBinding.etSmsValidate.getText().toString());
            callback.success(mUserField);
        });
    }

    /**
     * Needs initValue first, since mUserField is only assigned there.
     */
    public void setSmsToken(String token){
        mUserField.setSmsToken(token);
    }

    /**
     * Builds a new 18dp rounded drawable on each call. The setEnabled at the end makes the
     * disabled look also block taps.
     */
    private void enableValidateCodeStatus(boolean enable) {
        int radius = ConvertUtils.dp2px(18);
        if (enable){

            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setSolidColor(ColorUtils.getColor(R.color.bg_3DCD7F))
                    .build();
            mBinding.tvGetCode.setBackground(drawable);
            mBinding.tvGetCode.setTextColor(ColorUtils.getColor(R.color.white));
        }else {

            Drawable drawable = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setSolidColor(ColorUtils.getColor(R.color.bg_F2F3F5))
                    .build();
            mBinding.tvGetCode.setBackground(drawable);
            mBinding.tvGetCode.setTextColor(ColorUtils.getColor(R.color.bg_B0B0B0));


        }
        mBinding.tvGetCode.setEnabled(enable);
    }

    private void showError(){
        mBinding.tvErrorInfo.setVisibility(VISIBLE);
        mBinding.vErrorLine.setVisibility(VISIBLE);
    }

    private void hideError(){
        mBinding.tvErrorInfo.setVisibility(GONE);
        mBinding.vErrorLine.setVisibility(GONE);
    }


    public String getMobileValue(){
        return mBinding.etValue.getText().toString();
    }

    public String getSmsCode(){
        return mBinding.etSmsValidate.getText().toString();
    }

    public void startTick(){
        mCountDownTimer.start();
    }

    public void cancelTick(){
        // cancel() stops ticking without calling onFinish, so the label keeps its last countdown
        // text; only a later text or focus change re-enables the button.
        if (mCountDownTimer!=null){
            mCountDownTimer.cancel();
        }
    }
}
