package me.bakumon.statuslayoutmanager.library;

import android.view.View;

/**
 * Stand-in for StatusLayoutManager's click callback with empty defaults; callers override the
 * state whose click they handle.
 */
public class DefaultOnStatusChildClickListener {

    /** The empty layout was clicked (only when its click view is visible). */
    public void onEmptyChildClick(View view) {
    }

    /** The error layout was clicked. */
    public void onErrorChildClick(View view) {
    }
}
