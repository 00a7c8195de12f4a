/*
 * A bottom sheet menu that is set up through chained setters before show. initView applies the
 * share visibility and the exit text. Exit closes this menu and opens a reason dialog that gets
 * the same listener. Share closes the menu and passes on the chosen user key. setDialogStyle pins
 * the sheet to the bottom at full width.
 */
package com.weldemex.zhixiang.core.ui.study.classroom.dialog;

import static android.view.Gravity.BOTTOM;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogClassroomBottomMenuBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.CourseStudyMenuDialogFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.ExitReasonDialogFragment;

/**
 * Bottom "more" menu of a classroom or item bank: share (optional) and exit. Exit asks for the
 * reason first (ExitReasonDialogFragment) and hands it to the listener's onExitCourse.
 */
public class BottomMenuDialogFragment extends BaseDialogFragment<DialogClassroomBottomMenuBinding, IBasePresenter> {

    /**
     * Share shows unless a caller turns it off.
     */
    private boolean mShowShare = true;
    private String mExitText;
    /**
     * May be null; share checks for that, and exit passes it to the reason dialog as it is.
     */
    private CourseStudyMenuDialogFragment.OnEventListener mOnEventListener;

    public BottomMenuDialogFragment setShowShare(boolean showShare) {
        mShowShare = showShare;
        return this;
    }

    public BottomMenuDialogFragment setExitText(String exitText) {
        mExitText = exitText;
        return this;
    }

    public BottomMenuDialogFragment setOnEventListener(CourseStudyMenuDialogFragment.OnEventListener listener) {
        mOnEventListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        // Uses the class's simple name as the fragment tag.
        show(manager, getClass().getSimpleName());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The share row, its label and its divider are shown or hidden together.
        int shareVisibility = mShowShare ? View.VISIBLE : View.GONE;
        getBinding().shareView.setVisibility(shareVisibility);
        getBinding().tvShareLabel.setVisibility(shareVisibility);
        getBinding().shareDividing.getRoot().setVisibility(shareVisibility);
        // With no exit text set, the layout's own text stays.
        if (mExitText != null) {
            getBinding().tvExit.setText(mExitText);
        }
        getBinding().tvCancel.setOnClickListener(v -> dismiss());
        // Closes this menu first, then opens the reason dialog in the activity's manager, since
        // this dialog is being dismissed.
        getBinding().tvExit.setOnClickListener(v -> {
            dismiss();
            ExitReasonDialogFragment dialogFragment = ExitReasonDialogFragment.newInstance(true);
            dialogFragment.setEventListener(mOnEventListener);
            dialogFragment.show(getActivity().getSupportFragmentManager());
        });
        // Closes the menu, then passes the chosen user key on, if a listener is set.
        getBinding().shareView.setOnEventListener(toUserKey -> {
            dismiss();
            if (mOnEventListener != null) {
                mOnEventListener.onShare(toUserKey);
            }
        });
    }

    @Override
    protected void setDialogStyle() {
        // Slides in from the bottom and spans the full width. A color of 0 makes the window
        // background transparent, so only the layout's own background shows. A touch outside
        // cancels the sheet.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = BOTTOM;
        param.width = MATCH_PARENT;
        window.setAttributes(param);
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
    }
}
