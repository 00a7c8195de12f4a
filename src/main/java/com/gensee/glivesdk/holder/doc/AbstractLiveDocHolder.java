package com.gensee.glivesdk.holder.doc;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Base of the live room's document area. The floating buttons of a document are the screen's
 * title bar: this holder asks the listener to show or hide it (view type 2 is the document).
 */
public abstract class AbstractLiveDocHolder extends AbstractDocHolder {

    protected static final int VIEW_TYPE_DOC = 2;
    private static final long DISMISS_DELAY = 5000;

    protected int orientation;
    protected boolean handUp;

    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismisssFloatBtns();
        }
    };

    public AbstractLiveDocHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
    }

    @Override
    public void continueShowBtn() {
        removeCallbacks(dismissRunnable);
        if (listener != null) {
            listener.onFloatBtnShow(VIEW_TYPE_DOC, View.VISIBLE);
        }
    }

    @Override
    public void delayDismissFloatBtns() {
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
        removeCallbacks(dismissRunnable);
        dismisssFloatBtns();
    }

    /**
     * A tap on the document shows the buttons for a while.
     */
    @Override
    public void dismissVideoFloatButtons() {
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
    public void showDocFloatBtn(int duration) {
        continueShowBtn();
        delayDismissFloatBtns();
    }

    /**
     * The document fills the room, over the tabs' place.
     */
    @Override
    public void showFullScreen() {
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        show(true);
    }

    /**
     * Back in the normal layout the tabs decide whether the document shows (the chat's tab hides it).
     */
    @Override
    public void showNormalScreen() {
    }

    @Override
    public void showPortraitDocFullScreen() {
        if (docViewGx != null) {
            docViewGx.showAdaptViewWidthAlignTop();
        }
    }

    @Override
    public void showPortraitDocNorScreen() {
        if (docViewGx != null) {
            docViewGx.showAdaptViewWidthAlignTop();
        }
    }

    @Override
    public void showLandScapeDocFullScreen() {
        if (docViewGx != null) {
            docViewGx.showAdaptViewHeightAlignLeft();
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void onResume() {
    }

    public void onStop() {
        removeCallbacks(dismissRunnable);
    }

    public void onRoomJoinSuccess() {
    }

    public void onRoomReconnect() {
    }

    public void onBarrageEnabel(boolean enable) {
    }

    public void onDashangEnable(boolean enable) {
    }

    public void setImageHandVisible(boolean show) {
    }

    /**
     * Follows a hand being raised or lowered (by the user with that id).
     */
    public void updateHand(String userId, boolean isShow) {
        handUp = isShow;
    }

    /**
     * Shows that the document can't load while the network is down.
     */
    public void showLinDocLoadNetDisconnected() {
    }
}
