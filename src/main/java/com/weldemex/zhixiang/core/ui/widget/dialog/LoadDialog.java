/*
 * Loading dialog that cannot be cancelled. Each setter stores its value and applies it to the
 * binding only once onCreate has inflated it, so the message and text visibility can be set before
 * or after the view exists. onStart spins the icon once per second without end, and onStop clears
 * the animation.
 */
package com.weldemex.zhixiang.core.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.ViewLoadingButtonBinding;

/**
 * 居中的加载框：旋转的图标和一行文字，显示时不可被返回键或点外部关闭。
 */
public class LoadDialog extends Dialog {

    private ViewLoadingButtonBinding mBinding;
    private String mMessage;
    private int mTextVisibility = android.view.View.VISIBLE;

    private LoadDialog(Context context) {
        super(context, R.style.PopDialogTheme2);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public static LoadDialog create(Context context) {
        return new LoadDialog(context);
    }

    public void setMessage(String message) {
        mMessage = message;
        if (mBinding != null) {
            mBinding.tvLoading.setText(message);
        }
    }

    public void setTextVisible(int visibility) {
        mTextVisibility = visibility;
        if (mBinding != null) {
            mBinding.tvLoading.setVisibility(visibility);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ViewLoadingButtonBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        // A null message keeps the layout's default text.
        if (mMessage != null) {
            mBinding.tvLoading.setText(mMessage);
        }
        mBinding.tvLoading.setVisibility(mTextVisibility);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Rotates from 0 to 360 degrees around the icon's centre, with a linear interpolator so
        // the speed stays constant.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        mBinding.ivLoading.startAnimation(rotate);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing stops the endless animation while the dialog is not showing, and a later
        // onStart starts a new one.
        mBinding.ivLoading.clearAnimation();
    }
}
