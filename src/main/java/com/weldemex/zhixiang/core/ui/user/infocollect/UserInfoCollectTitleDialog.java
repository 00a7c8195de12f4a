/*
 * A full-width dialog anchored to the bottom that shows a toolbar titled with the event's form
 * title. When back is pressed it reports the adapter's check result to the result listener. Its
 * behaviour comes from overriding hooks of the base collection dialog.
 */
package com.weldemex.zhixiang.core.ui.user.infocollect;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.weldemex.zhixiang.core.R;

public class UserInfoCollectTitleDialog extends BaseUserInfoCollectTitleDialog {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies setStyle only if it runs before the dialog is created, which is
        // why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFullScreen);
    }

    @Override
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.BottomSheetDialogAnimation);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //设置背景颜色透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Outside taps are ignored but back still cancels, so the usual way to dismiss it runs
        // through onBackIntercept.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        initToolBar("");
        if (mUserInfoCollectEvent != null) {
            setTitle(mUserInfoCollectEvent.getFormTitle());
        }
    }

    @Override
    protected boolean onBackIntercept() {
        // Reports checkItemData's result before the base handling runs. mResultListener must be
        // set, as UserInfoCollectHelper does when it shows this dialog.
        mResultListener.call(mAdapter.checkItemData());
        return super.onBackIntercept();
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
