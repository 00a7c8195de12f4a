/*
 * Shows the course study menu as a bottom sheet and forwards each choice to one caller-supplied
 * OnEventListener. initView seeds the continuous-play checkbox and the speed tab from the
 * ISchoolService settings, then wires each control. Most controls dismiss the menu before calling
 * the listener, and every call is skipped when no listener is set. Exit is handed on to
 * ExitReasonDialogFragment, which gets the same listener and is the one that calls onExitCourse.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.dialog;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogCourseStudyMenuBinding;
import com.weldemex.zhixiang.core.module.Const;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

public class CourseStudyMenuDialogFragment extends BaseDialogFragment<DialogCourseStudyMenuBinding, IBasePresenter> {

    private final ISchoolService mSiteService = new SchoolServiceImpl();
    public OnEventListener mOnEventListener;

    /**
     * Docks the window at the bottom at full screen width with a fully transparent background, so
     * only the layout's own drawing shows; touching outside or pressing back cancels it.
     */
    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(0));

        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        // The checkbox is seeded before its listener is attached below, so this initial value does
        // not trigger setContinuousPlay or onContinuousPlay.
        getBinding().cbContinuousPlay.setChecked(mSiteService.isContinuousPlay());
        getBinding().tabSpeed.selectTab(getBinding().tabSpeed.getTabAt(getSelectSpeedIndex()));

        getBinding().tvCancel.setOnClickListener(v -> dismiss());
        // Opens the exit-reason dialog in option-list mode (is_bank false) and passes this menu's
        // listener on, so the reason chosen there reaches the same caller.
        getBinding().tvExit.setOnClickListener(v -> {
            dismiss();
            ExitReasonDialogFragment dialogFragment = ExitReasonDialogFragment.newInstance(false);
            dialogFragment.setEventListener(mOnEventListener);
            dialogFragment.show(getActivity().getSupportFragmentManager());
        });
        // The new state is saved first, so it persists even when no listener is set.
        getBinding().cbContinuousPlay.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mSiteService.setContinuousPlay(isChecked);
            if (mOnEventListener != null) {
                mOnEventListener.onContinuousPlay(isChecked);
            }
        });
        getBinding().rlDownload.setOnClickListener(v -> {
            dismiss();
            if (mOnEventListener != null) {
                mOnEventListener.onDownloadSource();
            }
        });
        getBinding().flSpeed.setOnClickListener(v -> {
            dismiss();
            if (mOnEventListener != null) {
                mOnEventListener.onShowSpeedDialog();
            }
        });
        getBinding().shareView.setOnEventListener(toUserKey -> {
            dismiss();
            if (mOnEventListener != null) {
                mOnEventListener.onShare(toUserKey);
            }
        });
    }

    /**
     * Returns the index of the first Const.SPEED entry exactly equal (float ==) to the saved
     * playback multiple; if no entry matches, index 1 is the fallback tab.
     */
    private int getSelectSpeedIndex() {
        float multiple = mSiteService.getPlayerConfig().getMultiple();
        for (int i = 0; i < Const.SPEED.length; i++) {
            if (Const.SPEED[i] == multiple) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public CourseStudyMenuDialogFragment setOnEventListener(OnEventListener onEventListener) {
        mOnEventListener = onEventListener;
        return this;
    }

    /**
     * Every callback has an empty default, so callers override only the events they handle.
     */
    public interface OnEventListener {
        default void onExitCourse(String reason) {
        }

        default void onDownloadSource() {
        }

        default void onShowSpeedDialog() {
        }

        default void onContinuousPlay(boolean continuous) {
        }

        default void onShare(String toUserKey) {
        }
    }
}
