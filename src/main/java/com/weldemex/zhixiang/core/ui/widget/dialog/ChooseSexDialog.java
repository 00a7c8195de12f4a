/*
 * A bottom sheet for picking a sex value. Tapping either option closes the sheet and reports that
 * option's displayed text through an optional OnResultListener. Cancel only closes the sheet.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import static android.view.Gravity.BOTTOM;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogChooseSexBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

public class ChooseSexDialog extends BaseDialogFragment<DialogChooseSexBinding, IBasePresenter> {

    @Override
    protected void initView(View view) {
        super.initView(view);
        getBinding().tvBoy.setOnClickListener(v-> {
            dismiss();
            if (mOnResultListener != null) {
                // The reported value is whatever text the view currently shows, so changing the
                // label in the layout changes what the listener receives.
                mOnResultListener.onResult(getBinding().tvBoy.getText().toString());
            }
        });

        getBinding().tvGirl.setOnClickListener(v-> {
            dismiss();
            if (mOnResultListener != null) {
                mOnResultListener.onResult(getBinding().tvGirl.getText().toString());
            }
        });

        getBinding().tvCancel.setOnClickListener(v-> dismiss());
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = BOTTOM;
        param.width = MATCH_PARENT;
        window.setAttributes(param);
        // Unlike the privacy dialog, the cancel flags are not set here, so the defaults from
        // BaseDialogFragment or the platform apply.
        window.setBackgroundDrawable(new ColorDrawable(0));
    }

    private OnResultListener mOnResultListener;

    /**
     * Returns this so the listener can be attached while building the dialog. Without a listener,
     * option taps still dismiss but report nothing.
     */
    public ChooseSexDialog setOnResultListener(OnResultListener onResultListener) {
        this.mOnResultListener = onResultListener;
        return this;
    }

    public interface OnResultListener {
        void onResult(String sex);
    }
}
