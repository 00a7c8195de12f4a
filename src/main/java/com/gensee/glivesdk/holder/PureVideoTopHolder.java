/*
 * Runs the top control bar of the pure-video live screen. initComp binds the top icons and
 * subscribes to SDK and RxBus events. onClick sends each tap to the RTLive singleton, the hosting
 * PureVideoLiveActivity or a helper holder. SDK callbacks (camera, mic, record state, rewards,
 * hand raise, screen share) update the views, mostly through post so the view work runs on the UI
 * thread. Three pieces run on timers or a worker and share fields: the hand-raise countdown
 * (handCount, handUpdateRunnable), the auto-hiding system tip (topMsgRunnable) and the mic-level
 * display (threadPool, micVlolumeRun). The setters must be called before the related clicks or
 * callbacks arrive, and onDestroy releases the share holder, the executor and the cached bitmap.
 */
package com.gensee.glivesdk.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.as.AsEventImpl;
import com.gensee.callback.ITipInfoCallBack;
import com.gensee.entity.PayInfo;
import com.gensee.entity.RewardResult;
import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.GSShareCallback;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.AboutActivity;
import com.gensee.glivesdk.glive.OnActivityResult;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glive.live.PureVideoLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.as.PublishAsHolder;
import com.gensee.glivesdk.holder.bottom.PureVideoBottomHolder;
import com.gensee.glivesdk.holder.chat.PureVideoChatHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.reward.RewardDanmaku;
import com.gensee.glivesdk.holder.reward.TipBoardHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.VoiceLineView;
import com.gensee.hongbao.TipInfo;
import com.gensee.master.flame.danmaku.controller.IDanmakuView;
import com.gensee.room.RTRoom;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.view.beauty.GSLocalVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PureVideoTopHolder extends BaseHolder implements
        RTLive.OnNetworkReportListener, PublishAsHolder.OnPublishAsHolderListener, RTLive.OnDashangEnableListener, ITipInfoCallBack , OnActivityResult {

    /**
     * These values are stored as the tag of iv_camera_close. CAST_MODLE makes that button open and
     * close the local camera through RTLive. VIDEO_MODLE makes it toggle the display of remote
     * video in the activity instead.
     */
    protected final static int VIDEO_MODLE = 1;
    protected final static int CAST_MODLE = 2;

    private View topSysMsgLy;
    private ImageView video_have_close_iv;
    private TextView topSysMsgTv;
    private View layout_top_top;
    private View layout_top_right;
    private ImageView iv_camera_close;
    private ImageView iv_mic_off;
    private ImageView iv_land_share;
    private View iv_exit;
    private TextView tv_title;
    private ImageView iv_land_more;
    private ImageView iv_cast_pause;
    private ImageView iv_switch_camera;
    private ImageView iv_switch_beauty;
    private NewShareHolder mShareHolder;
    private ImageView iv_network;
    private ImageView iv_roll_call;
    private ImageView iv_cast_as;

    private ImageView iv_about_us;
    private ImageView iv_land_report;
    private ImageView iv_custom_service;
    private View micViewLy;
    private VoiceLineView voiceLineView;
    private GSLocalVideoView mLocalVideoView;
    private ExecutorService threadPool;
    private PureIdcHolder mPureIdcHolder;
    private PublishAsHolder mAsHolder;
    private Bitmap mVideoDataPng;
    /**
     * Set by receiverAsStatus when screen share hides the controls. It records whether the
     * switch-camera button was showing, so the button can be shown again later.
     */
    boolean bRestoreSwitchCamera;
    private PureVideoChatHolder mChatHolder;
    private PureVideoBottomHolder mPureVideoBottomHolder;
    private View linHand;
    private View imgHand;
    private TextView txtHandTime;
    private View gs_ly_tip_mount;
    private TextView gs_tv_out_total;
    /**
     * Seconds left in the hand-raise countdown. onMessage sets it to 60 or 0, and
     * handUpdateRunnable counts it down one per tick.
     */
    protected int handCount;
    private Runnable handUpdateRunnable;
    private TipBoardHolder tipBoardHolder;
    private RewardDanmaku danmaku;
    private IDanmakuView danmakuView;
    private TextView txtRecordStatus;

    private ChatImpl chatImpl;

    public PureVideoTopHolder(View root, Object obj) {
        super(root, obj);

        // The constructor's obj must be a ChatImpl, or the cast throws. A null obj leaves chatImpl
        // null, and onTipNotify then skips the chat line.
        chatImpl = (ChatImpl) obj;
    }

    public void setmChatHolder(PureVideoChatHolder mChatHolder) {
        this.mChatHolder = mChatHolder;
    }

    public void setmPureVideoBottomHolder(PureVideoBottomHolder mPureVideoBottomHolder) {
        this.mPureVideoBottomHolder = mPureVideoBottomHolder;
    }

    public void setMicView(VoiceLineView micView) {
        this.voiceLineView = micView;
    }

    public void setMicViewLy(View micViewLy) {
        this.micViewLy = micViewLy;
    }

    /**
     * onClick, closeMicLevel and showMicLevel use this view without a null check, so it must be
     * set before the beauty, camera or mic-level paths run.
     */
    public void setLocalVideoView(GSLocalVideoView localVideoView) {
        this.mLocalVideoView = localVideoView;
    }

    public void setIdcHolder(PureIdcHolder idcHolder) {
        mPureIdcHolder = idcHolder;
    }

    @Override
    protected void initComp(Object obj) {
        topSysMsgLy = (View) findViewById(R.id.video_have_rl);
        video_have_close_iv = (ImageView) topSysMsgLy.findViewById(R.id.video_have_close_iv);
        topSysMsgTv = (TextView) topSysMsgLy.findViewById(R.id.video_have_close_tv);
        video_have_close_iv.setOnClickListener(this);

        linHand = (View) findViewById(R.id.linHand);
        linHand.setOnClickListener(this);
        imgHand = (View) linHand.findViewById(R.id.imgHand);
        txtHandTime = (TextView) linHand.findViewById(R.id.txtHandTime);

        tv_title = (TextView) findViewById(R.id.tv_room_title);
        tv_title.setText(GenseeUtils.getTitle());
        iv_exit = (View) findViewById(R.id.gs_gs_iv_exit);
        iv_exit.setOnClickListener(this);

        layout_top_right = (View) findViewById(R.id.ly_top_right_icons);
        layout_top_top = (View) findViewById(R.id.layout_top_top);

        iv_switch_camera = (ImageView) findViewById(R.id.iv_switch_camera);
        // The switch-camera button is shown and wired only when the device has more than one
        // camera. Otherwise it keeps the visibility set in the layout and has no listener.
        if (Camera.getNumberOfCameras() > 1) {
            iv_switch_camera.setVisibility(View.VISIBLE);
            iv_switch_camera.setOnClickListener(this);
        }
        iv_switch_beauty = (ImageView) findViewById(R.id.iv_switch_beauty);
        iv_switch_beauty.setOnClickListener(this);

        iv_camera_close = (ImageView) findViewById(R.id.iv_camera_close);
        iv_camera_close.setOnClickListener(this);
        // The camera button starts in cast mode. changeToAttendeeUI may retag it as VIDEO_MODLE.
        iv_camera_close.setTag(CAST_MODLE);
        iv_mic_off = (ImageView) findViewById(R.id.iv_mic_off);
        iv_mic_off.setOnClickListener(this);
        iv_land_more = (ImageView) findViewById(R.id.iv_land_more);
        iv_land_more.setOnClickListener(this);
        iv_land_more.setTag(R.drawable.ic_land_more);

        iv_cast_pause = (ImageView) findViewById(R.id.iv_cast_pause);
        iv_cast_pause.setOnClickListener(this);

        iv_cast_as = (ImageView) findViewById(R.id.iv_cast_as);
        // The screen-share button appears only while the "is.hard.encode.for.pure.video"
        // preference is true (default true). The same preference is passed to asStart as its last
        // argument.
        iv_cast_as.setVisibility(GLiveSharePreferences.getIns().getBoolean("is.hard.encode.for.pure.video", true) ? View.VISIBLE : View.GONE);
        iv_cast_as.setOnClickListener(this);
        // Marks the share button selected when the SDK says our own screen share is already
        // playing.
        setAsSelectStatus();

        iv_network = (ImageView) findViewById(R.id.iv_network);
        iv_network.setOnClickListener(this);

        iv_roll_call = (ImageView) findViewById(R.id.iv_roll_call);
        iv_roll_call.setOnClickListener(this);

        iv_land_share = (ImageView) findViewById(R.id.iv_land_share);
        iv_land_share.setVisibility(GSRoomManager.isShowShare ? View.VISIBLE : View.GONE);
        iv_land_share.setOnClickListener(this);

        iv_about_us = (ImageView) findViewById(R.id.iv_about_us);
        iv_about_us.setOnClickListener(this);

        iv_land_report = (ImageView) findViewById(R.id.iv_land_report);
        iv_land_report.setOnClickListener(this);

        iv_custom_service = (ImageView) findViewById(R.id.iv_custom_service);
        iv_custom_service.setOnClickListener(this);
        setCustomServiceVisible(iv_custom_service);

        gs_ly_tip_mount = findViewById(R.id.gs_ly_tip_mount);
        RTLive.getIns().setOnDashangEnableListener(this);
        gs_ly_tip_mount.setOnClickListener(this);
        // Visibility here reflects reward support at the moment of init. onDashangEnable can
        // reveal the entry later.
        gs_ly_tip_mount.setVisibility(RTLive.getIns().isDashangEnable() ? View.VISIBLE : View.GONE);

        gs_tv_out_total = (TextView) findViewById(R.id.gs_tv_out_total);
        RTLive.getIns().setOnDashangEnableListener(this);

        danmakuView = (IDanmakuView) findViewById(R.id.gs_danmukuView);
        tipBoardHolder = new TipBoardHolder(findViewById(R.id.gs_tipboard_view), danmakuView);
        danmaku = new RewardDanmaku(getContext(), danmakuView);

        // Registers this holder as the SDK's tip-info callback, which routes
        // onTipQueryTotalAmount, onTipQueryTopList and onTipNotify here.
        RTLive.getIns().getRtSdk().setTipInfoCallback(this);

        txtRecordStatus = (TextView) findViewById(R.id.txtRecordStatus);
        // Shows the current record state at once. The subscription below only delivers later
        // changes.
        updateRecordState(RTLive.getIns().getCurrentRecordStatus());

        // observeOn the main thread lets updateRecordState touch the TextView directly.
        // RxDisposableManager keeps the disposable, so this class never disposes it itself.
        Disposable subscribe1 = RxBus.getInstance().toObserverable(RxEvent.OnRoomRecordEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(recordEvent -> {
            updateRecordState(recordEvent.state);
        });
        RxDisposableManager.getIns().addDisposable(subscribe1);

        Disposable subscribe = RxBus.getInstance().toObserverable(RxEvent.CustomServiceEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(customServiceEvent -> {
            setCustomServiceVisible(iv_custom_service);
        });
        RxDisposableManager.getIns().addDisposable(subscribe);
    }

    private void setCustomServiceVisible(View customServiceView) {
        customServiceView.setVisibility(RTLive.getIns().isCustomServiceEnable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps the record state byte to a label. Paused gives the pause text. Running gives the
     * recording text and selects the view. Any other byte shows "not recording" with the view
     * unselected.
     */
    private void updateRecordState(byte state) {
        String recordStatus = getString(R.string.gl_not_recording);
        boolean isSelected = false;
        if (state == State.S_PAUSED.getValue()) {
            recordStatus = getString(R.string.gl_pause_recording);
        } else if (state == State.S_RUNNING.getValue()) {
            recordStatus = getString(R.string.gl_recording);
            isSelected = true;
        }
        txtRecordStatus.setSelected(isSelected);
        txtRecordStatus.setText(recordStatus);
    }

    @Override
    protected void initData(Object obj) {

    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Read on every click and may be null; each share branch checks it before use.
        GSShareCallback shareCallback = GLiveApplication.getShareCallback();
        if (id == R.id.video_have_close_iv) {
            topSysMsgLy.setVisibility(View.INVISIBLE);
            // A manual close also cancels any pending auto-hide from showAutoCloseTip, so that
            // timer cannot fire later.
            removeCallbacks(topMsgRunnable);
        } else if (id == R.id.linHand) {
            // imgHand's selected state, set by updateHand, means the hand is currently raised. A
            // click lowers a raised hand and raises a lowered one with empty text.
            if (imgHand.isSelected()) {
                RTLive.getIns().getRtSdk().roomHanddown(false, null);
            } else {
                RTLive.getIns().getRtSdk().roomHandup("", null);
            }

        } else if (id == R.id.gs_gs_iv_exit) {
            ((Activity) getContext()).onBackPressed();

        } else if (id == R.id.iv_switch_beauty) {
            // The selected state is flipped first, and beauty is then set to the opposite of the
            // new state, so selected means beauty off. Example: unselected becomes selected, which
            // calls switchBeauty(false).
            iv_switch_beauty.setSelected(!iv_switch_beauty.isSelected());
            mLocalVideoView.switchBeauty(!iv_switch_beauty.isSelected());

        } else if (id == R.id.iv_switch_camera) {
            mLocalVideoView.doCameraSwitch();
            ((PureVideoLiveActivity) getContext()).clearFocusUI();

        } else if (id == R.id.iv_camera_close) {

            // initComp always sets this tag and changeToAttendeeUI may change it, so the int cast
            // has a value once the holder is initialised.
            int modle = (int) view.getTag();
            // Selected means the camera or video is currently closed, so this branch reopens it.
            // In cast mode it opens the local camera. In video mode it shows the remote video
            // view, with the default placeholder and text while video has not started.
            if (view.isSelected()) {
                if (RTLive.getIns().isHost() && Camera.getNumberOfCameras() > 1) {
                    iv_switch_camera.setVisibility(View.VISIBLE);
                }
                if (modle == CAST_MODLE) {
                    RTLive.getIns().videoOpenCamera();
                } else {
                    ((PureVideoLiveActivity) getContext()).showGSVideoView();
                    ((PureVideoLiveActivity) getContext()).showDefView(!RTLive.getIns().isVideoStart());
                    ((PureVideoLiveActivity) getContext()).showTxtVideoDef(!RTLive.getIns().isVideoStart());
                }
                // The button's state is flipped right away. onCameraOpen and onCameraClose set it
                // again when the SDK reports.
                setCameraImageSelect(!view.isSelected());
            } else {
                // On close the switch-camera button is hidden. In cast mode the mic-level view
                // takes the camera's place.
                iv_switch_camera.setVisibility(View.GONE);
                ((PureVideoLiveActivity) getContext()).clearFocusUI();
                if (modle == CAST_MODLE) {
                    RTLive.getIns().videoCloseCamera();
                    showMicLevel();
                } else {
                    ((PureVideoLiveActivity) getContext()).showDefView(true);
                }
                setCameraImageSelect(!view.isSelected());
            }
        } else if (id == R.id.iv_mic_off) {
            // Selected means the mic is muted. Only a host can reopen it; a non-host's click just
            // keeps the button visible. When a non-host mutes, the button is hidden, so a non-host
            // can mute from here but not unmute.
            if (view.isSelected()) {
                if (RTLive.getIns().isHost()) {
                    RTLive.getIns().audioOpenMic();
                    setMicImageSelect(!view.isSelected());
                } else {
                    iv_mic_off.setVisibility(View.VISIBLE);
                }
            } else {
                RTLive.getIns().audioCloseMic();
                setMicImageSelect(!view.isSelected());

                if (!RTLive.getIns().isHost()) {
                    iv_mic_off.setVisibility(View.GONE);
                }
            }
            // Keeps the screen-share holder's mic indicator matched to this button once that
            // holder exists.
            if(mAsHolder != null){
                mAsHolder.setSelectedMic(iv_mic_off.isSelected());
            }

        } else if (id == R.id.iv_land_more) {
            // The more button switches between the title row and the right icon panel; see
            // setTopRightIcosVisibility.
            setTopRightIcosVisibility(!view.isSelected());

        } else if (id == R.id.iv_cast_pause) {
            //如果直播没开始不能暂停
            if (!RTLive.getIns().isLiveStart() && !RTLive.getIns().isLivePause()) {
                // Both flags false means nothing to pause. The tap shows a warning and collapses
                // the panel, and the button's selected state is left unchanged.
                GenseeToast.showToast(getContext(), getString(R.string.gl_live_not_start), true
                        , R.drawable.warming_bg, 0);
                setTopRightIcosVisibility(false);
                return;
            }
            // Selected means paused or not yet started, so a tap resumes or starts. Unselected
            // means running, so a tap pauses. Both startLive and resumeLive move publishing and
            // recording to running.
            if (view.isSelected()) {
                if (RTLive.getIns().isLivePause()) {
                    resumeLive();
                } else {
                    startLive();
                }
            } else {

                pauseLive();
            }

            // The selected state is flipped locally after the request and is not tied to the SDK's
            // answer. setCastImageSelect can set it from outside.
            view.setSelected(!view.isSelected());

        } else if (id == R.id.iv_network) {
            // mPureIdcHolder comes only from setIdcHolder, which must be called before this button
            // is tapped.
            mPureIdcHolder.selectIdc();

        } else if (id == R.id.iv_roll_call) {
            RxBus.getInstance().post(new RxEvent.RollCallClickEvent());

        } else if (id == R.id.iv_land_share) {
            if (mShareHolder == null) {
                // The share panel is created on the first tap and reused after that.
                mShareHolder = new PureNewShareHolder(findViewById(R.id.pure_share_rl), null);
            }
            mShareHolder.show(true);

        } else if (id == R.id.iv_about_us) {
            Intent intent = new Intent(getContext(), AboutActivity.class);
            intent.putExtra("isPortrait", false);
            getContext().startActivity(intent);

        } else if (id == R.id.iv_land_report) {
            GenseeUtils.selfSendLog(getContext());

        } else if (id == R.id.iv_custom_service) {
            GenseeUtils.goCustomServiceWebView(getContext());

        } else if (id == R.id.txtShareSinaWB) {
            // Each share target is handed to the application-level share callback. When no
            // callback is registered, the tap does nothing.
            if (shareCallback != null) {
                shareCallback.onShareSinaWeiboByActivity(getContext(), this);
            }

        } else if (id == R.id.txtShareQQ) {
            if (shareCallback != null) {
                shareCallback.onShareQQ(getContext());
            }

        } else if (id == R.id.txtShareWX) {
            if (shareCallback != null) {
                shareCallback.onShareWX(getContext());
            }

        } else if (id == R.id.txtShareFriend) {
            if (shareCallback != null) {
                shareCallback.onShareWXFriend(getContext());
            }

        } else if (id == R.id.txtShareCopy) {
            GenseeUtils.shareCopy(getContext());
            GenseeToast.showToast(getContext(), getString(R.string.gl_share_copied));
        } else if (id == R.id.iv_cast_as) {
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            // The share holder is created on the first tap. Any logo bitmap cached by
            // setVideoDataPng is passed in at that point, sized as a square gl_des_video_logo;
            // later bitmaps are forwarded by setVideoDataPng.
            if (mAsHolder == null) {
                mAsHolder = new PublishAsHolder();
                mAsHolder.setOnPublishAsHolderListener(this);
                if (mVideoDataPng != null) {
                    int wh = getContext().getResources().getDimensionPixelSize(R.dimen.gl_des_video_logo);
                    mAsHolder.setVideoDataPng(mVideoDataPng, wh, wh);
                }
            }
            AsEventImpl asEvent = (AsEventImpl) RTRoom.getIns().getAsEvent();
            // isPause is true while our own share is playing, so the tap stops it. Otherwise the
            // tap starts a share sized to the screen width and height, each reduced by a dimension
            // resource.
            boolean isPause = asEvent.isSelfAsPlaying();
            if (!isPause) {
                mAsHolder.asStart((BaseLiveActivity) getContext()
                        , displayMetrics.widthPixels - getContext().getResources().getDimensionPixelSize(R.dimen.gl_as_portrait_bottom)
                        , displayMetrics.heightPixels - getContext().getResources().getDimensionPixelSize(R.dimen.gl_as_portrait_left)
                        , GLiveSharePreferences.getIns().getBoolean("is.hard.encode.for.pure.video", true));
            } else {
                mAsHolder.asStopItemMore();
            }
        } else if (id == R.id.gs_ly_tip_mount) {
            // The danmaku view is hidden while the tip board is open.
            tipBoardHolder.show(true);
            danmakuView.setVisibility(View.GONE);
        }

    }

    /**
     * Reads the SDK's own-share state rather than keeping a local flag, which is why onAsStart and
     * onAsEnd both just call this method.
     */
    private void setAsSelectStatus() {
        AsEventImpl asEvent = (AsEventImpl) RTRoom.getIns().getAsEvent();
        iv_cast_as.setSelected(asEvent.isSelfAsPlaying());
    }

    public void onAsStart() {
        setAsSelectStatus();
    }

    public void onAsEnd() {
        setAsSelectStatus();
    }

    /**
     * Takes ownership of bmp and recycles the previously cached bitmap before storing the new one.
     * onDestroy recycles the last one.
     */
    public void setVideoDataPng(Bitmap bmp, int w, int h) {
        if (mVideoDataPng != null) {
            mVideoDataPng.recycle();
            mVideoDataPng = null;
        }
        mVideoDataPng = bmp;
        if (mAsHolder != null) {
            mAsHolder.setVideoDataPng(bmp, w, h);
        }
    }

    /**
     * While a live-on-demand item plays, the mic is closed and its button hidden. onLODEnd reopens
     * the mic and shows the button again.
     */
    public void onLODStart() {
        iv_mic_off.setVisibility(View.GONE);
        RTLive.getIns().audioCloseMic();
    }

    public void onLODEnd() {
        iv_mic_off.setVisibility(View.VISIBLE);
        RTLive.getIns().audioOpenMic();
    }

    /**
     * true shows the right icon panel, hides the title row and selects the more button. false does
     * the reverse.
     */
    public void setTopRightIcosVisibility(boolean isShow) {
        iv_land_more.setSelected(isShow);

        layout_top_top.setVisibility(isShow ? View.GONE : View.VISIBLE);
        layout_top_right.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * When the hand is up, the countdown text is set on every tick, but the background changes
     * only when the text first becomes visible. When the hand is down, the text is hidden and the
     * gray background restored.
     */
    public void updateHand(String info, boolean isUp) {
        txtHandTime.setText(info);
        if (isUp) {
            imgHand.setSelected(true);
            if (txtHandTime.getVisibility() != View.VISIBLE) {
                txtHandTime.setVisibility(View.VISIBLE);
                linHand.setBackgroundResource(R.drawable.icon_hand_bg);
            }
        } else {
            txtHandTime.setVisibility(View.GONE);
            linHand.setBackgroundResource(R.drawable.cycle_gray_bg);
            imgHand.setSelected(false);
        }

    }

    /**
     * The change is posted to the UI thread. With the camera open, the camera button drops its
     * closed state and the mic-level view is stopped.
     */
    public void onCameraOpen() {
        post(new Runnable() {
            @Override
            public void run() {
                //去掉声音波动
                iv_camera_close.setSelected(false);
                closeMicLevel();
            }
        });
    }

    public void onCameraClose() {
        post(new Runnable() {
            @Override
            public void run() {
                iv_camera_close.setSelected(true);
            }
        });
    }

    public void onAudioOpen() {
        post(new Runnable() {
            @Override
            public void run() {
                iv_mic_off.setSelected(false);
            }
        });
    }

    public void onAudioClose() {
        post(new Runnable() {

            @Override
            public void run() {
                iv_mic_off.setSelected(true);
            }
        });
    }

    /**
     * true selects the button, which is its camera-closed look; setMicImageSelect works the same
     * way for the mic.
     */
    public void setCameraImageSelect(boolean isClose) {
        iv_camera_close.setSelected(isClose);
    }

    public void setMicImageSelect(boolean isClose) {
        iv_mic_off.setSelected(isClose);
    }

    /**
     * Only a host can start. A null self user or a non-host makes this a no-op. Publishing and
     * recording both move to running together.
     */
    public void startLive() {
        UserInfo userInfo = RTLive.getIns().getSelf();
        if (userInfo != null) {
            if (userInfo.IsHost()) {
                RTLive.getIns().roomPublish(State.S_RUNNING.getValue());
                RTLive.getIns().roomRecord(State.S_RUNNING.getValue());
            }
        }
    }

    public void resumeLive() {
        UserInfo userInfo = RTLive.getIns().getSelf();
        if (userInfo != null) {
            if (userInfo.IsHost()) {
                RTLive.getIns().roomPublish(State.S_RUNNING.getValue());
                RTLive.getIns().roomRecord(State.S_RUNNING.getValue());
            }
        }
    }

    /**
     * Host-only; publishing and recording both move to paused together.
     */
    private void pauseLive() {
        if (RTLive.getIns().getSelf().IsHost()) {
            RTLive.getIns().roomPublish(State.S_PAUSED.getValue());
            RTLive.getIns().roomRecord(State.S_PAUSED.getValue());
        }
    }

    @Override
    public void onMessage(int what, Object obj, Bundle bundle) {
        // Dispatches numeric message codes; any code not listed is ignored.
        switch (what) {
            case 7000:
                // stop request for a live-on-demand item
                RTLive.getIns().getRtSdk().lodStop(((LiveodItem) obj).getId(), null);
                break;
            case 1004:
                // hand raised: count down from 60 seconds
                handCount = 60;
                // Clearing the old callback first means a repeat raise restarts the countdown
                // instead of running two timers. A delay of 0 shows 60 at once.
                removeCallbacks(handUpdateRunnable);
                updateHandTime(0);
                break;
            case 1005:
                // Stops the countdown and shows the hand as lowered.
                removeCallbacks(handUpdateRunnable);
                handCount = 0;
                updateHand("", false);
                break;
            case 1006:
                final String title = (String) obj;
                // Posted because the title TextView must be updated on the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        tv_title.setText(title);
                    }
                });
                break;
            case 3002:
                // obj must be an Integer here.
                showAudioLevel((Integer) obj);
                break;
        }
    }

    /**
     * Hides the top system tip. It is shared by the close button and the auto-close timer.
     */
    private Runnable topMsgRunnable = new Runnable() {

        @Override
        public void run() {
            topSysMsgLy.setVisibility(View.INVISIBLE);
        }
    };

    /**
     * The new tip collapses the icon panel and cancels any earlier hide timer, so an auto-closing
     * tip always gets its full delay.
     */
    public void showAutoCloseTip(final String msg, final boolean isAutoClose) {
        post(new Runnable() {
            @Override
            public void run() {
                setTopRightIcosVisibility(false);
                removeCallbacks(topMsgRunnable);
                topSysMsgTv.setText(msg);
                topSysMsgLy.setVisibility(View.VISIBLE);
                if (isAutoClose) {
                    postDelayed(topMsgRunnable, 5000);// 5s去掉提示
                }
                // The close button closes any tip, one that closes itself too.
                video_have_close_iv.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * The runnable is created once and reused. Each tick shows handCount, and if it is above zero,
     * decrements it and reschedules itself after 1000 ms. At zero it sends hand-down. Example:
     * starting at 60, the text shows 60 down to 0 over 61 ticks, and hand-down is sent about 60 s
     * after the first tick.
     */
    private void updateHandTime(long time) {
        if (handUpdateRunnable == null) {
            handUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    updateHand(String.valueOf(handCount), true);
                    if (handCount > 0) {
                        handCount--;
                        postDelayed(this, 1000);
                    } else {
                        RTLive.getIns().getRtSdk().roomHanddown(false, null);
                    }

                }
            };
        }
        postDelayed(handUpdateRunnable, time);
    }

    public void setCastImageSelect(boolean isPause) {
        iv_cast_pause.setSelected(isPause);
    }

    private void showAudioLevel(int level) {
        // A hidden mic layout means no level display is wanted, so updates are dropped.
        if (micViewLy.getVisibility() == View.GONE) {
            return;
        }
        if (micVlolumeRun == null) {
            // A single runnable is reused and its level field is overwritten on each call. A
            // queued task therefore reads the latest level when it runs. It draws only while the
            // camera is closed.
            micVlolumeRun = new MyRunnable() {
                @Override
                public void run() {
                    if (!RTLive.getIns().isVideoCameraOpen()) {
                        voiceLineView.setVolume(this.level);
                    }
                }
            };
        }
        micVlolumeRun.level = level;
        // The executor exists only between showMicLevel and closeMicLevel; outside that window,
        // levels are discarded.
        if (threadPool != null && !threadPool.isShutdown()) {
            threadPool.submit(micVlolumeRun);
        }
    }

    /**
     * Carries the latest audio level into the executor task.
     */
    abstract class MyRunnable implements Runnable {
        protected int level;
    }

    private MyRunnable micVlolumeRun;

    @Override
    public void onNetworkReport(byte value) {
        post(new Runnable() {

            @Override
            public void run() {

            }

        });
    }

    @Override
    public void onDashangEnable(final boolean bEnable) {
        // Posted to the UI thread. A true value shows the tip entry, and the null check covers
        // calls before initComp has bound the view.
        post(new Runnable() {
            @Override
            public void run() {
                if (bEnable && gs_ly_tip_mount != null) {
                    gs_ly_tip_mount.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onGotoPay(PayInfo payInfo) {

    }

    @Override
    public void onDashangAlipay(boolean bEnable) {

    }

    @Override
    public void onTipQueryTotalAmount(int errId, final int amount) {
        // The raw amount is formatted as RMB text before posting to the UI thread. The tip board
        // gets the unformatted amount.
        final String total = GenseeUtils.getRMBText(amount);
        post(new Runnable() {
            @Override
            public void run() {
                gs_tv_out_total.setText(total);
            }
        });
        if (tipBoardHolder != null) {
            tipBoardHolder.onTipQueryTotalAmount(amount);
        }
    }

    @Override
    public void onTipQueryTopList(int errorId, TipInfo[] tipInfos) {
        if (tipBoardHolder != null) {
            tipBoardHolder.onTipQueryTopList(tipInfos);
        }
    }

    /**
     * Each reward updates the total label, adds a danmaku line while the tip board exists, and
     * adds a chat message with the tipper's name and user id.
     */
    @Override
    public void onTipNotify(RewardResult rewardResult, final int amount) {
        final String total = GenseeUtils.getRMBText(amount);
        post(new Runnable() {
            @Override
            public void run() {
                gs_tv_out_total.setText(total);
            }
        });
        if (tipBoardHolder != null) {
            addTipDanma(rewardResult.getName(), rewardResult.getTotal());
        }

        if (chatImpl != null) {
            String msg = rewardResult.getName() + " " + getString(R.string.gl_gs_tip_tiped);
            chatImpl.addTipMessage(msg, rewardResult.getUserId());
        }
    }

    /**
     * The name is shortened with GenseeUtils.formatText to 12. The danmaku level comes from the
     * reward total, looked up by RewardDanmaku.getLevelByTotalReword.
     */
    public void addTipDanma(final String name, final long total) {
        if (danmaku != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    String gs_tip_name = GenseeUtils.formatText(name, 12);
                    danmaku.addRewardDanmaku(RewardDanmaku.getLevelByTotalReword(total), gs_tip_name + " " + getString(R.string.gl_gs_tip_tiped));
                }
            });
        }
    }

    /**
     * shutdownNow drops pending volume tasks. Nulling the field makes the next showMicLevel create
     * a fresh executor. On the UI thread, the local video view comes back if the camera is open.
     */
    public void closeMicLevel() {
        if (threadPool != null && !threadPool.isShutdown()) {
            threadPool.shutdownNow();
            threadPool = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                micViewLy.setVisibility(View.GONE);
                if (RTLive.getIns().isVideoCameraOpen() && mLocalVideoView.getVisibility() != View.VISIBLE) {
                    mLocalVideoView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * A new single-thread executor is created only when none is usable, so repeated calls reuse
     * the running one. The mic layout then replaces the local video view and is enlarged by the
     * activity.
     */
    public void showMicLevel() {
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = Executors.newSingleThreadExecutor();
        }
        post(new Runnable() {
            @Override
            public void run() {
                micViewLy.setVisibility(View.VISIBLE);
                mLocalVideoView.setVisibility(View.GONE);
                ((PureVideoLiveActivity) getContext()).setToMaxSize(micViewLy);
            }
        });
    }

    /**
     * Switches the bar to attendee controls: the pause button is hidden, hand raise is shown and
     * the mic button is hidden. If the camera is not open, the camera button is retagged
     * VIDEO_MODLE and reset, so taps toggle remote video display.
     */
    public void changeToAttendeeUI() {
        post(new Runnable() {
            @Override
            public void run() {
                iv_cast_pause.setVisibility(View.GONE);
                if (!RTLive.getIns().isVideoCameraOpen()) {
                    iv_camera_close.setTag(VIDEO_MODLE);
                    iv_camera_close.setImageResource(R.drawable.gl_selector_video_option);
                    iv_camera_close.setSelected(false);
                }
                linHand.setVisibility(View.VISIBLE);
                iv_mic_off.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Releases what this holder owns: the share holder, the mic-level executor and the cached logo
     * bitmap. Fields are nulled so a later call skips them.
     */
    public void onDestroy() {
        if (mAsHolder != null) {
            mAsHolder.asDestroy();
        }
        if (threadPool != null) {
            threadPool.shutdownNow();
            threadPool = null;
        }
        if (mVideoDataPng != null) {
            mVideoDataPng.recycle();
            mVideoDataPng = null;
        }
    }

    @Override
    public void onAsMicOperation(boolean isStart) {
        // Copies the share holder's mic flag straight into the mic button's selected (muted)
        // state.
        setMicImageSelect(isStart);
    }

    public void asFloatNetTip(boolean isSoftCoder) {
        if (mAsHolder != null) {
            mAsHolder.asFloatNetTip(isSoftCoder);
        }
    }

    public void receiverAsStatus(boolean isShow) {
        // Screen share hides the camera and mic buttons and shows them again when it ends.
        iv_camera_close.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv_mic_off.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow && bRestoreSwitchCamera) {
            iv_switch_camera.setVisibility(View.VISIBLE);
            bRestoreSwitchCamera = false;
        }
        if (!isShow) {
            // remember whether the switch button was shown so it can be restored later
            if (!bRestoreSwitchCamera) {
                // The guard stops a second hide from overwriting the saved value with GONE after
                // the button is already hidden.
                bRestoreSwitchCamera = iv_switch_camera.getVisibility() == View.VISIBLE;
            }
            iv_switch_camera.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded only once the share holder exists, which happens after the first share-button
        // tap.
        if (mAsHolder != null) {
            mAsHolder.onActivityResult(requestCode, resultCode, data);
        }
    }
}
