package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stand-in for XRefreshView: pull down to refresh (the platform SwipeRefreshLayout), and with
 * pull-load and auto-load enabled, scrolling a RecyclerView child to its end loads more.
 * stopRefresh/stopLoadMore end each one.
 */
public class XRefreshView extends SwipeRefreshLayout {

    /** Listener with empty defaults. */
    public static class SimpleXRefreshListener {

        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    private SimpleXRefreshListener mListener;
    private boolean mPullLoadEnable;
    private boolean mAutoLoadMore;
    private boolean mLoadingMore;

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            if (mListener != null) {
                mListener.onRefresh(true);
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private void loadMore() {
        if (mPullLoadEnable && mAutoLoadMore && !mLoadingMore && !isRefreshing() && mListener != null) {
            mLoadingMore = true;
            mListener.onLoadMore(false);
        }
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        mListener = listener;
    }

    public void stopRefresh() {
        setRefreshing(false);
    }

    public void stopLoadMore() {
        mLoadingMore = false;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    /** How long the refreshed header stays; the platform spinner just hides. */
    public void setPinnedTime(int pinnedTime) {
    }

    /** SwipeRefreshLayout already lets horizontal moves through to the child. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
    }

    /** Load-more runs when the list reaches its end, with no release step. */
    public void enableReleaseToLoadMore(boolean enable) {
    }

    /** The RecyclerView child is always watched for its end. */
    public void enableRecyclerViewPullUp(boolean enable) {
    }

    /** Loading more again after a load completed is always allowed. */
    public void enablePullUpWhenLoadCompleted(boolean enable) {
    }
}
