package com.gensee.glivesdk.holder.doc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.vdbar.DocReceiverVdBarHolder;
import com.gensee.glivesdk.holder.vdbar.ReceiverVDBarHolder;

/**
 * Base of the live room's document area. The floating buttons over the document (doc_vd_bar_ly)
 * show and hide with the screen's title bar: this holder asks the listener to show or hide it
 * (view type 2 is the document).
 */
public abstract class AbstractLiveDocHolder extends AbstractDocHolder implements ReceiverVDBarHolder.OnVdBarListener {

    protected static final int VIEW_TYPE_DOC = 2;
    private static final long DISMISS_DELAY = 5000;

    protected int orientation;
    protected boolean handUp;
    /** The floating buttons over the document (none on a pad). */
    protected DocReceiverVdBarHolder vdBarHolder;
    /** The document's layout in the normal screen, kept while it is full screen. */
    private ViewGroup.LayoutParams normalLayoutParams;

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
    protected void initComp(Object value) {
        super.initComp(value);
        View bar = findViewById(R.id.doc_vd_bar_ly);
        if (bar != null) {
            vdBarHolder = new DocReceiverVdBarHolder(bar, null);
            vdBarHolder.setOnVdBarListener(this);
        }
    }

    @Override
    public void continueShowBtn() {
        removeCallbacks(dismissRunnable);
        if (listener != null) {
            listener.onFloatBtnShow(VIEW_TYPE_DOC, View.VISIBLE);
        }
        if (vdBarHolder != null) {
            vdBarHolder.continueShowBtn();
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
        if (vdBarHolder != null) {
            vdBarHolder.dismissOwnBtn();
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

    /** 1 and 2 the normal layout (with or without the hand), 3 full screen. */
    @Override
    public void showDocFloatBtn(int mode) {
        if (vdBarHolder != null) {
            vdBarHolder.showDocFloatBtn(mode);
        }
        continueShowBtn();
        delayDismissFloatBtns();
    }

    @Override
    public void onContentSwitchClick() {
        if (listener != null) {
            listener.onFullContentSwitch(VIEW_TYPE_DOC);
        }
    }

    @Override
    public void onShowFloatTitle(int visibility) {
    }

    @Override
    public void onShowInputDialog() {
        ((LiveAcitivity) getContext()).showInputDialog();
    }

    @Override
    public void onShowDanmu(boolean isShow) {
        ((LiveAcitivity) getContext()).showDanmaku(isShow);
    }

    /**
     * The document fills the room, over the tabs' place.
     */
    @Override
    public void showFullScreen() {
        if (normalLayoutParams == null) {
            normalLayoutParams = rootView.getLayoutParams();
        }
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        show(true);
    }

    /**
     * Back in the normal layout the tabs decide whether the document shows (the chat's tab hides it).
     */
    @Override
    public void showNormalScreen() {
        if (normalLayoutParams != null) {
            rootView.setLayoutParams(normalLayoutParams);
            normalLayoutParams = null;
        }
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
        if (vdBarHolder != null) {
            vdBarHolder.onDashangEnable(enable);
        }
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
