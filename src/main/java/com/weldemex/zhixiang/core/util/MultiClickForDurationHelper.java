package com.weldemex.zhixiang.core.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Runs an action when a view is clicked a given number of times within a given time (hidden
 * switches such as the debug options).
 */
public class MultiClickForDurationHelper {
    private final long[] mHits;
    private final long mDuration;

    public MultiClickForDurationHelper(int clickCount, long durationMillis) {
        mHits = new long[clickCount];
        mDuration = durationMillis;
    }

    public void bind(View view, Runnable action) {
        view.setOnClickListener(v -> {
            System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
            mHits[mHits.length - 1] = SystemClock.uptimeMillis();
            if (mHits[0] > 0 && mHits[mHits.length - 1] - mHits[0] <= mDuration) {
                java.util.Arrays.fill(mHits, 0);
                action.run();
            }
        });
    }
}
