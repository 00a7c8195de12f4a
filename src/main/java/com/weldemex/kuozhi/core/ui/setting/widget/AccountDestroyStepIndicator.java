/*
 * Two-step progress indicator built from an inflated layout. Each step is a FrameLayout whose
 * first child is a checkbox and whose second child is a TextView, plus a separate label TextView.
 * Callers set the labels by resource id and call `selectedStep1` or `selectedStep2` to highlight a
 * step. Selecting step 2 also gives step 1's checkbox a "finished" background and clears its inner
 * text.
 */
package com.weldemex.kuozhi.core.ui.setting.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.weldemex.kuozhi.core.R;

public class AccountDestroyStepIndicator extends LinearLayout {

    private FrameLayout mFlStep1, mFlStep2;
    private TextView mTvStep1, mTvStep2;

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
        // Inflating with attachToRoot false and then calling `addView` puts the layout in as the
        // single child, which uses this LinearLayout's layout params.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_step_indicator, this, false);
        addView(rootView);

        // All views are looked up once here, so every setter below needs `init` to have run, which
        // all three constructors do.
        mFlStep1 = rootView.findViewById(R.id.fl_step_1);
        mFlStep2 = rootView.findViewById(R.id.fl_step_2);
        mTvStep1 = rootView.findViewById(R.id.tv_step_1);
        mTvStep2 = rootView.findViewById(R.id.tv_step_2);
    }

    public void setStep1Text(int resId) {
        mTvStep1.setText(resId);
    }

    public void setStep2Text(int resId) {
        mTvStep2.setText(resId);
    }

    public void selectedStep1() {
        initStepState(mFlStep1, mTvStep1,true);
    }

    public void selectedStep2() {
        initStepState(mFlStep2, mTvStep2, true);

        ((AppCompatCheckBox) mFlStep1.getChildAt(0)).setBackground(getResources().getDrawable(R.drawable.icon_account_destroy_finish_press));
        ((TextView) mFlStep1.getChildAt(1)).setText("");
    }

    /**
     * Depends on the child order in the layout: index 0 must be an AppCompatCheckBox and index 1 a
     * TextView, or the casts fail. When enabled, the inner text is white and the label uses
     * font_0; otherwise both use grey_alpha.
     */
    private void initStepState(FrameLayout flStep, TextView tvStep, boolean enable) {
        ((AppCompatCheckBox) flStep.getChildAt(0)).setChecked(enable);

        if (enable) {
            ((TextView) flStep.getChildAt(1)).setTextColor(getResources().getColor(R.color.white));
            tvStep.setTextColor(getResources().getColor(R.color.font_0));
        } else {
            ((TextView) flStep.getChildAt(1)).setTextColor(getResources().getColor(R.color.grey_alpha));
            tvStep.setTextColor(getResources().getColor(R.color.grey_alpha));
        }
    }
}
