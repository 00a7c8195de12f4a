package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.BarUtils;
import com.weldemex.zhixiang.core.databinding.GuideNewsBinding;

/**
 * First-run guide over the home page that points at the news tab. Tapping anywhere on it or on its
 * close text hides it and tells the listener, which records that the guide was seen.
 */
public class EduGuideNewsPanel extends FrameLayout {

    private GuideNewsBinding mBinding;
    private OnCloseClickListener mOnCloseClickListener;

    public EduGuideNewsPanel(Context context) {
        this(context, null);
    }

    public EduGuideNewsPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EduGuideNewsPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = GuideNewsBinding.inflate(LayoutInflater.from(context), this, true);
        // the top spacer keeps the guide below the status bar
        mBinding.statusTopView.getLayoutParams().height = BarUtils.getStatusBarHeight();
        mBinding.tvGuideNewsClose.setOnClickListener(v -> close());
        mBinding.rlGuideNewsPanel.setOnClickListener(v -> close());
    }

    public void setOnCloseClickListener(OnCloseClickListener listener) {
        mOnCloseClickListener = listener;
    }

    private void close() {
        setVisibility(GONE);
        if (mOnCloseClickListener != null) {
            mOnCloseClickListener.onClose();
        }
    }

    public interface OnCloseClickListener {
        void onClose();
    }
}
