/*
 * Stores the replay's current page and page count, and drives the screen's title bar through the
 * listener inherited from AbstractDocHolder. Showing the buttons cancels any pending hide.
 * Scheduling a hide always clears the old one first, so only one hide is ever waiting. Every
 * screen mode keeps the view shown and only changes how the pages fit.
 */
package com.gensee.glivesdk.holder.doc;

import android.view.View;

import com.gensee.glivesdk.core.VodPlayerImp;

/**
 * The replay's document area: the recorded document pages follow the playback. Its floating
 * buttons are the screen's title bar (view type 2 is the document).
 */
public class VodDocHolder extends AbstractDocHolder implements VodPlayerImp.OnVodDocListener {

    private static final int VIEW_TYPE_DOC = 2;
    /**
     * In milliseconds: the buttons hide 5 s after they were last shown.
     */
    private static final long DISMISS_DELAY = 5000;

    private int pageCount;
    private int pageIndex;

    /**
     * One shared instance, so that removeCallbacks can find and cancel a hide that is still
     * waiting.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismisssFloatBtns();
        }
    };

    public VodDocHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
    }

    /**
     * The page the replay turned to.
     */
    @Override
    public void onVodDocPageSize(int docId, int pageCount, int pageIndex) {
        // Only the numbers are kept; docId is not stored.
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    @Override
    public void continueShowBtn() {
        // Cancelling first keeps the buttons up until delayDismissFloatBtns is called again.
        removeCallbacks(dismissRunnable);
        if (listener != null) {
            listener.onFloatBtnShow(VIEW_TYPE_DOC, View.VISIBLE);
        }
    }

    @Override
    public void delayDismissFloatBtns() {
        // Restarts the countdown instead of stacking it: calls at 0 s and 3 s hide the buttons at
        // 8 s.
        removeCallbacks(dismissRunnable);
        postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    @Override
    public void dismisssFloatBtns() {
        if (listener != null) {
            listener.onFloatBtnShow(VIEW_TYPE_DOC, View.GONE);
        }
    }

    @Override
    public void dismissOwnBtn() {
        // Cancels the waiting hide, then hides at once.
        removeCallbacks(dismissRunnable);
        dismisssFloatBtns();
    }

    @Override
    public void dismissVideoFloatButtons() {
        continueShowBtn();
        delayDismissFloatBtns();
    }

    @Override
    public void showDocFloatBtn(int duration) {
        // Whatever duration is passed, the buttons hide after DISMISS_DELAY.
        continueShowBtn();
        delayDismissFloatBtns();
    }

    @Override
    public void onSwitchToFullScreen() {
        if (listener != null) {
            listener.onSwitchToFull(VIEW_TYPE_DOC);
        }
    }

    @Override
    public void showFullScreen() {
        show(true);
    }

    @Override
    public void showNormalScreen() {
        show(true);
    }

    @Override
    public void showPortraitDocFullScreen() {
        // Full and normal portrait screens fit the pages the same way.
        docViewGx.showAdaptViewWidthAlignTop();
    }

    @Override
    public void showPortraitDocNorScreen() {
        docViewGx.showAdaptViewWidthAlignTop();
    }

    @Override
    public void showLandScapeDocFullScreen() {
        docViewGx.showAdaptViewHeightAlignLeft();
    }
}
