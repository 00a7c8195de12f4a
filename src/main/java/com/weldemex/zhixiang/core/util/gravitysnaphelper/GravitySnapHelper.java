/*
 * Replaces the centre snapping of LinearSnapHelper with snapping to one edge of a
 * LinearLayoutManager list, and tells a listener which adapter position ended up snapped.
 * findSnapView picks the edge item or its neighbour, calculateDistanceToFinalSnap measures how far
 * it sits from the padded edge, and createScroller builds the smooth scroller that covers that
 * distance. A scroll listener added in attachToRecyclerView calls dispatchSnap when scrolling
 * comes to rest, which reports each new position once. The orientation helpers, the attached
 * RecyclerView and the last reported position are the state these calls share.
 */
package com.weldemex.zhixiang.core.util.gravitysnaphelper;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps list items to an edge (Gravity.START/END for horizontal lists, TOP/BOTTOM for vertical
 * ones) instead of the centre, and reports the snapped position. With snapLastItem false the last
 * item is not forced to the edge once the list reached its end.
 */
public class GravitySnapHelper extends LinearSnapHelper {
    /**
     * Time in milliseconds to scroll one inch; divided by the screen density in
     * calculateSpeedPerPixel.
     */
    private static final float MILLISECONDS_PER_INCH = 100f;
    private final int mGravity;
    private final boolean mSnapLastItem;
    private final SnapListener mListener;
    private RecyclerView mRecyclerView;
    private OrientationHelper mHorizontalHelper;
    private OrientationHelper mVerticalHelper;
    /**
     * Last position given to the listener, so settling twice on the same item reports it only
     * once.
     */
    private int mLastSnappedPosition = RecyclerView.NO_POSITION;
    /**
     * Set by any non-idle scroll state; a switch to idle reports a snap only after real movement.
     */
    private boolean mIsScrolling;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (mIsScrolling) {
                    mIsScrolling = false;
                    dispatchSnap();
                }
            } else {
                mIsScrolling = true;
            }
        }
    };

    public GravitySnapHelper(int gravity, boolean snapLastItem, SnapListener listener) {
        mGravity = gravity;
        mSnapLastItem = snapLastItem;
        mListener = listener;
    }

    /**
     * Detaches the listener from any earlier RecyclerView first. The fling listener is cleared
     * before calling super, because SnapHelper refuses to attach to a RecyclerView that already
     * has one.
     */
    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.setOnFlingListener(null);
            recyclerView.addOnScrollListener(mScrollListener);
        }
        super.attachToRecyclerView(recyclerView);
    }

    /**
     * Each axis the manager can scroll gets its own distance; a positive value scrolls forward, a
     * negative one back.
     */
    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distance(targetView, getHorizontalHelper(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distance(targetView, getVerticalHelper(layoutManager));
        }
        return out;
    }

    private boolean snapsToStart() {
        // Any other gravity, END, BOTTOM, RIGHT or CENTER included, snaps to the end edge.
        return mGravity == Gravity.START || mGravity == Gravity.TOP || mGravity == Gravity.LEFT;
    }

    /**
     * Start gravity: a child starting at 40 px with 16 px start padding gives 24, scrolling
     * forward. End gravity: a child ending at 300 with the padded end at 320 gives -20, scrolling
     * back.
     */
    private int distance(View targetView, OrientationHelper helper) {
        if (snapsToStart()) {
            return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        }
        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // Other layout managers keep the centre snapping of LinearSnapHelper.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        OrientationHelper helper = manager.canScrollHorizontally() ? getHorizontalHelper(manager) : getVerticalHelper(manager);
        boolean start = snapsToStart();
        // The candidate is the first visible item when snapping to the start, the last visible one
        // when snapping to the end.
        int position = start ? manager.findFirstVisibleItemPosition() : manager.findLastVisibleItemPosition();
        if (position == RecyclerView.NO_POSITION) {
            return null;
        }
        // The list has run out in the snap direction: for start gravity the last item is fully
        // shown, for end gravity the first item is.
        boolean atEdge = start ? manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1
                : manager.findFirstCompletelyVisibleItemPosition() == 0;
        // Returning null leaves the list where it is and makes dispatchSnap report nothing.
        if (atEdge && !mSnapLastItem) {
            return null;
        }
        View child = manager.findViewByPosition(position);
        if (child == null) {
            return null;
        }
        // How much of the candidate lies inside the padded edge: a 200 px item with 120 px showing
        // passes the half test and is chosen; with 80 px showing its neighbour is.
        int visible = start ? helper.getDecoratedEnd(child) - helper.getStartAfterPadding()
                : helper.getEndAfterPadding() - helper.getDecoratedStart(child);
        // More than half of the edge item showing snaps to it, else to its neighbour.
        if (visible >= helper.getDecoratedMeasurement(child) / 2) {
            return child;
        }
        int next = start ? position + 1 : position - 1;
        // With no neighbour in the adapter range the partly shown item is kept.
        return next >= 0 && next < manager.getItemCount() ? manager.findViewByPosition(next) : child;
    }

    /**
     * Null when not attached, which smoothScrollToPosition checks.
     */
    @Override
    protected RecyclerView.SmoothScroller createScroller(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (mRecyclerView == null) {
            return null;
        }
        return new LinearSmoothScroller(mRecyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
                    return;
                }
                int[] distances = calculateDistanceToFinalSnap(mRecyclerView.getLayoutManager(), targetView);
                int dx = distances[0];
                int dy = distances[1];
                int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi, 100 / 480 is about 0.21 ms per pixel.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Scrolls smoothly until the item at position sits at the snap edge.
     */
    public void smoothScrollToPosition(int position) {
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.SmoothScroller scroller = createScroller(mRecyclerView.getLayoutManager());
        if (scroller != null) {
            scroller.setTargetPosition(position);
            mRecyclerView.getLayoutManager().startSmoothScroll(scroller);
        }
    }

    /**
     * Jumps to the item at position and snaps it to the edge.
     */
    public void scrollToPosition(int position) {
        if (mRecyclerView == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = mRecyclerView.getLayoutManager();
        // Only start-gravity linear lists are placed with offset 0 at the start; the others use
        // RecyclerView.scrollToPosition, which only brings the item into view.
        if (manager instanceof LinearLayoutManager && snapsToStart()) {
            ((LinearLayoutManager) manager).scrollToPositionWithOffset(position, 0);
        } else {
            mRecyclerView.scrollToPosition(position);
        }
    }

    private void dispatchSnap() {
        if (mRecyclerView == null || mRecyclerView.getLayoutManager() == null) {
            return;
        }
        View snapView = findSnapView(mRecyclerView.getLayoutManager());
        // The adapter position is reported, not the child index within the RecyclerView.
        int position = snapView == null ? RecyclerView.NO_POSITION : mRecyclerView.getChildAdapterPosition(snapView);
        if (position != RecyclerView.NO_POSITION && position != mLastSnappedPosition) {
            mLastSnappedPosition = position;
            if (mListener != null) {
                mListener.onSnap(position);
            }
        }
    }

    /**
     * Both helpers are created for the first layout manager passed in and reused on later calls.
     */
    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mVerticalHelper == null) {
            mVerticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return mVerticalHelper;
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (mHorizontalHelper == null) {
            mHorizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return mHorizontalHelper;
    }

    /**
     * Called with an adapter position each time a different position is snapped.
     */
    public interface SnapListener {
        void onSnap(int position);
    }
}
