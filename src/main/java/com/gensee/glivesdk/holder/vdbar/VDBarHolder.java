package com.gensee.glivesdk.holder.vdbar;

import android.view.View;

import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.IVDClickListener;

/**
 * The floating buttons over a video or document (rightBar). They show on a tap and hide again on
 * their own a few seconds after the last use.
 */
public abstract class VDBarHolder extends BaseHolder {

    private static final long DISMISS_DELAY = 5000;

    protected View rightBar;
    /** When the bar last took a tap, so two quick taps can be told from one. */
    public long nLastTime;
    protected IVDClickListener listener;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismisssFloatBtns();
        }
    };

    public VDBarHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initComp(Object value) {
        rightBar = rootView;
    }

    public void setVDListener(IVDClickListener listener) {
        this.listener = listener;
    }

    public IVDClickListener getListener() {
        return listener;
    }

    /**
     * Shows the buttons and starts the countdown to hide them.
     */
    public void showFloatBtns() {
        showFloat();
        delayDismissFloatBtns();
    }

    /**
     * Keeps the buttons up while they are in use.
     */
    public void continueShowBtn() {
        removeCallbacks(dismissRunnable);
        showFloat();
    }

    /**
     * Hides the buttons a few seconds from now.
     */
    public void delayDismissFloatBtns() {
        removeCallbacks(dismissRunnable);
        postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    /**
     * Hides the buttons now.
     */
    public void dismissOwnBtn() {
        removeCallbacks(dismissRunnable);
        dismisssFloatBtns();
    }

    protected void showFloat() {
        if (rightBar != null) {
            rightBar.setVisibility(View.VISIBLE);
        }
        onShowFloatTitle(View.VISIBLE);
    }

    public void dismisssFloatBtns() {
        if (rightBar != null) {
            rightBar.setVisibility(View.GONE);
        }
        onShowFloatTitle(View.GONE);
    }

    /**
     * Told when the buttons show or hide (View.VISIBLE or View.GONE), so a title can follow.
     */
    protected void onShowFloatTitle(int visibility) {
    }

    @Override
    public void release() {
        super.release();
    }
}
