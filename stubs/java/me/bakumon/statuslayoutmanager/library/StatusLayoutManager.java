package me.bakumon.statuslayoutmanager.library;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;

/**
 * Stand-in for StatusLayoutManager: shows a loading, empty or error layout in place of the
 * content view (same parent, index and layout params) and puts the content back on success. The
 * content view stays in its parent, hidden, so it keeps its window meanwhile (a refresh layout
 * that refreshes behind the empty layout settles its header as it does on screen).
 * A click on the error layout, or on the empty layout while its click view is visible, goes to
 * the status child click listener.
 */
public class StatusLayoutManager {

    private final View mContentView;
    private final int mLoadingLayoutId;
    private final int mEmptyLayoutId;
    private final int mErrorLayoutId;
    private final boolean mEmptyClickViewVisible;
    private final DefaultOnStatusChildClickListener mListener;

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    /** The view standing in the content view's slot now. */
    private View mCurrentView;
    /** The content view's own visibility, given back on success. */
    private int mContentVisibility;

    private StatusLayoutManager(Builder builder) {
        mContentView = builder.mContentView;
        mLoadingLayoutId = builder.mLoadingLayoutId;
        mEmptyLayoutId = builder.mEmptyLayoutId;
        mErrorLayoutId = builder.mErrorLayoutId;
        mEmptyClickViewVisible = builder.mEmptyClickViewVisible;
        mListener = builder.mListener;
        mCurrentView = mContentView;
    }

    public void showLoadingLayout() {
        if (mLoadingView == null) {
            mLoadingView = inflateOrDefault(mLoadingLayoutId, 0);
        }
        show(mLoadingView);
    }

    public void showEmptyLayout() {
        if (mEmptyView == null) {
            mEmptyView = inflateOrDefault(mEmptyLayoutId, R.string.stubs_status_empty);
            if (mEmptyClickViewVisible) {
                mEmptyView.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onEmptyChildClick(v);
                    }
                });
            }
        }
        show(mEmptyView);
    }

    public void showErrorLayout() {
        if (mErrorView == null) {
            mErrorView = inflateOrDefault(mErrorLayoutId, R.string.stubs_status_error);
            mErrorView.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onErrorChildClick(v);
                }
            });
        }
        show(mErrorView);
    }

    public void showSuccessLayout() {
        show(mContentView);
    }

    /** Shows the view in the content view's slot; nothing happens while that view has no parent. */
    private void show(View view) {
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (view == mCurrentView || parent == null) {
            return;
        }
        if (mCurrentView == mContentView) {
            mContentVisibility = mContentView.getVisibility();
        } else {
            parent.removeView(mCurrentView);
        }
        if (view == mContentView) {
            mContentView.setVisibility(mContentVisibility);
        } else {
            mContentView.setVisibility(View.GONE);
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ViewGroup.LayoutParams params = mContentView.getLayoutParams();
            int index = parent.indexOfChild(mContentView);
            if (params != null) {
                parent.addView(view, index, params);
            } else {
                parent.addView(view, index);
            }
        }
        mCurrentView = view;
    }

    /** The given layout, or a centred progress bar (textRes 0) or text when none was set. */
    private View inflateOrDefault(int layoutId, int textRes) {
        Context context = mContentView.getContext();
        if (layoutId != 0) {
            return LayoutInflater.from(context).inflate(layoutId, null, false);
        }
        FrameLayout frame = new FrameLayout(context);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        if (textRes == 0) {
            frame.addView(new ProgressBar(context), lp);
        } else {
            TextView text = new TextView(context);
            text.setText(textRes);
            frame.addView(text, lp);
        }
        return frame;
    }

    public static class Builder {
        private final View mContentView;
        private int mLoadingLayoutId;
        private int mEmptyLayoutId;
        private int mErrorLayoutId;
        private boolean mEmptyClickViewVisible = true;
        private DefaultOnStatusChildClickListener mListener;

        public Builder(View contentView) {
            mContentView = contentView;
        }

        public Builder setLoadingLayout(int layoutId) {
            mLoadingLayoutId = layoutId;
            return this;
        }

        public Builder setEmptyLayout(int layoutId) {
            mEmptyLayoutId = layoutId;
            return this;
        }

        public Builder setErrorLayout(int layoutId) {
            mErrorLayoutId = layoutId;
            return this;
        }

        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            mEmptyClickViewVisible = visible;
            return this;
        }

        public Builder setOnStatusChildClickListener(DefaultOnStatusChildClickListener listener) {
            mListener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            return new StatusLayoutManager(this);
        }
    }
}
