/*
 * Draws a pinned copy of the current section's header over the top of a RecyclerView. On each
 * frame, onDrawOver takes the adapter position of the topmost child and asks the
 * StickyHeaderInterface for that item's header. It binds a cached inflated view for that header,
 * measured to the list's width and laid out at the origin. When the next header's row touches the
 * copy's bottom edge, the canvas is shifted up so that row seems to push the copy out.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the header of the section at the top of the list pinned while its rows scroll under it;
 * the next header pushes it up. The adapter says which rows are headers and binds the pinned copy.
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final StickyHeaderInterface mListener;
    private View mHeader;
    private int mHeaderLayout;

    public StickyHeaderDecoration(@NonNull StickyHeaderInterface listener) {
        mListener = listener;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // Nothing is drawn while the top child has no adapter position, such as a row that is
        // being removed.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }
        int headerPosition = mListener.getHeaderPositionForItem(topChildPosition);
        // A negative header position means the item belongs to no section, so nothing is pinned.
        if (headerPosition < 0 || !mListener.isHeader(headerPosition)) {
            return;
        }
        View header = getHeaderView(headerPosition, parent);
        fixLayoutSize(parent, header);
        int contactPoint = header.getBottom();
        View childInContact = getChildInContact(parent, contactPoint);
        c.save();
        if (childInContact != null && mListener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            // Example: a header 48 px tall and the next header's top at 30 give a shift of -18, so
            // the copy is drawn from -18 to 30, just above the incoming header.
            c.translate(0, childInContact.getTop() - header.getHeight());
        }
        header.draw(c);
        c.restore();
    }

    private View getHeaderView(int headerPosition, RecyclerView parent) {
        int layout = mListener.getHeaderLayout(headerPosition);
        // The inflated view is reused while the layout resource stays the same, and a different
        // layout inflates a new one; the view is rebound on every draw.
        if (mHeader == null || layout != mHeaderLayout) {
            mHeader = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            mHeaderLayout = layout;
        }
        mListener.bindHeaderData(mHeader, headerPosition);
        return mHeader;
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Returns the first child whose vertical span holds the contact line, with the top
            // inclusive and the bottom exclusive.
            if (child.getBottom() > contactPoint && child.getTop() <= contactPoint) {
                return child;
            }
        }
        return null;
    }

    private void fixLayoutSize(ViewGroup parent, View view) {
        // Width is forced to the list's width and height is left open, then the header's own
        // layout params are applied inside the list's padding. The header is never attached, so
        // only this measure and layout give it a size to draw.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface StickyHeaderInterface {

        /**
         * Adapter position of the header of the section holding itemPosition.
         */
        int getHeaderPositionForItem(int itemPosition);

        int getHeaderLayout(int headerPosition);

        void bindHeaderData(View header, int headerPosition);

        boolean isHeader(int itemPosition);
    }
}
