/*
 * Shows a row of five star glyphs whose colour reflects a whole-number rating. init adds one
 * inflated container as child 0. setRating recolours the first five children of that container:
 * stars up to the rating get one colour and the rest get another.
 */
package com.weldemex.zhixiang.core.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;

import java.util.ArrayList;
import java.util.List;

public class ReviewStarView extends LinearLayout {
    private List<ESNewIconView> stars = new ArrayList<>();
    /**
     * Holds the last value passed to setRating; it is kept even when no container exists yet.
     */
    private int rating = 0;
    public ReviewStarView(Context context) {
        super(context);
        init();
    }

    public ReviewStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReviewStarView(Context context, AttributeSet attrs,
                          int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public void setRating(int mrating) {
        rating = mrating;
        // Guards against a missing container; the rating is still recorded above.
        if (getChildAt(0) == null) {
            return;
        }

        // Example: rating 3 colours stars 0 to 2 with secondary2_color and the next loop greys
        // stars 3 and 4; rating 7 colours all five and the grey loop never runs.
        for (int i = 0; i < rating && i < 5; i++ ) {
            // Assumes child 0 holds at least five TextView children in star order.
            TextView child = (TextView) ((ViewGroup) getChildAt(0)).getChildAt(i);
            int color = getResources().getColor(R.color.secondary2_color);
            child.setTextColor(color);
        }

        for (int i = rating; i < 5; i++) {
            TextView child = (TextView) ((ViewGroup) getChildAt(0)).getChildAt(i);
            int color = getResources().getColor(R.color.disabled_hint_color);
            child.setTextColor(color);
        }
    }

    private void init() {
        // attachToRoot is false, so the inflated root itself is added rather than its children,
        // making it child 0 for setRating.
        addView(LayoutInflater.from(getContext()).inflate(R.layout.view_review_star, this, false));
    }
}
