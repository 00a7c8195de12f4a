package com.gensee.glivesdk.holder.doc;

import android.view.View;
import android.view.ViewGroup;

import com.gensee.glivesdk.view.CustomRelativeLayout;

/**
 * The document area of a watched live. It can shrink to a small window over the video (the small
 * view, moved by the user) and remembers where that window sits in portrait.
 */
public class ReceiverLiveDocHolder extends AbstractLiveDocHolder implements CustomRelativeLayout.OnScreenSizeChangeListener {

    /** The tab row the document area reports to. */
    public interface OnDocMidTabListener {
        int getAcitiveId();
    }

    protected OnDocMidTabListener onDocMidTabListener;
    protected View relRoot;
    private int portraitLeft;
    private int portraitTop;
    private boolean smallView;

    public ReceiverLiveDocHolder(View rootView, Object value) {
        super(rootView, value);
    }

    @Override
    protected void initData(Object value) {
        if (value instanceof View) {
            relRoot = (View) value;
        }
    }

    public void setOnDocMidTabListener(OnDocMidTabListener listener) {
        this.onDocMidTabListener = listener;
    }

    @Override
    public void onScreenSizeChange() {
        if (smallView) {
            initSmallPosition();
        }
    }

    /**
     * Puts the small window back at its portrait place.
     */
    public void initSmallPosition() {
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = portraitLeft;
            ((ViewGroup.MarginLayoutParams) params).topMargin = portraitTop;
            rootView.setLayoutParams(params);
        }
    }

    /**
     * Whether the document is shown as the small window over a full-screen video.
     */
    public void onFullScreenSmallView(boolean small) {
        smallView = small;
        if (small) {
            initSmallPosition();
        }
    }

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

    /**
     * The members' video strip shows over the full-screen document while the roll is called; the
     * strip itself (MultiVideosHolder) is moved by the screen.
     */
    public void showMultiVideoAtFullscreen(boolean show) {
    }

    public void setMultiVideoShowBtn(boolean show) {
    }

    /**
     * Whether the own video is the one being watched, in place of the document.
     */
    public void activedSelf(boolean actived) {
        show(!actived || !smallView);
    }

    public void setImgOpenVideoStatus() {
    }
}
