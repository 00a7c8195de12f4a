package com.gensee.glivesdk.holder.vdbar;

import android.view.View;

/**
 * The view that moves along with a bar's show/hide animation (the medal/applause count), and
 * whether the screen is full screen.
 */
public interface OnRelateAnimationViewListener {
    View onGetRelateAnimationView();

    void onNotifyMedalCountHolderViewVisible(boolean visible);

    boolean isFullScreen();
}
