/*
 * Drives the title bar and the layout of the live room screen, and routes room events between the
 * video view holder and the document view holder. The activity sends numeric room messages to
 * onMessage, which updates status and record labels, runs the raise-hand countdown, shows the mic
 * bar and passes reconnect, join and media events on to the two holders. The inherited uimode bit
 * field is the shared state: bit 1 marks full screen, bit 2 puts video rather than the document in
 * the full-screen slot, bit 4 puts video in the top slot of the normal layout, and bit 8 marks
 * that the small view is only notified. Most layout methods read these bits first and then call
 * layout, show and float-button methods on both holders, so both holders must be set before room
 * messages arrive.
 */
package com.gensee.glivesdk.holder.topfloat;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.as.AsEventImpl;
import com.gensee.entity.LiveInfo;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glive.live.LiveAcitivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.BaseHolder;
import com.gensee.glivesdk.holder.IVDClickListener;
import com.gensee.glivesdk.holder.doc.AbstractLiveDocHolder;
import com.gensee.glivesdk.holder.doc.ReceiverLiveDocHolder;
import com.gensee.glivesdk.holder.doc.VideoDocLabelHolder;
import com.gensee.glivesdk.holder.hongbao.ReceivedHBHolder;
import com.gensee.glivesdk.holder.introduction.IntrodutionHolder;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseCountHolder;
import com.gensee.glivesdk.holder.midtab.MidTabsHolder;
import com.gensee.glivesdk.holder.more.MoreIdcHolder;
import com.gensee.glivesdk.holder.more.MorePageHolder;
import com.gensee.glivesdk.holder.more.OnSettingHardDecoderListener;
import com.gensee.glivesdk.holder.more.PhoneMoreSettingHolder;
import com.gensee.glivesdk.holder.pad.PadMicHolder;
import com.gensee.glivesdk.holder.reward.TipBoardHolder;
import com.gensee.glivesdk.holder.smallclass.videodoc.MultiVideosHolder;
import com.gensee.glivesdk.holder.video.AbstractLiveVideoHolder;
import com.gensee.glivesdk.holder.video.PublishLiveVideoHolder;
import com.gensee.glivesdk.holder.video.ReceiverLiveVideoHolder;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxDisposableManager;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.smallclass.VideosManager;
import com.gensee.glivesdk.util.AnimationUtils;
import com.gensee.glivesdk.util.GenseeToast;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.Danmaku;
import com.gensee.glivesdk.view.popwindow.PopMore;
import com.gensee.glivesdk.view.popwindow.PopShare;
import com.gensee.room.RTRoom;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the listener for the "more" menu and page, the hardware decoder setting, danmaku
 * toggling, barrage and document-label enable changes, and clicks from the video and document
 * holders.
 */
public class LiveTopFloatHolder extends AbstractViewTopFloatHolder implements PopMore.OnMoreItemClick
        , MorePageHolder.MorePageItemClick, OnSettingHardDecoderListener, Danmaku.OnShowDanmakuListener, RTLive.OnBarrageEnableListener,IVDClickListener,
        RTLive.OnDocLabelEnableListener {
    protected static final String TAG = "LiveTopFloatHolder";
    /**
     * Seconds left on the raise-hand countdown; 0 means no countdown is running.
     */
    private int handCount = 0;

    /**
     * Stays true until the host's first mic-open message, so that first open shows no toast.
     */
    private boolean isFirstOpen = true;

    /**
     * Added into totalOpenMicTime when the mic closes while the room status is 4; reset to 0 on
     * each close.
     */
    private long openMicTime = 0;
    private long totalOpenMicTime = 0;

    private IntrodutionHolder introdutionHolder;
    private MidTabsHolder midTabsHolder;

    private TextView txtStatus;
    private TextView txtRecordStatus;
    private RelativeLayout rlVideoHave;
    private TextView tvVideoHave;
    private ImageView ivVideoHaveClose;

    private AbstractLiveVideoHolder mVideoHolder;
    private AbstractLiveDocHolder mdDocHolder;
    private VideoDocLabelHolder mVideoDocLabelHolder;
    private MedalPraiseCountHolder medalPraiseCountHolder;
    private IVideoDocSwitcher switcher;
    private MorePageHolder morePageHolder;
    private PhoneMoreSettingHolder phoneMoreSettingHolder;
    private PadMicHolder mPadMicHolder;

    private MyRunnable micVlolumeRun;
    private MoreIdcHolder mIdcHolder;

    private PopShare popShare;
    private PopMore popMore;
    /**
     * Set while the title bar is hidden by float-button animation; while set, the more page cannot
     * be opened.
     */
    private boolean bTitleBarExit = false;
    private RTLive live;
    private ImageView imgDanmaku;//弹幕
    private ReceivedHBHolder receivedHBHolder;
    private TipBoardHolder tipBoardHolder;//打赏
    /**
     * Starts empty in initComp; callers fill it through getSkinSwitchList, and doSkinSwitch walks
     * it.
     */
    private List<BaseHolder> skinSwitchList;
    private TextView txtTipAmount;//累计打赏额
    private View lyTipBoard;//打赏板
    /**
     * Set by showHongbaoRecordRed and cleared when the red-packet item is opened; decides whether
     * the more icon may go back to its normal image.
     */
    private boolean isHaveNewHongbao;
    /**
     * Kept as one instance so showAutoCloseTip and the close button can cancel a pending hide with
     * removeCallbacks.
     */
    private Runnable videoHaveRunnable = new Runnable() {
        @Override
        public void run() {
            rlVideoHave.setVisibility(View.GONE);
        }
    };
    /**
     * Created lazily by updateHandTime and reused so message 1004 and 1005 can cancel it.
     */
    private Runnable handUpdateRunnable;
    private Runnable micTimeRunnable;

    public void setMorePageHolder(MorePageHolder morePageHolder) {
        this.morePageHolder = morePageHolder;
    }

    /**
     * Registers this holder as the decoder listener, so the setting change reaches
     * onSettingHardDecoder; the argument must not be null.
     */
    public void setPhoneMoreSettingHolder(PhoneMoreSettingHolder phoneMoreSettingHolder) {
        this.phoneMoreSettingHolder = phoneMoreSettingHolder;
        this.phoneMoreSettingHolder.setOnSettingHardDecoderListener(this);
    }

    public void setMedalPraiseCountHolder(MedalPraiseCountHolder medalPraiseCountHolder){
        this.medalPraiseCountHolder=medalPraiseCountHolder;
    }

    public List<BaseHolder> getSkinSwitchList() {
        return skinSwitchList;
    }

    abstract class MyRunnable implements Runnable {
        protected int intTmp;
    }

    public void setTipBoardHolder(TipBoardHolder tipBoardHolder) {
        this.tipBoardHolder = tipBoardHolder;
    }

    public void setVideoDocLabelHolder(VideoDocLabelHolder videoDocLabelHolder) {
        this.mVideoDocLabelHolder = videoDocLabelHolder;
    }

    public LiveTopFloatHolder(View rootView, Object o) {
        super(rootView, o);
    }

    public void setIntrodutionHolder(IntrodutionHolder holder) {
        introdutionHolder = holder;
    }

    public void setMidTabsHolder(MidTabsHolder holder) {
        this.midTabsHolder = holder;
    }

    public void setReceivedHBHolder(ReceivedHBHolder receivedHBHolder) {
        this.receivedHBHolder = receivedHBHolder;
    }

    /**
     * Registers this holder as the holder's click listener; the holder must not be null, and it
     * should be set before room messages arrive because most handlers use it without a null check.
     */
    public void setVideoHolder(AbstractLiveVideoHolder videoHolder) {
        this.mVideoHolder = videoHolder;
        mVideoHolder.setVDListener(this);
    }

    /**
     * Same as setVideoHolder for the document side; onMessage, onItemSwitch and layoutRestore need
     * it to be set.
     */
    public void setDocHolder(AbstractLiveDocHolder docHolder) {
        this.mdDocHolder = docHolder;
        mdDocHolder.setVDLisener(this);
    }

    public void setIdcHolder(MoreIdcHolder mIdcHolder) {
        this.mIdcHolder = mIdcHolder;
    }

    /**
     * The base class handles its own ids first; the branches here cover the ids this subclass
     * added.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.video_have_close_iv) {
            rlVideoHave.setVisibility(View.GONE);
            // Cancels the pending auto-hide so it cannot fire later against a tip shown
            // afterwards.
            removeCallbacks(videoHaveRunnable);
        } else if (id == R.id.imgDanmaku) {
            // Toggles the selection and tells the activity to show or hide danmaku to match the
            // new state.
            imgDanmaku.setSelected(!imgDanmaku.isSelected());
            ((LiveAcitivity) getContext()).showDanmaku(imgDanmaku.isSelected());
        } else if (id == R.id.imgMore) {
            showMoreWindow(v);
        } else if (id == R.id.ll_tip_board) {
            if (tipBoardHolder != null) {
                tipBoardHolder.show(true);
            }
        }
    }

    /**
     * Ignored while the title bar is hidden, so the page cannot be opened from an off-screen
     * button.
     */
    public void showMoreWindow(View v) {
        if (bTitleBarExit) {
            return;
        }
        morePageHolder.show(true);
    }

    /**
     * The init parameter must be an IVideoDocSwitcher, or the cast fails. Views are looked up
     * before updateStatus(0), which writes to txtStatus and txtRecordStatus.
     */
    @Override
    protected void initComp(Object param) {
        switcher = (IVideoDocSwitcher) param;
        titleBar = findViewById(R.id.titleLayout);
        imgBack = titleBar.findViewById(R.id.imgBack);
        imgMore = titleBar.findViewById(R.id.imgMore);
        linPower = titleBar.findViewById(R.id.linPower);
        imgPower = linPower.findViewById(R.id.imgPower);
        txtPower = linPower.findViewById(R.id.txtPowerPercent);
        txtTitle = titleBar.findViewById(R.id.txtTitle);

        txtStatus = titleBar.findViewById(R.id.txtStatus);
        txtRecordStatus = titleBar.findViewById(R.id.txtRecordStatus);
        txtTipAmount = titleBar.findViewById(R.id.txtTipAmount);
        lyTipBoard = titleBar.findViewById(R.id.ll_tip_board);

        lyTipBoard.setOnClickListener(this);
        mPadMicHolder = new PadMicHolder(findViewById(R.id.pad_mic_rel), null);
        imgBack.setOnClickListener(this);
        imgMore.setOnClickListener(this);
        // The red more icon marks the live card as not yet viewed; it is shown only when an inner
        // callback is registered.
        if (!GLiveSharePreferences.getIns().isClickedLiveCard() && GLiveApplication.getInnerCallback() != null) {
            imgMore.setImageResource(R.drawable.icon_more_red);
        }

        // Runs while mVideoHolder may still be null, which is why updateStatus null-checks it.
        updateStatus(0);

        rlVideoHave = (RelativeLayout) findViewById(R.id.video_have_rl);
        tvVideoHave = (TextView) findViewById(R.id.video_have_tv);
        ivVideoHaveClose = (ImageView) findViewById(R.id.video_have_close_iv);
        ivVideoHaveClose.setOnClickListener(this);

        imgDanmaku = (ImageView) findViewById(R.id.imgDanmaku);
        imgDanmaku.setSelected(false);
        imgDanmaku.setOnClickListener(this);
        // Hidden unless barrage is enabled for the room; onBarrageEnabel updates it later.
        imgDanmaku.setVisibility(RTLive.getIns().isbBarrageEnable() ? View.VISIBLE : View.GONE);
        ((LiveAcitivity) getContext()).addDanmakuShowListener(this);
        RTLive.getIns().setOnBarrageEnableListener(this);
        RTLive.getIns().setOnDocLabelEnableListener(this);

        skinSwitchList = new ArrayList<>();

        // Applies the current record state once, then follows OnRoomRecordEvent posts on the main
        // thread; the disposable is handed to RxDisposableManager.
        updateRecordState(RTLive.getIns().getCurrentRecordStatus());
        Disposable disposable = RxBus.getInstance().toObserverable(RxEvent.OnRoomRecordEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<RxEvent.OnRoomRecordEvent>() {
                    @Override
                    public void accept(RxEvent.OnRoomRecordEvent event) throws Exception {
                        updateRecordState(event.state);
                    }
                });
        RxDisposableManager.getIns().addDisposable(disposable);
    }

    /**
     * 根据累计打赏额更新视图
     *
     * @param totalAmount
     */
    public void onTotalAmountChange(final int totalAmount) {
        final String totalAmountStr = GenseeUtils.getRMBText(totalAmount);
        post(new Runnable() {
            @Override
            public void run() {
                txtTipAmount.setText(totalAmountStr);
            }
        });
    }

    /**
     * The record argument is not used; only the title text changes.
     */
    public void updateTitle(String msg, int record) {
        txtTitle.setText(msg);
    }

    /**
     * Any value other than paused or running shows "not recording"; the label is selected only
     * while recording runs, so its selected style marks live recording.
     */
    private void updateRecordState(byte param) {
        String recordStatus = getString(R.string.gl_not_recording);
        if (param == State.S_PAUSED.getValue()) {
            recordStatus = getString(R.string.gl_pause_recording);
        } else if (param == State.S_RUNNING.getValue()) {
            recordStatus = getString(R.string.gl_recording);
        }
        txtRecordStatus.setSelected(param == State.S_RUNNING.getValue());
        txtRecordStatus.setText(recordStatus);
    }

    /**
     * Status 0 means not started, 1 in progress and 3 paused; any other value keeps the previous
     * text. Non-hosts see txtStatus, while the host sees the record label and the video holder is
     * told of the publish state. For example status 1 for a viewer whose RTLive status is 3 sets
     * the in-progress text, shows the hand and switches some video status on a receiver holder.
     */
    public void updateStatus(int status) {
        if (!RTLive.getIns().isInitHostJoin()) {
            txtStatus.setVisibility(View.VISIBLE);
        } else {
            txtRecordStatus.setVisibility(View.VISIBLE);
            if(mVideoHolder!=null) {
                mVideoHolder.onRoomPublish(status);
            }
        }
        if (status == 0) {
            txtStatus.setText(R.string.gl_cast_status_unstart);
        } else if (status == 1) {
            txtStatus.setText(R.string.gl_cast_status_ing);
            showHand();
            if (RTLive.getIns().getStatus() == 3 && !RTLive.getIns().isInitHostJoin()) {
                if (mVideoHolder instanceof ReceiverLiveVideoHolder) {
                    ((ReceiverLiveVideoHolder) mVideoHolder).switchVideoSomeStatus();
                }
            }
        } else if (status == 3) {
            txtStatus.setText(R.string.gl_cast_status_pause);
            showHand();
        }
        if(mVideoHolder!=null&&mVideoHolder instanceof ReceiverLiveVideoHolder){
            ((ReceiverLiveVideoHolder) mVideoHolder).updateStatus(status);
        }
    }

    /**
     * Host and presenter never get the hand icon. In full screen (bit 1) the icon goes on both
     * holders; otherwise only on the holder in the top slot, which is video when bit 4 is set.
     */
    private void showHand() {
        UserInfo userInfo = RTLive.getIns().getSelf();
        if (userInfo != null && (userInfo.IsHost() || userInfo.IsPresentor())) {
            return;
        }
        int uiMode = getUIMode();
        if ((uiMode & 1) == 1) {
            if (mVideoHolder != null) {
                mVideoHolder.setImageHandVisible(true);
            }
            if (mdDocHolder != null) {
                mdDocHolder.setImageHandVisible(true);
            }
        } else {
            if ((uiMode & 4) == 4) {
                if (mVideoHolder != null) {
                    mVideoHolder.setImageHandVisible(true);
                }
            } else {
                if (mdDocHolder != null) {
                    mdDocHolder.setImageHandVisible(true);
                }
            }
        }
    }

    /**
     * Leaving full screen clears bit 8 so the small view does not stay in notify-only mode, and
     * danmaku visibility goes back to the barrage setting. The layout params are set before super
     * runs.
     */
    @Override
    public void showFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            imgDanmaku.setVisibility(View.GONE);
            rootView.setLayoutParams(getFullParam());
        } else {
            uimode &= ~8;

            imgDanmaku.setVisibility(RTLive.getIns().isbBarrageEnable() ? View.VISIBLE : View.GONE);
            rootView.setLayoutParams(getTopLayoutParam());
        }
        super.showFullScreen(isFullScreen);
    }

    /**
     * Builds fresh params each call from the current display size. In portrait inside
     * LiveAcitivity the height drops by the second value of MultiVideosHolder.initVideoParam, for
     * example 1920 minus 300 gives 1620; in landscape padTop stays 0.
     */
    @Override
    public RelativeLayout.LayoutParams getFullParam() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        fullParam = new RelativeLayout.LayoutParams(dm.widthPixels, dm.heightPixels);
        boolean isPort = !GenseeUtils.isLandscape(getContext());
        int padTop = 0;
        if (getContext() instanceof LiveAcitivity) {
            if (isPort) {
                padTop = (Integer) MultiVideosHolder.initVideoParam(getContext()).second;
            }
        }
        fullParam.height = dm.heightPixels - padTop;
        return fullParam;
    }


    @Override
    protected void initData(Object param) {

    }

    /**
     * Dispatches numeric room messages; the type of arg depends on the code (Integer, Boolean,
     * Number, String or LiveInfo), and a wrong type throws on the cast. Unknown codes are ignored.
     */
    @Override
    public void onMessage(int msgWhat, Object arg, Bundle bundle) {
        switch (msgWhat) {
            case 1009:
                // Saves a running countdown before the reconnect so the next 1004 can resume it;
                // for example 37 seconds left is stored as 37.
                if (handCount > 0) {
                    GLiveSharePreferences.getIns().putInt("HAND_STATUS", handCount);
                }

                // Reapplies the layout from uimode before the holders handle the reconnect.
                layoutRestore();
                mVideoHolder.onRoomReconnect();
                mdDocHolder.onRoomReconnect();
                mVideoDocLabelHolder.onRoomReconnect();
                break;

            // Keeps float buttons up while the popup menu is open, otherwise schedules them to
            // auto-hide.
            case 1000:
                mVideoDocLabelHolder.onRoomJoinSuccess();
                if (popMore==null||!popMore.isShowing()) {
                    mVideoHolder.delayDismissFloatBtns();
                    mdDocHolder.delayDismissFloatBtns();
                }
                // Only an arg of 0 runs the success path; other values only do the label and
                // crash-log steps.
                if ((Integer) arg == 0) {
                    mVideoHolder.onRoomJoinSuccess();
                    mdDocHolder.onRoomJoinSuccess();
                    if (RTLive.getIns().isInitHostJoin()) {
                        txtStatus.setVisibility(View.GONE);
                        txtRecordStatus.setVisibility(View.VISIBLE);
                        // The tip board appears for the host only when tipping is enabled;
                        // non-hosts never see it or the record label.
                        if(RTLive.getIns().isDashangEnable()){
                            lyTipBoard.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtRecordStatus.setVisibility(View.GONE);
                        lyTipBoard.setVisibility(View.GONE);
                    }
                    // If full screen was already set, the activity reapplies it after joining.
                    if ((uimode & 1) == 1) {
                        ((LiveAcitivity) getContext()).showFullScreen(uimode);
                    }
                }

                GenseeUtils.autoSendCrashLog(getContext());
                break;

            case 2004:
                if (mVideoHolder instanceof ReceiverLiveVideoHolder) {
                    ((ReceiverLiveVideoHolder) mVideoHolder).videoUnDisplay();
                }
                break;
            case 3000:
                // The host sees no toast on the first mic open and sees one on each later open;
                // others see it only when arg is true and they are not on the rostrum.
                boolean isShowTips = false;//默认不显示音频开启提示
                if (RTLive.getIns().isInitHostJoin()) {
                    if (!isFirstOpen) {//非首次开启麦克风显示提示
                        isShowTips = true;
                    } else {
                        isFirstOpen = false;
                    }
                } else {//参数为true且自己不在讲台上时显示提示
                    if (arg != null && (boolean) arg) {
                        isShowTips = !VideosManager.getInstance().isSelfOnRostrum();
                    }
                }
                if (isShowTips) {
                    GenseeToast.showToast(getContext(), getString(R.string.gl_audio_opened), true, R.drawable.warming_bg, 0);
                }
                mVideoHolder.onMicOpen();
                // The host never gets the mic level bar; others get it unless showMicLevel holds
                // it back.
                if (RTLive.getIns().isHost()) {
                    closeMicLevel();
                } else {
                    showMicLevel();
                }
                break;
            case 3001:
                closeMicLevel();
                // A null arg counts as true, so the closed toast is shown unless arg is false.
                if (arg == null || (Boolean) arg) {
                    GenseeToast.showToast(getContext(), getString(R.string.gl_audio_closed), true, R.drawable.warming_bg, 0);
                }
                // The total accumulates across closes only while the room status is 4; any other
                // status resets it to 0.
                if (RTLive.getIns().getStatus() == 4) {
                    totalOpenMicTime += openMicTime;
                } else {
                    totalOpenMicTime = 0;
                }
                openMicTime = 0;
                break;
            case 3002:
                mPadMicHolder.onLevel((Integer) arg);
                break;
            case 1004:
                // A stored value above 0 is a countdown saved at reconnect and resumes; it is
                // overwritten with -1 so it is used once. With nothing stored the countdown starts
                // at 60 seconds.
                handCount = GLiveSharePreferences.getIns().getInt("HAND_STATUS");
                if (handCount <= 0) {
                    handCount = 60;
                } else {
                    GLiveSharePreferences.getIns().putInt("HAND_STATUS", -1);
                }
                // Cancels any running tick before restarting, so two countdowns never run at once.
                removeCallbacks(handUpdateRunnable);
                updateHandTime(0);
                break;
            case 1005:
                // Stops the countdown and clears the hand label on both holders.
                removeCallbacks(handUpdateRunnable);
                handCount = 0;

                mVideoHolder.updateHand("", false);
                mdDocHolder.updateHand("", false);
                break;
            case 1006:
                updateTitle((String) arg, 0);
                break;
            case 1007:
                // A Byte from roomPublish or an Integer from onRoomPublish.
                updateStatus(((Number) arg).intValue());
                break;
            // Closes the popup menu before the activity handles the role downgrade, so stale host
            // items cannot be tapped.
            case 6005:
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                    popMore = null;
                }
                ((LiveAcitivity) getContext()).onRoleHostDowngrade();
                break;
            case 1014:
                // A null LiveInfo changes nothing; midTabsHolder must be set whenever
                // introdutionHolder is.
                if (introdutionHolder != null) {
                    LiveInfo liveInfo = (LiveInfo) arg;
                    if (liveInfo != null) {
                        //直播简介、讲师介绍、直播日程信息有任一项不为空则显示简介tab
                        if (StringUtil.isEmpty(liveInfo.getDescription())
                                && StringUtil.isEmpty(liveInfo.getScheduleInfo())
                                && StringUtil.isEmpty(liveInfo.getSpeakerInfo())) {
                            midTabsHolder.showTab4(false);
                            introdutionHolder.show(false);
                        } else {
                            midTabsHolder.showTab4(true);
                            introdutionHolder.setInfo(liveInfo);
                        }
                    }
                }
                break;
            case 2000:
                if (mVideoHolder instanceof ReceiverLiveVideoHolder) {
                    ((ReceiverLiveVideoHolder) mVideoHolder).onVideoStart();
                }
                break;
            case 5000:
                if (popMore != null && popMore.isShowing()) {
                    popMore.dismiss();
                    popMore = null;
                }
                break;
            // arg is a Boolean. In full screen, true returns to normal screen. Otherwise true
            // moves video to the top slot when the document holds it and no inserted playback or
            // sharing is playing; the receiver video holder is then activated, and a local camera
            // view is repositioned when arg is false.
            case 2005:
                if ((uimode & 1) == 1 && (boolean) arg) {
                    onBackNorScreen();
                } else {
                    if (((uimode & 4) != 4) && (boolean) arg
                            && !RTLive.getIns().isLodPlaying() && !RTLive.getIns().isAsPlaying()) {
                        onItemSwitch();
                    }
                    if (mVideoHolder != null && mVideoHolder instanceof ReceiverLiveVideoHolder) {
                        boolean isAsTop = (boolean) arg;
                        ((ReceiverLiveVideoHolder) mVideoHolder).activedSelf(isAsTop);
                        if (!isAsTop && RTLive.getIns().isVideoCameraOpen()){
                            ((ReceiverLiveVideoHolder) mVideoHolder).initReceiverLocalPosition();
                        }

                    }
                    // The document holder is activated only in full screen; in this branch that
                    // means arg was false.
                    if (mdDocHolder != null && mdDocHolder instanceof ReceiverLiveDocHolder
                            && (uimode & 1) == 1) {
                        ((ReceiverLiveDocHolder) mdDocHolder).activedSelf((boolean) arg);
                    }
                }
                break;
            case 2001:
                if (mVideoHolder != null && mVideoHolder instanceof ReceiverLiveVideoHolder) {
                    ((ReceiverLiveVideoHolder) mVideoHolder).switchVideoSomeStatus();
                    ((ReceiverLiveVideoHolder) mVideoHolder).onVideoEnd();
                }
                break;
            // Refreshes the sharing item text in the popup menu.
            case 8001:
                processAsEndStatus();
                break;
            // Only the publishing video holder reacts to the playback start and end codes.
            case 7000:
                if (mVideoHolder != null && mVideoHolder instanceof PublishLiveVideoHolder) {
                    ((PublishLiveVideoHolder) mVideoHolder).publishLodStart();
                }
                break;
            case 7001:
            case 7002:
                if (mVideoHolder != null && mVideoHolder instanceof PublishLiveVideoHolder) {
                    ((PublishLiveVideoHolder) mVideoHolder).publishLodEnd();
                }
                break;
        }
    }

    /**
     * 显示提示
     *
     * @param msg
     * @param isHasClose 为true时5秒后自动关闭，并显示关闭按钮
     */
    public void showAutoCloseTip(final String msg, final boolean isHasClose) {
        post(new Runnable() {
            @Override
            public void run() {
                // Cancels an earlier pending hide so it cannot close this new tip early.
                removeCallbacks(videoHaveRunnable);
                tvVideoHave.setText(msg);
                rlVideoHave.setVisibility(View.VISIBLE);
                if (isHasClose) {
                    // Hides after 5000 ms; otherwise the tip stays until its close button is
                    // tapped.
                    postDelayed(videoHaveRunnable, 5000);
                }
                // The close button is shown in both cases.
                ivVideoHaveClose.setVisibility(View.VISIBLE);
            }
        });

    }

    private void closeMicLevel() {
        mPadMicHolder.setMicVisible(false);
    }

    /**
     * The bar stays hidden while the user is an asker, even if the mic opens.
     */
    private void showMicLevel() {
        if (!VideosManager.getInstance().isSelfOnAsker()) {//如果在举手多人互动场景下不显示自己的麦克风操作条
            mPadMicHolder.setMicVisible(true);
        }
    }

    /**
     * Keeps the button selected state in line with danmaku shown from elsewhere.
     */
    @Override
    public void showDanmaku(boolean danmaunkuShow) {
        imgDanmaku.setSelected(danmaunkuShow);
    }

    /**
     * The runnable is created once and reused so removeCallbacks can cancel it. It posts the
     * current count to whichever view is on top and counts down once per second; at zero the
     * hand is lowered.
     */
    private void updateHandTime(long delay) {
        // Each tick writes the count to whichever holder isTop(1) says is on top, then decrements
        // and reposts after 1000 ms. From 60 it shows 60 down to 1, and on the tick after 1, 60
        // seconds in, it clears the label and lowers the hand through the SDK.
        if (handUpdateRunnable == null) {
            handUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    GenseeLog.d(TAG, "updateHandTime " + handCount);
                    boolean isShow = handCount > 0;
                    if (isTop(1)) {
                        mVideoHolder.updateHand(isShow ? handCount + "" : "", isShow);
                    } else {
                        mdDocHolder.updateHand(isShow ? handCount + "" : "", isShow);
                    }
                    if (isShow) {
                        handCount--;
                        postDelayed(this, 1000);
                    } else {
                        RTLive.getIns().getRtSdk().roomHanddown(false, null);
                    }
                }

            };
        }
        // Call this only after removeCallbacks, otherwise a second chain of ticks would run and
        // count twice as fast.
        postDelayed(handUpdateRunnable, delay);
    }

    /**
     * Swaps the two views in the normal layout. The document's current params are read first
     * because video takes them when it goes down, for example video on top gives video the
     * document's lower params, the document the top params, and bit 4 cleared. The switcher then
     * gets the new state, true when video is now on top.
     */
    @Override
    public void onItemSwitch() {
        RelativeLayout.LayoutParams docLayoutParam = mdDocHolder.getLayoutParam();
        boolean isVideoTop = (uimode & 4) == 4;
        if (isVideoTop) {
            mVideoHolder.layout(docLayoutParam);
            mVideoHolder.showVideoFloatBtn(2);
            mdDocHolder.show(true);
            mdDocHolder.layout(getTopLayoutParam());
            mdDocHolder.showDocFloatBtn(1);
            mdDocHolder.continueShowBtn();
            uimode &= ~4;

        } else {
            mVideoHolder.show(true);
            mVideoHolder.showVideoFloatBtn(1);
            mVideoHolder.continueShowBtn();
            mVideoHolder.layout(getTopLayoutParam());
            mdDocHolder.layout(docLayoutParam);
            mdDocHolder.showDocFloatBtn(2);
            uimode |= 4;
        }
        if (mVideoHolder instanceof ReceiverLiveVideoHolder) {
            ((ReceiverLiveVideoHolder) mVideoHolder).switchVideoSomeStatus();
        }
        if (switcher != null) {
            switcher.onVideoTop(!isVideoTop);
        }
    }

    /**
     * Rebuilds the layout from uimode alone, used on reconnect. Full screen shows one holder full
     * size, chosen by bit 2, and refreshes its small view from bit 8; normal screen places the
     * holders by bit 4 as onItemSwitch does. Nothing happens when no document holder is set, but
     * the video holder must then be set.
     */
    @Override
    public void layoutRestore() {
        if (mdDocHolder != null) {
            RelativeLayout.LayoutParams docLayoutParam = mdDocHolder.getLayoutParam();
            boolean isTitleShow = (uimode & 1) == 1;
            if (isTitleShow) {
                mVideoHolder.showFullScreen();
                mVideoHolder.showVideoFloatBtn(3);
                mdDocHolder.showDocFloatBtn(3);
                mdDocHolder.showFullScreen();
                boolean isVideoFullScreen = (uimode & 2) == 2;
                if (isVideoFullScreen) {//视频全屏
                    mVideoHolder.show(true);
                    mdDocHolder.show(false);
                    processFullScreenVDSmallViewByUIMode(2);
                    if (mVideoHolder instanceof ReceiverLiveVideoHolder) {
                        ((ReceiverLiveVideoHolder) mVideoHolder).showMultiVideoAtFullscreen(true);
                    }
                } else {//文档全屏
                    mVideoHolder.show(false);
                    mdDocHolder.show(true);
                    processFullScreenVDSmallViewByUIMode(1);
                    if (mdDocHolder instanceof ReceiverLiveDocHolder) {
                        ((ReceiverLiveDocHolder) mdDocHolder).showMultiVideoAtFullscreen(true);
                    }
                }
            } else {
                mVideoHolder.showNormalScreen();
                mdDocHolder.showNormalScreen();
                if ((uimode & 4) == 4) {
                    mVideoHolder.layout(getTopLayoutParam());
                    mVideoHolder.showVideoFloatBtn(1);
                    mdDocHolder.layout(docLayoutParam);
                    mdDocHolder.showDocFloatBtn(2);
                } else {
                    mVideoHolder.layout(docLayoutParam);
                    mVideoHolder.showVideoFloatBtn(2);
                    mdDocHolder.show(true);
                    mdDocHolder.showDocFloatBtn(1);
                    mdDocHolder.layout(getTopLayoutParam());
                }
                if (mVideoHolder instanceof ReceiverLiveVideoHolder) {
                    ((ReceiverLiveVideoHolder) mVideoHolder).switchVideoSomeStatus();
                }
            }
        }
    }

    /**
     * The share popup is created once and reused on later taps.
     */
    @Override
    public void onItemShare() {
        if (popShare == null) {
            popShare = new PopShare(getContext());
        }
        popShare.showAtLocation(rootView, this);
    }

    @Override
    public void onItemSetting() {
        if (phoneMoreSettingHolder != null) {
            phoneMoreSettingHolder.show(true);
        }
    }

    @Override
    public void onItemSendErrorMsg() {
        GenseeUtils.selfSendLog(getContext());
    }

    /**
     * Type 1 asks about video and type 2 about the document; any other type returns false. In full
     * screen bit 2 decides, in normal screen bit 4 decides, and the document answer is always the
     * opposite, for example uimode 4 makes video top and the document not.
     */
    @Override
    public boolean isTop(int type) {
        int uiMode = getUIMode();
        if (type == 2) {
            return (uiMode & 1) == 1 ? ((uiMode & 2) != 2)
                    : ((uiMode & 4) != 4);
        } else if (type == 1) {
            if ((uiMode & 1) == 1) {
                return (uiMode & 2) == 2;
            } else {
                return (uiMode & 4) == 4;
            }
        }
        return false;
    }

    /**
     * Returns true when it left full screen and false when already in normal screen, so a back key
     * caller can fall through. Clears bit 1, refreshes float buttons, hides the battery readout
     * and shows the more button, the reverse of onSwitchToFull.
     */
    public boolean onBackNorScreen() {
        Activity activity = (Activity) getContext();
        if ((uimode & 1) == 1) {
            uimode &= ~1;
            // 1 is the portrait orientation constant. Already in portrait (asked for, or the device
            // turned back), no orientation change will come, so normal screen is applied directly.
            // Otherwise only portrait is requested here.
            boolean isFullPort = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if (isFullPort) {
                ((LiveAcitivity) getContext()).showNorScreen(uimode);
                mVideoHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                mdDocHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            mVideoHolder.continueShowBtn();
            mVideoHolder.delayDismissFloatBtns();
            mdDocHolder.continueShowBtn();
            mdDocHolder.delayDismissFloatBtns();
            linPower.setVisibility(View.GONE);
            imgMore.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public void onSelectIdc() {
        if (mIdcHolder != null) {
            mIdcHolder.selectIdc();
        }
    }

    @Override
    public void onCustomService() {
        GenseeUtils.goCustomServiceWebView(getContext());
    }

    /**
     * In full screen the title bar is always hidden. In normal screen only the holder in the top
     * slot drives it: shown buttons bring it back, hidden buttons slide it away and set
     * bTitleBarExit.
     */
    @Override
    public void onFloatBtnShow(int type, int status) {
        boolean isVideoFullScreen = (uimode & 1) == 1;
        if (isVideoFullScreen) {
            if (titleBar.getVisibility() != View.GONE) {
                titleBar.setVisibility(View.GONE);
            }
        } else {
            if (isTop(type)) {
                if (status == View.VISIBLE) {
                    bTitleBarExit = false;
                    onTitleBarShow();
                } else {
                    if (titleBar.getVisibility() != View.GONE) {
                        bTitleBarExit = true;
                        AnimationUtils.enterBottom2Up(titleBar);
                    }
                }
            }
        }
    }

    /**
     * Animates only when the bar was not already visible, so repeated calls do not restart the
     * animation.
     */
    private void onTitleBarShow() {
        if (titleBar.getVisibility() != View.VISIBLE) {
            titleBar.setVisibility(View.VISIBLE);
            AnimationUtils.enterUp2Bottom(titleBar);
        }
    }


    /**
     * Bit 8 is set when isOnlyNotifyMedia is true and cleared otherwise. Which 2 is the video
     * click and which 1 the document click; each hides the open-small button on its own holder and
     * resets the other holder's small position when only notifying.
     */
    @Override
    public void onFullScreenVDClick(int which, boolean isOnlyNotifyMedia) {
        uimode = !isOnlyNotifyMedia ? uimode & ~8
                : uimode | 8;

        if ((mdDocHolder instanceof ReceiverLiveDocHolder) && (mVideoHolder instanceof ReceiverLiveVideoHolder)) {
            if (which == 2) {
                if (isOnlyNotifyMedia) {
                    ((ReceiverLiveDocHolder) mdDocHolder).initSmallPosition();
                }
                ((ReceiverLiveVideoHolder) mVideoHolder).setImgOpenSmallVisible(!isOnlyNotifyMedia);
            } else if (which == 1) {
                ((ReceiverLiveDocHolder) mdDocHolder).setImgOpenSmallVisible(!isOnlyNotifyMedia);
                if (isOnlyNotifyMedia) {
                    ((ReceiverLiveVideoHolder) mVideoHolder).initSmallPosition();
                }
            }
        }

        processFullScreenVDSmallView(which, isOnlyNotifyMedia);
    }

    /**
     * Which 2 forwards to the document holder's small view and which 1 to the video holder's;
     * nothing happens unless both holders are receiver types.
     */
    private void processFullScreenVDSmallView(int which, boolean isOnlyNotifyMedia) {
        if ((mdDocHolder instanceof ReceiverLiveDocHolder) && (mVideoHolder instanceof ReceiverLiveVideoHolder)) {
            if (which == 2) {
                ((ReceiverLiveDocHolder) mdDocHolder).onFullScreenSmallView(isOnlyNotifyMedia);
            } else if (which == 1) {
                ((ReceiverLiveVideoHolder) mVideoHolder).onFullScreenSmallView(isOnlyNotifyMedia);
            }
        }
    }

    /**
     * Swaps which content fills full screen by flipping bit 2 through updateUIMode. The hand count
     * moves to the incoming holder; an empty label shows when the count is 0. The medal praise
     * count shows only with video full screen, and the document label and margins are refreshed at
     * the end.
     */
    @Override
    public void onFullContentSwitch(int which) {
        boolean isVideoFullScreen = (this.getUIMode() & 2) == 2;
        if (isVideoFullScreen) {//视频全屏切文档全屏
            processFullScreenVDSmallView(2, false);
            mVideoHolder.show(false);
            mdDocHolder.updateHand(handCount + "", (handCount != 0));
            updateUIMode(2, false);
            mdDocHolder.showFullScreen();
            mdDocHolder.show(true);
            mdDocHolder.showLinDocLoadNetDisconnected();
            processSmallFullContentSwitch(1);
            mdDocHolder.continueShowBtn();
            mdDocHolder.delayDismissFloatBtns();
            mVideoHolder.dismissOwnBtn();
            medalPraiseCountHolder.show(false);
        } else {//文档全屏切视频全屏
            processFullScreenVDSmallView(1, false);
            mdDocHolder.show(false);
            mVideoHolder.updateHand(handCount + "", (handCount != 0));
            updateUIMode(2, true);
            mVideoHolder.showFullScreen();
            mVideoHolder.show(true);
            mdDocHolder.showLinDocLoadNetDisconnected();
            processVideoFullScreenLabelTip();
            processSmallFullContentSwitch(2);
            mVideoHolder.continueShowBtn();
            mVideoHolder.delayDismissFloatBtns();
            mdDocHolder.dismissOwnBtn();
            medalPraiseCountHolder.show(true);
        }
        processShowDocLabel();
    }

    /**
     * 1 means the document is now full and video is the small view; 2 the reverse. When full
     * screen and bit 8 are both set, the incoming small view takes the outgoing one's portrait
     * left and top, so it appears where the old small view was.
     */
    private void processSmallFullContentSwitch(int isAbove) {
        if (isAbove == 1) {
            processFullScreenVDSmallViewByUIMode(1);
            if ((uimode & 1) == 1
                    && (uimode & 8) == 8
                    && mVideoHolder instanceof ReceiverLiveVideoHolder && mdDocHolder instanceof ReceiverLiveDocHolder) {
                ((ReceiverLiveVideoHolder) mVideoHolder).setPortraitLeftAndTop(((ReceiverLiveDocHolder) mdDocHolder).getPortraitLeft(), ((ReceiverLiveDocHolder) mdDocHolder).getPortraitTop());
            }
        } else {
            processFullScreenVDSmallViewByUIMode(2);

            if ((uimode & 1) == 1
                    && (uimode & 8) == 8
                    && mVideoHolder instanceof ReceiverLiveVideoHolder && mdDocHolder instanceof ReceiverLiveDocHolder) {
                ((ReceiverLiveDocHolder) mdDocHolder).setPortraitLeftAndTop(((ReceiverLiveVideoHolder) mVideoHolder).getPortraitLeft(), ((ReceiverLiveVideoHolder) mVideoHolder).getPortraitTop());
            }
        }

    }


    /**
     * In full screen this acts as back. Otherwise isLandscape equal to 1 chooses video as the full
     * content, 0 the document, and the hand count goes to that holder. mCurrentOrient of 1 is the
     * portrait value, so the screen is rebuilt in place; any other value asks the activity for
     * landscape.
     */
    @Override
    public void onSwitchToFull(int isLandscape) {
        boolean isTitleShow = (uimode & 1) == 1;
        if (isTitleShow) {
            onBackNorScreen();
        } else {
            this.updateUIMode(2, isLandscape == 1);
            if (isLandscape == 1) {
                mVideoHolder.updateHand(handCount + "", (handCount != 0));
            } else {
                mdDocHolder.updateHand(handCount + "", (handCount != 0));
            }
            if (mCurrentOrient == 1) {
                ((LiveAcitivity) getContext()).showFullScreen(getUIMode());
                ((LiveAcitivity) getContext()).showNorScreen(getUIMode());
                mVideoHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                mdDocHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            } else {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            if (isLandscape == 1) {
                processVideoFullScreenLabelTip();
            }
            // Shows the battery readout and hides the more button while in full screen.
            linPower.setVisibility(View.VISIBLE);
            imgMore.setVisibility(View.GONE);

        }

    }


    /**
     * Toggles publish and record together: a running live pauses both, a paused live resumes both.
     * Before the live starts only a toast is shown.
     */
    @Override
    public void onItemLiveSwitch() {
        if (!RTLive.getIns().isLiveStart()) {
            GenseeToast.showToast(getContext(), getString(R.string.gl_live_not_start), true, R.drawable.warming_bg, 0);
        } else {

            if (!RTLive.getIns().isLivePause()) {
                RTLive.getIns().roomPublish(State.S_PAUSED.getValue());
                RTLive.getIns().roomRecord(State.S_PAUSED.getValue());
            } else {
                RTLive.getIns().roomPublish(State.S_RUNNING.getValue());
                RTLive.getIns().roomRecord(State.S_RUNNING.getValue());
            }
        }
    }

    @Override
    public void onItemBeauty() {
        // The stored flag defaults to true, so the first tap turns beauty off; it is saved even
        // when the video holder cannot apply it.
        boolean isOpen = !GLiveSharePreferences.getIns().getBoolean("is.beauty.open", true);
        GLiveSharePreferences.getIns().putBoolean("is.beauty.open", isOpen);
        if (mVideoHolder != null && mVideoHolder instanceof PublishLiveVideoHolder) {
            ((PublishLiveVideoHolder) mVideoHolder).switchBeauty(isOpen);
        }
    }

    /**
     * The more icon goes back to normal only if the live card was already viewed; the new
     * red-packet flag is cleared before the grab list query starts.
     */
    @Override
    public void onItemHongbao() {
        if (GLiveSharePreferences.getIns().isClickedLiveCard()) {
            imgMore.setImageResource(R.drawable.icon_more);
        }
        isHaveNewHongbao = false;
        receivedHBHolder.startQuerySelfGrabList();
    }

    @Override
    public boolean isHaveNewHongbao() {
        return isHaveNewHongbao;
    }

    /**
     * The icon goes back to normal only when both the live card was viewed and no new red packet
     * is waiting.
     */
    @Override
    public void onItemLiveCard() {
        if (GLiveSharePreferences.getIns().isClickedLiveCard() && !isHaveNewHongbao) {
            imgMore.setImageResource(R.drawable.icon_more);
        }
    }

    /**
     * Blocked with a message while inserted playback exists. Otherwise starts sharing when self is
     * not sharing and stops it when it is; only the publishing video holder takes part.
     */
    @Override
    public void onItemAsStart() {//点击授权开始、停止互动按钮
        //有插播时不允许开始互动
        if (RTLive.getIns().isHaveLod()) {
            ((BaseActivity) getContext()).showCancelErrMsg(getString(R.string.gl_lod_playing_no_as), getString(R.string.gl_i_known));
            return;
        }
        if (mVideoHolder != null && mVideoHolder instanceof PublishLiveVideoHolder) {
            if (!((AsEventImpl) RTRoom.getIns().getAsEvent()).isSelfAsPlaying()) {
                ((PublishLiveVideoHolder) mVideoHolder).asStart();
            } else {
                ((PublishLiveVideoHolder) mVideoHolder).asStop();
            }
        }
    }

    public void processAsEndStatus() {
        if (popMore != null) {
            popMore.setAsText();
        }
    }

    @Override
    public void onItemSkinSwitch() {
        //此处调用换肤功能
        ((LiveAcitivity) getContext()).skinSwitch();
    }

    /**
     * Null entries are skipped.
     */
    public void doSkinSwitch() {
        for (BaseHolder holder : skinSwitchList) {
            if (holder == null) {
                continue;
            }
            holder.onSwitchSkin();
        }
    }

    /**
     * Refreshes the more page at once if it is open so the red marker appears.
     */
    @Override
    public void showHongbaoRecordRed() {
        isHaveNewHongbao = true;
        if (morePageHolder.isShow()) {
            morePageHolder.reInit();
        }
    }

    /**
     * Applies the setting to the video holder and then broadcasts it on RxBus for other listeners.
     */
    @Override
    public void onSettingHardDecoder(boolean isOpen) {
        mVideoHolder.setHardwareDecode(isOpen);
        RxBus.getInstance().post(new RxEvent.OnSettingHardDecoder(isOpen));
    }


    /**
     * 弹幕
     *
     * @param bEnable
     */
    @Override
    public void onBarrageEnabel(final boolean bEnable) {
        post(new Runnable() {
            @Override
            public void run() {
                imgDanmaku.setVisibility(bEnable ? View.VISIBLE : View.GONE);
                mdDocHolder.onBarrageEnabel(bEnable);
                mVideoHolder.onBarrageEnabel(bEnable);
            }
        });

    }

    /**
     * 全屏视频模式显示label提示
     */
    private void processVideoFullScreenLabelTip() {
        if (GLiveSharePreferences.getIns().getBoolean("FIRST_SHOW_LABEL_TIP", true)
                && RTLive.getIns().isDocLabelEnable()
                && ((uimode & 1) == 1)
                && ((uimode & 2) == 2)) {
            ((BaseLiveActivity) getContext()).showCancelErrMsg(getString(R.string.gl_doc_lable_tip), getString(R.string.gl_i_known));
            GLiveSharePreferences.getIns().putBoolean("FIRST_SHOW_LABEL_TIP", false);
        }
    }

    /**
     * The host ignores label changes. With video full screen only the one-time tip may show;
     * otherwise the label holder updates and the mic bar and small video margins are recomputed.
     */
    @Override
    public void onDocLabelEnable(final boolean bEnable) {
        if (RTLive.getIns().isInitHostJoin()){
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if(((uimode & 1) == 1)
                        && ((uimode & 2) == 2)){
                    if (bEnable) {
                        processVideoFullScreenLabelTip();
                    }
                } else {
                    mVideoDocLabelHolder.onDocLabelEnable(bEnable);
                    processMicBarBottom();
                    processSmallVideoPosition();
                }
            }
        });
    }

    /**
     * Must be called after uimode changes, since the label holder, mic bar and small video all
     * read it.
     */
    public void processShowDocLabel() {
        mVideoDocLabelHolder.processShowDocLabel(uimode);
        processMicBarBottom();
        processSmallVideoPosition();
    }

    /**
     * With labels enabled, portrait orientation and the document in full screen, the mic bar rises
     * by the label size; for example a 40 px label plus a 16 px default margin gives 56. Params
     * are only reset when the margin changes, avoiding a needless relayout.
     */
    private void processMicBarBottom() {
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.pad_mic_rel);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) relativeLayout.getLayoutParams();
        int defMicBottom = getContext().getResources().getDimensionPixelSize(R.dimen.gl_mic_bar_margin_bottom);
        if (RTLive.getIns().isDocLabelEnable() && mCurrentOrient == 1
                && ((uimode & 1) == 1)
                && ((uimode & 2) != 2)) {
            int bottom = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size) + getContext().getResources().getDimensionPixelSize(R.dimen.gl_mic_bar_margin_bottom);
            if (bottom != layoutParams.bottomMargin) {
                layoutParams.bottomMargin = bottom;
                relativeLayout.setLayoutParams(layoutParams);
            }
        } else {
            if (defMicBottom != layoutParams.bottomMargin) {
                layoutParams.bottomMargin = defMicBottom;
                relativeLayout.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * 大屏label显示时调整小窗口位置
     */
    private void processSmallVideoPosition() {
        if (mVideoHolder instanceof ReceiverLiveVideoHolder) {
            if (((uimode & 1) == 1)
                    && ((uimode & 2) == 2)) {
                ((ReceiverLiveVideoHolder) mVideoHolder).setBottomAndLeftMargin(0, 0);
            } else {
                if (RTLive.getIns().isDocLabelEnable()) {
                    int bottom = getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size);
                    //文档全屏且横屏状态下
                    if (((uimode & 1) == 1)
                            && ((uimode & 2) != 2)
                            && mCurrentOrient == 0) {

                        ((ReceiverLiveVideoHolder) mVideoHolder).setBottomAndLeftMargin(0, bottom);
                    } else {
                        int bottomMargin = bottom;
                        if (VideosManager.getInstance().isSomeoneOnAsk() && RTLive.getIns().isSiteTraining()) {
                            bottomMargin = bottom + getContext().getResources().getDimensionPixelSize(R.dimen.gl_doc_videodoc_label_size);
                        }
                        ((ReceiverLiveVideoHolder) mVideoHolder).setBottomAndLeftMargin(bottomMargin, 0);
                    }
                } else {
                    ((ReceiverLiveVideoHolder) mVideoHolder).setBottomAndLeftMargin(0, 0);
                }
            }
        }
    }

    /**
     * Does nothing unless full screen and bit 8 are both set; then it puts the small view of the
     * given side in notify-only mode.
     */
    private void processFullScreenVDSmallViewByUIMode(int which) {
        boolean isTitleShow = (uimode & 1) == 1;
        boolean isSmallOnTop = (uimode & 8) == 8;
        if (isTitleShow && isSmallOnTop) {
            if (which == 2) {
                processFullScreenVDSmallView(2, true);
            } else if (which == 1) {
                processFullScreenVDSmallView(1, true);
            }
        }
    }

    /**
     * True only when full screen is set and video fills it.
     */
    public boolean isFullscreenVideo() {
        return ((uimode & 1) == 1)
                && ((uimode & 2) == 2);

    }

    /**
     * True only when full screen is set and the document fills it.
     */
    public boolean isFullscreenDoc() {
        return ((uimode & 1) == 1)
                && ((uimode & 2) != 2);

    }

    /**
     * Receives the new top-slot state after onItemSwitch: true when video moved to the top, false
     * when the document did.
     */
    public interface IVideoDocSwitcher {
        void onVideoTop(boolean isSwitchUp);
    }

}
