package com.weldemex.zhixiang.core.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list manager for lists inside a CoordinatorLayout with an AppBarLayout: a programmatic
 * smooth scroll puts the target item at the top instead of just bringing it into view.
 */
public class FixedForAppBarLayoutManager extends LinearLayoutManager {

    public FixedForAppBarLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        scrollToPositionWithOffset(position, 0);
    }
}
