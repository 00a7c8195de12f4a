/*
 * Builds, in code, a popup of three tappable speed rows and tags each row with its index.
 * showWindow recolours the rows to mark the current speed and places the popup just above the
 * anchor. A tap passes the row's tag to the listener and closes the popup. The rows are built once
 * in the constructor, so showWindow can run again and again, since it only recolours, measures and
 * shows.
 */
package com.gensee.glivesdk.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gensee.glivesdk.glivesdk.R;

/**
 * The replay speed menu: normal, 1.5x and 2x (indexes 0, 1, 2). The chosen index goes to the
 * listener, then the menu closes.
 */
public class VodSpeedPopMore extends PopupWindow implements View.OnClickListener {

    public interface OnMoreItemClick {
        void onVodSpeedSelect(int nSelect);
    }

    /**
     * A label's position in this array becomes its row's tag and the index reported, so reordering
     * the labels changes what each index means.
     */
    private static final int[] SPEED_LABELS = {R.string.gl_vod_speed_normal, R.string.gl_vod_speed_150,
            R.string.gl_vod_speed_200};

    private final OnMoreItemClick itemClick;
    private final LinearLayout root;

    public VodSpeedPopMore(Context context, OnMoreItemClick itemClick) {
        super(context);
        this.itemClick = itemClick;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xCC000000);
        // Converts 10 dp to pixels; at density 2.0 the rows get 20 px top and bottom padding and
        // 40 px on the sides.
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < SPEED_LABELS.length; i++) {
            TextView item = new TextView(context);
            item.setText(SPEED_LABELS[i]);
            // The boxed Integer stored here is what onClick casts back and reports.
            item.setTag(i);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(this);
            root.addView(item);
        }
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, even a fully transparent one, is set along with outside-touchable
        // and focusable so a touch outside the rows closes the popup.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /**
     * Shows the menu above the anchor, the current speed marked.
     */
    public void showWindow(View parent, View anchor, int curSelect) {
        // A curSelect outside 0..2 leaves every row white, with none highlighted.
        for (int i = 0; i < root.getChildCount(); i++) {
            TextView item = (TextView) root.getChildAt(i);
            item.setTextColor(i == curSelect ? 0xFF2E7DF6 : 0xFFFFFFFF);
        }
        // Measures before showing because the popup's height is needed to place it.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        // If the anchor's top is at y=900 in the window and the popup is 300 px tall, the popup is
        // shown at y=600, so its bottom meets the anchor's top.
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] - root.getMeasuredHeight());
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap is still consumed and the popup still closes.
        if (itemClick != null) {
            itemClick.onVodSpeedSelect((Integer) v.getTag());
        }
        dismiss();
    }
}
