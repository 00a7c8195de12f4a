/*
 * Adds a header and watches touch gestures without taking them from ListView. When the finger
 * lifts, its vertical travel is compared with PULL_DISTANCE; if the list is at its top or its end,
 * onRefresh or onLoadMore runs once. The shared refreshing flag blocks any further request until
 * stopRefresh or stopLoadMore clears it. setRefreshTime, stopRefresh and a started refresh all
 * rewrite the header text, so whichever runs last is what shows.
 */
package com.gensee.glivesdk.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;

/**
 * A list that asks for newer rows when pulled down at its top and for more rows when pulled up at
 * its end. The header row shows the pull hint and the last refresh time, so row i of the adapter
 * is list position i + 1.
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Raw pixels, not dp, so the needed pull varies with screen density.
     */
    private static final int PULL_DISTANCE = 80;

    private IXListViewListener listener;
    private TextView headerView;
    /**
     * -1 means no ACTION_DOWN has been seen; it is reset after every up or cancel.
     */
    private float downY = -1;
    /**
     * Shared by both directions, so a pending load-more also blocks refresh and the reverse;
     * either stop method clears it.
     */
    private boolean refreshing;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = true;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        headerView.setText(R.string.gl_xlistview_header_hint);
        headerView.setPadding(0, 8, 0, 8);
        // Not selectable, and it takes list position 0.
        addHeaderView(headerView, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        this.pullRefreshEnable = enable;
        // GONE also removes the header's space, not just its text.
        headerView.setVisibility(enable ? VISIBLE : GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        this.pullLoadEnable = enable;
    }

    public void stopRefresh() {
        refreshing = false;
        headerView.setText(R.string.gl_xlistview_header_hint);
    }

    public void stopLoadMore() {
        // Leaves the header text as it is.
        refreshing = false;
    }

    public void setRefreshTime(String time) {
        headerView.setText(getContext().getString(R.string.gl_xlistview_header_last_time, time));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen Y, so the distance stays right even though the list scrolls under the
                // finger.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0 && listener != null && !refreshing) {
                    // Positive dy means the finger moved down. Down at 300 and up at 420 gives 120
                    // > 80, a refresh if at the top; down at 500 and up at 400 gives -100, a
                    // load-more if at the end.
                    float dy = ev.getRawY() - downY;
                    if (dy > PULL_DISTANCE && pullRefreshEnable && isAtTop()) {
                        refreshing = true;
                        headerView.setText(R.string.gl_xlistview_header_loading);
                        listener.onRefresh();
                    } else if (dy < -PULL_DISTANCE && pullLoadEnable && isAtEnd()) {
                        refreshing = true;
                        listener.onLoadMore();
                    }
                }
                downY = -1;
                break;
            default:
                break;
        }
        // The event always goes on to ListView, so scrolling and clicks still work.
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // Position 0 is the header; the list is at its top only when the first child is not
        // scrolled above the top padding.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private boolean isAtEnd() {
        // getCount includes the header; this is true as soon as the last row is even partly
        // visible.
        return getLastVisiblePosition() >= getCount() - 1;
    }

    /**
     * Whether the last row is in view (nothing newer below it).
     */
    public boolean isBottom() {
        // Groups as getCount()==0 || (isAtEnd() && ...), so unlike isAtEnd the last child's bottom
        // must also lie within the bottom padding.
        return getCount() == 0 || isAtEnd() && (getChildCount() == 0
                || getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getListPaddingBottom());
    }

    /**
     * Reports every scroll stop to the listener.
     */
    public void setOnScrollStopListener(final Runnable onStop) {
        // Replaces any scroll listener set before, since ListView keeps only one.
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A fling reports once, when it settles into the idle state.
                if (scrollState == SCROLL_STATE_IDLE) {
                    onStop.run();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }
}
