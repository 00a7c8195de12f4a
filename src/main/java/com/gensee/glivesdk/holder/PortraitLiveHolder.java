/*
 * Runs the portrait host broadcast screen. It binds the local camera preview, the chat holder, the
 * tip board and danmaku, the record-status label and a two-page button bar, and it registers with
 * the RTLive singleton and the SDK tip callback so room, video, user-count and tip events update
 * those views. Button selection carries meaning: a selected camera or mic button means that device
 * is off, and a selected cast button means the broadcast is paused. The chat holder doubles as the
 * Handler that drives the once-a-second broadcast clock.
 */
package com.gensee.glivesdk.holder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gensee.as.AsEventImpl;
import com.gensee.callback.ITipInfoCallBack;
import com.gensee.common.RTSharedPref;
import com.gensee.entity.PayInfo;
import com.gensee.entity.RewardResult;
import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.OnActivityResult;
import com.gensee.glivesdk.glive.live.PortraitLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.as.PublishAsHolder;
import com.gensee.glivesdk.holder.chat.PortraitChatHolder;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.reward.RewardDanmaku;
import com.gensee.glivesdk.holder.reward.TipBoardHolder;
import com.gensee.glivesdk.holder.rollcall.PublishRollCallHolder;
import com.gensee.glivesdk.permission.PermissionUtils;
import com.gensee.glivesdk.permission.PermissionsHelper;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.util.ManulFocusManager;
import com.gensee.glivesdk.view.CustomInputDialog;
import com.gensee.glivesdk.view.VoiceLineView;
import com.gensee.hongbao.TipInfo;
import com.gensee.master.flame.danmaku.controller.IDanmakuView;
import com.gensee.room.RTRoom;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ILocalVideoView;
import com.gensee.view.beauty.GSLocalVideoView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements the RTLive, camera, screen-share, tip and activity-result callbacks directly, so this
 * one instance receives every room and device event it shows.
 */
public class PortraitLiveHolder extends BaseHolder implements RTLive.OnUserCountChangeListener, ILocalVideoView.OnCameraPermissionListener, PublishAsHolder.OnPublishAsHolderListener,
        RTLive.OnVideoListener, RTLive.OnDashangEnableListener, ITipInfoCallBack, OnActivityResult {
    private static final String TAG = "PortraitLiveHolder";
    private Button btn_start_live;
    private GSLocalVideoView localVideoView;
    private boolean isFirstOpen = true;
    private TextView tv_room_title;
    protected PortraitChatHolder mChatHolder;
    private TextView tv_room_users;
    private View iv_exit;
    private View gs_ly_tip_mount;
    private Handler mHandler;
    private TextView live_started_time;
    private ChatImpl chatImpl;
    private TextView gs_tv_out_total;
    private IDanmakuView danmakuView;
    private TipBoardHolder tipBoardHolder;
    private RewardDanmaku danmaku;
    private View iv_switch;
    /**
     * True when receiverAsStatus(false) hid a camera-switch button that had been visible, so
     * receiverAsStatus(true) can show it again once.
     */
    private boolean bRestoreSwitchCamera;
    private View iv_camera;
    private View iv_mic;
    private View iv_chat;
    private View iv_more;
    private View ly_btns_first_page;
    private View ly_btns_second_page;
    private View iv_cast;
    private TextView tv_cast;
    private View iv_start_as;
    private View iv_flash;
    private TextView tv_flash;
    /**
     * The self-rescheduling clock task; it is kept so showTime can cancel the pending run before
     * starting or stopping the clock.
     */
    private Runnable showTimeRunnable;
    private View view_no_video_bg;
    /**
     * Last result reported by MyCameraInfoListener.onCameraOpen; onAsStart shows the
     * incoming-share dialog at once only when this is true.
     */
    private boolean isCameraCanOpen;
    /**
     * Pending request to show the incoming-share dialog. It is set by onAsStart, cleared by
     * onAsEnd or when the dialog is shown, and checked again after the delay in
     * MyCameraInfoListener.
     */
    private boolean isNeedShowAsDialog;

    private NewShareHolder newShareHolder;// 新分享页
    private View iv_beauty; // 美颜开关
    private VoiceLineView voiceLineView; // 声音线条
    private View micViewLy;
    private PublishRollCallHolder publishRollCallHolder;
    private boolean isAppBackgroud;
    private CountDownTimer backgroudCount;
    private TextView txtRecordStatus;
    private View llCustomService;


    public PortraitLiveHolder(View view, Object rtLive) {
        super(view, rtLive);
    }

    /**
     * Builds the chat pipeline before anything else because mHandler is the chat holder, and
     * showTime(true) further down posts to mHandler; moving that call above the assignment would
     * dereference a null handler.
     */
    @Override
    protected void initComp(Object cusView) {
        chatImpl = new ChatImpl();
        ((PortraitLiveActivity) getContext()).setChatImpl(chatImpl);
        RTLive.getIns().setChatCallBack(chatImpl);
        mChatHolder = new PortraitChatHolder(rootView, chatImpl);
        ((PortraitLiveActivity) getContext()).setPortraitChatHolder(mChatHolder);
        // PortraitChatHolder is a Handler subtype, so the broadcast clock and the delayed share
        // dialog run on the same handler as chat.
        mHandler = mChatHolder;
        btn_start_live = (Button) findViewById(R.id.gs_btn_start_live);
        btn_start_live.setOnClickListener(this);

        RTLive.getIns().setOnVideoListener(this);
        localVideoView = (GSLocalVideoView) findViewById(R.id.localvideoview);
        // The encoder mode is read from preferences before the preview is registered with RTLive.
        localVideoView.setHardEncode(GLiveSharePreferences.getIns().getBoolean("glive.pub.video.encode.type"));
        localVideoView.setOrientation(11);
        mFocusManager = new ManulFocusManager(false);
        localVideoView.setOnCameraInfoListener(new MyCameraInfoListener());
        localVideoView.setOnCameraPermissionListener(this);
        RTLive.getIns().setLocalTextureVideoView(localVideoView);
        localvideoview_rl = (LinearLayout) findViewById(R.id.ly_localVideoView);
        // The preview container and the chat list both forward touches to manual focus, so tapping
        // over the chat still focuses the camera.
        localvideoview_rl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return focusManerOnTouch(motionEvent);
            }
        });
        findViewById(R.id.chat_lv).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return focusManerOnTouch(motionEvent);
            }
        });
        view_no_video_bg = findViewById(R.id.view_no_video_bg);

        tv_room_title = (TextView) findViewById(R.id.tv_room_title);

        RTLive.getIns().addOnUserCountChangeListener(this);

        tv_room_users = (TextView) findViewById(R.id.tv_room_users);
        live_started_time = (TextView) findViewById(R.id.live_started_time);
        iv_exit = findViewById(R.id.gs_gs_iv_exit);
        iv_exit.setOnClickListener(this);
        showTime(true);
        gs_ly_tip_mount = findViewById(R.id.gs_ly_tip_mount);
        RTLive.getIns().setOnDashangEnableListener(this);
        gs_ly_tip_mount.setOnClickListener(this);
        // Initial visibility follows the current tipping state; after this, onDashangEnable can
        // only make the tip entry visible.
        gs_ly_tip_mount.setVisibility(RTLive.getIns().isDashangEnable() ? View.VISIBLE : View.GONE);
        gs_tv_out_total = (TextView) findViewById(R.id.gs_tv_out_total);
        RTLive.getIns().setOnDashangEnableListener(this);
        danmakuView = (IDanmakuView) findViewById(R.id.gs_danmukuView);

        tipBoardHolder = new TipBoardHolder(findViewById(R.id.gs_tipboard_view), danmakuView);
        danmaku = new RewardDanmaku(getContext(), danmakuView);
        RTLive.getIns().getRtSdk().setTipInfoCallback(this);

        //美颜开启
        iv_beauty = findViewById(R.id.iv_beauty);
        iv_beauty.setOnClickListener(this);

        //摄像头 切换
        iv_switch = findViewById(R.id.iv_switch);
        // The switch button gets no visibility change and no click listener unless the device
        // reports more than one camera.
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras > 1) {
            iv_switch.setVisibility(View.VISIBLE);
            iv_switch.setOnClickListener(this);
        }

        //摄像头 开关
        iv_camera = findViewById(R.id.iv_camera);
        iv_camera.setOnClickListener(this);

        //麦克风开关
        iv_mic = findViewById(R.id.iv_mic);
        iv_mic.setOnClickListener(this);

        //聊天
        iv_chat = findViewById(R.id.iv_chat);
        iv_chat.setOnClickListener(this);

        //更多
        iv_more = findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);

        ly_btns_first_page = findViewById(R.id.ly_btns_first_page);
        ly_btns_second_page = findViewById(R.id.ly_btns_second_page);

        iv_cast = findViewById(R.id.iv_cast);
        iv_cast.setOnClickListener(this);
        tv_cast = (TextView) findViewById(R.id.tv_cast);

        iv_start_as = findViewById(R.id.iv_start_as);
        iv_start_as.setOnClickListener(this);
        tvAs = (TextView) findViewById(R.id.tv_as);
        changeLayoutByIsHardEncode();

        iv_flash = findViewById(R.id.iv_flash);
        iv_flash.setOnClickListener(this);
        tv_flash = (TextView) findViewById(R.id.tv_flash);
        // Flash starts disabled; MyCameraInfoListener enables it only after an opened camera
        // reports flash support.
        setFlashImageEnable(false);
        iv_change_line = findViewById(R.id.iv_change_line);
        iv_change_line.setOnClickListener(this);

        iv_report_bug = findViewById(R.id.iv_report_bug);
        iv_report_bug.setOnClickListener(this);

        iv_custom_service = findViewById(R.id.iv_custom_service);
        iv_custom_service.setOnClickListener(this);

        llCustomService = findViewById(R.id.llCustomService);
        setCustomServiceVisible(llCustomService);

        iv_share = findViewById(R.id.iv_share);
        iv_share.setOnClickListener(this);

        iv_roll_call = findViewById(R.id.iv_roll_call);
        iv_roll_call.setOnClickListener(this);

        ly_btns_second_blank = findViewById(R.id.ly_btns_second_blank);
        ly_btns_second_blank.setOnClickListener(this);

        idcHolder = new PortraitIdcHolder(findViewById(R.id.ly_idc), null);

        voiceLineView = (VoiceLineView) findViewById(R.id.voiceLineView);
        micViewLy = findViewById(R.id.mic_view_ly);

        publishRollCallHolder = new PublishRollCallHolder(findViewById(R.id.viewStubRollCall), findViewById(R.id.tvShowRollCall));
        txtRecordStatus = (TextView) findViewById(R.id.txtRecordStatus);
        // Seeds the label from the current record state before subscribing, so it is correct even
        // if no record event arrives later.
        updateRecordState(RTLive.getIns().getCurrentRecordStatus());
        //录制状态
        Disposable disposable = RxBus.getInstance().toObserverable(RxEvent.OnRoomRecordEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(onRoomRecordEvent -> {
            updateRecordState(onRoomRecordEvent.state);
        });
        // The subscription is handed to the shared RxDisposableManager rather than kept in a field
        // of this holder.
        RxDisposableManager.getIns().addDisposable(disposable);

        //客服开关
        disposable = RxBus.getInstance().toObserverable(RxEvent.CustomServiceEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(event -> {
            // Re-reads the RTLive flag on every CustomServiceEvent, so the event's own content is
            // not used.
            setCustomServiceVisible(llCustomService);
        });
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    private void setCustomServiceVisible(View llCustomService) {
        llCustomService.setVisibility(RTLive.getIns().isCustomServiceEnable() ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps a record state byte to the label: paused and running get their own strings, and any
     * other value reads as not recording. Only the running state marks the view selected.
     */
    private void updateRecordState(byte state) {
        final String recordStatus;
        boolean isRecord = false;
        if (state == State.S_PAUSED.getValue()) {
            recordStatus = getString(R.string.gl_pause_recording);
        } else if (state == State.S_RUNNING.getValue()) {
            recordStatus = getString(R.string.gl_recording);
            isRecord = true;
        } else {
            recordStatus = getString(R.string.gl_not_recording);
        }

        txtRecordStatus.setSelected(isRecord);
        txtRecordStatus.setText(recordStatus);

    }

    /**
     * Returns false while the camera is closed, so no focus runs and the touch is not consumed.
     * Otherwise it points the focus manager at the current preview and indicator on every touch,
     * then delegates to it.
     */
    private boolean focusManerOnTouch(MotionEvent motionEvent) {
        if (!RTLive.getIns().isVideoCameraOpen()) {
            return false;
        }
        mFocusManager.setLocalVideoView(localVideoView);
        mFocusIndicatorLayout = findViewById(R.id.focus_indicator_layout);
        mFocusManager.initialize(mFocusIndicatorLayout, localvideoview_rl, (Activity) getContext());

        return mFocusManager.onTouch(motionEvent);
    }

    private View ly_start_as;
    private View iv_share_2;

    /**
     * 纯视频 全是软编模式 改对应按钮
     */
    private void changeLayoutByIsHardEncode() {
        // The preference defaults to true. When it is false, the screen-share entry is hidden and
        // share slot 1 is swapped for share slot 2, which gets its own click listener. When it is
        // true, nothing changes.
        if (!GLiveSharePreferences.getIns().getBoolean("is.hard.encode.for.pure.video", true)) {
            ly_start_as = findViewById(R.id.ly_start_as);
            ly_start_as.setVisibility(View.GONE);

            View ly_share_2 = findViewById(R.id.ly_share_2);
            ly_share_2.setVisibility(View.VISIBLE);
            View ly_share_parent = findViewById(R.id.ly_share_1);
            ly_share_parent.setVisibility(View.GONE);
            iv_share_2 = findViewById(R.id.iv_share_2);
            iv_share_2.setOnClickListener(this);
        }

    }

    @Override
    protected void initData(Object cusView) {

    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Most actions on the "more" page close that page afterwards
        // through switchBtnsMore(false).
        int id = v.getId();
        if (id == R.id.gs_btn_start_live) {
            startLive();
        } else if (id == R.id.gs_gs_iv_exit) {
            ((PortraitLiveActivity) getContext()).onBackPressed();
        } else if (id == R.id.iv_beauty) {//美颜开关
            // Selected means beauty off. The toggle flips selection and passes the inverse, so the
            // first click (unselected to selected) calls switchBeauty(false).
            iv_beauty.setSelected(!iv_beauty.isSelected());
            localVideoView.switchBeauty(!iv_beauty.isSelected());
        } else if (id == R.id.iv_switch) {//摄像头 切换
            localVideoView.doCameraSwitch();
            // Cancels autofocus left over from the camera that was just switched away from.
            clearFocusUI();
        } else if (id == R.id.iv_camera) {//摄像头开关
            // A selected button means the camera is off. In that case the camera opens and the
            // switch button is revealed. Otherwise autofocus is cancelled, the camera closes, the
            // switch button hides and the mic level view replaces the preview. The selection flips
            // afterwards.
            if (v.isSelected()) {
                RTLive.getIns().videoOpenCamera();
            } else {
                clearFocusUI();
                RTLive.getIns().videoCloseCamera();
                showMicLevel();
            }
            showCameraSwitchBtn(v.isSelected());
            iv_camera.setSelected(!v.isSelected());
        } else if (id == R.id.iv_mic) {//麦克风开关
            // Same selected-means-off rule as the camera. Closing also flattens the volume line to
            // 0, and the new state is mirrored into the screen-share holder when one exists.
            if (v.isSelected()) {
                RTLive.getIns().audioOpenMic();
            } else {
                RTLive.getIns().audioCloseMic();
                showAudioLevel(0);
            }
            iv_mic.setSelected(!iv_mic.isSelected());
            if (mAsHolder != null) {
                mAsHolder.setSelectedMic(iv_mic.isSelected());
            }
        } else if (id == R.id.iv_chat) {
            inputDialog = new CustomInputDialog.Builder(getContext()).create();
            inputDialog.show();
        } else if (id == R.id.iv_more) {
            switchBtnsMore(true);
            // Slot 1 follows GSRoomManager.isShowShare, then changeLayoutByIsHardEncode runs again
            // so that soft-encode mode still hides slot 1 after this line may have shown it.
            findViewById(R.id.ly_share_1).setVisibility(GSRoomManager.isShowShare ? View.VISIBLE : View.GONE);
            changeLayoutByIsHardEncode();
        } else if (id == R.id.iv_cast) {
            // Pause and resume make sense only once the broadcast has started or paused; otherwise
            // a warning toast is shown and the button state is left as it was.
            if (!RTLive.getIns().isLiveStart() && !RTLive.getIns().isLivePause()) {
                GenseeToast.showToast(getContext(), getString(R.string.gl_live_not_start), true, R.drawable.warming_bg, 0);
                return;
            }
            // Selected means paused. A selected button resumes a paused broadcast or starts it
            // otherwise, and an unselected one pauses; the label then flips to match.
            if (v.isSelected()) {
                if (RTLive.getIns().isLivePause()) {
                    resumeLive();
                } else {
                    startLive();
                }
            } else {
                pauseLive();
            }
            setCastImageSelect(!v.isSelected());
            switchBtnsMore(false);
        } else if (id == R.id.iv_start_as) {
            //辅流
            DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
            // The share holder is created on first use and given the logo bitmap if
            // onVideoLogoDataPng has already decoded one.
            if (mAsHolder == null) {
                mAsHolder = new PublishAsHolder();
                mAsHolder.setOnPublishAsHolderListener(this);
                if (mVideoDataPng != null) {
                    int lenth = getContext().getResources().getDimensionPixelSize(R.dimen.gl_des_video_logo);
                    mAsHolder.setVideoDataPng(mVideoDataPng, lenth, lenth);
                }
            }

            // The button toggles: it starts sharing when the local user is not already sharing,
            // and stops it otherwise.
            if (!((AsEventImpl) RTRoom.getIns().getAsEvent()).isSelfAsPlaying()) {
                // Offsets come from screen size minus dimension resources: with widthPixels 1080
                // and a 160-pixel bottom dimension, top is 920; left is computed the same way from
                // heightPixels.
                int top = displayMetrics.widthPixels - getContext().getResources().getDimensionPixelSize(R.dimen.gl_as_portrait_bottom);
                int left = displayMetrics.heightPixels - getContext().getResources().getDimensionPixelSize(R.dimen.gl_as_portrait_left);
                mAsHolder.asStart((Activity) getContext(), top, left, GLiveSharePreferences.getIns().getBoolean("is.hard.encode.for.pure.video", true));
            } else {
                mAsHolder.asStopItemMore();
            }
            switchBtnsMore(false);

        } else if (id == R.id.iv_flash) {
            // Flash is toggled from the button's current selection, so a selected button turns the
            // flash off.
            switchFlash(!v.isSelected());
            switchBtnsMore(false);
        } else if (id == R.id.iv_change_line) {
            idcHolder.selectIdc();
            switchBtnsMore(false);

        } else if (id == R.id.iv_share || id == R.id.iv_share_2) {//直播分享

            // The share holder is created once on first use and reused on later clicks.
            if (newShareHolder == null) {
                newShareHolder = new NewShareHolder(rootView.findViewById(R.id.new_share_layout), null);
            }
            newShareHolder.show(true);
            switchBtnsMore(false);
        } else if (id == R.id.iv_roll_call) {
            RxBus.getInstance().post(new RxEvent.RollCallClickEvent());
            switchBtnsMore(false);
        } else if (id == R.id.iv_report_bug) {
            GenseeUtils.selfSendLog(getContext());
            switchBtnsMore(false);
        } else if (id == R.id.iv_custom_service) {

            GenseeUtils.goCustomServiceWebView(getContext());
            switchBtnsMore(false);
        } else if (id == R.id.ly_btns_second_blank) {
            switchBtnsMore(false);
        } else if (id == R.id.gs_ly_tip_mount) {
            // The tip board is shown and the danmaku layer is hidden while the board is open.
            tipBoardHolder.show(true);
            danmakuView.setVisibility(View.GONE);
        }
    }

    private void showCameraSwitchBtn(boolean bSelected) {
        iv_switch.setVisibility(bSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * 点击 闪光灯
     */
    private void switchFlash(boolean enable) {
        // Updates the button label first, then the camera flash, then the flag stored in RTLive,
        // so all three stay in agreement.
        setFlashImageSelect(enable);
        localVideoView.switchFlashOnOrOff(enable);
        if (enable) {
            RTLive.getIns().setFlashOn(true);
        } else {
            RTLive.getIns().setFlashOn(false);
        }
    }

    private void setFlashImageSelect(boolean enable) {
        iv_flash.setSelected(enable);
        tv_flash.setText(getString(enable ? R.string.gl_close_flash : R.string.gl_open_flash));
    }


    private ManulFocusManager mFocusManager;
    private LinearLayout localvideoview_rl;
    private View mFocusIndicatorLayout;
    private CustomInputDialog inputDialog;

    private void pauseLive() {
        // Only a host pauses, and publishing and recording move to paused together.
        if (RTLive.getIns().getSelf().IsHost()) {
            RTLive.getIns().roomPublish(State.S_PAUSED.getValue());
            RTLive.getIns().roomRecord(State.S_PAUSED.getValue());
        }
    }

    /**
     * 更多按钮
     */
    public void switchBtnsMore(boolean is) {

        //更多 按钮区
        ly_btns_second_page.setVisibility(is ? View.VISIBLE : View.GONE);
        // The share label is refreshed each time the page toggles, since sharing may have started
        // or stopped since it was last drawn.
        setAsText();
    }

    private TextView tvAs;
    private View iv_change_line;
    private PublishAsHolder mAsHolder;
    private Bitmap mVideoDataPng;
    private View iv_report_bug;
    private View iv_share;
    private View iv_roll_call;
    private View iv_custom_service;
    private View ly_btns_second_blank;
    private PortraitIdcHolder idcHolder;

    public void setAsText() {
        if (!((AsEventImpl) RTRoom.getIns().getAsEvent()).isSelfAsPlaying()) {
            tvAs.setText(getContext().getResources().getString(R.string.gl_as_start));
        } else {
            tvAs.setText(getContext().getResources().getString(R.string.gl_as_end));
        }
    }


    public void startLive() {
        // Host only. Activates the host's own video before setting publishing and recording to
        // running; resumeLive sets the same two states but skips the video activation.
        GenseeLog.d(TAG, "startLive!");
        UserInfo self = RTLive.getIns().getSelf();
        if (self != null && self.IsHost()) {
            RTLive.getIns().getRtSdk().videoActive(self.getId(), true, null);

            RTLive.getIns().roomPublish(State.S_RUNNING.getValue());
            RTLive.getIns().roomRecord(State.S_RUNNING.getValue());
        }
    }

    public void resumeLive() {
        UserInfo self = RTLive.getIns().getSelf();
        if (self != null && self.IsHost()) {
            RTLive.getIns().roomPublish(State.S_RUNNING.getValue());
            RTLive.getIns().roomRecord(State.S_RUNNING.getValue());
        }
    }

    /**
     * 加入房间成功的回调方法
     */
    public void onRoomJoinSuccess() {
        // Registers the preview again and restores camera and mic from preferences, where a
        // non-zero value means on. A permission prompt appears only when both devices are wanted
        // and both permissions are denied: if permission was requested before, a message asks the
        // user to enable it manually; otherwise a combined request is made.
        GenseeLog.d(TAG, "onRoomJoinSuccess isLiveStart?" + RTLive.getIns().isLiveStart());
        RTLive.getIns().setLocalTextureVideoView(localVideoView);
        boolean bOpenCamera = GLiveSharePreferences.getIns().getInt("CAMERA_STATUS") != 0;
        boolean bOpenMic = GLiveSharePreferences.getIns().getInt("MIC_STATUS") != 0;

        //若对应权限都没开  再提示
        if (bOpenCamera && bOpenMic && PermissionUtils.isCameraPermissionDenied(getContext()) && PermissionUtils.isRecordAudioPermissionDenied(getContext())) {
            // 权限被拒绝
            if (PermissionUtils.isCameraPermissionRequested()) {
                // 权限却又未弹框 需手动开启
                ((BaseActivity) getActivity()).showCancelErrMsg(getString(R.string.gl_package_no_camera_perssmion), getString(R.string.gl_i_known));
            } else {
                //未弹过框 提示默认申请权限会弹框
                PermissionsHelper.requestCameraAndAudioPermission(((BaseActivity) getActivity()), localVideoView);
            }
        }
        // With the camera off, no preview will arrive, so the loading view is cleared here.
        if (bOpenCamera) {
            RTLive.getIns().videoOpenCamera();
        } else {
            processLoadingView(false);
        }

        if (bOpenMic) {
            RTLive.getIns().audioOpenMic();
        }

        // The camera button is selected exactly when the camera stays off. The mic button is only
        // marked off here and is otherwise left as it is.
        iv_camera.setSelected(!bOpenCamera);
        if (!bOpenMic) {
            iv_mic.setSelected(true);
        }

        // Reapplies the video logo from the stored path, with an empty string as the default.
        onVideoLogoDataPng(RTSharedPref.getIns().getString("video.logo.data.png", ""));
    }


    /**
     * 暂停显示控制
     */
    public void onRoomPublish(Object object) {
        // The argument is a Byte or an Integer. 1 hides the start button and shows the pause
        // label. 3 shows the resume label, for the host only. Other values change nothing.
        int byteObj = ((Number) object).intValue();
        if (byteObj == 1) {
            setCastImageSelect(false);
            btn_start_live.setVisibility(View.GONE);
        } else if (byteObj == 3 && RTLive.getIns().isHost()) {
            setCastImageSelect(true);
        }
    }

    /**
     * Selected shows the resume label and unselected shows the pause label.
     */
    private void setCastImageSelect(boolean select) {
        iv_cast.setSelected(select);
        tv_cast.setText(getString(select ? R.string.gl_resume_live : R.string.gl_pause_live));
    }


    /**
     * 更新标题的回调方法
     *
     * @param roomTitle
     */
    public void updateTitle(String roomTitle) {
        // Empty titles and a missing view are ignored; the title is shortened by
        // GenseeUtils.formatTitleLength before display.
        if (!TextUtils.isEmpty(roomTitle) && tv_room_title != null) {
            String newRoomTitle = GenseeUtils.formatTitleLength(roomTitle);
            tv_room_title.setText(newRoomTitle);
        }
    }

    /**
     * 显示时间
     */
    public void showTime(boolean bShow) {
        // Any pending clock run is removed first, so repeated showTime(true) calls keep a single
        // chain, and showTime(false) only stops it.
        if (showTimeRunnable != null) {
            mHandler.removeCallbacks(showTimeRunnable);
        }
        if (!bShow) {
            return;
        }
        showTimeRunnable = new Runnable() {
            @Override
            public void run() {
                RTLive.getIns().getRtSdk().roomPublishTime(new OnTaskRet() {
                    @Override
                    public void onTaskRet(boolean succ, final int id, String desc) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The task result's id is read as elapsed seconds and converted to
                                // milliseconds: id 65 becomes 65000 ms before formatting.
                                String baseTime = GenseeUtils.getTime(id * 1000);
                                RTLive.getIns().setLiveStartedTime(baseTime);
                                live_started_time.setText(baseTime);
                            }
                        });

                    }
                });
                // The next query is scheduled 1000 ms after this one is sent, not after its reply
                // arrives.
                mHandler.postDelayed(this, 1000);
            }
        };
        mHandler.post(showTimeRunnable);
    }

    @Override
    public void onUserCountChange(final String userCount) {
        if (tv_room_users != null) {
            post(new Runnable() {

                @Override
                public void run() {
                    tv_room_users.setText(userCount);
                }
            });
        }
    }

    @Override
    public void onVideoCameraOpen() {

    }

    /**
     * Marks the camera on and hides the mic level view. A stored FLASH_STATUS of 1 turns the flash
     * on once, and the value is then reset to -1 so later opens leave the flash alone.
     */
    public void onCameraOpen() {
        iv_camera.setSelected(false);
        closeMicLevel();
        int cameraFlashStatus = GLiveSharePreferences.getIns().getInt("FLASH_STATUS", -1);
        if (cameraFlashStatus == 1) {
            switchFlash(true);
            GLiveSharePreferences.getIns().putInt("FLASH_STATUS", -1);
        }
    }

    /**
     * Closing the camera also disables the flash button and clears the flash flag in RTLive.
     */
    public void onCameraClose() {
        iv_camera.setSelected(true);
        setFlashImageEnable(false);
        RTLive.getIns().setFlashOn(false);
    }

    private void setVideoBgVisibility(boolean bVisible) {
        view_no_video_bg.setVisibility(bVisible ? View.VISIBLE : View.GONE);
    }

    public void onAudioOpen() {
        iv_mic.setSelected(false);
    }

    public void onAudioClose() {
        iv_mic.setSelected(true);
    }

    /**
     * The dialog is shown now if the camera already opened successfully; otherwise the flag stays
     * set for MyCameraInfoListener to handle later.
     */
    public void onAsStart() {
        isNeedShowAsDialog = true;
        if (isCameraCanOpen) {
            isNeedShowAsDialog = false;
            ((PortraitLiveActivity) getContext()).showReceiverAs();
        }
    }

    public void onAsEnd() {
        isNeedShowAsDialog = false;
    }

    /**
     * While reconnecting, the start button hides and the loading view shows.
     */
    public void onRoomReconnect() {
        btn_start_live.setVisibility(View.GONE);
        processLoadingView(true);
    }

    @Override
    public void onCameraPermission() {
        // If permission was already requested, the manual-enable message is shown; otherwise
        // permission is requested and the camera is opened.
        if (PermissionUtils.isCameraPermissionRequested()) {
            post(() -> ((BaseActivity) getActivity()).showCancelErrMsg(getString(R.string.gl_package_no_camera_perssmion), getString(R.string.gl_i_known)));
            // 权限却又未弹框 需手动开启
        } else {
            PermissionsHelper.requestCameraPermissionAndOpen(((BaseActivity) getActivity()), localVideoView);
        }
    }

    @Override
    public int onCameraPermissionCheck(Context context, String permission) {
        // Always returns 0, whatever the context and permission.
        return 0;
    }

    @Override
    public void onAsMicOperation(boolean isMicOpen) {
        iv_mic.setSelected(isMicOpen);
    }


    /**
     * A Runnable that carries one int argument, set before it is submitted.
     */
    abstract class MyRunnable implements Runnable {
        protected int intTmp;
    }

    private ExecutorService threadPool;
    private MyRunnable micVlolumeRun;

    /**
     * Ignored while the camera is open, since the volume line is visible only in mic-only mode.
     */
    public void showAudioLevel(Integer intVal) {
        if (RTLive.getIns().isVideoCameraOpen()) {
            return;
        }
        if (micVlolumeRun == null) {
            micVlolumeRun = new MyRunnable() {
                @Override
                public void run() {
                    voiceLineView.setVolume(intTmp);
                }
            };
        }

        // The single runnable instance is reused, so each call overwrites the value it will read.
        micVlolumeRun.intTmp = intVal;

        // Work is submitted only while the executor created by showMicLevel is alive; after
        // closeMicLevel, levels are dropped.
        if (threadPool != null && !threadPool.isShutdown()) {
            threadPool.submit(micVlolumeRun);
        }
    }


    /**
     * Creates the executor if needed before the mic view is shown, so volume updates can be queued
     * from then on.
     */
    public void showMicLevel() {
        if (threadPool == null || threadPool.isShutdown()) {
            threadPool = Executors.newSingleThreadExecutor();
        }
        post(new Runnable() {
            @Override
            public void run() {
                micViewLy.setVisibility(View.VISIBLE);
                localVideoView.setVisibility(View.GONE);
            }
        });
    }

    public void closeMicLevel() {
        if (threadPool != null && !threadPool.isShutdown()) {
            // shutdownNow stops queued volume updates, and the field is nulled so showMicLevel
            // builds a fresh executor next time.
            threadPool.shutdownNow();
            threadPool = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                micViewLy.setVisibility(View.GONE);
                // The preview is made visible again only if the camera is actually open.
                if (RTLive.getIns().isVideoCameraOpen() && localVideoView.getVisibility() != View.VISIBLE) {
                    localVideoView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded only to the screen-share holder, and only once it exists.
        if (mAsHolder != null) {
            mAsHolder.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDashangEnable(final boolean bEnable) {
        post(new Runnable() {
            @Override
            public void run() {
                // A false value leaves the current visibility unchanged.
                if (bEnable) {
                    gs_ly_tip_mount.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDashangAlipay(boolean enable) {

    }

    @Override
    public void onGotoPay(PayInfo payInfo) {

    }

    @Override
    public void onTipQueryTotalAmount(int retcode, final int nTotalAmout) {
        // The amount is formatted off the UI path and set through post; the raw total also goes to
        // the tip board.
        final String currentTotalTip = GenseeUtils.getRMBText(nTotalAmout);
        post(new Runnable() {
            @Override
            public void run() {
                gs_tv_out_total.setText(currentTotalTip);
            }
        });
        if (tipBoardHolder != null) {
            tipBoardHolder.onTipQueryTotalAmount(nTotalAmout);
        }
    }

    @Override
    public void onTipQueryTopList(int result, TipInfo[] topList) {
        if (tipBoardHolder != null) {
            tipBoardHolder.onTipQueryTopList(topList);
        }
    }

    @Override
    public void onTipNotify(RewardResult rewardResult, int nTotalTip) {
        // Each tip updates the total, adds a danmaku line and adds a tip message to chat.
        final String currentTotalTip = GenseeUtils.getRMBText(nTotalTip);
        post(new Runnable() {
            @Override
            public void run() {
                gs_tv_out_total.setText(currentTotalTip);
            }
        });
        if (tipBoardHolder != null) {
            // The danmaku line is added only when tipBoardHolder exists, although it is drawn
            // through danmaku.
            addTipDanma(rewardResult.getName(), rewardResult.getTotal());
        }
        if (chatImpl != null) {
            String message = rewardResult.getName() + " " + getString(R.string.gl_gs_tip_tiped);
            chatImpl.addTipMessage(message, rewardResult.getUserId());
        }
    }

    public void addTipDanma(final String name, final long total) {
        if (danmaku != null) {
            post(new Runnable() {

                @Override
                public void run() {
                    // The name is formatted to width 12, and the danmaku level is chosen from the
                    // reward total.
                    String padString = GenseeUtils.formatText(name, 12);
                    danmaku.addRewardDanmaku(RewardDanmaku.getLevelByTotalReword(total), padString + " " + getString(R.string.gl_gs_tip_tiped));
                }
            });

        }
    }

    /**
     * 点击闪光灯时 设置背景是否可点
     */
    private void setFlashImageEnable(final boolean enable) {
        // Applied through post. Disabling also resets the label to "open flash", so a disabled
        // button never reads "close flash".
        post(new Runnable() {
            @Override
            public void run() {
                iv_flash.setEnabled(enable);
                tv_flash.setTextColor(getContext().getResources().getColor(enable ? R.color.gl_pt_btn_text_enable : R.color.gl_pt_btn_text_unable));
                if (!enable) {
                    tv_flash.setText(R.string.gl_open_flash);
                }
            }
        });
    }

    @Override
    public void onVideoLogoDataPng(String filePath) {
        post(new Runnable() {
            @Override
            public void run() {
                // Runs only when the room has a video logo. The previous bitmap is recycled before
                // decoding. If decodeFile returns null, nothing is applied and the field stays
                // null.
                if (RTLive.getIns().isHaveVideoLogo()) {
                    int mVideoTop = getContext().getResources().getDimensionPixelSize(R.dimen.gl_portrait_video_logo_top);
                    int mVideoRight = getContext().getResources().getDimensionPixelSize(R.dimen.gl_publish_count_right);
                    int mVideoLength = getContext().getResources().getDimensionPixelSize(R.dimen.gl_des_video_logo);
                    if (mVideoDataPng != null) {
                        mVideoDataPng.recycle();
                        mVideoDataPng = null;
                    }
                    mVideoDataPng = BitmapFactory.decodeFile(filePath);
                    if (mVideoDataPng != null) {
                        localVideoView.setVideoDataPng(mVideoDataPng, mVideoTop, mVideoRight, mVideoLength, mVideoLength);
                        if (mAsHolder != null) {
                            // The screen-share holder receives the same bitmap instance that the
                            // preview uses.
                            mAsHolder.setVideoDataPng(mVideoDataPng, mVideoLength, mVideoLength);
                        }
                    }
                }
            }
        });
    }


    public void onPause() {
        // Only cancels autofocus; the preview view stays attached until onStop.
        if (mFocusManager != null) {
            mFocusManager.cancelAutoFocus();
        }
    }

    public void onStop() {
        GenseeLog.i(TAG, "onStop");
        // Detaches the preview from its container; onResume puts it back.
        localvideoview_rl.removeAllViews();
        mFocusManager.cancelAutoFocus();
    }

    public void onResume() {
        GenseeLog.i(TAG, "onResume");
        // Adds the preview only when the container is empty, so repeated resumes never add it
        // twice; adding a view that already has a parent would throw.
        if (localvideoview_rl.getChildCount() <= 0) {
            localvideoview_rl.addView(localVideoView);
        }
    }

    public void clearFocusUI() {
        if (mFocusManager != null) {
            mFocusManager.cancelAutoFocus();
        }
    }

    private class MyCameraInfoListener implements ILocalVideoView.OnCameraInfoListener {

        @Override
        public void onCameraOpen(final boolean bOpenSuccess) {
            // Records whether the camera opened, enables the flash button according to flash
            // support and resets its selection. On success, the first-use guide is shown and any
            // pending share dialog is scheduled.
            post(new Runnable() {
                @Override
                public void run() {
                    isCameraCanOpen = bOpenSuccess;
                    setFlashImageEnable(localVideoView.isSupportFlashOnOrOff());
                    setFlashImageSelect(false);
                    if (isCameraCanOpen) {
                        ((PortraitLiveActivity) getContext()).showHardCodeFirstGuide();
                        if (isNeedShowAsDialog) {
                            // Waits the activity's dialogUntilFinished plus 1000 ms, then checks
                            // the flag again, since onAsEnd may have cleared it in the meantime.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (isNeedShowAsDialog) {
                                        isNeedShowAsDialog = false;
                                        ((PortraitLiveActivity) getContext()).showReceiverAs();
                                    }
                                }
                            }, ((PortraitLiveActivity) getContext()).dialogUntilFinished + 1000);
                        }

                    }
                }
            });
        }

        @Override
        public void onCameraInfo(Camera camera, Camera.CameraInfo cameraInfo, int orientation) {

        }

        @Override
        public void onPreviewSize(int w, int h) {

        }

        @Override
        public void onManualFocus(boolean bSucc) {
            // Focus results go to the focus manager when it exists.
            if (mFocusManager != null) {
                mFocusManager.onManualFocus(bSucc);
            }
        }
    }

    public void onDestroy() {
        GenseeLog.i(TAG, "onDestroy");
        // Releases the preview, stops the volume executor, destroys the share holder and recycles
        // the logo bitmap.
        localVideoView.release();
        if (threadPool != null) {
            threadPool.shutdownNow();
            threadPool = null;
        }
        if (mAsHolder != null) {
            mAsHolder.asDestroy();
        }
        if (mVideoDataPng != null) {
            mVideoDataPng.recycle();
            mVideoDataPng = null;
        }
    }

    /**
     * 收看辅流中
     *
     * @param isShow false 时隐藏摄像头与开麦按钮
     */
    public void receiverAsStatus(boolean isShow) {
        // Hides or shows camera and mic together. Trace: with the switch visible, false stores
        // true and hides it; a second false keeps true; true shows the switch and clears the flag.
        iv_camera.setVisibility(isShow ? View.VISIBLE : View.GONE);
        iv_mic.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // 恢复收看辅流之前设置过
        if (isShow && bRestoreSwitchCamera) {
            iv_switch.setVisibility(View.VISIBLE);
            bRestoreSwitchCamera = false;
        }

        // 收看辅流之前是显示
        if (!isShow) {
            if (!bRestoreSwitchCamera) {
                bRestoreSwitchCamera = iv_switch.getVisibility() == View.VISIBLE;
            }

            iv_switch.setVisibility(View.GONE);
        }
    }


    /**
     * 显示 设置loading框
     */
    private void processLoadingView(boolean bShow) {
        // The no-video background and the activity's loading indicator always move together.
        setVideoBgVisibility(bShow);
        ((PortraitLiveActivity) getContext()).showLinLoadPbView(bShow);
    }

    @Override
    public void onAvJoinAndPublishState(final int nLiveStatus, final boolean bShowLiveBtn, final boolean bLoad) {

        post(new Runnable() {
            @Override
            public void run() {
                processLoadingView(bLoad);

                btn_start_live.setVisibility(bShowLiveBtn ? View.VISIBLE : View.GONE);
                if (nLiveStatus == 0) {
                    btn_start_live.setText(R.string.gl_start_live);
                } else if (nLiveStatus == 3) {
                    btn_start_live.setText(R.string.gl_resume_live);
                }
            }
        });
    }
}
