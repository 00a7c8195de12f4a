/*
 * A bottom-anchored privacy confirmation with two buttons. The restart button dismisses the dialog
 * and then ends the process with System.exit(0). The cancel button only dismisses it.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import static android.view.Gravity.BOTTOM;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.DialogBottomPrivacyBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseDialogFragment;

public class BottomPrivacyDialog extends BaseDialogFragment<DialogBottomPrivacyBinding, IBasePresenter> {


    @Override
    protected void initView(View view) {
        super.initView(view);
        getBinding().tvRestart.setOnClickListener(v -> {
            dismiss();
            // The exit follows dismiss with no delay, so nothing after this line in the app runs.
            System.exit(0);
        });

        getBinding().tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = BOTTOM;
        param.width = MATCH_PARENT;
        window.setAttributes(param);
        // A ColorDrawable with colour 0 is fully transparent, so only the layout's own background
        // is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
    }
}
