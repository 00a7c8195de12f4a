/*
 * Manages a draggable floating preview of the local camera for the pad receiver layout, hosted in
 * the RelativeLayout passed as data. initComp binds the views and a mic holder; setOrientation and
 * onVideoOpen size the video, its background and border for the current orientation and reset the
 * window to a default corner offset. onTouch moves the window by changing its left and bottom
 * margins and treats a short, still touch as a click on the close icon or the mic area. removeView
 * and restoreView detach and reattach the window, and the bRemoveFlag they share stops layout
 * updates while it is detached.
 */
package com.gensee.glivesdk.holder.pad;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.permission.PermissionUtils;
import com.gensee.glivesdk.permission.PermissionsHelper;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.LocalVideoViewEx;

import java.util.Calendar;

/**
 * Acts as the camera permission listener of its video view and as the touch listener of its own
 * root view, so drags and taps on the window arrive in onTouch.
 */
public class PadReceiverLocalVideoHolder extends BaseHolder implements ILocalVideoView.OnCameraPermissionListener, View.OnTouchListener {

    /**
     * Maximum movement in pixels on each axis between down and up for a touch to count as a tap,
     * so a slight wobble still clicks instead of being ignored.
     */
    private static int SINGLE_CLICK_DISTANCE = 10;
    /**
     * Maximum time in milliseconds between down and up for a tap; a longer press with little
     * movement is not a click.
     */
    private static int SINGLE_CLICK_TIME_INTERVER = 300;

    private LocalVideoViewEx localTextureVideoView;
    /**
     * Left and bottom margins of the window inside the parent; despite the names, both
     * orientations use them. They start at -1, are set by initDefaultPosition and then changed by
     * dragging.
     */
    private int portraitLeft = -1;
    private int portraitBottom = -1;
    /**
     * Raw screen coordinates of the previous touch event, so each move adds only the delta since
     * the last event.
     */
    private int lastLeft = 0;
    private int lastTop = 0;
    private RelativeLayout parentRootView;
    private RelativeLayout rlTmpTop;
    /**
     * True while the window is detached by removeView; setOrientation and onVideoOpen skip layout
     * while it is set, and restoreView acts only when it is set.
     */
    private boolean bRemoveFlag = false;
    /**
     * Per-orientation video layout params, built on first use from the screen size at that moment
     * and reused afterwards.
     */
    private RelativeLayout.LayoutParams portraitLayoutParams;
    private RelativeLayout.LayoutParams landScapeLayoutParams;

    private ImageView ivBg;
    private ImageView ivClose;

    private RelativeLayout rlBorder;

    /**
     * Position and time of ACTION_DOWN, kept so ACTION_UP can decide whether the gesture was a tap
     * and which control it hit.
     */
    private int nDownx, nDowny;
    private long nDownTimeStamp;
    private PadMicHolder mPadMicHolder;

    /**
     * data must be the RelativeLayout hosting the window; it bounds dragging and is the parent for
     * removal and reinsertion.
     */
    public PadReceiverLocalVideoHolder(View rootView, Object data) {
        super(rootView, data);
        parentRootView = (RelativeLayout) data;
    }

    /**
     * Background image and border are always shown or hidden together.
     */
    private void showBorder(boolean toShow) {
        ivBg.setVisibility(toShow ? View.VISIBLE : View.GONE);
        rlBorder.setVisibility(toShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCameraPermission() {
        // If camera permission was already requested, no new request is made; an error dialog is
        // shown through post instead.
        if (PermissionUtils.isCameraPermissionRequested()) {
            post(new Runnable() {
                @Override
                public void run() {
                    ((BaseActivity) getActivity()).showCancelErrMsg(getString(R.string.gl_package_no_camera_perssmion),getString(R.string.gl_i_known));
                }
            });
        } else {
            PermissionsHelper.requestCameraPermissionAndOpen((BaseActivity) getActivity(), localTextureVideoView);
        }
    }

    @Override
    public int onCameraPermissionCheck(Context context, String param) {
        // Returns 0 for every context and parameter.
        return 0;
    }

    @Override
    public void onClick(View v) {
        // Turns off the camera in RTLive and hides the whole window; onTouch calls this directly
        // for taps over the close icon.
        if (v.getId() == R.id.receiverLocalVideoCloseIv) {
            RTLive.getIns().videoCloseCamera();
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initComp(Object data) {
        localTextureVideoView = (LocalVideoViewEx) findViewById(R.id.receiverlocalvideoview);
        localTextureVideoView.setOnCameraPermissionListener(this);

        ivBg = (ImageView) findViewById(R.id.receiverlocalvideoviewIv);
        ivClose = (ImageView) findViewById(R.id.receiverLocalVideoCloseIv);

        rlTmpTop = (RelativeLayout) findViewById(R.id.tmpTop);
        rlBorder = (RelativeLayout) findViewById(R.id.border_rl);

        // Applies landscape capture orientation at start; the layout only changes if the camera is
        // already open.
        setOrientation(Configuration.ORIENTATION_LANDSCAPE);
        rootView.setOnTouchListener(this);
        mPadMicHolder=new PadMicHolder(rootView.findViewById(R.id.receiverLocalVideo_mic_rel),false);
    }

    /**
     * Hands the preview view to RTLive as its local video view.
     */
    public void setLocalTextureVideoView() {
        RTLive.getIns().setLocalTextureVideoView(localTextureVideoView);
    }

    public void setOrientation(int orientation) {
        // The capture orientation is updated on every call, even when the layout below is skipped.
        localTextureVideoView.setOrientation(GenseeUtils.getVideoCaptureOrientation(orientation));
        GenseeLog.d("RTLive test video setOrientation isVideoOpen" + RTLive.getIns().isVideoCameraOpen());

        // Layout is recomputed only when the camera is open, isInitHostJoin is false and the
        // window is attached; the default position is then restored, so a drag offset is lost on
        // rotation.
        if (RTLive.getIns().isVideoCameraOpen() && !RTLive.getIns().isInitHostJoin() && !bRemoveFlag) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setPotraitLayoutParams();
            } else {
                setLandScapeParams();
            }
            initDefaultPosition();
        }
    }

    /**
     * Width is 20% of screen height, height is the 16:9 height of that width, and top and bottom
     * margins are minus half the gap to a 9:12 frame. For a 1200 px tall screen: width 240, 9:12
     * height 320, video height 135, gap (320-135)/2 = 92, margins -92. Background and tmpTop are
     * the video size plus the gl_pad_receiver_localvideo_bianjie dimension; the border is the
     * video height divided by 2.3, 58 px here.
     */
    private void setPotraitLayoutParams() {
        if (portraitLayoutParams == null) {
            portraitLayoutParams = new RelativeLayout.LayoutParams(localTextureVideoView.getLayoutParams());
            int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;

            portraitLayoutParams.width = (int) (0.2 * screenHeight);
            //图片比例是9 ：12，计算高度
            int iRealHeight = (int) (portraitLayoutParams.width * 12 / 9);

            //视频渲染比例是16 : 9，计算真实的高度
            int iViewHeight = (int) (portraitLayoutParams.width / (16.0 / 9.0));

            //视频居中，计算视频距边框的距离
            int dis = (iRealHeight - iViewHeight) / 2;

            portraitLayoutParams.height = iViewHeight;
            portraitLayoutParams.topMargin = -dis;
            portraitLayoutParams.bottomMargin = -dis;

            // Any nonzero subject turns on a verb rule such as CENTER_IN_PARENT.
            portraitLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        }
        // Applied on every call, so switching orientation swaps between the two cached param
        // objects.
        localTextureVideoView.setLayoutParams(portraitLayoutParams);


        // Equals the cached video height, recomputed from the width.
        int ivHeight = (int) (portraitLayoutParams.width / (16.0 / 9.0));
        int bianjie = getContext().getResources().getDimensionPixelSize(R. dimen.gl_pad_receiver_localvideo_bianjie);
        RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        bgLp.width = portraitLayoutParams.width + bianjie;
        bgLp.height = ivHeight + bianjie;
        ivBg.setLayoutParams(bgLp);
        // tmpTop gets fresh params of the background size, so any earlier rules on it are dropped.
        rlTmpTop.setLayoutParams(new RelativeLayout.LayoutParams(bgLp.width, bgLp.height));

        RelativeLayout.LayoutParams borderLp = (RelativeLayout.LayoutParams) rlBorder.getLayoutParams();
        borderLp.height = (int) (portraitLayoutParams.height / 2.3);
        rlBorder.setLayoutParams(borderLp);
    }

    /**
     * Same as setPotraitLayoutParams but based on 20% of the screen width: for a 2000 px wide
     * screen, width 400, video height 225, 9:12 height 533, margins -(533-225)/2 = -154.
     */
    private void setLandScapeParams() {
        if (landScapeLayoutParams == null) {
            landScapeLayoutParams = new RelativeLayout.LayoutParams(localTextureVideoView.getLayoutParams());
            int iScreenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            landScapeLayoutParams.width = (int) (0.2 * iScreenWidth);
            //图片比例是9 ：12，计算高度
            int iRealHeight = (int) (landScapeLayoutParams.width * 12 / 9);

            //视频渲染比例是16 : 9，计算真实的高度
            int iViewHeight = (int) (landScapeLayoutParams.width / (16.0 / 9.0));

            //视频居中，计算视频距边框的距离
            int dis = (iRealHeight - iViewHeight) / 2;

            landScapeLayoutParams.height = iViewHeight;
            landScapeLayoutParams.topMargin = -dis;
            landScapeLayoutParams.bottomMargin = -dis;

            landScapeLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
        }

        localTextureVideoView.setLayoutParams(landScapeLayoutParams);


        int ivHeight = (int) (landScapeLayoutParams.width / (16.0 / 9.0));
        int bianjie = getContext().getResources().getDimensionPixelSize(R. dimen.gl_pad_receiver_localvideo_bianjie);
        RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams) ivBg.getLayoutParams();
        bgLp.width = landScapeLayoutParams.width + bianjie;
        bgLp.height = ivHeight + bianjie;
        ivBg.setLayoutParams(bgLp);
        rlTmpTop.setLayoutParams(new RelativeLayout.LayoutParams(bgLp.width, bgLp.height));

        RelativeLayout.LayoutParams borderLp = (RelativeLayout.LayoutParams) rlBorder.getLayoutParams();
        // Truncated to an int: a 225 px video gives a 97 px border.
        borderLp.height = (int) (landScapeLayoutParams.height / 2.3);
        rlBorder.setLayoutParams(borderLp);
    }

    @Override
    protected void initData(Object data) {

    }

    /**
     * Resets both margins to the gl_pad_receiver_localvideo_margin dimension and applies them,
     * returning the window to the bottom-left corner.
     */
    public void initDefaultPosition() {
        portraitLeft = getContext().getResources().getDimensionPixelSize(R. dimen.gl_pad_receiver_localvideo_margin);
        portraitBottom = getContext().getResources().getDimensionPixelSize(R. dimen.gl_pad_receiver_localvideo_margin);
        setPosition();
    }

    public void onVideoOpen() {
        // Layout runs in a posted task and is skipped if the window was detached by the time it
        // runs.
        post(new Runnable() {
            @Override
            public void run() {

                if (bRemoveFlag) {
                    return;
                }
                // The host's requested orientation picks the layout; getContext must be an
                // Activity here.
                int orientation = ((Activity) getContext()).getRequestedOrientation();
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setPotraitLayoutParams();
                } else {
                    setLandScapeParams();
                }
                initDefaultPosition();
                show(true);
            }
        });
    }

    @Override
    public void show(boolean toShow) {
        // Hiding does not change visibility: while attached, the root is shrunk to 1 by 1 pixel;
        // when detached, nothing happens. That size stays until setPosition sets WRAP_CONTENT
        // again, as onVideoOpen does before show(true).
        if (toShow == false) {
            if (rootView.getParent() != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
                layoutParams.width = 1;
                layoutParams.height = 1;
                rootView.setLayoutParams(layoutParams);
            }
        } else {
            super.show(toShow);
        }

    }

    /**
     * Anchors the window to the parent's bottom-left corner, offset by the stored margins; a
     * larger bottom margin moves it up.
     */
    private void setPosition() {
        RelativeLayout.LayoutParams peopleViewlayoutParams = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
        peopleViewlayoutParams.leftMargin = portraitLeft;
        peopleViewlayoutParams.bottomMargin = portraitBottom;
        peopleViewlayoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        peopleViewlayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        peopleViewlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
        peopleViewlayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);

        rootView.setLayoutParams(peopleViewlayoutParams);
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Raw screen coordinates are used because the view itself moves during a drag, which would
        // shift view-local coordinates.
        int iX = (int) event.getRawX();
        int iY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                lastLeft = (int) event.getRawX();
                lastTop = (int) event.getRawY();

                nDownx = lastLeft;
                nDowny = lastTop;
                nDownTimeStamp = Calendar.getInstance().getTimeInMillis();
                break;
            case MotionEvent.ACTION_MOVE:

                int defaultX = (int) event.getRawX();
                int defaultY = (int) event.getRawY();
                // Delta since the previous event.
                int dx = defaultX - lastLeft;
                int dy = defaultY - lastTop;
                portraitLeft += dx;
                // The left margin is clamped to [0, parent right minus window width]: with parent
                // right 1000 and width 300, a margin of 650 moved by +100 becomes 750 and is
                // clamped to 700.
                if (portraitLeft < 0) {
                    portraitLeft = 0;
                }
                if (portraitLeft + this.rootView.getWidth() > parentRootView.getRight()) {
                    portraitLeft = parentRootView.getRight() - this.rootView.getWidth();
                }


                // Screen Y grows downward while the bottom margin grows upward, so the delta is
                // subtracted: dragging down 20 px lowers the margin by 20. It is then clamped to
                // [0, parent bottom minus window height].
                portraitBottom -= dy;
                if (portraitBottom <= 0) {
                    portraitBottom = 0;
                }
                if (portraitBottom + this.rootView.getHeight() >= parentRootView.getBottom()) {
                    portraitBottom = parentRootView.getBottom() - this.rootView.getHeight();
                }
                lastLeft = defaultX;
                lastTop = defaultY;
                // Layout is reapplied on every move event.
                setPosition();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // UP and CANCEL both end the gesture; a tap needs at most 10 px movement per axis
                // and at most 300 ms. Hit tests use the down point against each control's
                // on-screen bounds, edges included.
                int upx = iX;
                int upy = iY;
                long nUpTimeStamp = Calendar.getInstance().getTimeInMillis();
                if (Math.abs(upx - nDownx) <= SINGLE_CLICK_DISTANCE && Math.abs(upy - nDowny) <= SINGLE_CLICK_DISTANCE
                        && nUpTimeStamp - nDownTimeStamp <= SINGLE_CLICK_TIME_INTERVER) {
                    int imgCoordinate[] = new int[2];
                    ivClose.getLocationOnScreen ( imgCoordinate );
                    if (nDownx >= imgCoordinate[0] && nDownx <= imgCoordinate[0] + ivClose.getWidth()) {
                        if (nDowny >= imgCoordinate[1] && nDowny <= imgCoordinate[1] + ivClose.getHeight()) {
                            onClick(ivClose);
                        }
                    }
                    // Checked independently of the close icon.
                    if(mPadMicHolder!=null){
                        int micCoordinate[] = new int[2];
                        mPadMicHolder.getRootView().getLocationOnScreen ( micCoordinate );
                        if (nDownx >= micCoordinate[0] && nDownx <= micCoordinate[0] + mPadMicHolder.getRootView().getWidth()) {
                            if (nDowny >= micCoordinate[1] && nDowny <= micCoordinate[1] + mPadMicHolder.getRootView().getHeight()) {
                                mPadMicHolder.closeMic();
                            }
                        }
                    }

                }
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so the following MOVE and UP events keep coming to
        // this listener.
        return true;
    }

    //暂时隐藏
    public void removeView() {
        // Stops touch handling and detaches the root from the host; the margins are kept for
        // restoreView.
        showBorder(false);
        rootView.setOnTouchListener(null);
        parentRootView.removeView(rootView);
        bRemoveFlag = true;

    }

    //恢复显示
    public void restoreView() {

        // Does nothing unless removeView ran before.
        if (bRemoveFlag) {
            showBorder(true);
            rootView.setOnTouchListener(this);
            // Fresh WRAP_CONTENT params carry the margins saved before removal, so the window
            // returns to where it was dragged.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            int orientation = ((Activity) getContext()).getRequestedOrientation();
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                setPotraitLayoutParams();
            } else {
                setLandScapeParams();
            }
            layoutParams.bottomMargin = portraitBottom;
            layoutParams.leftMargin = portraitLeft;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 1);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
            // Inserted right after vote_ly so it is drawn above it; if vote_ly is not found, the
            // window is appended at the end.
            View rlVote = parentRootView.findViewById(R.id.vote_ly);
            int index = parentRootView.indexOfChild(rlVote);
            // Detaches from any current parent first, since addView throws for a view that already
            // has one.
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
            if(index >= 0){
                parentRootView.addView(rootView, index + 1, layoutParams);
            }else {
                parentRootView.addView(rootView,layoutParams);
            }

            bRemoveFlag = false;
        }
    }

    public LocalVideoViewEx getlocalTextureVideoView() {
        return localTextureVideoView;
    }

    public RelativeLayout getTmpTop() {
        return rlTmpTop;
    }

    public void doCameraSwitch() {
        if (localTextureVideoView != null) {
            localTextureVideoView.doCameraSwitch();
        }
    }

    public void showLocalVideoScreen(boolean isShow) {
        // Only the video view is hidden; background, border and controls stay.
        localTextureVideoView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setMicVisible(boolean toShow){
        // mPadMicHolder is created in initComp, so this and onLevel need initComp to have run.
        mPadMicHolder.setMicVisible(toShow);
    }

    public void onLevel(int iLevel){
        mPadMicHolder.onLevel(iLevel);
    }
}
