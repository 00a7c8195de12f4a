/*
 * Manages a floating, draggable preview of the local camera placed in a RelativeLayout parent. The
 * root box is getVideoReactWidth() wide and 16:9 tall. Inside it, the video view is centred at 4:3
 * in portrait or 3:4 in landscape, with equal negative top and bottom margins so it extends past
 * the box. The position is kept in portraitLeft/portraitTop and applied as margins by
 * setPosition(). Drags are clamped to the parent bounds and the reserved margins. A tap toggles a
 * border holding the close and switch buttons, and the border hides itself after 3 seconds.
 * removeView() and restoreView() detach and reattach the root, and bRemoveFlag blocks layout
 * updates in between.
 */
package com.gensee.glivesdk.holder;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.permission.PermissionUtils;
import com.gensee.glivesdk.permission.PermissionsHelper;
import com.gensee.glivesdk.smallclass.VideosManager;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.CustomRelativeLayout;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.LocalVideoViewEx;

import java.util.Calendar;

public class ReceiverLocalVideoHolder extends BaseHolder implements ILocalVideoView.OnCameraPermissionListener, View.OnTouchListener, CustomRelativeLayout.OnScreenSizeChangeListener {
    /**
     * A touch counts as a tap on a border button only if the finger lifts within 10px of the down
     * point on each axis and within 300ms.
     */
    private static int SINGLE_CLICK_DISTANCE = 10;
    private static int SINGLE_CLICK_TIME_INTERVER = 300;

    private LocalVideoViewEx localTextureVideoView;
    private ImageView ivClose;
    private ImageView ivSwitchCamera;

    private RelativeLayout rlBorder;
    /**
     * Left and top margins of the floating root inside the parent, in pixels, used in every
     * orientation; both are -1 until a position is computed.
     */
    private int portraitLeft = -1;
    private int portraitTop = -1;

    private GestureDetector detector;
    private GSListener gsListener;
    private RelativeLayout.LayoutParams portraitLayoutParams;
    private RelativeLayout.LayoutParams landScapeLayoutParams;

    /**
     * Set from the constructor's parent argument, which must be a RelativeLayout or the cast
     * fails.
     */
    private RelativeLayout parentRootView;

    /**
     * Hides the border; showBorder(true) posts it with a 3000ms delay and showBorder(false)
     * cancels it.
     */
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            showBorder(false);
        }
    };
    /**
     * Space reserved at the parent's bottom and left edges; drag clamping and
     * setBottomAndLeftMargin keep the view out of it.
     */
    private int nBottomMargin = 0;
    private int nLeftMargin = 0;

    /**
     * Always stores the margins but re-clamps only while the camera is open and isInitHostJoin()
     * is false. For example, with parent bottom 1000, height 180 and margin 100, the top is capped
     * at 720. This path does not clamp the top against 0.
     */
    public void setBottomAndLeftMargin(final int nBottomMargin, final int nLeftMargin) {
        this.nBottomMargin = nBottomMargin;
        this.nLeftMargin = nLeftMargin;

        if (!RTLive.getIns().isVideoCameraOpen() || RTLive.getIns().isInitHostJoin()) {
            return;
        }
        if (portraitLeft < this.nLeftMargin) {
            portraitLeft = this.nLeftMargin;
        }
        if ((portraitTop + rootView.getHeight()) > (parentRootView.getBottom() - this.nBottomMargin)) {//出底部边界
            portraitTop = parentRootView.getBottom() - rootView.getHeight() - this.nBottomMargin;
        }
        setPosition();
    }

    private void delayDismissRunnable() {
        postDelayed(dismissRunnable, 3000);
    }

    public ReceiverLocalVideoHolder(View view, Object parent) {
        super(view, parent);
        parentRootView = (RelativeLayout) parent;
    }

    @Override
    protected void initComp(Object parent) {
        localTextureVideoView = (LocalVideoViewEx) findViewById(R.id.receiverlocalvideoview);
        localTextureVideoView.setOnCameraPermissionListener(this);
        // Requests a 320x240 video size from the local view.
        localTextureVideoView.setVideoSize(320, 240);
        ivClose = (ImageView) findViewById(R.id.receiverLocalVideoCloseIv);

        ivSwitchCamera = (ImageView) findViewById(R.id.receiverLocalVideoSwitchIv);
        // At this point the call sets the capture orientation; the layout part only runs if the
        // camera is already open.
        setOrientation(Configuration.ORIENTATION_PORTRAIT);
        if (detector == null) {
            gsListener = new GSListener();
            detector = new GestureDetector(getContext(), gsListener);
        }
        rlBorder = (RelativeLayout) findViewById(R.id.border_rl);
        // The root's touch listener handles dragging, border toggling and hits on the close and
        // switch buttons.
        rootView.setOnTouchListener(this);
    }

    public void setLocalTextureVideoView() {
        RTLive.getIns().setLocalTextureVideoView(localTextureVideoView);
    }

    public void setOrientation(int mode) {
        int currentOrientation = GenseeUtils.getVideoCaptureOrientation(mode);
        localTextureVideoView.setOrientation(currentOrientation);
        GenseeLog.d("RTLive test video setOrientation isVideoOpen" + RTLive.getIns().isVideoCameraOpen());
        // The capture orientation is always updated, but layout is skipped when the camera is
        // closed, during init host join, or while the view is removed.
        if (!RTLive.getIns().isVideoCameraOpen() || RTLive.getIns().isInitHostJoin() || bRemoveFlag) {
            return;
        }
        if (mode == Configuration.ORIENTATION_PORTRAIT) {
            setPotraitLayoutParams();
        } else {
            setLandScapeParams();
        }
        // Resets the position to the default, discarding any dragged position.
        initDefaultPosition();
    }

    /**
     * Makes the root fill its parent with zero margins; the cast assumes the root already has
     * RelativeLayout params.
     */
    public void setLocalTextureVideoViewParams(ViewGroup.LayoutParams params) {
        localTextureVideoView.setLayoutParams(params);
        RelativeLayout.LayoutParams pram = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        pram.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pram.height = ViewGroup.LayoutParams.MATCH_PARENT;
        pram.leftMargin = 0;
        pram.topMargin = 0;
        rootView.setLayoutParams(pram);
    }

    private void setPotraitLayoutParams() {
        portraitLayoutParams = new RelativeLayout.LayoutParams(localTextureVideoView.getLayoutParams());
        portraitLayoutParams.width = getVideoReactWidth();
        // Example with width 300: the view height is 400 and the 16:9 box is 300*9/16 = 168. The
        // margin is (400-168)/2 = 116, so the centred view overhangs the box by 116px at the top
        // and bottom.
        int heightMargin = portraitLayoutParams.width * 4 / 3 - (portraitLayoutParams.width * 9) / 16;
        heightMargin = heightMargin / 2;
        portraitLayoutParams.height = portraitLayoutParams.width * 4 / 3;
        portraitLayoutParams.topMargin = (-heightMargin);
        portraitLayoutParams.bottomMargin = (-heightMargin);
        portraitLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        localTextureVideoView.setLayoutParams(portraitLayoutParams);
    }

    private void setLandScapeParams() {
        landScapeLayoutParams = new RelativeLayout.LayoutParams(localTextureVideoView.getLayoutParams());
        landScapeLayoutParams.width = getVideoReactWidth();
        // Example with width 320: the view height is 240 and the box is 180. The margin is
        // (240-180)/2 = 30 on each side.
        int heightMargin = landScapeLayoutParams.width * 3 / 4 - (landScapeLayoutParams.width * 9) / 16;
        heightMargin = heightMargin / 2;
        landScapeLayoutParams.height = landScapeLayoutParams.width * 3 / 4;
        landScapeLayoutParams.topMargin = (-heightMargin);
        landScapeLayoutParams.bottomMargin = (-heightMargin);
        landScapeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        localTextureVideoView.setLayoutParams(landScapeLayoutParams);
    }

    /**
     * The context must be a LiveAcitivity, since it is cast both to Activity and to LiveAcitivity.
     */
    public void initDefaultPosition() {
        Activity activity = (Activity) getContext();
        LiveAcitivity liveAcitivity = (LiveAcitivity) getContext();

        int mode = liveAcitivity.getUIMode();
        //横竖屏
        int orientation = activity.getRequestedOrientation();
        // In portrait with bit 0 of the UI mode clear, the view sits at the left edge at a top
        // offset supplied by the activity. Otherwise it stacks above the bottom. For example, with
        // screen height 1920, width 300 (video height 168), bottom dimen 40 and mid dimen 20, the
        // top is 1920-336-40-20 = 1524.
        if (orientation == Configuration.ORIENTATION_PORTRAIT && (mode & 1) != 1) {
            portraitLeft = 0;
            portraitTop = liveAcitivity.getReceiveLocalVideoTop();
        } else {
            int marginFs = getContext().getResources().getDimensionPixelSize(R.dimen.gl_fullscreen_small_show_left);
            // Uses whichever is larger, the reserved left margin or the fullscreen left dimen.
            portraitLeft = Math.max(nLeftMargin, marginFs);
            int videoHeight =  (getVideoReactWidth() * 9) / 16;
            portraitTop = (getContext().getResources().getDisplayMetrics().heightPixels - videoHeight * 2
            - getContext().getResources().getDimensionPixelSize(R.dimen.gl_fullscreen_small_show_bottom)
            - getContext().getResources().getDimensionPixelSize(R.dimen.gl_fullscreen_small_show_mid));
        }
        setPosition();
    }

    /**
     * If permission was already requested, the no-permission message is posted to the view's
     * thread; otherwise the helper requests the permission and opens the camera.
     */
    @Override
    public void onCameraPermission() {
        if (PermissionUtils.isCameraPermissionRequested()) {
            post(new Runnable() {
                @Override
                public void run() {
                    BaseActivity baseActivity = (BaseActivity) getActivity();
                    baseActivity.showCancelErrMsg(getString(R.string.gl_package_no_camera_perssmion), getString(R.string.gl_i_known));
                }
            });
        } else {
            BaseActivity baseActivity = (BaseActivity) getActivity();
            PermissionsHelper.requestCameraPermissionAndOpen(baseActivity, localTextureVideoView);
        }
    }

    @Override
    protected void initData(Object data) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Closing hides the root with GONE, not with the 1x1 shrink that show(false) uses.
        if (id == R.id.receiverLocalVideoCloseIv) {
            RTLive.getIns().videoCloseCamera();
            rootView.setVisibility(View.GONE);
        } else if (id == R.id.receiverLocalVideoSwitchIv) {
            if (localTextureVideoView != null) {
                localTextureVideoView.doCameraSwitch();
            }
        }
    }

    /**
     * Posted so the work runs on the view's thread after the open event. It does nothing while
     * removed, and otherwise re-sizes both boxes and resets the position before showing the view
     * with its border.
     */
    public void onVideoOpen() {
        post(new Runnable() {
            @Override
            public void run() {
                if (bRemoveFlag) {
                    return;
                }
                // Stores true under this preference key each time the camera opens.
                GLiveSharePreferences.getIns().putBoolean("is.beauty.open", true);
                processLocalViewSize();
                //横竖屏
                int orientation = ((Activity) getContext()).getRequestedOrientation();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setPotraitLayoutParams();
                } else {
                    setLandScapeParams();
                }

                initDefaultPosition();
                show(true);
                showBorder(true);
            }
        });
    }

    /**
     * Sizes the root to 16:9 of the preview width; for example, 320 wide gives 180 high.
     */
    private void processLocalViewSize() {
        int localVideoWidth = getVideoReactWidth();
        int width = localVideoWidth;
        int height = (width * 9) / 16;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        lp.width = width;
        lp.height = height;
        rootView.setLayoutParams(lp);
    }

    @Override
    public void show(boolean show) {
        // The shrink only applies while the root is attached. Showing again does not restore the
        // size; onVideoOpen re-sizes the view before it calls show(true).
        if (!show) {
            // 隐藏时不移除视图，而是把本地视频和根视图缩小到1x1
            if (rootView.getParent() != null) {
                if (localTextureVideoView != null && localTextureVideoView.getParent() != null) {
                    // The fresh 1x1 params drop the centring rule and negative margins, which
                    // setPotraitLayoutParams/setLandScapeParams rebuild later.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
                    localTextureVideoView.setLayoutParams(params);
                }
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                lp.width = 1;
                lp.height = 1;
                rootView.setLayoutParams(lp);
            }
        } else {
            super.show(show);
        }
    }

    /**
     * Does nothing while the view is removed, so stored positions are applied only when it is
     * attached.
     */
    private void setPosition() {
        if (bRemoveFlag) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        lp.leftMargin = (portraitLeft);
        lp.topMargin = (portraitTop);
        rootView.setLayoutParams(lp);
    }

    /**
     * lastLeft/lastTop hold the raw screen point of the previous event for drag deltas; the nDown
     * fields hold the down point and time for tap detection.
     */
    private int lastLeft;
    private int lastTop;
    private long nDownTimeStamp;
    private int nDownx;
    private int nDowny;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int ev = event.getAction();
        // ACTION_MASK strips the pointer index bits so multi-touch actions still match these
        // cases.
        switch (ev & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, which
                // would shift coordinates taken relative to the view.
                lastLeft = (int) event.getRawX();
                lastTop = (int) event.getRawY();
                nDownx = lastLeft;
                nDowny = lastTop;
                nDownTimeStamp = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // Adds the movement since the previous event to the stored margins.
                int disX = (int) event.getRawX() - lastLeft;
                int disY = (int) event.getRawY() - lastTop;
                int l = (portraitLeft + disX);

                int t = (portraitTop + disY);
                portraitLeft = l;
                // The left margin is clamped first and the right edge second, so the right edge
                // wins if the view is too wide. For example, with parent right 1080, width 320 and
                // left 900, the left becomes 760.
                if (portraitLeft < nLeftMargin) {
                    portraitLeft = nLeftMargin;
                }
                if ((portraitLeft + rootView.getWidth()) > (parentRootView.getRight())) {//出右边界
                    portraitLeft = parentRootView.getRight() - rootView.getWidth();
                }
                portraitTop = t;

                // The top is clamped to 0 first and the bottom second, so the bottom limit wins
                // when space is short.
                if (portraitTop < 0) {
                    portraitTop = 0;
                }

                if ((portraitTop + rootView.getHeight()) > (parentRootView.getBottom() - nBottomMargin)) {//出底部边界
                    portraitTop = parentRootView.getBottom() - rootView.getHeight() - nBottomMargin;
                }

                lastLeft = (int) event.getRawX();
                lastTop = (int) event.getRawY();

                setPosition();
                detector.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Button taps are only checked while the border, which holds the buttons, is
                // visible.
                if (rlBorder.getVisibility() == View.VISIBLE) {
                    int nUpX = (int) event.getRawX();
                    int nUpY = (int) event.getRawY();
                    long nUpTimeStamp = Calendar.getInstance().getTimeInMillis();
                    if (Math.abs(nUpX - nDownx) <= SINGLE_CLICK_DISTANCE &&
                            Math.abs(nUpY - nDowny) <= SINGLE_CLICK_DISTANCE &&
                            (nUpTimeStamp - nDownTimeStamp <= SINGLE_CLICK_TIME_INTERVER)) {
                        boolean bHandledEvent = false;
                        //关闭按钮
                        if (!bHandledEvent) {
                            int[] location = new int[2];
                            ivClose.getLocationOnScreen(location);
                            // Hit-tests the down point against each button's on-screen rectangle;
                            // the switch button is only checked if the close button was not hit.
                            if (nDownx >= location[0] && nDownx <= location[0] + ivClose.getWidth()) {
                                if (nDowny >= location[1] && nDowny <= location[1] + ivClose.getHeight()) {
                                    bHandledEvent = true;
                                    onClick(ivClose);
                                }
                            }
                        }
                        //摄像头切换
                        if (!bHandledEvent) {
                            int[] location = new int[2];
                            ivSwitchCamera.getLocationOnScreen(location);
                            if (nDownx >= location[0] && nDownx <= location[0] + ivSwitchCamera.getWidth()) {
                                if (nDowny >= location[1] && nDowny <= location[1] + ivSwitchCamera.getHeight()) {
                                    onClick(ivSwitchCamera);
                                }
                            }
                        }
                    }
                }
                // fall through
            default:
                detector.onTouchEvent(event);
                return true;
        }
        // Only ACTION_DOWN breaks out of the switch to reach here. The detector sees the down
        // event, and returning true keeps the following events coming.
        detector.onTouchEvent(event);
        return true;
    }

    /**
     * Showing schedules the automatic hide after 3s, and hiding cancels any pending hide.
     */
    private void showBorder(boolean show) {
        rlBorder.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            delayDismissRunnable();
        } else {
            removeCallbacks(dismissRunnable);
        }
    }

    /**
     * True between removeView() and restoreView(); while set, setPosition, setOrientation,
     * onVideoOpen and onScreenSizeChange skip layout work.
     */
    private boolean bRemoveFlag = false;

    /**
     * Hides the border first so its pending hide is cancelled, and detaches the touch listener
     * before removing the root from the parent.
     */
    public void removeView() {
        showBorder(false);
        rootView.setOnTouchListener(null);
        parentRootView.removeView(rootView);
        bRemoveFlag = true;
    }

    /**
     * Does nothing unless removeView() ran. Otherwise it rebuilds the inner video params and
     * re-adds the root as a 16:9 box at the saved position.
     */
    public void restoreView() {
        if (!bRemoveFlag) {
            return;
        }
        showBorder(true);
        rootView.setOnTouchListener(ReceiverLocalVideoHolder.this);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        //横竖屏
        Activity activity = (Activity) getContext();
        int orientation = activity.getRequestedOrientation();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            setPotraitLayoutParams();
        } else {
            setLandScapeParams();
        }
        lp.topMargin = (portraitTop);
        lp.leftMargin = (portraitLeft);
        int width = getVideoReactWidth();
        int height = (width * 9) / 16;
        lp.width = width;
        lp.height = height;

        View lotteryLyView = parentRootView.findViewById(R.id.lottery_ly);
        int indexOfChild = parentRootView.indexOfChild(lotteryLyView);

        // addView fails if the root still has another parent, so the root is detached from it
        // first.
        if (rootView.getParent() != null && rootView.getParent() != parentRootView) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Inserting at the lottery view's index places the root before it in child order, so the
        // lottery view draws on top.
        if (indexOfChild >= 0) {
            parentRootView.addView(rootView, indexOfChild, lp);
        } else {
            parentRootView.addView(rootView, lp);
        }
        bRemoveFlag = false;
    }

    public LocalVideoViewEx getlocalTextureVideoView() {
        return localTextureVideoView;
    }

    /**
     * Each single tap toggles the border; returning false leaves the event unconsumed by the
     * listener.
     */
    private class GSListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            showBorder(!(rlBorder.getVisibility() == View.VISIBLE));
            return false;
        }
    }

    public void doCameraSwitch() {
        if (localTextureVideoView != null) {
            localTextureVideoView.doCameraSwitch();
        }
    }

    /**
     * Changes only the inner video view's visibility; the root box and border are untouched.
     */
    public void showLocalVideoScreen(boolean showStat) {
        localTextureVideoView.setVisibility(showStat ? View.VISIBLE : View.GONE);
    }

    /**
     * Posted so it runs after the size change. It returns in portrait when bit 0 of the UI mode is
     * clear. Otherwise it clamps the position to the right and bottom edges, using the 16:9 size,
     * and rebuilds the inner params.
     */
    @Override
    public void onScreenSizeChange() {
        post(new Runnable() {
            @Override
            public void run() {
                if (!RTLive.getIns().isVideoCameraOpen() || RTLive.getIns().isInitHostJoin() || bRemoveFlag) {
                    return;
                }
                Activity activity = (Activity) getContext();
                //全屏
                LiveAcitivity liveAcitivity = (LiveAcitivity) getContext();
                int mode = liveAcitivity.getUIMode();
                if (activity.getRequestedOrientation() == Configuration.ORIENTATION_PORTRAIT &&
                        (mode & 1) != 1) {
                    return;
                }
                int width = getVideoReactWidth();
                int height = (width * 9) / 16;
                // Example: with parent right 1080, width 320 and left 900, the left becomes 760.
                if (portraitLeft + width > parentRootView.getRight()) {//出右边界
                    portraitLeft = parentRootView.getRight() - width;
                }
                if (portraitTop + height > (parentRootView.getBottom() - nBottomMargin)) {//出底部边界
                    portraitTop = parentRootView.getBottom() - height - nBottomMargin;
                }

                //横竖屏
                int orientation = activity.getRequestedOrientation();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setPotraitLayoutParams();
                } else {
                    setLandScapeParams();
                }

                // When multi-video is hidden at fullscreen, the clamped position is stored but not
                // applied here.
                if (VideosManager.getInstance().isHideMultiVideoAtFullScreen()) {
                    return;
                }
                processLocalViewSize();
                setPosition();
            }
        });
    }

    /**
     * Every size in this holder is derived from this width.
     */
    private int getVideoReactWidth() {
        return GenseeUtils.getWidth3to10Rate(getContext());
    }

    @Override
    public int onCameraPermissionCheck(Context context, String permission) {
        return 0;
    }
}
