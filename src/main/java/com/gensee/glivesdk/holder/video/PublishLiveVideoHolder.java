/*
 * Runs the host's camera and microphone publishing view in a live room. It sizes and shows the
 * GSLocalVideoView preview and turns bar button clicks into camera and mic open or close calls on
 * the RTLive singleton, saving each choice to preferences. When the room is joined it applies the
 * default camera and mic states and may ask for permissions. Later RTLive callbacks, such as
 * publish state, logo path, audio level and join state, update the start button, loading view and
 * mic level line. A normal bar and a Lod bar get the same float-button commands, while the AS
 * holders are built lazily on first use. onResume and onStop attach and detach the preview in its
 * container and toggle bResume, and onDestroy frees the preview and the logo bitmap.
 */
package com.gensee.glivesdk.holder.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.gensee.common.RTSharedPref;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.IVDClickListener;
import com.gensee.glivesdk.holder.as.PublishAsHolder;
import com.gensee.glivesdk.holder.as.PublishRecevierAsHolder;
import com.gensee.glivesdk.holder.lod.PublishLodHolder;
import com.gensee.glivesdk.holder.lod.PublishLodVdBarHolder;
import com.gensee.glivesdk.holder.vdbar.OnRelateAnimationViewListener;
import com.gensee.glivesdk.holder.vdbar.VideoPublishVdBarHolder;
import com.gensee.glivesdk.permission.PermissionUtils;
import com.gensee.glivesdk.permission.PermissionsHelper;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ManulFocusManager;
import com.gensee.glivesdk.view.VoiceLineView;
import com.gensee.media.IVideoIndication;
import com.gensee.routine.State;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.beauty.GSLocalVideoView;

import java.util.concurrent.atomic.AtomicBoolean;

public class PublishLiveVideoHolder extends AbstractLiveVideoHolder implements ILocalVideoView.OnCameraPermissionListener, View.OnTouchListener, VideoPublishVdBarHolder.OnVideoPublishVDBarListener, PublishAsHolder.OnPublishAsHolderListener, PublishRecevierAsHolder.OnPublishReceiverAsListener, RTLive.OnVideoListener, PublishLodVdBarHolder.OnPublishLodVDBarListener {
    private static final String TAG = "PublishLiveVideoHolder";

    /**
     * Right-side bar for normal publishing; its clicks come back here through onMicSwitchClick,
     * onLocalVideoSwitchClick and onCameraSwitchClick.
     */
    private VideoPublishVdBarHolder mVdBarHolder;

    private GSLocalVideoView localVideoView;
    /**
     * Looked up again on every focus touch rather than once in initComp.
     */
    protected View mFocusIndicatorLayout;
    private ManulFocusManager mFocusManager;

    private RelativeLayout rlLocalVideoView;
    private Button btnStartLive;
    private GestureDetector detector;
    private GSListener gsListener;
    private RelativeLayout relMicView;
    private VoiceLineView voiceLineView;

    /**
     * Set from the holder's data in initComp, and only when that data is non-null;
     * beginEndReceiverAs and finishEndReceiverAs change its visibility.
     */
    private View mAsCountDownView;
    private PublishLodHolder publishLodHolder;
    /**
     * Built on the same layout as publishLodHolder; every float-button command sent to
     * mVdBarHolder is also sent here.
     */
    private PublishLodVdBarHolder mLodVdBarHolder;
    private RelativeLayout rlDefView;

    /**
     * 是否本机相机可打开，此处是初始条件，值会变
     */
    private boolean isCameraCanOpen = false;
    private PublishAsHolder mAsHolder;
    /**
     * One-shot flag: onCameraOpen reads it, clears it and then schedules the AS dialog.
     */
    private boolean isNeedShowAsDialog = false;
    private PublishRecevierAsHolder mPublishRecevierAsHolder;
    /**
     * Logo bitmap owned by this holder; it is recycled before being replaced and again in
     * onDestroy.
     */
    private Bitmap mVideoDataPng;

    /**
     * True from onResume until onStop, and true at start; onLocalVideoSwitchClick re-attaches the
     * preview only while it is set.
     */
    private AtomicBoolean bResume = new AtomicBoolean(true);

    public PublishLiveVideoHolder(View rootView, Object data) {
        super(rootView, data);
    }

    public boolean isCameraCanOpen() {
        return isCameraCanOpen;
    }

    public void setNeedShowAsDialog(boolean needShowAsDialog) {
        isNeedShowAsDialog = needShowAsDialog;
    }

    @Override
    protected void initData(Object data) {

    }

    @Override
    public void onBarrageEnabel(boolean isEnable) {

    }

    @Override
    public void onDashangEnable(boolean isEnable) {

    }

    @Override
    public void layout(RelativeLayout.LayoutParams params) {
        // Applies the parent layout first, then schedules the delayed preview resize.
        super.layout(params);
        showLocalVideoScreen(true);
    }

    @Override
    public void showFullScreen() {
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        showLocalVideoScreen(true);
    }

    @Override
    public void show(boolean isShow) {
        // Hiding shrinks the preview to 1x1 pixels instead of changing its visibility, and the
        // count bar follows the same flag.
        showLocalVideoScreen(isShow);
        mVdBarHolder.showCountBar(isShow);
    }

    @Override
    public void onRoomJoinSuccess() {
        // Acts only for the host: it binds the preview to RTLive, then applies the saved default
        // camera and mic states.
        GenseeLog.i(TAG, "onRoomJoinSuccess() called");
        if (RTLive.getIns().getSelf().IsHost()) {
            RTLive.getIns().setLocalTextureVideoView(localVideoView);
            switchVideoView(true);
            // A nonzero stored value means the device starts switched on; the same values are used
            // below to set the bar's button states.
            boolean isCameraDefault = GLiveSharePreferences.getIns().getInt("CAMERA_STATUS") != 0;
            boolean isMicDefault = GLiveSharePreferences.getIns().getInt("MIC_STATUS") != 0;
            // 摄像头和麦克风默认都开启且权限均被禁止时才去申请权限
            if (!RTLive.getIns().isHaveLod()) {
                if (isCameraDefault && isMicDefault && PermissionUtils.isCameraPermissionDenied(getContext()) && PermissionUtils.isRecordAudioPermissionDenied(getContext())) {
                    // If permission was asked for once already, the user gets an error dialog
                    // instead of a second system prompt.
                    if (PermissionUtils.isCameraPermissionRequested()) {
                        BaseActivity activity = (BaseActivity) getActivity();
                        activity.showCancelErrMsg(getString(R.string.gl_package_no_camera_perssmion), getString(R.string.gl_i_known));
                    } else {//第一次让用户检视权限
                        PermissionsHelper.requestCameraAndAudioPermission((BaseActivity) getActivity(), localVideoView);
                    }
                }
                // Camera on by default goes through the bar holder's switch handler; otherwise the
                // mic level view is shown, since no preview is visible.
                if (isCameraDefault) {
                    mVdBarHolder.onLocalVideoSwitchClick();
                } else {
                    showPublishMicVolume(true);
                }
                if (isMicDefault) {
                    RTLive.getIns().audioOpenMic();
                }
            }
            mVdBarHolder.showPublishButtons();
            // With the camera off by default, the loading view is hidden and the switch button is
            // marked selected, because selected means closed in onLocalVideoSwitchClick.
            if (!isCameraDefault) {
                processLoadingView(false);
                mVdBarHolder.showCameraSwitchBtn(false);
                mVdBarHolder.setLocalVideoSwitchBtnSelected(true);
            }
            if (!isMicDefault) {
                mVdBarHolder.selectMicSwitchBtn(true);
            }

            mVdBarHolder.showCountBar(true);
            // The logo path is read with an empty default; onVideoLogoDataPng decodes it later on
            // the UI queue.
            onVideoLogoDataPng(RTSharedPref.getIns().getString("video.logo.data.png", ""));
        }
    }

    @Override
    protected void initComp(Object data) {
        super.initComp(data);
        // Non-null data is taken to be the AS countdown view; this cast fails for any other
        // object.
        if (data != null) {
            mAsCountDownView = (View) data;
        }
        // Registers as RTLive's video listener so publish, logo, audio level and join-state
        // callbacks reach this holder.
        RTLive.getIns().setOnVideoListener(this);
        rlDefView = (RelativeLayout) findViewById(R.id.relDef);

        mVdBarHolder = new VideoPublishVdBarHolder(findViewById(R.id.publish_video_right_bar_ly), null);
        mVdBarHolder.setOnVideoPublishVDBarListener(this);

        rlLocalVideoView = (RelativeLayout) findViewById(R.id.localvideoview_rl);
        localVideoView = (GSLocalVideoView) findViewById(R.id.localvideoview);

        mFocusManager = new ManulFocusManager();
        mFocusManager.setLocalVideoView(localVideoView);
        // The same listener class is set again further down, and the later call is the one that
        // stays in effect.
        localVideoView.setOnCameraInfoListener(new MyCameraInfoListener());
        localVideoView.setOnCameraPermissionListener(this);

        rlLocalVideoView.setLongClickable(true);

        // Sets the first capture orientation through the document-ratio mapping in setOrientation.
        setOrientation(Configuration.ORIENTATION_PORTRAIT);

        localVideoView.setHardEncode(GLiveSharePreferences.getIns().getBoolean("glive.pub.video.encode.type"));

        // Every touch on the preview container feeds both the tap gesture detector and manual
        // focus.
        rlLocalVideoView.setOnTouchListener(this);

        // The preview stays hidden until switchVideoView(true) runs on room join.
        localVideoView.setVisibility(View.GONE);
        rlLocalVideoView.setVisibility(View.GONE);

        btnStartLive = (Button) findViewById(R.id.btnStart);
        // This holder handles the click, and onClick filters on the btnStart id.
        btnStartLive.setOnClickListener(this);
        btnStartLive.setVisibility(View.GONE);

        localVideoView.setOnCameraInfoListener(new MyCameraInfoListener());

        initLocalVideoViewSize();

        relMicView = (RelativeLayout) findViewById(R.id.relMicPublish);
        voiceLineView = (VoiceLineView) findViewById(R.id.voiceLineView);

        publishLodHolder = new PublishLodHolder(findViewById(R.id.pubLodPlayingLayout), null);
        mLodVdBarHolder = new PublishLodVdBarHolder(findViewById(R.id.pubLodPlayingLayout), null);
        mLodVdBarHolder.setOnPublishLodVDBarListener(this);

        // The detector is created only once, even if initComp runs again.
        if (detector == null) {
            gsListener = new GSListener();
            detector = new GestureDetector(getContext(), gsListener);
        }
    }

    /**
     * Gives the preview the full screen width and a 4:3 height using integer math; for example a
     * width of 1080 gives a height of 1080*3/4 = 810.
     */
    private void initLocalVideoViewSize() {
        int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeigth = screenWidth * 3 / 4;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) localVideoView.getLayoutParams();
        lp.width = screenWidth;
        lp.height = screenHeigth;
        localVideoView.setLayoutParams(lp);
    }

    public void showStartLiveBtn(int nLiveStatus, boolean bVisible) {
        GenseeLog.i(TAG, "showStartLiveBtn() called with: status = [" + nLiveStatus + "], bVisible = [" + bVisible + "]");
        // Visibility is set independently of the status; status 0 shows the start label, status 3
        // the resume label, and any other value keeps the current text.
        btnStartLive.setVisibility(bVisible ? View.VISIBLE : View.GONE);

        if (nLiveStatus == 0) {
            btnStartLive.setText(R.string.gl_start_live);
        } else if (nLiveStatus == 3) {
            btnStartLive.setText(R.string.gl_resume_live);
        }
    }

    @Override
    public void onRoomReconnect() {
        // While reconnecting, the loading view is shown, the mic view, start button and Lod view
        // are hidden, and the AS receiver is told about the reconnect.
        processLoadingView(true);
        relMicView.setVisibility(View.GONE);
        btnStartLive.setVisibility(View.GONE);
        if (mPublishRecevierAsHolder != null) {
            mPublishRecevierAsHolder.onRoomReconnect();
        }

        publishLodHolder.show(false);
    }

    @Override
    public void release() {
        // Releases the parent's resources first, then both bars.
        super.release();
        mVdBarHolder.release();
        mLodVdBarHolder.release();
    }

    public void showLocalVideoScreen(boolean bShow) {
        if (bShow) {
            // Showing restores full size after a 300 ms delay, while hiding sets the 1x1 size at
            // once.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    initLocalVideoViewSize();
                }
            }, 300);
        } else {
            final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) localVideoView.getLayoutParams();
            lp.width = 1;
            lp.height = 1;
            localVideoView.setLayoutParams(lp);
        }
    }

    @Override
    public void onMicSwitchClick(View v) {
        if (v.isSelected()) {
            RTLive.getIns().audioOpenMic();
            v.setSelected(false);
            GLiveSharePreferences.getIns().putInt("KEY_CLICK_STATUS_IS_MIC_OPEN", 1);
        } else {
            v.setSelected(true);
            RTLive.getIns().audioCloseMic();
            // Pushes level 0 so the voice line drops flat as soon as the mic closes.
            onAudioLevel(0);
            GLiveSharePreferences.getIns().putInt("KEY_CLICK_STATUS_IS_MIC_OPEN", 0);
        }
        if (mAsHolder != null) {
            // Mirrors the new button state into the AS holder when that holder exists.
            mAsHolder.setSelectedMic(v.isSelected());
        }
    }

    @Override
    public void onLocalVideoSwitchClick(View lVideoView) {
        if (lVideoView.isSelected()) {
            if (bResume.get()){
                if (rlLocalVideoView.getChildCount() <= 0) {
                    rlLocalVideoView.addView(localVideoView);
                }
            }
            lVideoView.setSelected(false);
            switchVideoView(true);
            RTLive.getIns().videoOpenCamera();
            showPublishMicVolume(false);
            mVdBarHolder.showCameraSwitchBtn(true);
            GLiveSharePreferences.getIns().putInt("KEY_CLICK_STATUS_IS_CAMERA_OPEN", 1);
        } else {
            rlLocalVideoView.removeAllViews();
            lVideoView.setSelected(true);
            RTLive.getIns().videoCloseCamera();
            mVdBarHolder.showCameraSwitchBtn(false);
            showPublishMicVolume(true);
            mFocusManager.cancelAutoFocus();
            GLiveSharePreferences.getIns().putInt("KEY_CLICK_STATUS_IS_CAMERA_OPEN", 0);
        }
        mVdBarHolder.onLocalVideoSwitchClick(lVideoView);
    }

    @Override
    public void onShowFloatTitle(int nShow) {
        // Forwards the show flag with the fixed first argument 1 to both bars' listeners, so the
        // two stay in step.
        mVdBarHolder.getListener().onFloatBtnShow(1, nShow);
        mLodVdBarHolder.getListener().onFloatBtnShow(1, nShow);
    }

    @Override
    public void onCameraSwitchClick(View v) {
        localVideoView.doCameraSwitch();
        // Any autofocus in progress is cancelled after the camera switch.
        mFocusManager.cancelAutoFocus();
    }

    @Override
    public void onCameraPermission() {
        if (PermissionUtils.isCameraPermissionRequested()) {
            post(new Runnable() {
                @Override
                public void run() {
                    BaseActivity activity = (BaseActivity) getActivity();
                    activity.showCancelErrMsg(getString(R.string.gl_package_no_camera_perssmion), getString(R.string.gl_i_known));
                }
            });
        } else {
            PermissionsHelper.requestCameraPermissionAndOpen((BaseActivity) getActivity(), localVideoView);
        }

    }

    private boolean onFocusTouchEvent(MotionEvent event) {
        // Focus touches are ignored while the camera is closed.
        if (!RTLive.getIns().isVideoCameraOpen()) {
            return false;
        }

        mFocusIndicatorLayout = findViewById(R.id.focus_indicator_layout);
        // Re-initializes the focus manager on each touch, which needs the holder's context to be
        // an Activity.
        mFocusManager.initialize(mFocusIndicatorLayout, rlLocalVideoView, (Activity) getContext());
        return mFocusManager.onTouch(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Both handlers see every event, and returning true keeps the move and up events of the
        // same gesture coming.
        detector.onTouchEvent(motionEvent);
        onFocusTouchEvent(motionEvent);
        return true;
    }

    private void startLive() {
        // Only the host can start, and it sets both publish and record to the running state.
        if (RTLive.getIns().getSelf().IsHost()) {
            RTLive.getIns().roomPublish(State.S_RUNNING.getValue());
            RTLive.getIns().roomRecord(State.S_RUNNING.getValue());
        }
    }

    public void switchVideoView(boolean bLocalViewShow) {
        localVideoView.setVisibility(bLocalViewShow ? View.VISIBLE : View.GONE);

        rlLocalVideoView.setVisibility(bLocalViewShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAudioLevel(int volumLevel) {
        // The voice line is updated only while the camera is closed, which is the only time the
        // mic view is shown.
        if (!RTLive.getIns().isVideoCameraOpen()) {
            voiceLineView.setVolume(volumLevel);
        }
    }

    public void showPublishMicVolume(boolean bShow) {
        relMicView.setVisibility(bShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the camera and mic, shows Lod playback, hides the medal and praise counts, and brings
     * up the Lod bar.
     */
    public void publishLodStart() {
        RTLive.getIns().videoCloseCamera();
        RTLive.getIns().audioCloseMic();
        publishLodHolder.show(true);
        ((LiveAcitivity) getContext()).setMedalPraiseCountStatus(false, false);
        mLodVdBarHolder.showCountBar(true);
        mLodVdBarHolder.showFloatBtns();
    }

    public void publishLodEnd() {
        publishLodHolder.show(false);
        // RTLive restores the camera and mic states that were in place before Lod started, and the
        // counts are shown again.
        RTLive.getIns().restoreLodStopCameraMicStatus();
        ((LiveAcitivity) getContext()).setMedalPraiseCountStatus(true, true);
    }

    @Override
    public void setOrientation(int orientation) {
        // The capture orientation is chosen by the document ratio. With a capture value of 2, a
        // ratio of 0 gives 12 and the default ratio of 1 keeps 2. With a value of 1, a ratio of 0
        // gives 13. Any other value passes through unchanged.
        int videoCaptureOrientation = GenseeUtils.getVideoCaptureOrientation(orientation);
        int curDocRatio = RTSharedPref.getIns().getInt("KEY_VIDEO_DOC_RATIO", 1);
        // 文档比例为0时使用4:3的采集方向
        switch (videoCaptureOrientation) {
            case 2:
                if (curDocRatio == 0) {
                    videoCaptureOrientation = 12;
                } else {
                    videoCaptureOrientation = 2;
                }
                break;
            case 1:
                if (curDocRatio == 0) {
                    videoCaptureOrientation = 13;
                } else {
                    videoCaptureOrientation = 1;
                }
                break;
            default:
                break;
        }
        localVideoView.setOrientation(videoCaptureOrientation);
    }

    @Override
    public void onResume() {
        // Sets bResume before re-attaching, and attaches only when the container is empty; this
        // mirrors onStop.
        bResume.set(true);
        if (rlLocalVideoView.getChildCount() <= 0) {
            rlLocalVideoView.addView(localVideoView);
        }
    }

    @Override
    public void onStop() {
        // Cancels autofocus before the preview is detached and bResume is cleared.
        mFocusManager.cancelAutoFocus();
        bResume.set(false);
        rlLocalVideoView.removeAllViews();
    }

    @Override
    public void onDestroy() {
        // Releases the preview, ends AS, and recycles the logo bitmap so no stale reference stays.
        localVideoView.release();
        if (mAsHolder != null) {
            mAsHolder.asDestroy();
        }
        if (mVideoDataPng != null) {
            mVideoDataPng.recycle();
            mVideoDataPng = null;
        }
    }

    public void switchBeauty(boolean b){
            localVideoView.switchBeauty(b);
    }

    /**
     * A confirmed single tap, which excludes double taps, shows the float buttons of the bar in
     * use: the Lod bar while Lod is playing, otherwise the normal bar. The document float buttons
     * are dismissed as well.
     */
    private class GSListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (RTLive.getIns().isLodPlaying()) {
                mLodVdBarHolder.showFloatBtns();
            } else {
                mVdBarHolder.showFloatBtns();
            }

            ((LiveAcitivity) getContext()).dismissDocFloatButtons();
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }
    }


    /**
     * Only onCameraOpen and onManualFocus do anything; the other callbacks are ignored.
     */
    private class MyCameraInfoListener implements ILocalVideoView.OnCameraInfoListener {

        @Override
        public void onCameraInfo(Camera camera, Camera.CameraInfo camerainfo, int screenOrientationDegree) {

        }

        @Override
        public void onCameraOpen(final boolean isOpen) {
            post(new Runnable() {
                @Override
                public void run() {
                    isCameraCanOpen = isOpen;
                    if (isCameraCanOpen) {
                        ((LiveAcitivity) getContext()).showHardCodeFirstGuide();
                        if (isNeedShowAsDialog) {
                            isNeedShowAsDialog = false;
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showDialogByAS();
                                }
                            }, ((LiveAcitivity) getContext()).getDialogUntilFinished() + 1000);
                        }
                    }
                }
            });
        }

        @Override
        public void onPreviewSize(int width, int height) {

        }

        @Override
        public void onManualFocus(boolean bSupport) {
            if (mFocusManager != null) {
                mFocusManager.onManualFocus(bSupport);
            }
        }
    }

    @Override
    public void dismisssFloatBtns() {
        mVdBarHolder.dismisssFloatBtns();
        mLodVdBarHolder.dismisssFloatBtns();
    }

    @Override
    public void setVDListener(IVDClickListener listener) {
        mVdBarHolder.setVDListener(listener);
        mLodVdBarHolder.setVDListener(listener);
    }

    @Override
    public void delayDismissFloatBtns() {
        mVdBarHolder.delayDismissFloatBtns();
        mLodVdBarHolder.delayDismissFloatBtns();
    }

    @Override
    public void continueShowBtn() {
        mVdBarHolder.continueShowBtn();
        mLodVdBarHolder.continueShowBtn();
    }

    @Override
    public void dismissOwnBtn() {
        mVdBarHolder.dismissOwnBtn();
        mLodVdBarHolder.dismissOwnBtn();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.btnStart) {
            GenseeLog.i(TAG, "btnStart onClick!");
            startLive();
        }
    }

    private void showMicSwitchBth(boolean bShow) {
        mVdBarHolder.showMicSwitchBth(bShow);
    }

    private void selectMicSwitchBtn(boolean bSelected) {
        mVdBarHolder.selectMicSwitchBtn(bSelected);
    }

    @Override
    public void onMicOpen() {
        showMicSwitchBth(true);
        selectMicSwitchBtn(false);
    }

    /**
     * Builds the receiver holder and registers this holder as its listener on first use, then
     * shows the AS dialog text.
     */
    public void showDialogByAS() {
        if (mPublishRecevierAsHolder == null) {
            mPublishRecevierAsHolder = new PublishRecevierAsHolder(findViewById(R.id.publish_as_receiver_layout), null);
            mPublishRecevierAsHolder.setOnPublishReceiverAsListener(this);
        }
        mPublishRecevierAsHolder.showDialogByAS(getString(R.string.gl_as_other_begin));
    }

    public void hideAsHolder() {
        // Hides the receiver if it exists, and always restores the temporary right bar.
        if (mPublishRecevierAsHolder != null) {
            mPublishRecevierAsHolder.show(false);
        }
        mVdBarHolder.showTmpRightBar(true);
    }

    public void asStop() {
        if (mAsHolder != null) {
            mAsHolder.asStopItemMore();
        }
    }

    public void asStart() {
        // Builds the AS holder once and hands it any logo already decoded; later logos reach it
        // through onVideoLogoDataPng. The start y is the screen height minus the bottom dimen, so
        // 1920 - 200 gives 1720. The encode flag defaults to true here.
        final DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        if (mAsHolder == null) {
            mAsHolder = new PublishAsHolder();
            mAsHolder.setOnPublishAsHolderListener(this);
            if (mVideoDataPng != null) {
                int videoWHForAsDefLogo = getContext().getResources().getDimensionPixelSize(R.dimen.gl_des_video_logo);
                mAsHolder.setVideoDataPng(mVideoDataPng, videoWHForAsDefLogo, videoWHForAsDefLogo);
            }

        }
        mAsHolder.asStart((BaseLiveActivity) getContext(),
                getContext().getResources().getDimensionPixelSize(R.dimen.gl_as_portrait_left),
                displayMetrics.heightPixels - getContext().getResources().getDimensionPixelSize(R.dimen.gl_as_portrait_bottom),
                GLiveSharePreferences.getIns().getBoolean("glive.pub.video.encode.type", true));
    }

    @Override
    public void onAsMicOperation(boolean isMicClose) {
        selectMicSwitchBtn(isMicClose);
    }

    public void asFloatNetTip(boolean bFloat) {
        if (mAsHolder != null) {
            mAsHolder.asFloatNetTip(bFloat);
        }
    }

    @Override
    public void continueReceiverAs() {
        mVdBarHolder.showTmpRightBar(false);
    }

    @Override
    public void beginEndReceiverAs() {
        mVdBarHolder.showTmpRightBar(true);
        mVdBarHolder.dismisssFloatBtns();
        mAsCountDownView.setVisibility(View.VISIBLE);
    }

    @Override
    public void finishEndReceiverAs() {
        mVdBarHolder.continueShowBtn();
        mAsCountDownView.setVisibility(View.GONE);
    }

    @Override
    public void onVideoCameraOpen() {

    }

    public void setOnRelateAnimationViewListener(OnRelateAnimationViewListener listener) {
        mVdBarHolder.setOnRelateAnimationViewListener(listener);
    }


    @Override
    public IVideoIndication getVideoView() {
        return publishLodHolder.getVideoView();
    }

    @Override
    public void onRoomPublish(int publishState) {
        if (RTLive.getIns().getLiveStatus() == State.S_RUNNING.getValue()) {
            btnStartLive.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mAsHolder != null) {
            mAsHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onVideoLogoDataPng(final String path) {
        post(new Runnable() {
            @Override
            public void run() {
                if (RTLive.getIns().isHaveVideoLogo()) {
                    if (mVideoDataPng != null) {
                        mVideoDataPng.recycle();
                        mVideoDataPng = null;
                    }

                    mVideoDataPng = BitmapFactory.decodeFile(path);
                    if (mVideoDataPng != null) {
                        int videoWHForRightBar = getContext().getResources().getDimensionPixelSize(R.dimen.gl_publish_count_right);
                        int videoWHForAsDefLogo = getContext().getResources().getDimensionPixelSize(R.dimen.gl_des_video_logo);
                        localVideoView.setVideoDataPng(mVideoDataPng, videoWHForRightBar, videoWHForRightBar, videoWHForAsDefLogo, videoWHForAsDefLogo);
                        if (mAsHolder != null) {
                            mAsHolder.setVideoDataPng(mVideoDataPng, videoWHForAsDefLogo, videoWHForAsDefLogo);
                        }
                    }
                }
            }
        });

    }

    @Override
    public int onCameraPermissionCheck(Context context, String s) {
        return 0;
    }

    /**
     * The local default view and the activity's progress bar are switched together.
     */
    private void processLoadingView(boolean isLoading) {
        rlDefView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        ((LiveAcitivity) getContext()).showLinLoadPbView(isLoading);
    }

    @Override
    public void showNormalScreen() {
    }

    @Override
    public void onAvJoinAndPublishState(final int nLiveStatus, final boolean bVisible, final boolean bLoading) {
        post(new Runnable() {
            @Override
            public void run() {
                processLoadingView(bLoading);
                showStartLiveBtn(nLiveStatus, bVisible);
            }
        });
    }
}
