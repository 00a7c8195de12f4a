/*
 * Two-step progress indicator that inflates its layout once and keeps the two step frames and
 * captions. Each frame must hold a checkbox at child 0 and a number TextView at child 1, since the
 * code reaches them by position and casts. selectedStep1 highlights step 1, greys step 2 and
 * restores step 1's numbered background showing "1". selectedStep2 highlights step 2 and swaps
 * step 1's checkbox for a finished icon, clearing its number.
 */
package com.weldemex.zhixiang.core.ui.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.weldemex.zhixiang.core.R;

public class AccountDestroyStepIndicator extends LinearLayout {

    private FrameLayout mFlStep1;
    private FrameLayout mFlStep2;

    private TextView mTvStep1;
    private TextView mTvStep2;

    public AccountDestroyStepIndicator(Context context) {
        super(context);
        init();
    }

    public AccountDestroyStepIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AccountDestroyStepIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflated without attaching, then added, so the layout root becomes a single child of
        // this LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_step_indicator, this, false);
        this.addView(view);

        // Every constructor calls init, so these fields are set before any setter or select method
        // can run.
        mFlStep1 = view.findViewById(R.id.fl_step_1);
        mFlStep2 = view.findViewById(R.id.fl_step_2);

        mTvStep1 = view.findViewById(R.id.tv_step_1);
        mTvStep2 = view.findViewById(R.id.tv_step_2);
    }

    /**
     * Takes a string resource id, not literal text.
     */
    public void setStep1Text(int resId) {
        mTvStep1.setText(resId);
    }

    public void setStep2Text(int resId) {
        mTvStep2.setText(resId);
    }

    /**
     * Going back to step 1 also clears what selectedStep2 marked.
     */
    public void selectedStep1() {
        initStepState(mFlStep1, mTvStep1, true);
        initStepState(mFlStep2, mTvStep2, false);
        ((AppCompatCheckBox) mFlStep1.getChildAt(0)).setBackgroundResource(R.drawable.bg_account_destroy_step);
        ((TextView) mFlStep1.getChildAt(1)).setText("1");
    }

    /**
     * Step 1's checked state and colours are left as an earlier call set them; only its icon and
     * number change.
     */
    public void selectedStep2() {
        initStepState(mFlStep2, mTvStep2, true);
        ((AppCompatCheckBox) mFlStep1.getChildAt(0)).setBackground(getResources().getDrawable(R.drawable.icon_account_destroy_finish_press));
        ((TextView) mFlStep1.getChildAt(1)).setText("");
    }

    /**
     * The false branch, for a step still ahead, greys out both texts.
     */
    private void initStepState(FrameLayout flStep, TextView tvStep, boolean isPress) {
        ((AppCompatCheckBox) flStep.getChildAt(0)).setChecked(isPress);
        // A current or reached step gets a white number and a font_0 caption.
        if (isPress) {
            ((TextView) flStep.getChildAt(1)).setTextColor(getResources().getColor(R.color.white));
            tvStep.setTextColor(getResources().getColor(R.color.font_0));
        } else {
            ((TextView) flStep.getChildAt(1)).setTextColor(getResources().getColor(R.color.grey_alpha));
            tvStep.setTextColor(getResources().getColor(R.color.grey_alpha));
        }
    }
}
