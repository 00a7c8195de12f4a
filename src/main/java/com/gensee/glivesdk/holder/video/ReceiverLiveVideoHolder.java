/*
 * Keeps a video view and a tip overlay, and updates the tip from two pieces of state: liveStatus,
 * set through updateStatus or onRoomPublish, and videoPlaying, set by the start, end and reconnect
 * callbacks. A tap on the root, or showVideoFloatBtn, shows the float buttons through the listener
 * and the optional vdBarHolder, then posts dismissRunnable five seconds later. Every path that
 * shows the buttons again removes the pending runnable first. Full screen swaps in match-parent
 * params and keeps the earlier params until showNormalScreen puts them back. The small window
 * reuses the stored portrait margins.
 */
package com.gensee.glivesdk.holder.video;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.IVDClickListener;
import com.gensee.glivesdk.holder.ReceiverLocalVideoHolder;
import com.gensee.glivesdk.holder.vdbar.OnRelateAnimationViewListener;
import com.gensee.glivesdk.holder.vdbar.VideoReceiverVdBarHolder;
import com.gensee.glivesdk.view.CustomRelativeLayout;
import com.gensee.media.IVideoIndication;
import com.gensee.view.GSVideoView;

/**
 * The video area of a watched live: the room's video, and over it the live's state (not started,
 * paused) or "no video" until a video plays. A tap shows the screen's floating buttons for a while
 * (view type 1 is the video); it can shrink to a small window over a full-screen document.
 */
public class ReceiverLiveVideoHolder extends AbstractLiveVideoHolder implements CustomRelativeLayout.OnScreenSizeChangeListener,
        VideoReceiverVdBarHolder.OnReceiverVideoBarListener {

    /**
     * Passed to every IVDClickListener call so the listener can tell that the float-button,
     * full-screen and content-switch calls come from the video area.
     */
    protected static final int VIEW_TYPE_VIDEO = 1;
    /**
     * Milliseconds from the last tap or reshow until dismissRunnable hides the float buttons.
     */
    private static final long DISMISS_DELAY = 5000;

    protected GSVideoView videoView;
    protected TextView tvTip;
    protected IVDClickListener listener;
    protected ReceiverLocalVideoHolder receiverLocalVideoHolder;
    protected OnRelateAnimationViewListener onRelateAnimationViewListener;
    /**
     * Starts at 0, so until a status arrives the tip reads "not started".
     */
    protected int liveStatus;
    /**
     * Only matters when liveStatus is neither 0 nor 3; then it decides between the "no video" tip
     * and no tip.
     */
    protected boolean videoPlaying;
    /**
     * Set by onFullScreenSmallView; while true, size changes move the area back to the portrait
     * margins and setImgOpenSmallVisible can hide it.
     */
    protected boolean smallView;
    /**
     * Margins of the small window, stored by setPortraitLeftAndTop and applied by
     * initSmallPosition.
     */
    private int portraitLeft;
    private int portraitTop;
    protected int orientation;
    /** The floating buttons over the video (none on a pad); the title follows them on its own. */
    protected VideoReceiverVdBarHolder vdBarHolder;
    /** The video's layout in the normal screen, kept while it is full screen. */
    private ViewGroup.LayoutParams normalLayoutParams;

    /**
     * A single shared instance, so that removeCallbacks can cancel the pending dismissal before a
     * new one is posted.
     */
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismisssFloatBtns();
        }
    };

    public ReceiverLiveVideoHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
    }

    /**
     * If the layout holds a GSVideoView, that view is used and tvTip stays null, so updateTip does
     * nothing. Otherwise, when the root is a ViewGroup, a frame is built holding a full-size video
     * and a dark tip on top. The frame is inserted at index 0, so the root's other children, such
     * as the bar, draw above it. If neither case applies, both views stay null.
     */
    @Override
    protected void initComp(Object value) {
        super.initComp(value);
        View found = findViewById(R.id.gl_live_video_view);
        if (found instanceof GSVideoView) {
            videoView = (GSVideoView) found;
        } else if (rootView instanceof ViewGroup) {
            FrameLayout frame = new FrameLayout(getContext());
            videoView = new GSVideoView(getContext());
            videoView.setId(R.id.gl_live_video_view);
            frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            tvTip = new TextView(getContext());
            tvTip.setGravity(Gravity.CENTER);
            tvTip.setTextColor(0xFFFFFFFF);
            tvTip.setBackgroundColor(0xFF222222);
            frame.addView(tvTip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            ((ViewGroup) rootView).addView(frame, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        rootView.setOnClickListener(this);
        // Shows the tip for the current state at once; with no status yet that is "not started".
        updateTip();
        // The bar is optional: without it, showing and hiding the float buttons is only reported
        // to the listener.
        View bar = findViewById(R.id.video_vd_bar_ly);
        if (bar != null) {
            vdBarHolder = new VideoReceiverVdBarHolder(bar, null);
            vdBarHolder.setOnVdBarListener(this);
        }
    }

    /** The video switch turns the watched picture off (audio only) and on again. */
    @Override
    public void onVideoSwitchClick(View view) {
        // A selected switch means the picture is off. The view becomes INVISIBLE rather than GONE,
        // so the area keeps its size while only audio plays.
        boolean off = !vdBarHolder.isVideoSwitchSelected();
        vdBarHolder.selectVideoSwitchBtn(off);
        videoView.setVisibility(off ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onCameraSwitchClick(View view) {
        if (receiverLocalVideoHolder != null) {
            receiverLocalVideoHolder.doCameraSwitch();
        }
    }

    @Override
    public void onLocalVideoSwitchClick(View view) {
    }

    @Override
    public void onSwitchToFullScreen() {
        if (listener != null) {
            listener.onSwitchToFull(VIEW_TYPE_VIDEO);
        }
    }

    @Override
    public void onContentSwitchClick() {
        if (listener != null) {
            listener.onFullContentSwitch(VIEW_TYPE_VIDEO);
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
     * A tap on the video shows the buttons and restarts the five-second countdown; clicks on any
     * other view are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == rootView) {
            continueShowBtn();
            delayDismissFloatBtns();
        }
    }

    /**
     * The live's state: 0 not started, 1 live, 3 paused.
     */
    public void updateStatus(int status) {
        liveStatus = status;
        updateTip();
    }

    public void onVideoStart() {
        videoPlaying = true;
        updateTip();
    }

    public void onVideoEnd() {
        videoPlaying = false;
        updateTip();
    }

    /**
     * The video stopped being shown (the presenter closed it).
     */
    public void videoUnDisplay() {
        onVideoEnd();
    }

    /**
     * Shows the tip for the state again, as after a reconnect or a role change.
     */
    public void switchVideoSomeStatus() {
        updateTip();
    }

    /**
     * State 0 and state 3 win over the video flag; otherwise the tip shows "no video" until
     * onVideoStart. For example, with status 1 and videoPlaying false the "none" tip shows, and
     * after onVideoStart the tip is gone.
     */
    private void updateTip() {
        if (tvTip == null) {
            return;
        }
        if (liveStatus == 0) {
            tvTip.setText(R.string.gl_cast_status_unstart);
            tvTip.setVisibility(View.VISIBLE);
        } else if (liveStatus == 3) {
            tvTip.setText(R.string.gl_cast_status_pause);
            tvTip.setVisibility(View.VISIBLE);
        } else if (!videoPlaying) {
            tvTip.setText(R.string.gl_video_none);
            tvTip.setVisibility(View.VISIBLE);
        } else {
            tvTip.setVisibility(View.GONE);
        }
    }

    @Override
    public IVideoIndication getVideoView() {
        // Returns null when no video view was found or built.
        return videoView instanceof IVideoIndication ? (IVideoIndication) videoView : null;
    }

    public void setReceiverLocalVideoHolder(ReceiverLocalVideoHolder receiverLocalVideoHolder) {
        this.receiverLocalVideoHolder = receiverLocalVideoHolder;
    }

    public void setOnRelateAnimationViewListener(OnRelateAnimationViewListener listener) {
        this.onRelateAnimationViewListener = listener;
    }

    /**
     * Whether the own camera picture is what this area shows.
     */
    public void activedSelf(boolean actived) {
        if (receiverLocalVideoHolder != null) {
            receiverLocalVideoHolder.showLocalVideoScreen(actived);
        }
    }

    /**
     * Keeps the own small camera window clear of the bars at the bottom and left.
     */
    public void setBottomAndLeftMargin(int bottomMargin, int leftMargin) {
        if (receiverLocalVideoHolder != null) {
            receiverLocalVideoHolder.setBottomAndLeftMargin(bottomMargin, leftMargin);
        }
    }

    /**
     * Puts the own small camera window back at its default place.
     */
    public void initReceiverLocalPosition() {
        if (receiverLocalVideoHolder != null) {
            receiverLocalVideoHolder.initDefaultPosition();
        }
    }

    /**
     * Only the small window needs placing again after a size change; the full or normal layouts
     * are left as they are.
     */
    @Override
    public void onScreenSizeChange() {
        if (smallView) {
            initSmallPosition();
        }
    }

    /**
     * Works only when the root's params carry margins; with other params the view does not move.
     */
    public void initSmallPosition() {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = portraitLeft;
            ((ViewGroup.MarginLayoutParams) params).topMargin = portraitTop;
            rootView.setLayoutParams(params);
        }
    }

    public void onFullScreenSmallView(boolean small) {
        smallView = small;
        if (small) {
            initSmallPosition();
        }
    }

    /**
     * Outside small mode the area is always shown; only the small window follows the flag.
     */
    public void setImgOpenSmallVisible(boolean visible) {
        show(visible || !smallView);
    }

    public int getPortraitLeft() {
        return portraitLeft;
    }

    public int getPortraitTop() {
        return portraitTop;
    }

    public void setPortraitLeftAndTop(int left, int top) {
        this.portraitLeft = left;
        this.portraitTop = top;
    }

    public void showMultiVideoAtFullscreen(boolean show) {
    }

    public void setMultiVideoShowBtn(boolean show) {
    }

    @Override
    public void setVDListener(IVDClickListener listener) {
        this.listener = listener;
        if (vdBarHolder != null) {
            vdBarHolder.setVDListener(listener);
        }
    }

    /**
     * Restores the params saved by showFullScreen and clears them, so the next showFullScreen
     * saves afresh. If nothing was saved, the current layout stays.
     */
    @Override
    public void showNormalScreen() {
        if (normalLayoutParams != null) {
            rootView.setLayoutParams(normalLayoutParams);
            normalLayoutParams = null;
        }
        show(true);
    }

    /** The video fills the room. */
    @Override
    public void showFullScreen() {
        // Only the first call saves. Two full-screen calls in a row therefore keep the normal
        // params, not the full-screen ones.
        if (normalLayoutParams == null) {
            normalLayoutParams = rootView.getLayoutParams();
        }
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        show(true);
    }

    /**
     * Cancels any pending dismissal, so the buttons stay until delayDismissFloatBtns schedules a
     * new one.
     */
    @Override
    public void continueShowBtn() {
        removeCallbacks(dismissRunnable);
        if (listener != null) {
            listener.onFloatBtnShow(VIEW_TYPE_VIDEO, View.VISIBLE);
        }
        if (vdBarHolder != null) {
            vdBarHolder.continueShowBtn();
        }
    }

    @Override
    public void delayDismissFloatBtns() {
        // Removing before posting keeps a single pending dismissal, and each call restarts the
        // full five-second wait.
        removeCallbacks(dismissRunnable);
        postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    @Override
    public void dismisssFloatBtns() {
        if (listener != null) {
            listener.onFloatBtnShow(VIEW_TYPE_VIDEO, View.GONE);
        }
        if (vdBarHolder != null) {
            vdBarHolder.dismissOwnBtn();
        }
    }

    /**
     * Unlike dismisssFloatBtns, which the runnable calls, this also cancels a dismissal still
     * waiting to run.
     */
    @Override
    public void dismissOwnBtn() {
        removeCallbacks(dismissRunnable);
        dismisssFloatBtns();
    }

    /** 1 and 2 the normal layout (with or without the hand), 3 full screen. */
    @Override
    public void showVideoFloatBtn(int mode) {
        // The bar lays out its buttons for the mode first; then they are shown and the countdown
        // starts.
        if (vdBarHolder != null) {
            vdBarHolder.showVideoFloatBtn(mode);
        }
        continueShowBtn();
        delayDismissFloatBtns();
    }

    /**
     * Passes a null token, so every pending post of this holder is dropped, the dismissal among
     * them.
     */
    @Override
    public void onDestroy() {
        removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        updateTip();
    }

    /**
     * Only the countdown is cancelled; buttons already shown stay until the next tap or reshow.
     */
    @Override
    public void onStop() {
        removeCallbacks(dismissRunnable);
    }

    @Override
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * The publish code is used directly as the live state for the tip.
     */
    @Override
    public void onRoomPublish(int code) {
        updateStatus(code);
    }

    @Override
    public void onRoomJoinSuccess() {
        updateTip();
    }

    /**
     * After a reconnect, no video is taken to be playing until onVideoStart comes again.
     */
    @Override
    public void onRoomReconnect() {
        videoPlaying = false;
        updateTip();
    }

    @Override
    public void onBarrageEnabel(boolean enable) {
    }

    @Override
    public void onDashangEnable(boolean enable) {
        if (vdBarHolder != null) {
            vdBarHolder.onDashangEnable(enable);
        }
    }

    @Override
    public void onMicOpen() {
    }
}
