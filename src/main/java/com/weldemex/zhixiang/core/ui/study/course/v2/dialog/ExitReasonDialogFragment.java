/*
 * Collects a reason for leaving a course and reports it through a
 * CourseStudyMenuDialogFragment.OnEventListener. The is_bank argument picks the starting mode:
 * false shows preset radio options, and true goes straight to a free-text box. The radio and text
 * listeners enable the submit button (alpha 1) or disable it (alpha 0.4), depending on whether a
 * usable reason exists. Submit passes getReasonText() to onExitCourse. A soft-keyboard listener
 * registered on the top activity in initView is removed in onDestroyView.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.FragmentExitReasonBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.util.InputUtils;

public class ExitReasonDialogFragment extends BaseDialogFragment<FragmentExitReasonBinding, IBasePresenter> {

    private CourseStudyMenuDialogFragment.OnEventListener onEventListener;

    private Activity keyboardActivity;

    /**
     * Stores the mode flag in the fragment arguments, which Android keeps across fragment
     * recreation; initView reads it back under the same key.
     */
    public static ExitReasonDialogFragment newInstance(boolean is_bank) {

        Bundle args = new Bundle();
        args.putBoolean("is_bank", is_bank);

        ExitReasonDialogFragment fragment = new ExitReasonDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Docked at the bottom with a transparent background like the menu, but full screen height as
     * well as width.
     */
    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        // Registered on the top activity rather than on this dialog. It lifts ll_exit by the
        // keyboard height so the input stays visible. A height of 0 resets the margin. The cast
        // requires ll_exit's parent to be a RelativeLayout.
        keyboardActivity = ActivityUtils.getTopActivity();
        KeyboardUtils.registerSoftInputChangedListener(keyboardActivity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_exit);
                if (linearLayout != null) {
                    //键盘弹出时抬高底部布局，避免键盘遮挡输入框
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, height);
                    linearLayout.setLayoutParams(layoutParams);
                }
            }
        });

        // Free-text mode hides the option list and checks nothing in rgExitReason, so
        // getReasonText falls through to the typed text.
        if (getBoolean("is_bank", false)) {
            getBinding().llOptionSelect.setVisibility(View.GONE);
            getBinding().rlExitReason.setVisibility(View.VISIBLE);
        }

        // Any selection first enables submit. Choosing the third option then re-checks the typed
        // text, so an empty box turns submit back to disabled. Other options hide the keyboard and
        // the text box.
        getBinding().rgExitReason.setOnCheckedChangeListener((group, checkedId) -> {
            getBinding().tvSubmit.setEnabled(true);
            getBinding().tvSubmit.setAlpha(1f);
            if (checkedId == R.id.rb_exit_reason3) {
                getBinding().rlExitReason.setVisibility(View.VISIBLE);
                if (getBinding().etExitReason.getText().toString().length() > 0) {
                    getBinding().tvSubmit.setEnabled(true);
                    getBinding().tvSubmit.setAlpha(1f);
                } else {
                    getBinding().tvSubmit.setEnabled(false);
                    getBinding().tvSubmit.setAlpha(0.4f);
                }
            } else {
                KeyboardUtils.hideSoftInput(getBinding().etExitReason);
                getBinding().rlExitReason.setVisibility(View.GONE);
            }
        });

        // Enables submit only for non-empty text and updates the counter; 15 typed characters, for
        // example, show "15/120".
        InputUtils.addTextChangedListener(getBinding().etExitReason, editable -> {
            if (editable.length() > 0) {
                getBinding().tvSubmit.setEnabled(true);
                getBinding().tvSubmit.setAlpha(1f);
            } else {
                getBinding().tvSubmit.setEnabled(false);
                getBinding().tvSubmit.setAlpha(0.4f);
            }
            getBinding().tvWordCount.setText(editable.length() + "/120");
        });

        getBinding().tvCancel.setOnClickListener(v -> dismiss());
        // This handler does not dismiss the dialog; it only reports the reason when a listener is
        // set.
        getBinding().tvSubmit.setOnClickListener(v -> {
            if (onEventListener != null) {
                onEventListener.onExitCourse(getReasonText());
            }
        });

    }

    /**
     * Maps the checked radio button to a reason. Option 1 or 2 returns the label text beside it.
     * Anything else, including the third option or no selection, returns the typed text, which may
     * be empty.
     */
    private String getReasonText() {
        if (getBinding().rgExitReason.getCheckedRadioButtonId() == getBinding().rbExitReason1.getId()) {
            return getBinding().tvReason1.getText().toString();
        } else if (getBinding().rgExitReason.getCheckedRadioButtonId() == getBinding().rbExitReason2.getId()) {
            return getBinding().tvReason2.getText().toString();
        } else {
            return getBinding().etExitReason.getText().toString();
        }
    }


    /**
     * Unregisters from the window of the same activity captured in initView and drops the
     * reference, so the activity is not held once the view is gone; this runs before
     * super.onDestroyView().
     */
    @Override
    public void onDestroyView() {
        if (keyboardActivity != null) {
            KeyboardUtils.unregisterSoftInputChangedListener(keyboardActivity.getWindow());
            keyboardActivity = null;
        }
        super.onDestroyView();
    }

    public void setEventListener(CourseStudyMenuDialogFragment.OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }
}
