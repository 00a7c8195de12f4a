package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.weldemex.zhixiang.core.databinding.ContentLoadingLayoutBinding;

/**
 * Page overlay with two states: a spinner while loading, and an error image, text and a reload
 * button after a failure. hideLoading removes the overlay so the content underneath shows.
 */
public class ESContentLoadingLayout extends FrameLayout {

    private ContentLoadingLayoutBinding mBinding;

    public ESContentLoadingLayout(Context context) {
        this(context, null);
    }

    public ESContentLoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ESContentLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = ContentLoadingLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        setClickable(true);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        mBinding.pbLoading.setVisibility(VISIBLE);
        mBinding.pbLoading.show();
        mBinding.ivError.setVisibility(GONE);
        mBinding.tvError.setVisibility(GONE);
        mBinding.tvReload.setVisibility(GONE);
    }

    public void hideLoading() {
        mBinding.pbLoading.hide();
        setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        mBinding.pbLoading.hide();
        mBinding.pbLoading.setVisibility(GONE);
        mBinding.ivError.setVisibility(VISIBLE);
        mBinding.tvError.setVisibility(VISIBLE);
        mBinding.tvReload.setVisibility(VISIBLE);
    }

    /**
     * The listener runs on a tap of the reload button; the overlay switches back to loading first.
     */
    public void setReloadClickListener(View.OnClickListener listener) {
        mBinding.tvReload.setOnClickListener(v -> {
            showLoading();
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }
}
