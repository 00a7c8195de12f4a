package com.weldemex.itemcard.utils;

import android.view.View;

import com.weldemex.itemcard.R;

public class EventUtilsEx {

    private EventUtilsEx() {
    }

    /**
     * True when the same view was clicked less than {@code interval} ms ago; the click time is kept
     * on the view.
     */
    public static boolean isFastClick(View view, long interval) {
        long now = System.currentTimeMillis();
        Object last = view.getTag(R.id.item_card_last_click_time);
        view.setTag(R.id.item_card_last_click_time, now);
        return last instanceof Long && now - (Long) last < interval;
    }
}
