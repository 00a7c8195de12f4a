/*
 * Builds and runs the tablet receiver screen for a live session. initView creates the document,
 * video, chat, vote, card, hongbao, multi-video, reward and subjective-question holders, wires
 * them to one another, and hands several of them to the RTLive singleton as callbacks. joinInitUI
 * then binds the document and video views to the session, so it depends on initView having run
 * first. Messages seen by the top float holder are forwarded into onMessage, and bit flags in the
 * UI mode pick the full-screen or normal layout again on every configuration change. onDestroy
 * releases the holders and calls exceptionExit unless exit() first marked the exit as normal.
 */
package com.gensee.glivesdk.glive.pad;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import com.gensee.eventbu.EventbuSDK;
import com.gensee.glivesdk.app.GLiveApplication;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.core.RTRelated;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.LoadingViewHolder;
import com.gensee.glivesdk.holder.LotteryHolder;
import com.gensee.glivesdk.holder.UpgradeAppHoler;
import com.gensee.glivesdk.holder.answer.RushAnswerHolder;
import com.gensee.glivesdk.holder.card.CardHolder;
import com.gensee.glivesdk.holder.card.impl.CardImpl;
import com.gensee.glivesdk.holder.chat.impl.ChatImpl;
import com.gensee.glivesdk.holder.hongbao.HongbaoHolder;
import com.gensee.glivesdk.holder.hongbao.ReceivedHBHolder;
import com.gensee.glivesdk.holder.hongbao.impl.HongbaoImpl;
import com.gensee.glivesdk.holder.pad.PadChatHolder;
import com.gensee.glivesdk.holder.pad.PadLoadingViewHolder;
import com.gensee.glivesdk.holder.pad.PadMicHolder;
import com.gensee.glivesdk.holder.pad.PadReceiverLiveDocHolder;
import com.gensee.glivesdk.holder.pad.PadReceiverLiveVideoHolder;
import com.gensee.glivesdk.holder.pad.PadReceiverLocalVideoHolder;
import com.gensee.glivesdk.holder.pad.PadRightBottomHolder;
import com.gensee.glivesdk.holder.pad.PadTopFloatHolder;
import com.gensee.glivesdk.holder.reward.RewardHolder;
import com.gensee.glivesdk.holder.reward.TipEffectHolder;
import com.gensee.glivesdk.holder.reward.pad.PadRewardHolder;
import com.gensee.glivesdk.holder.reward.pad.PadTipEffectHolder;
import com.gensee.glivesdk.holder.rollcall.RollcallHolder;
import com.gensee.glivesdk.holder.smallclass.LocalVideoSceneHolder;
import com.gensee.glivesdk.holder.smallclass.SmallClassVideosHolder;
import com.gensee.glivesdk.holder.subjective.SubjectiveImpl;
import com.gensee.glivesdk.holder.subjective.SubjectiveQuestionHolder;
import com.gensee.glivesdk.holder.understand.UnderstandHolder;
import com.gensee.glivesdk.holder.vote.VoteReceiverHolder;
import com.gensee.glivesdk.holder.vote.impl.VoteImpl;
import com.gensee.glivesdk.smallclass.LocalVideoMediator;
import com.gensee.glivesdk.smallclass.VideoGroupManager;
import com.gensee.glivesdk.smallclass.VideosManager;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.glivesdk.view.CustomInputDialog;
import com.gensee.glivesdk.view.Danmaku;
import com.gensee.holder.qa.impl.QaMsgQueue;
import com.gensee.master.flame.danmaku.controller.IDanmakuView;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;

/**
 * Implements the upgrade download listener so that UpgradeAppHoler can report a failed download or
 * a ready install back to this activity.
 */
public class PadReceiverActivity extends BaseLiveActivity implements UpgradeAppHoler.OngradeAppDownloadListener {
    /**
     * Possible values of nExitStatus; only EXIT_EXCEPTION makes onDestroy call exceptionExit.
     */
    private static final int EXIT_EXCEPTION = 1;
    private static final int EXIT_NORMAL = 0;
    private CardImpl cardImpl;
    private ChatImpl chatImpl;
    private EventbuSDK eventbuSDK;
    private HongbaoImpl hongbaoImpl;
    private LocalVideoMediator localVideoMediator;
    private LocalVideoSceneHolder localVideoSceneHolder;
    private View lyDanmakuView;
    private CardHolder mCardHolder;
    private IDanmakuView mDanmakuView;
    private HongbaoHolder mHongbaoHolder;
    private PadReceiverLiveDocHolder mLiveDocHolder;
    private PadReceiverLiveVideoHolder mLiveVideoHolder;
    private LotteryHolder mLotteryHolder;
    private PadMicHolder mPadMicHolder;
    private PadReceiverLocalVideoHolder mPadReceiverLocalVideoHolder;
    private PadRightBottomHolder mPadRightBottomHolder;
    private PadTopFloatHolder mPadTopFloatHolder;
    private ReceivedHBHolder mReceivedHBHolder;
    private RollcallHolder mRollcallHolder;
    private UpgradeAppHoler mUpgradeAppHoler;
    private VoteReceiverHolder mVoteHolder;
    private RewardHolder rewardHolder;
    private SmallClassVideosHolder smallClassVideosHolder;
    private SubjectiveImpl subjectiveImpl;
    private SubjectiveQuestionHolder subjectiveQuestionHolder;
    private TipEffectHolder tipEffectHolder;
    private TextView tvCardExpand;
    private UnderstandHolder understandHolder;
    private VoteImpl voteImpl;
    /**
     * Starts as EXIT_EXCEPTION, so any destruction not preceded by exit() is treated as abnormal.
     */
    private int nExitStatus = EXIT_EXCEPTION;

    public ChatImpl getChatImpl() {
        return chatImpl;
    }

    public PadRightBottomHolder getmPadRightBottomHolder() {
        return mPadRightBottomHolder;
    }

    /**
     * Receives every message the top float holder handles, after the holder's own handling, and
     * always returns false. The payload is cast per code (Integer for 1000, 1008 and 3002, Boolean
     * for 2005), so a payload of another type throws ClassCastException.
     */
    private boolean onMessage(int msg, Object o1, Bundle param) {
        switch (msg) {
            case 1000:
                onRoomJoin((Integer) o1);
                break;
            case 2005:
                // The mediator and scene holder are null-checked before camera and mic codes are
                // routed to them, so those codes are ignored until initView has built them.
                if (localVideoMediator != null) {
                    localVideoMediator.activedSelf((Boolean) o1);
                }
                break;
            case 1008:
                onRoomLeave((Integer) o1);
                break;
            case 1009:
                // 重连中，先隐藏名片
                tvCardExpand.setVisibility(View.GONE);
                mHongbaoHolder.onRoomReconneting();
                mPadRightBottomHolder.onRoomReconnecting();
                showLinLoadPbView(netStatus);
                break;
            case 1016:
                mPadRightBottomHolder.showRlMedalSort(true);
                break;
            case 1017:
                if (mPadRightBottomHolder != null) {
                    mPadRightBottomHolder.setChatRewardBtnVisibility();
                }
                break;
            case 2003:
                if (localVideoMediator != null) {
                    localVideoMediator.onCameraOpen();
                }
                break;
            case 2002:
                if (localVideoMediator != null) {
                    localVideoMediator.onCameraClose();
                }
                break;
            case 3000:
                if (localVideoMediator != null) {
                    localVideoMediator.onMicOpen();
                }
                break;
            case 3001:
                if (localVideoMediator != null) {
                    localVideoMediator.onMicClose();
                }
                break;
            case 3002:
                if (localVideoSceneHolder != null) {
                    localVideoSceneHolder.updateMicLevel((Integer) o1);
                }
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake while this activity's window is showing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        // 默认打开美颜
        if (savedInstanceState == null)
            GLiveSharePreferences.getIns().putBoolean("is.beauty.open", true);

        layout(savedInstanceState);
    }

    @Override
    protected void joinInitUI(RTLive live) {
        // Hands holders built in initView to the live session: medal praise, the float holder as
        // resource target, the document view and its callback, the video view, and the
        // hardware-decode choice read from the video holder. If initView has not run, these
        // holders are null and the calls fail.
        super.joinInitUI(live);
        live.setMedalPraiseImpl(mPadRightBottomHolder.getMedalPraiseImpl());
        live.initResource(getApplicationContext(), mPadTopFloatHolder);
        live.setGSDocViewGx(mLiveDocHolder.getDocView());
        live.getRtSdk().setDocCallback(mLiveDocHolder);
        live.setVideoView(mLiveVideoHolder.getVideoView());
        live.getRtSdk().setHardwareDecode(mLiveVideoHolder.isHardwareDecode());
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.gl_activity_pad_receiver;
    }

    @Override
    protected LoadingViewHolder getLoadingViewHolder() {
        // The loading overlay is attached to the root layout.
        return new PadLoadingViewHolder(findViewById(R.id.relRoot), null);
    }

    @Override
    protected void onDismissClick(String type) {
    }

    @Override
    protected void initView(Bundle bundle) {
        super.initView(bundle);

        // The application context is used rather than the activity, so the singleton does not hold
        // on to this activity.
        VideoGroupManager.getInstance().setApplicationContext(getApplicationContext());
        VideosManager.getInstance().setLiveMode(0);

        final View content = findViewById(R.id.relContent);
        // One-shot listener: it waits until relContent has been measured, passes its height to
        // VideoGroupManager, restores the float layout, then removes itself so later layout passes
        // do not repeat the work.
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                VideoGroupManager.getInstance().setTotalHeight(content.getHeight());
                // By the time a layout pass runs, the float holder below has normally been
                // assigned; the check covers a pass that comes first.
                if (mPadTopFloatHolder != null) {
                    mPadTopFloatHolder.layoutRestore();
                }
                content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Anonymous subclass that makes the top float holder the single entry point through which
        // session messages reach this activity's onMessage.
        mPadTopFloatHolder = new PadTopFloatHolder(findViewById(R.id.relRoot), null) {

            @Override
            public void onMessage(int type, Object o, Bundle bundle) {
                super.onMessage(type, o, bundle);
                PadReceiverActivity.this.onMessage(type, o, bundle);
            }
        };

        mDanmakuView = (IDanmakuView) findViewById(R.id.danmukuView);
        lyDanmakuView = findViewById(R.id.ly_danmakuView);
        // Danmaku is created only when the layout contains the view; the text size of 20 dp is
        // converted to pixels for the current screen density, and danmaku starts hidden.
        if (mDanmakuView != null) {
            mDanmaku = new Danmaku(this, mDanmakuView);
            mDanmaku.setDanmakuTextSize(GenseeUtils.dp2px(this, 20f));
            showDanmaku(false);
        }

        // Public chat messages are also shown as danmaku. isLocal is true when the sender id
        // equals the local user's id, and the priority comes from the sender's user info.
        chatImpl = new ChatImpl() {
            @Override
            public void onChatWithPublic(long senderId, String senderName, String msg, String time, String onUserInfo) {
                super.onChatWithPublic(senderId, senderName, msg, time, onUserInfo);

                UserInfo user = RTLive.getIns().getUserById(senderId);
                boolean isLocal = (user.getId() == RTLive.getIns().getSelf().getId());
                if (mDanmaku != null) {
                    mDanmaku.addDanmaku(msg, isLocal, getDanmakuPriority(user));
                }
            }
        };

        // chatImpl must exist before this point, because the right-bottom, hongbao and reward
        // holders all receive it in their constructors.
        mPadRightBottomHolder = new PadRightBottomHolder(findViewById(R.id.relRoot), chatImpl);
        mLiveVideoHolder = new PadReceiverLiveVideoHolder(findViewById(R.id.relRight), findViewById(R.id.relRoot));
        mLiveDocHolder = new PadReceiverLiveDocHolder(findViewById(R.id.relLeft), findViewById(R.id.relRoot));

        // 悬浮按钮和视频之间的影响关系
        mPadTopFloatHolder.setVideoHolder(mLiveVideoHolder);
        // Both holders are attached before layout(bundle) runs, which receives the state written
        // by onSaveInstanceState through onSaveInstence.
        mPadTopFloatHolder.setDocHolder(mLiveDocHolder);
        mPadTopFloatHolder.layout(bundle);

        mUpgradeAppHoler = new UpgradeAppHoler(findViewById(R.id.relRoot), null);
        // RTLive reports upgrade events to this holder, and the holder reports the download result
        // back to this activity through ongradeAppFailure or onInstallApk.
        RTLive.getIns().setOnUpgradeListener(mUpgradeAppHoler);
        mUpgradeAppHoler.setOngradeAppDownloadListener(this);

        mPadReceiverLocalVideoHolder = new PadReceiverLocalVideoHolder(findViewById(R.id.receiver_mode_localvideo_rl), findViewById(R.id.relRoot));
        // The live video holder is given the local video holder, and further down it is also given
        // the mic holder.
        mLiveVideoHolder.setReceiverLocalVideoHolder(mPadReceiverLocalVideoHolder);

        voteImpl = new VoteImpl(this);
        mVoteHolder = new VoteReceiverHolder(findViewById(R.id.vote_ly), voteImpl);
        // voteImpl receives the session's vote callbacks and, through the next calls, forwards
        // card events to cardImpl, which drives the card holder and its expand label.
        RTLive.getIns().setVoteCallback(voteImpl);

        // 名片
        tvCardExpand = (TextView) findViewById(R.id.card_expand_tv);
        cardImpl = new CardImpl();

        voteImpl.setOnCardImplListener(cardImpl);
        mCardHolder = new CardHolder(findViewById(R.id.card_ly), cardImpl);
        mCardHolder.setTvCardExpand(tvCardExpand);

        mLotteryHolder = new LotteryHolder(findViewById(R.id.lottery_ly), null);
        mRollcallHolder = new RollcallHolder(findViewById(R.id.rollcall_ly), null);

        mHongbaoHolder = new HongbaoHolder(findViewById(R.id.hongbao_ly), chatImpl);
        hongbaoImpl = new HongbaoImpl();
        // The same HongbaoImpl is shared with the top float holder, and the hongbao holder uses
        // the float holder's "more" image and the first-time guide layout.
        mHongbaoHolder.setHongbaoImpl(hongbaoImpl);
        mHongbaoHolder.setFirstGuildLayout(findViewById(R.id.first_hb_guide_rl));
        mHongbaoHolder.setPopMoreImage(mPadTopFloatHolder.getImgMore());
        mHongbaoHolder.setTopFloatHolder(mPadTopFloatHolder);
        mPadTopFloatHolder.setHongbaoImpl(hongbaoImpl);

        mPadMicHolder = new PadMicHolder(findViewById(R.id.pad_mic_rel), null);
        mLiveVideoHolder.setPadMicHolder(mPadMicHolder);


        //多路视频
        smallClassVideosHolder = new SmallClassVideosHolder(findViewById(R.id.multiVideos), mPadReceiverLocalVideoHolder);
        smallClassVideosHolder.setMedalImpl(mPadRightBottomHolder.getMedalImpl());
        // RTRelated.rtRelated serves as the multi-video, medal-send and local-video-scene
        // listener.
        smallClassVideosHolder.setOnSmallClassMultiListener(RTRelated.rtRelated);
        smallClassVideosHolder.setOnRtMedalSendListener(RTRelated.rtRelated);

        // The mediator links the top float, live video, local video, multi-video and local scene
        // holders; onMessage routes camera, mic, mic level and self-activation codes to it.
        localVideoMediator = new LocalVideoMediator(mPadTopFloatHolder);
        localVideoMediator.setLiveVideoHolder(mLiveVideoHolder);
        localVideoMediator.setLocalVideoHolder(mPadReceiverLocalVideoHolder);
        localVideoMediator.setSmallClassVideosHolder(smallClassVideosHolder);

        localVideoSceneHolder = new LocalVideoSceneHolder(findViewById(R.id.pad_localvideo_rl), null);
        localVideoMediator.setOnLocalVideoSceneListener(RTRelated.rtRelated);
        localVideoMediator.setLocalVideoSceneHolder(localVideoSceneHolder);

        rewardHolder = new PadRewardHolder(findViewById(R.id.gs_reward_root_view), chatImpl);
        tipEffectHolder = new PadTipEffectHolder(findViewById(R.id.tip_effect_rl), null);
        // tipEffectHolder was created as a PadTipEffectHolder just above, so this cast always
        // succeeds.
        rewardHolder.setTipEffectHolder((PadTipEffectHolder) tipEffectHolder);
        //抢答
        new RushAnswerHolder(findViewById(R.id.gl_rl_push_answer), null);

        //主观题
        subjectiveImpl = new SubjectiveImpl();
        // One EventbuSDK instance is shared by the subjective and understand holders. Its listener
        // is subjectiveImpl, and it is registered with the SDK only in onRoomJoinSuccess.
        eventbuSDK = new EventbuSDK();

        subjectiveQuestionHolder = new SubjectiveQuestionHolder(findViewById(R.id.gl_subjective_question_rl), subjectiveImpl, eventbuSDK);
        //速答
        understandHolder = new UnderstandHolder(findViewById(R.id.gl_under_rl), subjectiveImpl, eventbuSDK);

        eventbuSDK.setListener(subjectiveImpl);
    }

    public PadChatHolder getPadChatHolder() {
        return mPadRightBottomHolder.getmChatHolder();
    }

    @Override
    protected void onRoomJoinSuccess() {
        // Runs once the room is joined and refreshes state that depends on the session.
        mHongbaoHolder.onRoomJoinSuccess();

        // 刷新按钮的显示状况
        if (mPadRightBottomHolder != null) {
            mPadRightBottomHolder.setChatRewardBtnVisibility();
        }

        // Registration needs an existing RtSdk; without one the extension is not registered and
        // subjective events are not delivered.
        if (RTLive.getIns().getRtSdk() != null && eventbuSDK != null) {
            RTLive.getIns().getRtSdk().registerExtension(eventbuSDK);
        }
    }

    @Override
    public void onBackPressed() {
        final String msg = getString(R.string.gl_exit_webcast);
        // The top float holder gets first chance to handle the back key. The exit dialog is shown
        // only when it does not, and when the exit overlay is not already visible, which prevents
        // a second dialog after the user has chosen to exit.
        if (!mPadTopFloatHolder.onBackNorScreen() && relExit.getVisibility() != View.VISIBLE) {

            showErrMsg("", msg, getString(R.string.gl_cancel), getResources().getColor(R.color.gl_dialog_btn_text2),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, getString(R.string.gl_exit), getResources().getColor(R.color.gl_dialog_btn_text1),

                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Releases the session before the exit overlay is shown; cancelling
                            // only dismisses the dialog.
                            release();
                            relExit.setVisibility(View.VISIBLE);
                        }
                    }, null);
        }
    }

    /**
     * Requires mDanmaku, which exists only when the layout has a danmaku view.
     */
    public void showDanmaku(boolean show) {
        mDanmaku.showDanmaku(show, lyDanmakuView);
    }

    public void pauseDanmaku() {
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            mDanmakuView.pause();
        }
    }

    /**
     * Danmaku left on screen from before the pause is cleared before playback resumes, so old
     * items do not reappear at once.
     */
    public void resumeDanmaku() {
        if (mDanmakuView != null && mDanmakuView.isPrepared()) {
            if (mDanmakuView != null && mDanmakuView.isPaused()) {
                mDanmakuView.clearDanmakusOnScreen();
                mDanmakuView.resume();
            }
        }
    }

    public void showInputDialog() {
        CustomInputDialog.Builder builder = new CustomInputDialog.Builder(this);
        CustomInputDialog dialog = builder.create();
        dialog.show();
    }

    public void dismissDocFloatButtons() {
        if (mLiveDocHolder != null) {
            mLiveDocHolder.dismisssFloatBtns();
        }
    }

    public void dismissVideoFloatButtons() {
        if (mLiveVideoHolder != null) {
            mLiveVideoHolder.dismisssFloatBtns();
        }
    }

    @Override
    public int getUIMode() {
        return mPadTopFloatHolder.getUIMode();
    }

    /**
     * Bit 2 of mode picks which pane fills the screen. For example, mode 3 has bit 2 set, so video
     * goes full screen and the document is hidden; mode 1 does not, so the document goes full
     * screen and the video is hidden. Both panes use float-button style 3.
     */
    public void showFullScreen(int mode) {
        tipEffectHolder.showFullScreen();
        //多路视频
        localVideoMediator.showFullScreen();


        // 显示FullScreen
        mDanmaku.changeDanmakuState(true, lyDanmakuView);
        mPadTopFloatHolder.updateUIMode(1, true);

        setFullScreenFlag();
        mPadTopFloatHolder.showFullScreen(true);

        mPadRightBottomHolder.show(false);
        mPadRightBottomHolder.showFullScreen(true);

        // 悬浮按钮为全屏状态
        mLiveDocHolder.showDocFloatBtn(3);
        mLiveVideoHolder.showVideoFloatBtn(3);

        // 选择性显示doc和video
        if ((mode & 2) == 2) {
            // 显示FullScreen video
            mLiveVideoHolder.showFullScreen();
            mLiveVideoHolder.continueShowBtn();
            mLiveVideoHolder.delayDismissFloatBtns();

            mLiveDocHolder.show(false);
            mLiveDocHolder.dismissOwnBtn();

        } else {
            // 显示FullScreen doc
            mLiveDocHolder.showFullScreen();
            mLiveDocHolder.continueShowBtn();
            mLiveDocHolder.delayDismissFloatBtns();

            mLiveVideoHolder.show(false);
            mLiveVideoHolder.dismissOwnBtn();
        }

    }

    /**
     * Both panes are shown again, and bit 4 of mode only swaps the float-button styles. With mode
     * 4 the video gets style 1 and the document style 2; with mode 0 the video gets 2 and the
     * document 1.
     */
    public void showNorScreen(int mode) {
        mDanmaku.changeDanmakuState(false, lyDanmakuView);
        // The first-time hongbao guide appears only when isInitHostJoin returns false.
        if (!RTLive.getIns().isInitHostJoin()) {
            mHongbaoHolder.showFirstGuide();
        }
        // 显示NorScreen
        mPadTopFloatHolder.updateUIMode(1, false);

        setNormaScreenFlag();
        mPadTopFloatHolder.showFullScreen(false);

        mPadRightBottomHolder.show(true);
        mPadRightBottomHolder.showFullScreen(false);

        // 文档与视频都显示为NorScreen
        if ((mode & 4) == 4) {
            mLiveVideoHolder.showNormalScreen();
            mLiveVideoHolder.show(true);
            mLiveVideoHolder.showVideoFloatBtn(1);

            mLiveDocHolder.showNormalScreen();
            mLiveDocHolder.showDocFloatBtn(2);
            mLiveDocHolder.show(true);

        } else {
            mLiveVideoHolder.showNormalScreen();
            mLiveVideoHolder.showVideoFloatBtn(2);
            mLiveVideoHolder.show(true);

            mLiveDocHolder.showNormalScreen();
            mLiveDocHolder.showDocFloatBtn(1);
            mLiveDocHolder.show(true);
        }

        // 显示浮动按钮后延时隐藏
        mLiveVideoHolder.continueShowBtn();
        mLiveVideoHolder.delayDismissFloatBtns();

        mLiveDocHolder.continueShowBtn();
        mLiveDocHolder.delayDismissFloatBtns();

        mLiveVideoHolder.switchVideoSomeStatus();

        //多路视频
        localVideoMediator.showNorScreen();
        tipEffectHolder.showNormal();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The float holder is non-null only after initView has run, so the layout restore and
        // danmaku resume are skipped on a resume before setup.
        if(mPadTopFloatHolder != null) {
            mPadTopFloatHolder.layoutRestore();
            resumeDanmaku();
        }

        // The mediator and live video holder are resumed after danmaku, each only if it exists.
        if (null != localVideoMediator) {
            localVideoMediator.onResume();
        }

        if (null != mLiveVideoHolder) {
            mLiveVideoHolder.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Danmaku is paused only once initView has created the float holder.
        if (null != mPadTopFloatHolder) {
            // 暂停弹幕
            pauseDanmaku();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (null != localVideoMediator) {
            localVideoMediator.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Order of cleanup: release the danmaku view, clear the caches, destroy the mediator,
        // float and reward holders, clear the QA listener, call exceptionExit if exit() never ran,
        // then stop the subjective and understand holders.
        super.onDestroy();

        if (mDanmakuView != null) {
            mDanmakuView.release();
            mDanmakuView = null;
        }
        removeCache();

        //多路视频
        if (localVideoMediator != null) {
            localVideoMediator.onDestroy();
        }

        mPadTopFloatHolder.onDestroy();
        if (rewardHolder != null) {
            rewardHolder.onDestroy();
        }

        QaMsgQueue.getIns().setOnQaHolderListener(null);
        if (nExitStatus == EXIT_EXCEPTION) {
            exceptionExit();
        }
        subjectiveQuestionHolder.subjectiveStop();
        understandHolder.understandStop();
    }

    /**
     * Resets the danmaku preference to false so the next session starts with danmaku hidden,
     * releases the video and document holders, and clears the stored camera and mic status.
     */
    private void removeCache() {
        if (mPadRightBottomHolder != null) {
            // 退出直播间，清空列表
            mPadRightBottomHolder.onDestroy();
        }

        GLiveSharePreferences.getIns().putBoolean("KEY_DANMAKU_IS_SHOW", false);

        mLiveVideoHolder.release();
        mLiveDocHolder.release();

        GLiveApplication.clearCameraAndMicStatus();
    }

    @Override
    public void exit() {
        // Marked as normal before super.exit so that the later onDestroy does not call
        // exceptionExit.
        nExitStatus = EXIT_NORMAL;
        removeCache();
        super.exit();
    }

    @Override
    public void ongradeAppFailure() {
        if (simpleImpl != null) {
            simpleImpl.getRtSdk().release(null);
        }
        RTLive.getIns().setIdleStatus();
        exit();
    }

    @Override
    public void onInstallApk() {
        // Installing the downloaded package ends the whole process, not just this activity.
        killProcess();
    }

    @Override
    public RewardHolder getRewardHolder() {
        return rewardHolder;
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // Bit 1 of the current UI mode chooses full screen over normal screen. For example, mode 3
        // in portrait runs showFullScreen with video filling the screen, and both holders get the
        // portrait orientation.
        int mode = mPadTopFloatHolder.getUIMode();
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if ((mode & 1) != 1) {
                showNorScreen(mode);
            } else {
                showFullScreen(mode);
            }


            mLiveVideoHolder.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
            mLiveDocHolder.setOrientation(Configuration.ORIENTATION_LANDSCAPE);


        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // In portrait, normal screen still gives both holders the landscape orientation; only
            // full screen switches them to portrait.
            if ((mode & 1) != 1) {
                showNorScreen(mode);
                mLiveVideoHolder.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
                mLiveDocHolder.setOrientation(Configuration.ORIENTATION_LANDSCAPE);
            } else {
                showFullScreen(mode);
                mLiveVideoHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
                mLiveDocHolder.setOrientation(Configuration.ORIENTATION_PORTRAIT);
            }


        }

        // The reward holder and subjective parameters are laid out again for the new orientation
        // after the pane layout is chosen.
        if (null != rewardHolder) {
            rewardHolder.layoutByOrientation(config.orientation);
        }

        subjectiveQuestionHolder.setSubjectivePramas();

    }

    @Override
    public void onRewardBtnOnclick() {
        // init runs before show so the reward panel is prepared before it becomes visible.
        rewardHolder.init();
        rewardHolder.show(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves document and top float state; the float holder reads its part back through
        // layout(bundle) in initView.
        mLiveDocHolder.onSaveInstence(outState);
        mPadTopFloatHolder.onSaveInstence(outState);
    }

    /**
     * Stopping the live video holder is how the camera gets released here.
     */
    public void releaseCamera() {
        if (mLiveVideoHolder != null) {
            mLiveVideoHolder.onStop();
        }
    }

    @Override
    protected void onPhotoCopy(String picPath) {
        GenseeLog.i("onPhotoCopy", "onPhotoCopy path" + picPath);
        // The photo path is handed on only while the subjective question panel is showing;
        // otherwise it is logged and dropped.
        if (subjectiveQuestionHolder.isShow()) {
            subjectiveQuestionHolder.getSubjectivePictureCommitHolder().subjectivePhotoPath(picPath);
        }

    }

    private void layout(Bundle savedInstanceState) {

    }
}
