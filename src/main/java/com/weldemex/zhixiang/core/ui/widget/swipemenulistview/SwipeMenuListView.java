/*
 * ListView that wraps its adapter so each row becomes a SwipeMenuLayout, and handles horizontal
 * drags itself to scroll those rows. A touch down records the start point and the row under it,
 * and closes any other open row. Once a move passes the touch slop and is more horizontal than
 * vertical, the list takes the gesture and scrolls the row with the finger. On release the row
 * snaps open or closed, and the list gets a cancel so it does not also act on the gesture.
 */
package com.weldemex.zhixiang.core.ui.widget.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows can be swiped left to show a menu built by the SwipeMenuCreator. Positions
 * given to the listeners are adapter positions (header views not counted). At most one row is
 * open; touching elsewhere closes it.
 */
public class SwipeMenuListView extends ListView {

    /**
     * Minimum movement, in pixels, before a drag counts as a swipe; taken from the platform's view
     * configuration.
     */
    private final int mTouchSlop;
    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnSwipeListener mOnSwipeListener;
    /**
     * Row under the current touch. Reset on every down, and left null when there is no row or
     * canSwipe refused it.
     */
    private SwipeMenuLayout mTouchView;
    /**
     * Row left open by the last swipe. It is closed by the next down that lands on any other
     * place, empty space included.
     */
    private SwipeMenuLayout mOpenView;
    private float mDownX;
    private float mDownY;
    /**
     * The row's scroll offset at the down event, so a drag on an open row continues from its open
     * position.
     */
    private int mStartScroll;
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mOnSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter set is wrapped in a MenuAdapter; null stays null, which clears the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    private int adapterPosition(int listPosition) {
        // Header views take the first list positions, e.g. with 2 headers, list position 5 is
        // adapter position 3.
        return listPosition - getHeaderViewsCount();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTouchView != null) {
            float dx = ev.getX() - mDownX;
            // The horizontal distance must pass the slop and exceed the vertical distance, so
            // vertical scrolls still reach the ListView. Returning true sends the rest of the
            // gesture to onTouchEvent.
            if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                mSwiping = true;
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onSwipeStart(mTouchView.position);
                }
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        // pointToPosition gives a list position; subtracting the first visible position turns it
        // into a child index.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        mTouchView = null;
        if (child instanceof SwipeMenuLayout) {
            int adapterPosition = adapterPosition(position);
            if (mOnSwipeListener == null || mOnSwipeListener.canSwipe(adapterPosition)) {
                mTouchView = (SwipeMenuLayout) child;
            }
        }
        if (mOpenView != null && mOpenView != mTouchView) {
            mOpenView.close();
            mOpenView = null;
        }
        mStartScroll = mTouchView == null ? 0 : mTouchView.getScrollX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchView != null && !mSwiping) {
                    float dx = ev.getX() - mDownX;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                        mSwiping = true;
                        if (mOnSwipeListener != null) {
                            mOnSwipeListener.onSwipeStart(mTouchView.position);
                        }
                    }
                }
                // The scroll follows the finger from the start offset. Moving left 80 px from an
                // offset of 0 gives 80, which scrollMenu then clamps.
                if (mSwiping) {
                    mTouchView.scrollMenu((int) (mStartScroll + mDownX - ev.getX()));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    // Snaps at the halfway point. With a 200 px menu, a scroll of 101 opens the
                    // row and 100 closes it.
                    if (mTouchView.getScrollX() > mTouchView.getMenuWidth() / 2) {
                        mTouchView.open();
                        mOpenView = mTouchView;
                    } else {
                        mTouchView.close();
                    }
                    if (mOnSwipeListener != null) {
                        mOnSwipeListener.onSwipeEnd(mTouchView.position);
                    }
                    mSwiping = false;
                    // A copy marked ACTION_CANCEL resets the ListView's own touch state, so no
                    // click or fling follows. The copy comes from obtain, so it is recycled
                    // afterwards.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View content;
            // A recycled row is closed first, so a row scrolled back into view never shows an old
            // open menu. The row is reused only if the wrapped adapter returns the same content
            // view. Otherwise a new SwipeMenuLayout is built around whatever view the adapter
            // returned.
            if (convertView instanceof SwipeMenuLayout) {
                SwipeMenuLayout layout = (SwipeMenuLayout) convertView;
                layout.close();
                content = mAdapter.getView(position, layout.getContentView(), parent);
                if (content == layout.getContentView()) {
                    layout.position = position;
                    return layout;
                }
            } else {
                content = mAdapter.getView(position, null, parent);
            }
            // The creator fills a new SwipeMenu for each newly built row. With no creator, the row
            // has no buttons.
            SwipeMenu menu = new SwipeMenu(getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
            }
            SwipeMenuLayout layout = new SwipeMenuLayout(content, menu, (view, swipeMenu, index) -> {
                // view.position is read at click time, so a recycled row reports its current
                // position. No listener, or a false result, closes the row and clears mOpenView.
                boolean keepOpen = mOnMenuItemClickListener != null
                        && mOnMenuItemClickListener.onMenuItemClick(view.position, swipeMenu, index);
                if (!keepOpen) {
                    view.close();
                    mOpenView = null;
                }
            });
            layout.position = position;
            return layout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // This and the methods below pass straight to the wrapped adapter, so counts, ids,
            // view types, enabled state and observers all match it.
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    public interface OnMenuItemClickListener {
        /**
         * @return true to keep the menu open, false to close it
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);

        /**
         * Asked on each down with the adapter position. False makes that row unswipeable for the
         * whole gesture.
         */
        boolean canSwipe(int position);
    }
}
