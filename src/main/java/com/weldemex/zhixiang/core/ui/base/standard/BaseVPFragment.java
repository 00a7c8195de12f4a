/*
 * Adds lazy loading for pager pages: lazyLoadData runs only when the page is marked visible to the
 * user, its view is prepared, and hasFetchData is still false. onActivityCreated,
 * setUserVisibleHint(true) and onResume all try the load, and the first one whose conditions hold
 * sets hasFetchData and loads. onDestroyView clears the flag unless isLoadDataSuc is set, so a
 * recreated view loads again.
 */
package com.weldemex.zhixiang.core.ui.base.standard;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.ui.base.IBasePresenter;

public abstract class BaseVPFragment<VB extends ViewBinding, P extends IBasePresenter> extends BaseFragment<VB, P> {
    public boolean hasFetchData = false;
    /**
     * The last hint received, false until setUserVisibleHint is called.
     */
    private boolean isVisibleToUser;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyFetchDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The hint can arrive before the fragment is attached, so onPageStart waits for
            // isAdded; onPageEnd has no such check.
            if (isAdded())
                onPageStart();
        } else {
            onPageEnd();
        }
        if (isVisibleToUser) {
            lazyFetchDataIfPrepared();
        }
    }

    @Override
    public void onViewVisibilityAggregated(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // A visible view counts as a page start only when the pager has also marked this page
            // visible.
            if (this.isVisibleToUser) {
                onPageStart();
            }
        } else {
            onPageEnd();
        }
    }

    private void lazyFetchDataIfPrepared() {
        // Example: hint true before the view exists: isViewPrepared is false, so nothing happens,
        // and onActivityCreated loads later. Hint true afterwards: it loads once, and later hints
        // do nothing.
        if (isVisibleToUser && !hasFetchData && isViewPrepared) {
            hasFetchData = true;
            preLazyLoadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume of a page not hinted invisible fetches even if no visibility hint
        // ever arrived.
        if (hasFetchData || !getUserVisibleHint()) return;
        hasFetchData = true;
        preLazyLoadData();
    }

    public void preLazyLoadData() {
        lazyLoadData();
    }

    protected void lazyLoadData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A page whose load failed loads again when its view is recreated; a successful page keeps
        // hasFetchData true and does not.
        if (!isLoadDataSuc) {
            hasFetchData = false;
        }
    }
}
