/*
 * Shows one remote user's video in a small draggable window over the live screen. RTLive's
 * user-video callbacks drive it. A join picks the user to play unless another user is already
 * playing. While hidden, the first frame for that user shows, sizes and positions the window. A
 * leave hides the window after a short delay. playingUserId is the shared state (0 means none).
 * The root view takes all touches to drag the window within its parent, toggle the border on a
 * tap, and detect taps on the close icon. The object argument must be the parent RelativeLayout,
 * and the context must be a LiveAcitivity.
 */
package com.gensee.glivesdk.holder.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.CustomRelativeLayout;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSGPUVideoView;

import java.util.Calendar;

public class UserVideoHolder extends BaseHolder implements RTLive.OnUserVideoListener, View.OnTouchListener,
        CustomRelativeLayout.OnScreenSizeChangeListener {
    /**
     * Id of the user whose video is shown, or 0 for none; frames and leaves for other ids are
     * ignored.
     */
    private long playingUserId;
    private GSGPUVideoView userVideoView;
    private TextView tvUserVideoName;
    private RelativeLayout rlBorder;
    private ImageView ivClose;

    /**
     * Current left and top margins of the window in the parent, used in both orientations despite
     * the name; they stay -1 until initDefaultPosition runs.
     */
    private int portraitLeft = -1;
    private int portraitTop = -1;
    private RelativeLayout.LayoutParams portraitLayoutParams;
    private RelativeLayout.LayoutParams landScapeLayoutParams;
    /**
     * Space kept clear at the parent's bottom and left when the window is clamped during drags and
     * resizes.
     */
    private int nBottomMargin = 0;
    private int nLeftMargin = 0;

    /**
     * Raw screen position of the previous touch, so each MOVE adds only the change since the last
     * event.
     */
    private int lastLeft = 0;
    private int lastTop = 0;

    /**
     * Touch-down point and time, compared on UP to tell a tap from a drag.
     */
    private int nDownx;
    private int nDowny;
    private long nDownTimeStamp;
    /**
     * A tap means the finger moved at most 10 px on each axis and lifted within 300 ms.
     */
    private static int SINGLE_CLICK_DISTANCE = 10;
    private static int SINGLE_CLICK_TIME_INTERVER = 300;
    private OnUserVideoStatusListener onUserVideoStatusListener;
    private GestureDetector detector;
    private GSListener gsListener;
    private RelativeLayout parentRootView;

    public UserVideoHolder(View itemView, Object object) {
        super(itemView, object);
        // Registers for user-video callbacks as soon as the holder is built.
        RTLive.getIns().setOnUserVideoListener(this);
        this.parentRootView = (RelativeLayout) object;
    }

    public void setOnUserVideoStatusListener(OnUserVideoStatusListener onUserVideoStatusListener) {
        this.onUserVideoStatusListener = onUserVideoStatusListener;
    }

    @Override
    public void onUserVideoJoin(final UserInfo userInfo) {
        // The listener must be set before the first join, because it is used here without a null
        // check.
        long clickUserId = onUserVideoStatusListener.getClickOpenVideoUserId();
        // Example: user 5 is playing and user 7 joins. If the clicked id is 0 or another user, 7's
        // video is closed and 5 keeps playing. If the clicked id is 7, playback switches to 7.
        // With nothing playing, any join is accepted.
        if (playingUserId != 0 && playingUserId != userInfo.getId()
                && (clickUserId == 0 || clickUserId != userInfo.getId())){
            RTLive.getIns().getRtSdk().roomCloseUserVideo(userInfo.getId(), null);
            return;
        }

        playingUserId = userInfo.getId();
        RTLive.getIns().getRtSdk().displayVideo(playingUserId, null);
        // The callback may arrive off the UI thread, so view updates are posted.
        post(() -> {
                if (onUserVideoStatusListener != null){
                    onUserVideoStatusListener.onUserVideoJoin(playingUserId);
                }
                tvUserVideoName.setText(userInfo.getName());
            });

    }

    @Override
    public void onUserVideoLeave(long userId) {
        if (playingUserId != userId) {
            return;
        }
        playingUserId = 0;
        if (onUserVideoStatusListener != null){
            onUserVideoStatusListener.onUserVideoLeave(userId);
        }
        // Created once and reused, so removeCallbacks in showWhenVideoDataComing cancels the same
        // instance.
        if (hideRunner == null){
            hideRunner = ()-> show(false);
        }
        // The 200 ms delay lets a frame that arrives soon after cancel the hide.
        postDelayed(hideRunner, 200);
    }

    private Runnable hideRunner;

    @Override
    public void onUserVideoDataRender(long userId, int width, int height, byte[] rgbs) {
        // Frames are dropped while no listener is set or when they belong to a user other than the
        // playing one.
        if (onUserVideoStatusListener == null
                || userId != playingUserId){
            return;
        }

        userVideoView.onReceiveFrame(rgbs, width, height);
        showWhenVideoDataComing();
    }

    private void showWhenVideoDataComing(){
        // Already visible: only cancel any pending hide. Otherwise, on the UI thread, show the
        // window, size the outer frame and the inner view, place it, and show the border.
        if (isShow()){
            removeCallbacks(hideRunner);
            return;
        }
        post(() -> {
           removeCallbacks(hideRunner);
           userVideoView.renderDefault();
           show(true);

           processVideoViewSize();
           if (((Activity)getContext()).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
               setPotraitLayoutParams();
           }else{
               setLandScapeParams();
           }

           initDefaultPosition();
           showBorder(true);
        });
    }

    /**
     * The inner view is made taller than the 16:9 frame and centred, with equal negative top and
     * bottom margins, so the extra height is cropped evenly. Example: width 300 gives height 400
     * and a 16:9 height of 168, so the margins are -(400-168)/2 = -116.
     */
    private void setPotraitLayoutParams(){
        portraitLayoutParams = new RelativeLayout.LayoutParams(userVideoView.getLayoutParams());
        portraitLayoutParams.width = getVideoReactWidth();
        int height = portraitLayoutParams.width * 4 / 3;
        int hiddenHeight = (height - portraitLayoutParams.width * 9 / 16) / 2;
        portraitLayoutParams.height = height;
        portraitLayoutParams.topMargin = -hiddenHeight;
        portraitLayoutParams.bottomMargin = -hiddenHeight;
        portraitLayoutParams.addRule( RelativeLayout.CENTER_IN_PARENT, 1);
        userVideoView.setLayoutParams(portraitLayoutParams);

    }

    /**
     * Same cropping as portrait but with a 4:3 inner view. Example: width 300 gives height 225 and
     * margins -(225-168)/2 = -28.
     */
    private void setLandScapeParams(){
        landScapeLayoutParams = new RelativeLayout.LayoutParams(userVideoView.getLayoutParams());
        landScapeLayoutParams.width = getVideoReactWidth();
        int height = landScapeLayoutParams.width * 3 / 4;
        int hiddenHeight = (height - landScapeLayoutParams.width * 9 / 16) / 2;
        landScapeLayoutParams.height = height;
        landScapeLayoutParams.topMargin = -hiddenHeight;
        landScapeLayoutParams.bottomMargin = -hiddenHeight;
        landScapeLayoutParams.addRule( RelativeLayout.CENTER_IN_PARENT, 1);
        userVideoView.setLayoutParams(landScapeLayoutParams);
    }

    @Override
    protected void initComp(Object object) {
        userVideoView = (GSGPUVideoView) findViewById(R.id.userVideoView);
        tvUserVideoName = (TextView) findViewById(R.id.tvUserVideoName);
        ivClose = (ImageView) findViewById(R.id.userVideoCloseIv);

        // The detector is built only once, even if initComp runs again.
        if (detector == null) {
            gsListener = new GSListener();
            detector = new GestureDetector(getContext(), gsListener);
        }
        rlBorder = (RelativeLayout) findViewById(R.id.userVideoBorderRL);
        // The root takes every touch, so the close icon gets no click of its own; onTouch tests
        // taps against its bounds and calls onClick.
        rootView.setOnTouchListener(this);
    }

    @Override
    protected void initData(Object object) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastLeft = (int) event.getRawX();
                lastTop = (int) event.getRawY();

                nDownx = (int) event.getRawX();
                nDowny = (int) event.getRawY();
                nDownTimeStamp = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();

                int dx = rawX - lastLeft;
                int dy = rawY - lastTop;
                // The window is clamped so it stays inside the parent. Example: parent right 1080,
                // width 324, left 800 plus dx 20 gives 820, and 820+324 > 1080, so left becomes
                // 756.
                portraitLeft += dx;
                if (portraitLeft < nLeftMargin) {
                    portraitLeft = nLeftMargin;
                }
                if (portraitLeft + rootView.getWidth() > parentRootView.getRight()) {
                    portraitLeft = parentRootView.getRight() - rootView.getWidth();
                }
                portraitTop += dy;

                // Top is kept at 0 or more, and the bottom edge is kept above the parent bottom
                // minus nBottomMargin.
                if (portraitTop < 0) {
                    portraitTop = 0;
                }
                if (portraitTop + rootView.getHeight() > parentRootView.getBottom() - nBottomMargin) {
                    portraitTop = parentRootView.getBottom() - rootView.getHeight() - nBottomMargin;
                }

                lastLeft = rawX;
                lastTop = rawY;
                setPosition();
                // MOVE feeds the detector here and returns early, so the call at the end is not
                // reached twice.
                detector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A close tap counts only while the border is visible.
                if (rlBorder.getVisibility() == View.VISIBLE) {
                    int intNewX = (int) event.getRawX();
                    int intNewY = (int) event.getRawY();
                    long lTimestamp = Calendar.getInstance().getTimeInMillis();

                    if (Math.abs(intNewX - nDownx) <= SINGLE_CLICK_DISTANCE
                            && Math.abs(intNewY - nDowny) <= SINGLE_CLICK_DISTANCE
                            && (lTimestamp - nDownTimeStamp) <= SINGLE_CLICK_TIME_INTERVER) {
                        int[] intButtonLoc = new int[2];
                        ivClose.getLocationOnScreen(intButtonLoc);
                        // The down point, not the up point, is tested against the close icon's
                        // on-screen rectangle.
                        if (nDownx >= intButtonLoc[0] && nDownx <= intButtonLoc[0] + ivClose.getWidth()
                                && nDowny >= intButtonLoc[1] && nDowny <= intButtonLoc[1] + ivClose.getHeight()) {
                            onClick(ivClose);
                        }
                    }
                }
                break;

            default:
                break;
        }
        // DOWN and UP also reach the detector so onSingleTapUp can fire; returning true keeps the
        // rest of the gesture coming.
        detector.onTouchEvent(event);
        return true;
    }

    /**
     * Sets the outer frame to 16:9 of the reference width, e.g. width 320 gives height 180.
     */
    private void processVideoViewSize() {
        int width = getVideoReactWidth();
        int height = width * 9 / 16;

        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        frameParams.height = height;
        frameParams.width = width;
        rootView.setLayoutParams(frameParams);
    }

    /**
     * In portrait with uiMode bit 0 clear, the window goes to the left edge at the top the
     * activity reports. Otherwise it goes from dimension resources: screen height minus two video
     * heights minus the bottom and mid spacing.
     */
    public void initDefaultPosition() {
        Activity gsLiveActivity = (Activity) getContext();
        int uiMode = ((LiveAcitivity)getContext()).getUIMode();
        if (gsLiveActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT && (uiMode&1) != 1) {
            portraitLeft  = 0;
            portraitTop = ((LiveAcitivity)getContext()).getReceiveLocalVideoTop();
        } else {
            int left = getContext().getResources().getDimensionPixelSize(R.dimen.gl_fullscreen_small_show_left);
            portraitLeft = Math.max(nLeftMargin, left);
            int videoHeight = getVideoReactWidth() * 9 / 16;
            portraitTop = getContext().getResources().getDisplayMetrics().heightPixels
                    - videoHeight * 2
                    - getContext().getResources().getDimensionPixelSize(R.dimen.gl_fullscreen_small_show_bottom)
                    - getContext().getResources().getDimensionPixelSize(R.dimen.gl_fullscreen_small_show_mid);
        }
        setPosition();
    }

    /**
     * Position is expressed as left and top margins on the root's layout params.
     */
    private void setPosition() {
        RelativeLayout.LayoutParams frameParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        frameParams.leftMargin = portraitLeft;
        frameParams.topMargin = portraitTop;
        rootView.setLayoutParams(frameParams);
    }

    /**
     * Showing the border schedules it to hide again in 3 s; hiding cancels that pending hide.
     */
    private void showBorder(boolean isShow) {
        rlBorder.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            delayDismissRunnable();
        } else {
            removeCallbacks(dismissRunnable);
        }
    }

    /**
     * Kept in a field so removeCallbacks can cancel this exact instance.
     */
    private Runnable dismissRunnable = () -> {
        showBorder(false);
    };

    public interface OnUserVideoStatusListener{
        void onUserVideoJoin(long userId);
        void onUserVideoLeave(long userId);
        void onUserVideoCloseClick();
        /**
         * Id of the user the viewer chose to open, or 0; onUserVideoJoin uses it to allow
         * switching away from the playing user.
         */
        long getClickOpenVideoUserId();
    }

    private void delayDismissRunnable() {
        postDelayed(dismissRunnable, 3000);
    }

    /**
     * Every size here is derived from this width.
     */
    private int getVideoReactWidth(){
        return GenseeUtils.getWidth3to10Rate(getContext());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userVideoCloseIv) {
            if (onUserVideoStatusListener != null){
                onUserVideoStatusListener.onUserVideoCloseClick();
            }
            // Resetting the id drops later frames from that user and lets the next join be
            // accepted.
            playingUserId = 0;
            show(false);
        }

    }

    private class GSListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Each single tap flips the border between shown and hidden.
            showBorder(!(rlBorder.getVisibility() == View.VISIBLE));
            return false;
        }
    }

    @Override
    public void onScreenSizeChange() {
        // Ignored in portrait unless uiMode bit 0 is set. Otherwise the window is pulled back
        // inside the parent for its new size, then the inner view and frame are resized and the
        // window is repositioned.
        Activity gsLiveActivity = (Activity) getContext();
        int uiMode = ((LiveAcitivity)getContext()).getUIMode();
        if(gsLiveActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT &&
            (uiMode&1) != 1){
            return;
        }
        int width = getVideoReactWidth();
        int height = width * 9 / 16;

        if (portraitLeft + width > parentRootView.getRight()) {
            portraitLeft = parentRootView.getRight() - width;
        }
        if (portraitTop + height > parentRootView.getBottom() - nBottomMargin) {
            portraitTop = parentRootView.getBottom() - height - nBottomMargin;
        }

        if (gsLiveActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            setPotraitLayoutParams();
        }else{
            setLandScapeParams();
        }
        processVideoViewSize();
        setPosition();
    }

    public void setOrientation(int orientation){
        // Runs only while shown, and resets the window to its default spot rather than keeping the
        // dragged position.
        if (isShow()) {
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                setPotraitLayoutParams();
            }else{
                setLandScapeParams();
            }

            initDefaultPosition();
        }
    }
}
