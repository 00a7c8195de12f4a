/*
 * Linear layout that inflates a swipe refresh layout, a RecyclerView and a footer, and turns a
 * pull-down or a scroll to the end into onRefresh or onLoadMore on one listener. The flags
 * mIsRefreshing and mIsLoadingMore keep the two actions exclusive: neither starts while either
 * flag is set. Only setPullLoadMoreCompleted clears the flags and hides the spinner and the
 * footer. The caller must call it after each action finishes, or no later refresh or load more
 * will start.
 */
package com.weldemex.zhixiang.core.ui.widget.recycler.esrecycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.databinding.PullLoadmoreLayoutBinding;

/**
 * RecyclerView with pull-down refresh and push-up load-more. Scrolling to the last row (with
 * push enabled) shows the footer and calls onLoadMore once; setPullLoadMoreCompleted ends either
 * action so the next one can start.
 */
public class ESPullAndLoadRecyclerView extends LinearLayout {

    private PullLoadmoreLayoutBinding mBinding;
    private PullLoadMoreListener mPullLoadMoreListener;
    /**
     * Load more is on by default. Pull refresh instead follows the swipe layout's own enabled
     * state, set through setPullRefreshEnable.
     */
    private boolean mPushRefreshEnable = true;
    private boolean mIsLoadingMore;
    private boolean mIsRefreshing;

    public ESPullAndLoadRecyclerView(Context context) {
        this(context, null);
    }

    public ESPullAndLoadRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBinding = PullLoadmoreLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // The footer stays hidden until a load more starts.
        mBinding.footerView.getRoot().setVisibility(GONE);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            if (mIsRefreshing || mIsLoadingMore) {
                // A pull while either action runs is turned away by hiding the spinner at once,
                // without calling the listener.
                mBinding.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            // Set even when no listener is registered, so such a pull still needs
            // setPullLoadMoreCompleted before another action can start.
            mIsRefreshing = true;
            if (mPullLoadMoreListener != null) {
                mPullLoadMoreListener.onRefresh();
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward content scrolls (dy > 0) count, so upward scrolls and the
                // zero-delta calls after a layout never start a load.
                if (dy > 0 && isAtLastRow()) {
                    loadMore();
                }
            }
        });
    }

    private boolean isAtLastRow() {
        RecyclerView.LayoutManager manager = mBinding.recyclerView.getLayoutManager();
        RecyclerView.Adapter<?> adapter = mBinding.recyclerView.getAdapter();
        if (!(manager instanceof LinearLayoutManager) || adapter == null) {
            return false;
        }
        // True once the last visible position reaches the final item, e.g. 20 items with position
        // 19 visible. A layout manager that is not a LinearLayoutManager or a subclass returns
        // false, so load more never fires with it.
        return ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= adapter.getItemCount() - 1;
    }

    private void loadMore() {
        // With no listener nothing changes, so the footer never appears.
        if (!mPushRefreshEnable || mIsLoadingMore || mIsRefreshing || mPullLoadMoreListener == null) {
            return;
        }
        mIsLoadingMore = true;
        mBinding.footerView.getRoot().setVisibility(VISIBLE);
        mPullLoadMoreListener.onLoadMore();
    }

    public void setLinearLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mBinding.recyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mBinding.recyclerView.addItemDecoration(decoration);
    }

    public RecyclerView getRecyclerView() {
        return mBinding.recyclerView;
    }

    public void setPullRefreshEnable(boolean enable) {
        mBinding.swipeRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        mPushRefreshEnable = enable;
    }

    public void setPullLoadMoreCompleted() {
        mIsRefreshing = false;
        mIsLoadingMore = false;
        mBinding.swipeRefreshLayout.setRefreshing(false);
        mBinding.footerView.getRoot().setVisibility(View.GONE);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
