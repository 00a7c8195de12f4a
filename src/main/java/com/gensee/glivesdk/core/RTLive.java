/*
 * Acts as the process-wide room client: a lazily created singleton on top of RtSimpleImpl that
 * receives every room, audio, video, chat, setting and LOD callback. It records the outcome in
 * shared state: the join status counter (1 idle, 2 joining, 3 joined, 4 reconnecting), the avFlag
 * bit set for audio/video progress, live and record states, and the current self UserInfo. It then
 * fans events out three ways: to the single or listed listeners registered by the UI, to
 * roomHandler as numbered Handler messages via sendMsg, and to RxBus/RxNotify. initResource should
 * run before any callback, because sendMsg silently drops messages while roomHandler is null and
 * several callbacks dereference context. A join* method starts a session, onRoomJoin completes it,
 * and leave, onRelease or _resetStatus returns the object to idle for reuse.
 */
package com.gensee.glivesdk.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.gensee.callback.IChatCallBack;
import com.gensee.callback.IHongbaoCallBack;
import com.gensee.callback.IQACallback;
import com.gensee.callback.IVoteCallBack;
import com.gensee.common.RTSharedPref;
import com.gensee.common.RoleType;
import com.gensee.doc.DocEventImpl;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.LoginResEntity;
import com.gensee.glivesdk.GSLiveJoinHelper;
import com.gensee.glivesdk.GSRoomManager;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.entity.JoinParams;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glive.PhoneStateReceiver;
import com.gensee.glivesdk.glive.live.BaseLiveActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.holder.medalpraise.MedalPraiseImpl;
import com.gensee.glivesdk.holder.watermark.WaterMarkEnableEvent;
import com.gensee.glivesdk.holder.watermark.WaterMarkLevelEvent;
import com.gensee.glivesdk.holder.watermark.WaterMarkType;
import com.gensee.glivesdk.holder.watermark.WaterMarkTypeEvent;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.glivesdk.rx.RxNotify;
import com.gensee.glivesdk.smallclass.VideoGroupManager;
import com.gensee.glivesdk.smallclass.VideosManager;
import com.gensee.glivesdk.util.GenseeUtils;
import com.gensee.room.RTRoom;
import com.gensee.room.RtSimpleImpl;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.IDCInfo;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.user.UserManager;
import com.gensee.utils.GenseeLog;
import com.gensee.view.ILocalVideoView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class RTLive
  extends RtSimpleImpl
  implements PhoneStateReceiver.OnPhoneStateListener
{
  /**
   * Bit masks for avFlag; the code below tests and sets the literal values (0x1, 0x2, 0x4, 0x8,
   * 0x10, 0x20, 0x40, 0x80) rather than these names, so the link between name and bit is by value
   * only.
   */
  private static final int AUIDO_JOIN = 1;
  private static final int AUIDO_MICAVAILABLE = 2;
  private static final int AUIDO_MIC_OPENED = 4;
  private static final int AUIDO_MIC_REOPEN = 8;
  public static final int SKIN_TYPE_DAY = 1;
  public static final int SKIN_TYPE_NIGHT = 0;
  /**
   * Values of liveStatus, which onRoomPublish copies from State.getValue(); isLiveStart treats
   * anything but 0 as started and isLivePause tests for 3.
   */
  public static final int STATUS_ING = 1;
  public static final int STATUS_PAUSE = 3;
  public static final int STATUS_UNSTART = 0;
  /**
   * Values held by the status counter: joinWith* methods set 2, onRoomJoin sets 3 on success or 1
   * on failure, onRoomReconnecting sets 4, and _resetStatus/setIdleStatus set 1.
   */
  public static final int S_EXIT_BEGIN = 5;
  public static final int S_IDLE = 1;
  public static final int S_JOINED = 3;
  public static final int S_JOIN_BEGIN = 2;
  public static final int S_RECONNECTING = 4;
  private static final String TAG = "RTLive";
  private static final int USER_EVENT_PUBLISH = 1;
  private static final int VIDEO_CAMERA_OPEN = 64;
  private static final int VIDEO_CAMERA_REOPEN = 128;
  private static final int VIDEO_JOIN = 16;
  private static final int VIDEO_START = 32;
  /**
   * Singleton slot filled by getIns; the private constructor leaves every other route closed.
   */
  private static RTLive ins;
  /**
   * Attendee tally exposed by getAttendees; each join method zeroes it, countUserNumber adds one
   * per joining user while attendee push is on, and "user.real.count" raises it otherwise.
   */
  private long attendeesCount;
  private Context context;
  private boolean isCustomServiceEnable;
  private boolean isHardwareDecode;
  private boolean isShowFixMoneyPanel;
  private String lodId;
  private MedalPraiseImpl medalPraiseImpl;
  private OnBarrageEnableListener onBarrageEnableListener;
  private OnDashangEnableListener onDashangEnableListener;
  private OnDocLabelEnableListener onDocLabelEnableListener;
  private OnLotteryListener onLotteryListener;
  /**
   * Created lazily by addNetworkReportListener and set back to null by _resetStatus, so readers
   * must check for null first.
   */
  private List<OnNetworkReportListener> onNetworReportList;
  private OnQaImplListener onQaImplListener;
  private OnReceiveLocalVideoListener onReceiveLocalVideoListener;
  private OnReceiverVideoListener onReceiverVideoListener;
  private OnRollcallListener onRollcallListener;
  private OnSysMsgListener onSysMsgListener;
  private OnUpgradeListener onUpgradeListener;
  private OnUserJoinLeaveListener onUserLeaveListener;
  private OnUserVideoListener onUserVideoListener;
  private OnVideoHolderListener onVideoHolderListener;
  private OnVideoListener onVideoListener;
  /**
   * Target of every sendMsg call; while it is null, UI messages are dropped and the record retry
   * runnable cannot be scheduled.
   */
  private Handler roomHandler;
  /**
   * Null until onRoomJoin delivers it, and reset to null at the start of each join;
   * onRoomUserUpdate replaces it when the update is about this user.
   */
  private UserInfo self;
  private List<OnUserCountChangeListener> userCountChangeList;
  private int videoType;
  /**
   * Wall-clock millis when the mic last opened, zero after it closes; read through
   * getSpeakStartTime.
   */
  private long speakTime = 0L;
  /**
   * Bit set of audio/video progress: 0x1 audio joined, 0x2 mic available, 0x4 mic open, 0x8 mic to
   * reopen, 0x10 video joined, 0x20 video started, 0x40 camera open, 0x80 camera to reopen after
   * LOD.
   */
  private int avFlag = 0;
  /**
   * Bit 0x1 is set only from the success callback of roomPublish; onRoomPublish reads it to decide
   * whether to auto-start recording.
   */
  private int eventFlag = 0;
  private int liveStatus = 0;
  /**
   * Last record state the server reported through onRoomRecord, compared with requireRecordState
   * by the retry runnable.
   */
  private byte currentRecordStatus = 0;


  /**
   * Record state last asked for through roomRecord; the retry loop keeps going only while this
   * equals S_RUNNING.
   */
  private byte requireRecordState = 0;
  private AtomicInteger status = new AtomicInteger(1);
  /**
   * Role bit mask taken from the "training.user.my.role" setting; bit 0x1 is treated as host by
   * isHostJoin, and isPanelistEx tests bits 0x1, 0x2 and 0x4.
   */
  private AtomicInteger nInitalRole = new AtomicInteger(0);
  /**
   * Set when the mic closes during reconnection; the mic messages 3001/3000 carry its negation,
   * and onAudioMicOpened clears it after use.
   */
  private AtomicBoolean bReconnectMicTip = new AtomicBoolean(false);
  /**
   * True when this user joined as host, and cleared when an update shows this user no longer host;
   * many callbacks take a separate host branch on it.
   */
  private boolean bInitHostJoin = false;
  private boolean bHongbaoEnable = false;
  private AtomicBoolean isAppBackGround = new AtomicBoolean(false);
  private AtomicBoolean isPhoneCall = new AtomicBoolean(false);

  /**
   * Mirrors the "user.attendee.push" setting and defaults to true; it decides whether joins are
   * counted locally or the server's real count is used.
   */
  private boolean bUserAttendePush = true;


  private boolean isFlashOn = false;

  /**
   * Records that self video activation was deferred because LOD was running; onLodPause or
   * onLodStop then performs the videoActive call and clears it.
   */
  private boolean bSelfActivedVideoJoin = false;

  private boolean bLodStart = false;

  private boolean bHaveVideoLogo = false;

  private boolean bBarrageEnable = true;

  private boolean bDocLabelEnable = false;

  private boolean dashangEnable = false;
  private boolean dashangAlipayEnable = false;

  private List<Integer> fixedMoneyArray = null;
  /**
   * Id from the latest "user.rostrum" room data, 0 when nobody holds it; medal and praise
   * decisions read it.
   */
  private AtomicLong rostrumUserId = new AtomicLong(0L);


  /**
   * Set by joinWithWebStartup; the next joinWithLaunchCode consumes it, and while set, onInit
   * skips super.onInit.
   */
  private volatile boolean bWebStartUp = false;
  // Re-requests recording every minute while it is wanted but not yet running.
  private Runnable recordRunnable = new Runnable() {
    public void run() {
      GenseeLog.w("RTLive", "requireRecordState=" + requireRecordState + ",currentRecordStatus=" + currentRecordStatus);
      if (requireRecordState == State.S_RUNNING.getValue() && currentRecordStatus != State.S_RUNNING.getValue()) {
        RTLive.this.getRtSdk().roomRecord(State.S_RUNNING.getValue(), (OnTaskRet)null);
        RTLive.this.roomHandler.postDelayed(this, 60000L);
      }
    }
  };
  /**
   * Holds the latest non-empty "training.class.name" value; empty values never overwrite it.
   */
  private String roomTitle = "";

  private String liveStartedTime = "";
  /**
   * Separate notifier for user, rostrum, medal, praise and QA events, used next to RxBus.
   */
  private RxNotify rxNotify = new RxNotify();


  public static abstract interface OnRoleChangeListener
  {
    public abstract void roleHostToPanelist();


    public abstract void roleHostToPresentor();


    public abstract void rolePanelistToHost();


    public abstract void rolePanelistToPresentor();


    public abstract void rolePresentorToHost();


    public abstract void rolePresentorToPanelist();
  }


  public boolean isCustomServiceEnable() {
    return this.isCustomServiceEnable;
  }
  public static abstract interface OnDocLabelEnableListener { public abstract void onDocLabelEnable(boolean bEnable); }
  public static abstract interface OnNetworkReportListener { public abstract void onNetworkReport(byte level); }
  public static abstract interface OnUserCountChangeListener { public abstract void onUserCountChange(String userCount); }
  public static abstract interface OnPublishTimeChangeListener { public abstract void onPublishTimeChange(String publishTime); }
  /**
   * Returns the raw State value last stored by onRoomPublish; 0 until the first publish report
   * arrives.
   */
  public int getLiveStatus() { return this.liveStatus; }

  public byte getCurrentRecordStatus() {
    return this.currentRecordStatus;
  }

  public boolean isHardwareDecode() {
    return this.isHardwareDecode;
  }

  public static abstract interface OnReceiverVideoListener {
    public abstract void onReceiveVideoData(byte[] data, int length, int width);

    public abstract void onUserAudio(UserInfo userInfo);

    public abstract void onUserAudioLeave(UserInfo userInfo);
  }

  public void setOnUserVideoListener(OnUserVideoListener onUserVideoListener) {
    this.onUserVideoListener = onUserVideoListener;
  }

  public static abstract interface OnBarrageEnableListener { public abstract void onBarrageEnabel(boolean enable); }
  public static abstract interface OnUserVideoListener { public abstract void onUserVideoJoin(UserInfo userInfo);

    public abstract void onUserVideoLeave(long userId);

    public abstract void onUserVideoDataRender(long userId, int width, int height, byte[] rgbs); }
  public void setMedalPraiseImpl(MedalPraiseImpl medalPraiseImpl) { this.medalPraiseImpl = medalPraiseImpl; }



  public static abstract interface OnVideoHolderListener
  {
    public abstract void onAsBegin();



    public abstract void onAsEnd();



    public abstract void onAudioLevel(int level);



    public abstract void onLodBegin();



    public abstract void onLodEnd();
  }



  public static abstract interface OnReceiveLocalVideoListener
  {
    public abstract void onLocalVideoClose();



    public abstract void onLocalVideoOpen();
  }



  public static abstract interface OnQaImplListener
  {
    public abstract void onRoomReconnection();
  }



  public static abstract interface OnUserJoinLeaveListener
  {
    public abstract void onUserJoin(UserInfo userInfo);



    public abstract void onUserLeave(UserInfo userInfo);
  }



  public static abstract interface OnRollcallListener
  {
    public abstract void onRollcall(int seconds);
  }



  public static abstract interface OnDashangEnableListener
  {
    public abstract void onDashangAlipay(boolean enable);



    public abstract void onDashangEnable(boolean enable);
  }



  public static abstract interface OnLotteryListener
  {
    public abstract void onLottery(byte type, String content);
  }



  public static abstract interface OnSysMsgListener
  {
    public abstract void onChatMode(int mode, String msg);



    public abstract void onBraodcastMsg(String msg);



    public abstract void onSitePrivateChatMode(int privateMode);



    public abstract void onSysMsg(String msg);
  }



  public static abstract interface OnVideoListener
  {
    public abstract void onAvJoinAndPublishState(int nLiveStatus, boolean bVisible, boolean bLoading);



    public abstract void onVideoCameraOpen();



    public abstract void onVideoLogoDataPng(String path);
  }



  public static abstract interface OnUpgradeListener
  {
    public abstract void onUpgradeApp(String downloadUrl);
  }



  /**
   * Private so that getIns is the single way to obtain the instance.
   */
  private RTLive()
  {
  }



  public void setOnDashangEnableListener(OnDashangEnableListener onDashangEnableListener) {
    this.onDashangEnableListener = onDashangEnableListener;
  }

  public boolean isDashangAlipayEnable() {
    return this.dashangAlipayEnable;
  }

  public boolean isDashangEnable() {
    return this.dashangEnable;
  }

  public boolean isShowFixMoneyPanel() {
    return this.isShowFixMoneyPanel;
  }

  public void setShowFixMoneyPanel(boolean isShowFixMoneyPanel) {
    this.isShowFixMoneyPanel = isShowFixMoneyPanel;
  }

  public List<Integer> getFixedMoneyArray() {
    return this.fixedMoneyArray;
  }

  public void clearLiveStartedTime() {
    this.liveStartedTime = "";
  }

  public boolean isFlashOn() {
    return this.isFlashOn;
  }

  public void setFlashOn(boolean isFlashOn) {
    this.isFlashOn = isFlashOn;
  }

  /**
   * Ignores empty, "00:00:00" and "00:00", keeping the previous value; e.g. after "01:02:03", a
   * later "00:00" still leaves "01:02:03".
   */
  public void setLiveStartedTime(String liveStartedTime) {
    if (!TextUtils.isEmpty(liveStartedTime) && !liveStartedTime.equals("00:00:00") &&
      !liveStartedTime.equals("00:00")) {
      this.liveStartedTime = liveStartedTime;
    }
  }

  public String getLiveStartedTime() {
    return this.liveStartedTime;
  }

  public String getRoomTitle() {
    return this.roomTitle;
  }

  public void setAppBackGround(boolean isBackGround) {
    this.isAppBackGround.set(isBackGround);
  }

  /**
   * During a phone call the speaker is always closed. Otherwise an initial host keeps it, and
   * anyone else closes it only when in background with "glive.enable.backgroud.play" false
   * (default true); audioCloseSpeaker itself only acts after audio join.
   */
  public void processBackgroundPlay() {
    if (this.isPhoneCall.get()) {
      audioCloseSpeaker();
    } else {
      if (isInitHostJoin()) {
        return;
      }
      boolean bBackgroundPlay = GLiveSharePreferences.getIns().getBoolean("glive.enable.backgroud.play", true);
      if (this.isAppBackGround.get() && !bBackgroundPlay) {
        audioCloseSpeaker();
      }
    }
  }

  /**
   * Mirror of processBackgroundPlay: does nothing during a call, always reopens for an initial
   * host, and in background reopens only when background play is enabled.
   */
  public void reOpenSpeaker() {
    if (this.isPhoneCall.get()) {
      return;
    }
    if (isInitHostJoin()) {
      audioOpenSpeaker();
    } else if (this.isAppBackGround.get()) {
      if (GLiveSharePreferences.getIns().getBoolean("glive.enable.backgroud.play", true)) {
        audioOpenSpeaker();
      }
    } else {
      audioOpenSpeaker();
    }
  }

  public void setOnDocLabelEnableListener(OnDocLabelEnableListener onDocLabelEnableListener) {
    this.onDocLabelEnableListener = onDocLabelEnableListener;
  }

  public void setOnReceiveLocalVideoListener(OnReceiveLocalVideoListener onReceiveLocalVideoListener) {
    this.onReceiveLocalVideoListener = onReceiveLocalVideoListener;
  }



  public void setOnVideoListener(OnVideoListener onVideoListener) {
    this.onVideoListener = onVideoListener;
  }



  public void setOnReceiverVideoListener(OnReceiverVideoListener onReceiverVideoListener) {
    this.onReceiverVideoListener = onReceiverVideoListener;
  }



  /**
   * Adding the same listener twice is ignored thanks to the contains check, so each report reaches
   * it once.
   */
  public void addNetworkReportListener(OnNetworkReportListener OnNetworkReportListener) {
    if (this.onNetworReportList == null) {
      this.onNetworReportList = new ArrayList();
    }

    if (!this.onNetworReportList.contains(OnNetworkReportListener)) {
      this.onNetworReportList.add(OnNetworkReportListener);
    }
  }



  public void setOnBarrageEnableListener(OnBarrageEnableListener onBarrageEnableListener) {
    this.onBarrageEnableListener = onBarrageEnableListener;
  }



  public void setOnVideoHolderListener(OnVideoHolderListener onVideoHolderListener) {
    this.onVideoHolderListener = onVideoHolderListener;
  }



  public void setOnQaImplListener(OnQaImplListener onQaImplListener) {
    this.onQaImplListener = onQaImplListener;
  }



  public void setOnUserLeaveListener(OnUserJoinLeaveListener onUserLeaveListener) {
    this.onUserLeaveListener = onUserLeaveListener;
  }



  public void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
    this.onUpgradeListener = onUpgradeListener;
  }



  public void setOnRollcallListener(OnRollcallListener onRollcallListener) {
    this.onRollcallListener = onRollcallListener;
  }



  public void setOnLotteryListener(OnLotteryListener onLotteryListener) {
    this.onLotteryListener = onLotteryListener;
  }



  public void setOnSysMsgListener(OnSysMsgListener onSysMsgListener) {
    this.onSysMsgListener = onSysMsgListener;
  }



  /**
   * Same duplicate-free lazy list pattern as the network listeners; every user join, leave or real
   * count pushes the current count to each listener.
   */
  public void addOnUserCountChangeListener(OnUserCountChangeListener onUserCountChangeListener) {
    if (this.userCountChangeList == null) {
      this.userCountChangeList = new ArrayList();
    }

    if (!this.userCountChangeList.contains(onUserCountChangeListener)) {
      this.userCountChangeList.add(onUserCountChangeListener);
    }
  }

  /**
   * Double-checked creation under the class lock, so concurrent first calls still yield one
   * instance.
   */
  public static RTLive getIns() {
    if (ins == null)
      synchronized (RTLive.class) {
        if (ins == null) {
          ins = new RTLive();
          GenseeLog.d("RTLive", "getIns ins = " + ins.hashCode());
        }
      }
    return ins;
  }

  /**
   * A null context keeps the previous context and phone-call state, while the handler is always
   * replaced, even with null.
   */
  public void initResource(Context context, Handler roomHandler) {
    if (context != null) {
      this.context = context;
      this.isPhoneCall.set(GenseeUtils.isTelephonyCalling(context));
    }
    this.roomHandler = roomHandler;
  }

  public UserInfo getSelf() {
    return this.self;
  }

  /**
   * Falls back to the saved "training.user.my.name" setting until self is known.
   */
  public String getSelfName() {
    return (this.self != null) ? this.self.getName() : getNickName();
  }

  /**
   * Returns the user id from getUserId, while isSelfUserId and most checks here compare against
   * getId; callers must not mix the two.
   */
  public long getSelfId() {
    return (this.self != null) ? this.self.getUserId() : 0L;
  }

  public boolean isSelfUserId(long userId) {
    return (this.self != null && this.self.getId() == userId);
  }

  public UserInfo getUserById(long userId) {
    return getRtSdk().getUserById(userId);
  }

  public int getVideoType() {
    return this.videoType;
  }



  public Context onGetContext() {
    return this.context;
  }



  /**
   * Persists "VIDEO_SELF_ACTIVED" as 1 or 0 for self; initial-host joins skip all of this.
   * userInfo is dereferenced in the log line, so it must be non-null.
   */
  public void onVideoActived(UserInfo userInfo, boolean bActived) {
    super.onVideoActived(userInfo, bActived);
    GenseeLog.d("RTLive", "onVideoActived user = " + userInfo.getId() + " bActived = " + bActived);
    if (this.self != null)
      if (!this.bInitHostJoin)
        if (this.self.getId() == userInfo.getId()) {
          GLiveSharePreferences.getIns().putInt("VIDEO_SELF_ACTIVED", (bActived ? 1 : 0));
          // With activation on but camera bit 0x40 still clear, nothing is posted yet;
          // onVideoCameraOpened sets the bit and calls this method again, which then posts 2005.
          if (bActived && 

            (this.avFlag & 0x40) != 64) {
            return;
          }

          sendMsg(this.roomHandler, 2005, Boolean.valueOf(bActived));

        } else if (this.self.getId() != userInfo.getId() && bActived) {

          // Another user became the active video: if self was recorded as active, the saved flag
          // is cleared and 2005 carries false.
          int bOldSelfActivated = GLiveSharePreferences.getIns().getInt("VIDEO_SELF_ACTIVED");
          if (bOldSelfActivated == 1) {

            GLiveSharePreferences.getIns().putInt("VIDEO_SELF_ACTIVED", 0);

            sendMsg(this.roomHandler, 2005, Boolean.valueOf(false));
          }
        }
  }



  /**
   * The initial host gets 8000 when someone else starts sharing and 8002 when it is its own share;
   * other users react only while their own video is the active one.
   */
  public void onAsBegin(long userId) {
    super.onAsBegin(userId);
    if (this.bInitHostJoin && null != this.self && userId != this.self.getId()) {
      sendMsg(this.roomHandler, 8000, null);
    }
    if (!this.bInitHostJoin && isSelfVideoActiveId()) {
      if (this.onVideoHolderListener != null) {
        this.onVideoHolderListener.onAsBegin();
      }

      dismissPopWindow();
    }
    if (this.bInitHostJoin && null != this.self && userId == this.self.getId()) {
      sendMsg(this.roomHandler, 8002, null);
    }
  }



  /**
   * The initial host always gets 8001; other users, when their video is active, also get 2005 with
   * the current active state.
   */
  public void onAsEnd() {
    super.onAsEnd();
    if (this.bInitHostJoin) {
      sendMsg(this.roomHandler, 8001, null);
    }
    if (!this.bInitHostJoin && isSelfVideoActiveId()) {
      if (this.onVideoHolderListener != null) {
        this.onVideoHolderListener.onAsEnd();
      }

      dismissPopWindow();
      sendMsg(this.roomHandler, 2005, Boolean.valueOf(isSelfVideoActiveId()));
    }
  }



  public void onVideoJoin(UserInfo userInfo) {
    GenseeLog.i("RTLive", "onVideoJoin() called with: user = [" + userInfo + "]");
    super.onVideoJoin(userInfo);
    // The fixed id 9151314442816847872 is handled apart from real users here and in onVideoLeave
    // and isNormalUserId.
    if (userInfo != null && 9151314442816847872L == userInfo.getId() && !this.bInitHostJoin &&
      isSelfVideoActiveId()) {
      if (this.onVideoHolderListener != null) {
        this.onVideoHolderListener.onLodBegin();
      }
      dismissPopWindow();
    }

    // The saved "VIDEO_SELF_ACTIVED" flag decides whether self video is activated again on join;
    // userInfo is dereferenced below, so it must be non-null.
    int bSelfActived = GLiveSharePreferences.getIns().getInt("VIDEO_SELF_ACTIVED");
    boolean bEnable = (bSelfActived == 1);


    if (this.self != null && this.self.getId() == userInfo.getId() && bEnable) {
      GenseeLog.i("RTLive", "onVideoJoin bSelfActived = " + bEnable + " bLodStart = " + this.bLodStart);
      // While LOD is running, activation is postponed through bSelfActivedVideoJoin instead of
      // calling videoActive now.
      if (this.bLodStart) {
        this.bSelfActivedVideoJoin = true;
      } else {
        getIns().getRtSdk().videoActive(this.self.getId(), bEnable, null);
      }

      onVideoActived(userInfo, bEnable);
    }


    // isNormalUserId is true only when self is host, so only a host reports other users' video
    // joins, and users in an asker slot are excluded.
    if (isNormalUserId(userInfo.getId()) &&
      !VideosManager.getInstance().isUserOnAsker(userInfo.getUserId()) &&
      this.onUserVideoListener != null) {
      this.onUserVideoListener.onUserVideoJoin(userInfo);
    }

    VideosManager.getInstance().addVideo(userInfo);
  }



  /**
   * Frames go to onUserVideoListener only outside site-training mode, but VideosManager receives
   * each frame either way.
   */
  public void onVideoDataRender(long userId, int lenght, int width, int height, float toCanvasScale, byte[] data) {
    super.onVideoDataRender(userId, lenght, width, height, toCanvasScale, data);
    if (this.onUserVideoListener != null && !getIns().isSiteTraining()) {
      this.onUserVideoListener.onUserVideoDataRender(userId, lenght, width, data);
    }

    VideosManager.getInstance().onVideoDataRender(userId, lenght, width, height, toCanvasScale, data);
  }



  public void onVideoLeave(long userId) {
    GenseeLog.i("RTLive", "onVideoLeave() called with: userId = [" + userId + "]");
    super.onVideoLeave(userId);
    // When the fixed id leaves and self video was flagged active, a non-host gets onLodEnd and
    // open popups are dismissed.
    if (9151314442816847872L == userId) {
      int bSelfActived = GLiveSharePreferences.getIns().getInt("VIDEO_SELF_ACTIVED");
      boolean bEnable = (bSelfActived == 1);
      if (!this.bInitHostJoin && bEnable) {
        if (this.onVideoHolderListener != null) {
          this.onVideoHolderListener.onLodEnd();
        }
        dismissPopWindow();
      }
    } else if (isHost() && isNormalUserId(userId) && !VideosManager.getInstance().isUserOnAsker(userId)) {
      if (this.onUserVideoListener != null) {
        this.onUserVideoListener.onUserVideoLeave(userId);
      }

      unDisplayVideo(userId);
    }

    VideosManager.getInstance().removeVideo(userId);
  }

  protected void renderVideo(long userId, int lenght, int width, int height, float toCanvasScale, byte[] data) {
    super.renderVideo(userId, lenght, width, height, toCanvasScale, data);
    if (this.onReceiverVideoListener != null) {
      this.onReceiverVideoListener.onReceiveVideoData(data, lenght, width);
    }
  }



  /**
   * Sets bit 0x20, which isVideoStart reads, and posts 2000.
   */
  protected void onVideoStart() {
    this.avFlag |= 0x20;
    sendMsg(this.roomHandler, 2000, null);
  }



  protected void onVideoEnd() {
    // -33 is ~0x20, so only the video-start bit is cleared before 2001 is posted.
    this.avFlag &= -33;
    sendMsg(this.roomHandler, 2001, null);
  }



  public void setChatCallBack(IChatCallBack chatCallBack) {
    getRtSdk().setChatCallback(chatCallBack);
  }



  public void setQaCallBack(IQACallback qaCallBack) {
    getRtSdk().setQACallback(qaCallBack);
  }



  public void setVoteCallback(IVoteCallBack voteCallback) {
    getRtSdk().setVoteCallback(voteCallback);
  }



  public void setHongbaoCallback(IHongbaoCallBack hongbaoCallBack) {
    getRtSdk().setHongbaoCallback(hongbaoCallBack);
  }



  public void hongbaoGrab(String itemId) {
    getRtSdk().hongbaoGrab(itemId, null);
  }



  public void hongbaoQueryGrabList(String itemId) {
    getRtSdk().hongbaoQueryGrabList(itemId, null);
  }



  public void hongbaoQueryList() {
    getRtSdk().hongbaoQueryList(null);
  }



  public void hongbaoQuerySelfGrabList() {
    getRtSdk().hongbaoQuerySelfGrabList(null);
  }



  public void hongbaoQueryBalance() {
    getRtSdk().hongbaoQueryBalance(null);
  }




  public void hongbaoCreateRandom(int totalMoney, int count, int prefix, boolean type, String wish, OnTaskRet taskRet) {
    getRtSdk().hongbaoCreateRandom(totalMoney, count, prefix, type, wish, taskRet);
  }



  public void hongbaoCreateForSomeBody(int userId, int totalMoney, long count, String wish, String prefix, OnTaskRet type) {
    getRtSdk().hongbaoCreateForSomeBody(userId, totalMoney, count, wish, prefix, type);
  }

  /**
   * Does nothing when handler is null; a null object sends an empty message, otherwise the object
   * travels in Message.obj.
   */
  private void sendMsg(Handler handler, int what, Object object) {
    if (handler != null)
      if (object == null) {
        handler.sendEmptyMessage(what);
      } else {
        handler.sendMessage(handler.obtainMessage(what, object));
      }
  }



  public void onRoomJoin(int join, UserInfo selfInfo, boolean svrFailover) {
    super.onRoomJoin(join, selfInfo, svrFailover);
    GenseeLog.i("RTLive", "onRoomJoin result=" + join + ",self=" + selfInfo + ",svrFailover=" + svrFailover + ",roomHandler=" + this.roomHandler);

    // Join code 0 means success and sets status 3; any other code sets idle (1) and releases the
    // SDK below.
    setStatus((join == 0) ? 3 : 1);
    this.self = selfInfo;
    if (join != 0) {
      getRtSdk().release((OnTaskRet)null);
    } else {

      // The host decision is fixed at join time from selfInfo; later updates can only clear it.
      this.bInitHostJoin = (selfInfo != null && selfInfo.IsHost());
      // After server failover a non-host writes its own id back to "user.rostrum" or its asker key
      // if local room data says it held them.
      if (svrFailover && !this.bInitHostJoin) {

        if (VideosManager.getInstance().getRoomDataByKey("user.rostrum").longValue() == selfInfo.getId()) {
          getRtSdk().roomSetData("user.rostrum", selfInfo.getId(), null);
        }

        if (VideosManager.getInstance().isSelfOnAsker()) {

          String key = getAskerIdByUserId(selfInfo.getId());
          if (!"".equals(key)) {
            getRtSdk().roomSetData(key, selfInfo.getId(), null);
          }
        }
      }

      // An initial host claims the rostrum unless isHaveLod reports token 2, queries the tip
      // total, and turns hardware decoding off.
      if (this.bInitHostJoin) {
        if (!isHaveLod())
        {
          getRtSdk().roomSetData("user.rostrum", getIns().getSelf().getId(), null);
        }

        getRtSdk().tipQueryTotalAmount(null);
        notifyUserAttenderPush();
        setHardwareDecode(false);
      } else {

        // Non-hosts take the decode mode from preferences, publish a "name_userId" string, and
        // apply the saved watermark enable and level.
        setHardwareDecode(GLiveSharePreferences.getIns().getBoolean("glive.pub.video.decode.type"));
        this.rxNotify.onNotifyMyName((selfInfo != null) ? (selfInfo.getName() + "_" + selfInfo.getUserId()) : "");

        boolean enable = RTSharedPref.getIns().getInt("anti.record.screen", 0) == 1;
        RxBus.getInstance().post(new WaterMarkEnableEvent(enable));

        int level = RTSharedPref.getIns().getInt("anti.record.screen.level", 0);
        RxBus.getInstance().post(new WaterMarkLevelEvent(level));
      }



      // A hand that was raised before the join, per a "HAND_STATUS" above 0, is raised again.
      if (GLiveSharePreferences.getIns().getInt("HAND_STATUS") > 0) {
        getIns().getRtSdk().roomHandup("", null);
      }


      initMediaPraise();
      notifyMedalEnable();
      notifyPraiseEnable();
    }
    // Posted in every outcome, success or failure, with the join code as an Integer.
    sendMsg(this.roomHandler, 1000, Integer.valueOf(join));
  }

  /**
   * Calls roomDetectToken twice, once for the log and once for the result; only token value 2
   * yields true.
   */
  public boolean isHaveLod() {
    GenseeLog.i("RTLive", "isHaveLod:" + ((RTRoom.getIns().getRoutine().roomDetectToken() == 2)));
    return (RTRoom.getIns().getRoutine().roomDetectToken() == 2);
  }



  public void onRoomUserUpdate(UserInfo userInfo) {
    super.onRoomUserUpdate(userInfo);
    if (userInfo != null && this.self != null && this.self.getId() == userInfo.getId()) {
      if (this.bInitHostJoin && this.self != null && this.self.IsHost() && !userInfo.IsHost()) {
        this.bInitHostJoin = false;

        // Host turned presenter posts 6005 carrying 6007; host turned panelist without presenter
        // posts 6005 carrying 6001.
        if (this.self.IsHost() && !userInfo.IsHost() && userInfo.IsPresentor()) {

          sendMsg(this.roomHandler, 6005, Integer.valueOf(6007));
        } else if (this.self.IsHost() && !userInfo.IsHost() && !userInfo.IsPresentor() && userInfo.IsPanelist()) {

          sendMsg(this.roomHandler, 6005, Integer.valueOf(6001));
        } else if (!this.self.IsHost() && this.self.IsPresentor() && userInfo.IsHost()) {

          sendMsg(this.roomHandler, 6005, Integer.valueOf(6000));
        } else if (!this.self.IsHost() && !this.self.IsPresentor() && this.self.IsPanelist() && userInfo.IsHost()) {

          sendMsg(this.roomHandler, 6005, Integer.valueOf(6002));
        } else if (!this.self.IsHost() && !this.self.IsPresentor() && this.self.IsPanelist() && !userInfo.IsHost() && userInfo
          .IsPresentor()) {

          sendMsg(this.roomHandler, 6005, Integer.valueOf(6003));
        } else if (!this.self.IsHost() && this.self.IsPresentor() && !userInfo.IsHost() && !userInfo
          .IsPresentor() && userInfo.IsPanelist()) {


          sendMsg(this.roomHandler, 6005, Integer.valueOf(6004));
        }
      }
      // Replacing self only after the comparisons keeps the previous roles visible to them.
      this.self = userInfo;
    }

    // Initial hosts skip the per-user audio callback; every update still goes out through
    // onNotifyUser.
    if (!isInitHostJoin() &&
      this.onReceiverVideoListener != null) {
      this.onReceiverVideoListener.onUserAudio(userInfo);
    }

    onNotifyUser(userInfo);
  }



  public void onRoomUserJoin(UserInfo userInfo) {
    super.onRoomUserJoin(userInfo);
    // Counts come from UserManager, turned into a String, e.g. 12 users arrive as "12".
    if (this.userCountChangeList != null && this.userCountChangeList.size() > 0)
    {
      for (OnUserCountChangeListener onUserCountChangeListener : this.userCountChangeList) {
        onUserCountChangeListener.onUserCountChange("" + UserManager
            .getIns().getUserCount());
      }
    }

    countUserNumber(userInfo);

    // When someone else joins as presenter, the initial host grants presenter back to itself.
    if (null != this.self && isInitHostJoin()) {
      if (userInfo.getId() != this.self.getId() &&
        userInfo.IsPresentor()) {
        GenseeLog.d("RTLIVe onRoomUserJoin roomGrantPresentor userId = " + this.self.getId());
        getRtSdk().roomGrantPresentor(this.self.getId(), null);
      }
    }

    if (this.onUserLeaveListener != null) {
      this.onUserLeaveListener.onUserJoin(userInfo);
    }

    if (!isInitHostJoin() &&
      this.onReceiverVideoListener != null) {
      this.onReceiverVideoListener.onUserAudio(userInfo);
    }

    onNotifyUser(userInfo);

    // If the joining user holds the rostrum, praise and medal state are republished and rostrum
    // listeners are told again.
    if (this.rostrumUserId.get() == userInfo.getId()) {

      notifyPraiseEnable();
      notifyMedalEnable();


      this.rxNotify.onNotifyRostrumEvent();
    }
  }

  public String getAttendees() {
    return "" + this.attendeesCount;
  }

  /**
   * Adds one only while attendee push is on; otherwise the count follows "user.real.count".
   */
  private void countUserNumber(UserInfo userInfo) {
    if (userInfo != null && this.bUserAttendePush)
      this.attendeesCount++;
  }



  public void onRoomUserLeave(UserInfo userInfo) {
    super.onRoomUserLeave(userInfo);
    if (this.onUserLeaveListener != null) {
      this.onUserLeaveListener.onUserLeave(userInfo);
    }

    if (this.userCountChangeList != null && this.userCountChangeList.size() > 0)
    {
      for (OnUserCountChangeListener onUserCountChangeListener : this.userCountChangeList) {
        onUserCountChangeListener.onUserCountChange("" + UserManager
            .getIns().getUserCount());
      }
    }

    if (!isInitHostJoin() &&
      this.onReceiverVideoListener != null) {
      this.onReceiverVideoListener.onUserAudioLeave(userInfo);
    }

    onNotifyUser(userInfo);


    if (this.onUserVideoListener != null) {
      // userInfo is dereferenced here, so it must be non-null.
      this.onUserVideoListener.onUserVideoLeave(userInfo.getId());
    }
  }



  /**
   * Chat mode 0 and 1 map to disabled and enabled strings; any other mode is ignored. context must
   * have been set through initResource.
   */
  public void onChatMode(int chatMode) {
    super.onChatMode(chatMode);
    GenseeLog.i("RTLive", "onChatMode nChatMode:" + chatMode);
    if (this.onSysMsgListener != null) {
      if (chatMode == 0) {
        this.onSysMsgListener.onChatMode(chatMode, this.context.getResources().getString(R.string.gl_now_chat_disable));

      } else if (chatMode == 1) {
        this.onSysMsgListener.onChatMode(chatMode, this.context.getResources().getString(R.string.gl_now_chat_enable));
      }
    }
  }



  /**
   * The message string is built even when no listener is set, so context must be non-null here as
   * well.
   */
  public void onQaEnable(boolean enable) {
    String msg = this.context.getResources().getString(enable ? R.string.gl_now_qa_enable : R.string.gl_now_qa_disable);

    if (this.onSysMsgListener != null) {
      this.onSysMsgListener.onBraodcastMsg(msg);
    }
  }


  /**
   * Public messages are built with ChatMsg type 0, while chatWithPersion below uses type 2 and
   * sets the receiver id.
   */
  public void chatWithPublic(String text, String id, String assembleId, OnTaskRet listener) {
    getRtSdk().chatWithPublic(new ChatMsg(text, id, 0, assembleId), listener);
  }



  public void chatWithPersion(String text, String id, long toUserId, String assembleId, OnTaskRet listener) {
    ChatMsg m = new ChatMsg(text, id, 2, assembleId);
    m.setReceiverId(toUserId);
    getRtSdk().chatWithPersion(m, listener);
  }



  public void sendQaMsg(String text) {
    getRtSdk().qaAddQuestion(text, null);
  }



  public void qaAddAnswer(String id, String content) {
    getRtSdk().qaAddAnswer(id, content, null);
  }



  public void qaPublish(String id, boolean bPublish) {
    getRtSdk().qaPublish(id, bPublish, null);
  }



  public void roomRollcallAck() {
    getRtSdk().roomRollcallAck(null);
  }

  /**
   * Clears shared VideosManager room data and video groups; leave reads rostrum and asker data
   * before calling this.
   */
  private void releaseRoomData() {
    VideosManager.getInstance().resetRoomData();
    VideoGroupManager.getInstance().reset();
  }




  /**
   * Clears listeners, SDK callbacks and every flag, sets status back to idle and cancels the
   * record retry. self and attendeesCount are left untouched, which leave relies on.
   */
  public void _resetStatus() {
    this.isPhoneCall.set(false);
    this.bWebStartUp = false;
    this.rostrumUserId.set(0L);

    setOnDocLabelEnableListener(null);
    setOnReceiveLocalVideoListener(null);
    setOnVideoListener(null);
    setOnReceiverVideoListener(null);
    if (this.onNetworReportList != null) {
      for (OnNetworkReportListener onNetworkReportListener : this.onNetworReportList);
      this.onNetworReportList.clear();
      this.onNetworReportList = null;
    }
    setOnBarrageEnableListener(null);
    setOnVideoHolderListener(null);
    setOnQaImplListener(null);
    setOnUserLeaveListener(null);
    setOnUpgradeListener(null);
    setOnRollcallListener(null);
    setOnLotteryListener(null);
    setOnSysMsgListener(null);
    if (this.userCountChangeList != null) {
      for (OnUserCountChangeListener onUserCountChangeListener : this.userCountChangeList);
      this.userCountChangeList.clear();
      this.userCountChangeList = null;
    }
    setChatCallBack(null);
    setQaCallBack(null);
    setVoteCallback(null);
    setHongbaoCallback(null);
    setGSDocViewGx(null);
    this.bHongbaoEnable = false;
    this.bBarrageEnable = false;
    this.bUserAttendePush = true;
    this.eventFlag = 0;
    this.avFlag = 0;
    this.bInitHostJoin = false;
    this.bDocLabelEnable = false;
    this.dashangEnable = false;
    this.dashangAlipayEnable = false;
    this.bReconnectMicTip.set(false);
    this.isFlashOn = false;
    this.bSelfActivedVideoJoin = false;
    this.bLodStart = false;
    this.bHaveVideoLogo = false;
    this.avFlag &= 0xFFFFFFFE;
    this.avFlag &= 0xFFFFFFEF;
    setStatus(1);
    this.liveStatus = 0;
    this.currentRecordStatus = 0;
    this.fixedMoneyArray = null;
    this.onUserVideoListener = null;
    if (this.roomHandler != null)
      this.roomHandler.removeCallbacks(this.recordRunnable);
  }



  /**
   * Order matters: the camera is closed while avFlag still shows it open, flags are reset, then
   * rostrum or asker keys held by self are set to 0 before releaseRoomData erases the local copy
   * they are read from.
   */
  public void leave(boolean isNeedClearSettings) {
    if (this.userCountChangeList != null) {
      this.userCountChangeList.clear();
    }
    GenseeLog.d("RTLive test video leave");
    if (isVideoCameraOpen()) {
      getIns().videoCloseCamera();
    }
    _resetStatus();

    if (this.self != null) {

      if (VideosManager.getInstance().isSelfOnAsker()) {

        String key = getAskerIdByUserId(this.self.getId());
        if (!"".equals(key)) {
          getRtSdk().roomSetData(key, 0L, null);
        }
      }

      UserInfo userInfo = this.self;
      if (VideosManager.getInstance().getRoomDataByKey("user.rostrum").longValue() == userInfo.getId()) {
        getRtSdk().roomSetData("user.rostrum", 0L, null);
      }
    }
    releaseRoomData();
    super.leave(isNeedClearSettings);
  }



  /**
   * Server-side release runs the same cleanup as leave without touching room keys, then posts 1008
   * with the reason code.
   */
  protected void onRelease(int nCode) {
    GenseeLog.d("RTLive", "onRelease reason=" + nCode);
    releaseRoomData();
    _resetStatus();
    sendMsg(this.roomHandler, 1008, Integer.valueOf(nCode));
  }



  public void cardSubmit(int[] optionId, OnTaskRet task) {
    getRtSdk().cardSubmit(optionId, task);
  }



  public void setLocalTextureVideoView(ILocalVideoView holder) {
    getRtSdk().setLocalVideoView(holder);
  }





  public void roomPublish(byte publishType) {
    // Starting a broadcast that has never started (liveStatus 0) opens the mic first.
    if (this.liveStatus == 0 && publishType == State.S_RUNNING.getValue()) {
      audioOpenMic();
    }

    getRtSdk().roomPublish(publishType, new OnTaskRet()
        {
          public void onTaskRet(boolean isSuc, int id, String desc) {
            if (isSuc) {
              // Set asynchronously on success only; onRoomPublish uses the bit to tell whether
              // this client's publish went through.
              RTLive.this.eventFlag |= 0x1;
            }
          }
        });

    // The notice uses liveStatus from before the server replies: a paused room (3) sends the
    // resume text, a running one sends the pause text, and an unstarted one sends none.
    if (isLiveStart()) {
      if (isLivePause()) {
        getIns().getRtSdk().roomNotifyBroadcastMsg(this.context.getString(R.string.gl_live_resume), true, null);
      } else {

        getIns().getRtSdk().roomNotifyBroadcastMsg(this.context.getString(R.string.gl_live_pause), true, null);
      }
    }

    processShowBtnStart();
    // liveStatus goes through String to Byte here, so 1007 carries a Byte, while onRoomPublish
    // sends 1007 with an Integer.
    sendMsg(this.roomHandler, 1007, Byte.valueOf(String.valueOf(this.liveStatus)));
  }


  /**
   * Records the wanted state and sends it; for S_RUNNING it resends once after one second on the
   * main thread and restarts the 60-second retry, while any other state cancels the retry.
   */
  public void roomRecord(final byte recordType) {
    this.requireRecordState = recordType;
    getRtSdk().roomRecord(recordType, null);


    if (recordType == State.S_RUNNING.getValue()) {
      Observable.timer(1000L, TimeUnit.MILLISECONDS)
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>()
          {
            public void accept(Long aLong) throws Exception {
              RTLive.this.getRtSdk().roomRecord(recordType, null);
            }
          });

      if (this.roomHandler != null) {
        this.roomHandler.removeCallbacks(this.recordRunnable);
        this.roomHandler.postDelayed(this.recordRunnable, 60000L);
      }
    } else if (this.roomHandler != null) {
      this.roomHandler.removeCallbacks(this.recordRunnable);
    }
  }

  public boolean isLiveStart() {
    return (this.liveStatus != 0);
  }

  public boolean isLivePause() {
    return (this.liveStatus == 3);
  }



  public void onRoomPublish(State state) {
    this.liveStatus = state.getValue();
    // When a running state arrives without this client's publish having succeeded, a host
    // schedules automatic recording.
    if ((this.eventFlag & 0x1) != 1 && this.liveStatus == 1) {
      UserInfo self = getSelf();


      if (self != null && self.IsHost()) {
        postRecord();
      }
    }
    processShowBtnStart();
    sendMsg(this.roomHandler, 1007, Integer.valueOf(state.getValue()));
  }

  /**
   * After one second, starts recording only if the server has not already reported it running; a
   * null handler skips this.
   */
  private void postRecord() {
    if (this.roomHandler != null) {
      this.roomHandler.postDelayed(new Runnable()
          {
            public void run() {
              if (RTLive.this.currentRecordStatus != State.S_RUNNING.getValue()) {
                RTLive.this.roomRecord(State.S_RUNNING.getValue());
              }
            }
          }, 1000L);
    }
  }



  /**
   * Stores the reported state, which stops the retry runnable once it equals S_RUNNING, and
   * broadcasts it on RxBus.
   */
  public void onRoomRecord(State state) {
    this.currentRecordStatus = state.getValue();
    RxBus.getInstance().post(new RxEvent.OnRoomRecordEvent(this.currentRecordStatus));
  }



  /**
   * Only this user's hand-down is forwarded, as 1005; onRoomHandup below does the same with 1004.
   */
  public void onRoomHanddown(long userId) {
    if (this.self != null && userId == this.self.getId()) {
      sendMsg(this.roomHandler, 1005, null);
    }
  }



  public void onRoomHandup(long userId, String content) {
    if (this.self != null && userId == this.self.getId()) {
      sendMsg(this.roomHandler, 1004, null);
    }
  }

  private String getAskerIdByUserId(long userId) {
    return VideosManager.getInstance().getAskerIdByUserId(userId);
  }

  public boolean isMicNotOpened() {
    return ((this.avFlag & 0x4) != 4);
  }

  public boolean isCameraNotOpened() {
    return ((this.avFlag & 0x40) != 64);
  }

  public void onRoomData(String key, long value) {
    // Room data that arrives before status 3 is only logged and not stored.
    if (!isJoin()) {
      GenseeLog.d("RTLive", "onRoomData key = " + key + "value = " + value + " isJoin = " + isJoin());
      return;
    }
    GenseeLog.d("RTLive", "onRoomData key = " + key + " value = " + value);

    // Non-initial hosts let VideosManager process every key.
    if (!isInitHostJoin()) {
      VideosManager.getInstance().onReceiverRoomData(key, value);
    }
    else if ("user.rostrum".equals(key) && this.self != null &&
      VideosManager.getInstance().getRoomDataByKey("user.rostrum").longValue() == this.self.getId()) {

      // The initial host that owns the rostrum reacts when another id takes it: it stores the new
      // value and posts 6005 carrying 6008.
      if (this.self.getId() != value) {

        VideosManager.getInstance().putRoomData(key, value);
        sendMsg(this.roomHandler, 6005, Integer.valueOf(6008));
      }
    }

    if ("user.rostrum".equals(key)) {
      this.rostrumUserId.set(value);
      this.rxNotify.onNotifyRostrumEvent();
      notifyPraiseEnable();

      // Value 0 means nobody is on the rostrum, so the medal/praise holder is hidden.
      if (value == 0L) {
        this.rxNotify.onNotifyGoneMedalPraiseHolder();
      } else {
        boolean isTeacherOrAssistant = isTeacherOrAssistantOnRostrum();
        boolean isEnablePraise = (RTSharedPref.getIns().getInt("praise.enable", 0) == 1);
        boolean isEnableMedal = (RTSharedPref.getIns().getInt("medal.enable", 0) == 1);
        if (this.rostrumUserId.get() > 0L && isEnableMedal && !isTeacherOrAssistant) {
          notifyMedalEnable();
        }
        // Hidden when a teacher or assistant is up with praise off, a student is up with medal
        // off, or both are off; e.g. student up, medal 1, praise 0 keeps it.
        if ((isTeacherOrAssistant && !isEnablePraise) || (this.rostrumUserId
          .get() > 0L && 
          !isTeacherOrAssistant && 
          !isEnableMedal) || (!isEnablePraise && 
          !isEnableMedal)) {

          this.rxNotify.onNotifyGoneMedalPraiseHolder();
        }
      }
    }
    // Stored for every key, then label rights are recomputed from the updated data.
    VideosManager.getInstance().putRoomData(key, value);
    processDocLabelEnable();
  }

  /**
   * Label rights go to the rostrum holder, or to a self asker when "asker.anno" is absent or
   * nonzero; the listener fires only on a change.
   */
  private void processDocLabelEnable() {
    if (this.self == null)
      return;
    boolean bSelfOnRostrum = (VideosManager.getInstance().getRoomDataByKey("user.rostrum").longValue() == this.self.getId());
    boolean bAskerAnno = (VideosManager.getInstance().getRoomDataByKey("asker.anno") == null || VideosManager.getInstance().getRoomDataByKey("asker.anno").longValue() != 0L);
    boolean bDocLabelEnable = bSelfOnRostrum;
    if (!bSelfOnRostrum && bAskerAnno)
    {
      bDocLabelEnable = VideosManager.getInstance().isSelfOnAsker();
    }

    if (this.bDocLabelEnable != bDocLabelEnable) {
      this.bDocLabelEnable = bDocLabelEnable;
      if (this.onDocLabelEnableListener != null) {
        this.onDocLabelEnableListener.onDocLabelEnable(isDocLabelEnable());
      }
    }
  }

  public void docReceiverLabelEnable() {
    if (this.onDocLabelEnableListener != null) {
      this.onDocLabelEnableListener.onDocLabelEnable(isDocLabelEnable());
    }
  }

  /**
   * Even with the right granted, labelling counts as enabled only while a document is open.
   */
  public boolean isDocLabelEnable() {
    return (this.bDocLabelEnable && getRtSdk().getDocModule().getCurrentDoc() != null);
  }



  public void onRoomReconnecting() {
    GenseeLog.i("RTLive", "onRoomReconnecting~~~~~");

    // A host, a null self, or a user neither on rostrum nor asker saves camera and mic state,
    // without overwriting a stored 1; a non-host on rostrum or asker stores 0 for both.
    if (this.self == null || this.self.isHost() || (
      !VideosManager.getInstance().isSelfOnRostrum() && !VideosManager.getInstance().isSelfOnAsker())) {






      if (GLiveSharePreferences.getIns().getInt("CAMERA_STATUS") != 1) {
        GLiveSharePreferences.getIns().putInt("CAMERA_STATUS", isVideoCameraOpen() ? 1 : 0);
      }




      if (GLiveSharePreferences.getIns().getInt("MIC_STATUS") != 1) {
        GLiveSharePreferences.getIns().putInt("MIC_STATUS", isMicOpen() ? 1 : 0);
      }
    } else {
      GLiveSharePreferences.getIns().putInt("CAMERA_STATUS", 0);
      GLiveSharePreferences.getIns().putInt("MIC_STATUS", 0);
    }

    if (this.isFlashOn) {
      GLiveSharePreferences.getIns().putInt("FLASH_STATUS", 1);
    }

    // Reconnecting status also makes onAudioMicClosed mark the mic tip for later messages.
    setStatus(4);

    // Clears video-started, audio-joined and video-joined bits, since these must be confirmed
    // again after reconnecting.
    this.avFlag &= 0xFFFFFFDF;

    this.avFlag &= 0xFFFFFFFE;
    this.avFlag &= 0xFFFFFFEF;
    if (this.onQaImplListener != null) {
      this.onQaImplListener.onRoomReconnection();
    }
    // If the camera bit is still set, the closed handler runs now, clearing the bit and telling
    // the UI.
    if ((this.avFlag & 0x40) == 64) {
      onVideoCameraClosed();
    }

    this.bDocLabelEnable = false;




    ((DocEventImpl)getRtSdk().getDocModule()).cleanData();
    VideosManager.getInstance().onRoomReconnect();

    // Posts 1009, then 1005, before super.onRoomReconnecting runs.
    sendMsg(this.roomHandler, 1009, null);

    sendMsg(this.roomHandler, 1005, null);

    super.onRoomReconnecting();
  }



  public void onLottery(byte type, String content) {
    dismissPopWindow();
    if (this.onLotteryListener != null) {
      this.onLotteryListener.onLottery(type, content);
    }
  }



  /**
   * Only a confirmed join sets bit 0x10; a refusal leaves the flags and buttons as they were.
   */
  public void onVideoJoinConfirm(boolean isConfirm) {
    super.onVideoJoinConfirm(isConfirm);
    if (isConfirm) {
      this.avFlag |= 0x10;
      processShowBtnStart();
    }
  }

  /**
   * bVisible needs both audio (0x1) and video (0x10) joined while the room is unstarted or paused;
   * bShowBtn, passed as bLoading, is true while either join is missing. E.g. avFlag 0x11,
   * liveStatus 0 gives true and false.
   */
  private void processShowBtnStart() {
    boolean bVisible = ((this.liveStatus == 3 || this.liveStatus == 0) && (this.avFlag & 0x1) == 1 && (this.avFlag & 0x10) == 16);


    boolean bShowBtn = ((this.avFlag & 0x1) != 1 || (this.avFlag & 0x10) != 16);
    GenseeLog.i("RTLive", "processShowBtnStart bVisible=" + bVisible + ",liveStatus=" + this.liveStatus + ",avFlag=" + this.avFlag + ",onVideoListener=" + this.onVideoListener);
    if (this.onVideoListener != null) {
      this.onVideoListener.onAvJoinAndPublishState(this.liveStatus, bVisible, bShowBtn);
    }
  }



  /**
   * Marks audio joined; if the mic is already available, a reopen pending from a call is carried
   * out now.
   */
  public void onAudioJoinConfirm(boolean datas) {
    if (datas) {
      this.avFlag |= 0x1;
      if ((this.avFlag & 0x2) == 2)
      {
        reOpenMic();
      }
      processShowBtnStart();
    }
  }



  public void onAudioSpeakerOpened() {
    super.onAudioSpeakerOpened();
    processBackgroundPlay();
  }



  /**
   * Mic availability and audio join can arrive in either order; whichever comes second triggers
   * reOpenMic.
   */
  public void onAudioMicAvailable(boolean available) {
    if (available) {
      this.avFlag |= 0x2;
      if ((this.avFlag & 0x1) == 1)
      {
        reOpenMic();
      }
    }
  }



  /**
   * Every level goes to RxBus; levels for self also go out as 3002 and to the video holder.
   */
  public void onAudioLevel(int level, long userId) {
    RxBus.getInstance().post(new RxEvent.OnAudioLevelEvent(level, userId));

    if (this.self != null && userId == this.self.getId()) {
      sendMsg(this.roomHandler, 3002, Integer.valueOf(level));
      if (this.onVideoHolderListener != null) {
        this.onVideoHolderListener.onAudioLevel(level);
      }
    }
  }



  public void onAudioMicClosed() {
    GenseeLog.d("RTLive", "onAudioMicClosed");
    // Posts 3001 only if the mic was open; during reconnection the tip flag is set first, so the
    // message carries false.
    if ((this.avFlag & 0x4) == 4) {

      if (this.status.get() == 4) {
        this.bReconnectMicTip.set(true);
      }
      sendMsg(this.roomHandler, 3001, Boolean.valueOf(!this.bReconnectMicTip.get()));
    }

    this.avFlag &= 0xFFFFFFFB;
    this.speakTime = 0L;
  }



  /**
   * Posts 3000 with the negated tip flag, then clears it, so only the first open after
   * reconnection is marked, and resets the saved "MIC_STATUS" to 0.
   */
  public void onAudioMicOpened() {
    GenseeLog.i("RTLive", "onAudioMicOpened() called");
    this.avFlag |= 0x4;
    this.speakTime = System.currentTimeMillis();
    sendMsg(this.roomHandler, 3000, Boolean.valueOf(!this.bReconnectMicTip.get()));
    this.bReconnectMicTip.set(false);
    GLiveSharePreferences.getIns().putInt("MIC_STATUS", 0);
  }

  /**
   * Acts only when callRinging left bit 0x8 set; the bit is cleared before reopening so it happens
   * once.
   */
  private void reOpenMic() {
    if ((this.avFlag & 0x8) == 8) {
      this.avFlag &= 0xFFFFFFF7;
      audioOpenMic();
    }
  }

  /**
   * Both speaker calls do nothing until audio join has set bit 0x1.
   */
  public void audioCloseSpeaker() {
    if ((this.avFlag & 0x1) == 1)
      getRtSdk().audioCloseSpeaker(null);
  }

  public void audioOpenSpeaker() {
    if ((this.avFlag & 0x1) == 1)
      getRtSdk().audioOpenSpeaker(null);
  }

  public long getSpeakStartTime() {
    return this.speakTime;
  }



  public void onRoomBroadcastMsg(String msg) {
    if (this.onSysMsgListener != null) {
      this.onSysMsgListener.onBraodcastMsg(msg);
    }
    super.onRoomBroadcastMsg(msg);
  }



  public void onRoomRollcall(int type) {
    dismissPopWindow();
    if (this.onRollcallListener != null) {
      this.onRollcallListener.onRollcall(type);
    }
  }

  public void onRoomRollcallAck(long userId) {
    RxBus.getInstance().post(new RxEvent.RoomRollCallAckEvent(userId));
  }



  /**
   * An empty URL does not reach the upgrade listener.
   */
  public void OnUpgradeNotify(String url) {
    if (this.onUpgradeListener != null && !"".equals(url)) {
      this.onUpgradeListener.onUpgradeApp(url);
    }
  }

  public IDCInfo[] roomIDCGetList() {
    return getRtSdk().getIDCs();
  }

  public String roomIDCGetCurrent() {
    return getRtSdk().getCurIDC();
  }

  public void roomIDCSetCurrent(String idcId) {
    getRtSdk().setCurIDC(idcId, null);
  }

  public int getStatus() {
    return this.status.get();
  }

  private void setStatus(int status) {
    this.status.set(status);
  }

  public void setIdleStatus() {
    this.status.set(1);
  }



  public boolean isJoin() {
    return (getStatus() == 3);
  }

  public boolean isReconnecting() {
    return (getStatus() == 4);
  }

  public boolean isVideoStart() {
    return ((this.avFlag & 0x20) == 32);
  }


  public void joinWithLaunchCode(String launchCode) {
    this.attendeesCount = 0L;
    setStatus(2);
    this.self = null;
    // After joinWithWebStartup has run, the next call uses the flag once and finishes
    // initialisation through onInit(true) instead of joining again.
    if (!this.bWebStartUp) {
      joinWithLaunchCode(null, launchCode);
    } else {
      this.bWebStartUp = false;
      onInit(true);
    }
  }



  public void joinWithWebStartup(String webUrlStarup) {
    this.bWebStartUp = true;
    joinWithLaunchCode(null, webUrlStarup);
    getRtSdk().getLiveInfo();
  }



  public void joinWithParam(String param) {
    this.attendeesCount = 0L;
    setStatus(2);
    this.self = null;
    joinWithParam(null, param);
    getRtSdk().getLiveInfo();
  }



  public void joinWithWebApi(LoginResEntity loginResEntity) {
    this.attendeesCount = 0L;
    setStatus(2);
    this.self = null;
    super.joinWithWebApi(loginResEntity);
    getRtSdk().getLiveInfo();
  }



  /**
   * The error callback casts context to BaseActivity and BaseLiveActivity, so a non-null context
   * must be such an activity.
   */
  public void gLiveSDKJoin(final Context context, JoinParams joinParams) {
    GenseeLog.i("RTLive", "gLiveSDKJoin start~ joinParams=" + joinParams);
    GSRoomManager.isShowShare = joinParams.isShowShare();
    GSLiveJoinHelper gsLiveJoinHelper = new GSLiveJoinHelper();
    gsLiveJoinHelper.join(context, joinParams, msg -> {
      GenseeLog.i("RTLive", "gLiveSDKJoin onErr msg=" + msg);
      if (context != null)
        ((BaseActivity)context).runOnUiThread(new Runnable()
            {
              public void run() {
                ((BaseLiveActivity)context).showErrDialog(msg, ((BaseActivity)context).getString(R.string.gl_i_known));
              }
            });
    });
  }



  public void audioCloseMic() {
    getRtSdk().audioCloseMic(null);
  }



  /**
   * Skipped when bit 0x4 shows the mic already open; videoOpenCamera below checks camera bit 0x40
   * the same way.
   */
  public void audioOpenMic() {
    if ((this.avFlag & 0x4) != 4) {
      getRtSdk().audioOpenMic(null);
    }
  }



  public void videoOpenCamera() {
    if ((this.avFlag & 0x40) != 64) {
      getRtSdk().videoOpenCamera(null);
    }
  }



  public void videoCloseCamera() {
    getRtSdk().videoCloseCamera(null);
  }



  public void dismissPopWindow() {
    sendMsg(this.roomHandler, 5000, null);
  }



  /**
   * An open mic is closed and remembered through bit 0x8 for callOffHook; then the call flag is
   * set so processBackgroundPlay closes the speaker.
   */
  public void callRinging() {
    if ((this.avFlag & 0x4) == 4) {

      this.avFlag |= 0x8;

      this.avFlag &= 0xFFFFFFFB;
      getRtSdk().audioCloseMic(null);
    }


    this.isPhoneCall.set(true);
    processBackgroundPlay();
  }



  /**
   * The call flag is cleared before reOpenSpeaker, which returns early during a call.
   */
  public void callOffHook() {
    reOpenMic();

    this.isPhoneCall.set(false);
    reOpenSpeaker();
  }



  public void onJoin(boolean bJoin) {}



  public void onInit(boolean isSucc) {
    if (!isSucc) {
      super.onInit(isSucc);
    } else {
      // A role mask with only the 0x4 bit of the three is handled as a failed join with code 1011,
      // which also releases the SDK.
      if (isSucc && isPanelistEx()) {

        onRoomJoin(1011, this.self, false); return;
      }  if (isHostJoin()) {
        sendMsg(this.roomHandler, 1012, Boolean.valueOf(isSucc));
      } else {
        // Non-host joins get 1018 and a saved video size of 320 by 240.
        sendMsg(this.roomHandler, 1018, Boolean.valueOf(isSucc));
        RTSharedPref.getIns().putInt("save.video.width", 320);
        RTSharedPref.getIns().putInt("save.video.height", 240);
      }
      if (!this.bWebStartUp) {
        super.onInit(isSucc);
      }
    }
  }

  private void cancelCurrentVideoActiveId() {
    long videoActiveId = getVideoActiveId();
    if (videoActiveId > 0L) {
      getRtSdk().videoActive(videoActiveId, false, null);
    }
  }



  public void onVideoUndisplay(long userId) {
    sendMsg(this.roomHandler, 2004, null);
  }



  /**
   * The initial host shows its own video, saves the active flag and sets bit 0x40; 2003 and
   * onVideoCameraOpen follow only when no LOD is running.
   */
  public void onVideoCameraOpened() {
    super.onVideoCameraOpened();
    GenseeLog.d("RTLive test video onVideoCameraOpened");
    if (this.bInitHostJoin) {
      displayVideo();
      GLiveSharePreferences.getIns().putInt("VIDEO_SELF_ACTIVED", 1);
      this.avFlag |= 0x40;
      if (!this.bLodStart) {
        sendMsg(this.roomHandler, 2003, null);
        if (this.onVideoListener != null) {
          this.onVideoListener.onVideoCameraOpen();
        }
      }
    } else {

      // The bit is set before onVideoActived so that its camera check passes and 2005 is posted.
      this.avFlag |= 0x40;
      if (isSelfVideoActiveId()) {
        onVideoActived(this.self, true);
      }
      sendMsg(this.roomHandler, 2003, null);

      if (this.onReceiveLocalVideoListener != null && !VideosManager.getInstance().isSelfOnAsker()) {
        this.onReceiveLocalVideoListener.onLocalVideoOpen();
      }

      RxBus.getInstance().post(new RxEvent.OnSelfCameraOpenEvent());
    }
    // Opening the camera resets the "CAMERA_STATUS" saved during reconnection.
    GLiveSharePreferences.getIns().putInt("CAMERA_STATUS", 0);
  }



  public void onVideoCameraClosed() {
    super.onVideoCameraClosed();

    // 0xFFFFFFBF is ~0x40, clearing the camera bit before onVideoActived sees it.
    this.avFlag &= 0xFFFFFFBF;
    if (isSelfVideoActiveId()) {
      onVideoActived(this.self, false);
    }
    if (!this.bInitHostJoin) {
      if (this.onReceiveLocalVideoListener != null) {
        this.onReceiveLocalVideoListener.onLocalVideoClose();
      }
    }

    sendMsg(this.roomHandler, 2002, null);
  }

  public boolean isVideoCameraOpen() {
    return ((this.avFlag & 0x40) == 64);
  }

  private boolean isAttende() {
    int role = this.nInitalRole.get();
    if (!RoleType.isHost(role) && !RoleType.isPanelist(role)) {
      return RoleType.isAttendee(role);
    }
    return false;
  }

  /**
   * True only when bit 0x4 is set and bits 0x1 and 0x2 are clear; e.g. role 4 is true, 5 and 6 are
   * false.
   */
  private boolean isPanelistEx() {
    int role = this.nInitalRole.get();
    if ((role & 0x1) != 1 && (role & 0x2) != 2 && (role & 0x4) == 4) {
      return true;
    }
    return false;
  }

  private boolean isHostJoin() {
    return ((this.nInitalRole.get() & 0x1) == 1);
  }





  /**
   * Dispatches on the setting key; super.onSettingSet is called for every key at the end.
   */
  public void onSettingSet(String type, int parma) {
    if ("training.user.my.role".equals(type)) {
      this.nInitalRole.set(parma);
    } else if ("chat.disable.attendee.private".equals(type)) {
      // Setting value 0 maps to private mode 101, any other value to 100.
      int mode = (parma == 0) ? 101 : 100;
      if (this.onSysMsgListener != null) {
        this.onSysMsgListener.onSitePrivateChatMode(mode);
      }
    } else if ("hongbao.enable".equals(type)) {
      this.bHongbaoEnable = (parma == 1);
    } else if ("user.attendee.push".equals(type)) {
      this.bUserAttendePush = (parma == 1);

      notifyUserAttenderPush();
    } else if ("user.real.count".equals(type)) {
      // With attendee push off, listeners get the current user count and attendeesCount becomes
      // the larger of itself and parma; e.g. 40 and 35 keeps 40.
      if (!this.bUserAttendePush) {
        if (this.userCountChangeList != null && this.userCountChangeList.size() > 0)
        {
          for (OnUserCountChangeListener onUserCountChangeListener : this.userCountChangeList)
          {
            onUserCountChangeListener.onUserCountChange("" + UserManager
                .getIns().getUserCount());
          }
        }
        this.attendeesCount = (this.attendeesCount > parma) ? this.attendeesCount : parma;
      }
    } else if ("chat.barrage.enable".equals(type)) {
      this.bBarrageEnable = (parma == 1);
      if (this.onBarrageEnableListener != null)
        this.onBarrageEnableListener.onBarrageEnabel(this.bBarrageEnable);
    } else if ("dashang.enable".equals(type)) {
      this.dashangEnable = (parma == 1);
      if (this.onDashangEnableListener != null)
        this.onDashangEnableListener.onDashangEnable(this.dashangEnable);
    } else if ("pay.ol.type.1.enable".equals(type)) {
      this.dashangAlipayEnable = (parma == 1);
      if (this.onDashangEnableListener != null)
        this.onDashangEnableListener.onDashangAlipay(this.dashangAlipayEnable);
    } else if ("medal.enable".equals(type)) {
      notifyMedalEnable();

      initMediaPraise();
    } else if ("praise.enable".equals(type)) {
      notifyPraiseEnable();

      initMediaPraise();
    } else if ("client.training.type".equals(type)) {
      GenseeLog.i("RTLive", "onSettingSet KEY_CLASS_TYPE=" + parma);
      notifyPraiseEnable();
      notifyUserAttenderPush();
    } else if ("anti.record.screen".equals(type)) {
      RxBus.getInstance().post(new WaterMarkEnableEvent((parma == 1)));
    } else if ("anti.record.screen.level".equals(type)) {
      RxBus.getInstance().post(new WaterMarkLevelEvent(parma));
    } else if ("Glive.Support.Online".equals(type)) {
      GenseeLog.i("RTLive", "onSettingSet GLIVE_SUPPORT_ONLINE=" + parma);
      this.isCustomServiceEnable = (parma == 1);
      RxBus.getInstance().post(new RxEvent.CustomServiceEvent(parma));
    }

    super.onSettingSet(type, parma);
  }



  public boolean isbBarrageEnable() {
    return this.bBarrageEnable;
  }



  public boolean isHaveVideoLogo() {
    return this.bHaveVideoLogo;
  }



  /**
   * The class name goes out as 1006 and to preferences even when empty, while roomTitle keeps only
   * non-empty values.
   */
  public void onSettingSet(String type, String value) {
    if ("training.class.name".equals(type)) {

      sendMsg(this.roomHandler, 1006, value);
      GLiveSharePreferences.getIns().putSubject(value);
      if (!TextUtils.isEmpty(value)) {
        this.roomTitle = value;
      }
    }
    else if ("video.logo.data.png".equals(type)) {
      // Only an initial host records and forwards the logo path.
      if (isInitHostJoin()) {
        this.bHaveVideoLogo = true;
        if (this.onVideoListener != null) {
          this.onVideoListener.onVideoLogoDataPng(value);
        }
      }
    } else if ("reward.range".equals(type) &&





      !TextUtils.isEmpty(value)) {
      // Each comma-separated amount is multiplied by 100 and truncated, so "1.5,2" gives [150,
      // 200]; entries that fail to parse are logged and skipped.
      String[] array = value.split(",");
      if (array != null && array.length > 0) {
        this.fixedMoneyArray = new ArrayList();
        for (String s : array) {
          try {
            this.fixedMoneyArray.add(Integer.valueOf((int)(100.0F * Float.valueOf(s).floatValue())));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }





  /**
   * Self video is never displayed through this route; every other id goes to super.
   */
  protected boolean displayVideo(long userId) {
    if (this.self != null && this.self.getId() == userId) {
      return false;
    }

    return super.displayVideo(userId);
  }



  /**
   * Reports "phone" for "app.platform" and an empty string for any other key.
   */
  public String onSettingQuery(String key) {
    if ("app.platform".equals(key)) {
      return "phone";
    }
    return "";
  }

  /**
   * For a pure panelist, returns whether the camera is closed; isPanelistPublish below returns
   * whether it is open. Any other role gets false from both.
   */
  public boolean isPanelistNoPublish() {
    if (this.self != null && !this.self.IsHost() && !this.self.IsPresentor() && this.self.IsPanelist()) {


      return ((this.avFlag & 0x40) != 64);
    }
    return false;
  }



  public boolean isPanelistPublish() {
    if (this.self != null && !this.self.IsHost() && !this.self.IsPresentor() && this.self.IsPanelist()) {


      return ((this.avFlag & 0x40) == 64);
    }
    return false;
  }



  /**
   * A mic waiting to reopen after a call (0x8) counts as open, so reconnection saves it as on.
   */
  public boolean isMicOpen() {
    return ((this.avFlag & 0x8) == 8 || (this.avFlag & 0x4) == 4);
  }



  public boolean isSelfVideoActiveId() {
    return (this.self != null && this.self.getId() == getVideoActiveId());
  }

  public boolean isHost() {
    return (this.self != null && this.self.IsHost());
  }

  public boolean isPanelist() {
    return (this.self != null && this.self.IsPanelist());
  }

  public boolean isPresentor() {
    return (this.self != null && this.self.IsPresentor());
  }


  public boolean isInitHostJoin() {
    return this.bInitHostJoin;
  }

  public void setbInitHostJoin(boolean bInitHostJoin) {
    this.bInitHostJoin = bInitHostJoin;
  }

  public boolean isHongbaoEnable() {
    return this.bHongbaoEnable;
  }



  public void onNetworkReport(byte quality) {
    if (this.onNetworReportList != null && this.onNetworReportList.size() > 0)
      for (OnNetworkReportListener onNetworkReportListener : this.onNetworReportList) {
        onNetworkReportListener.onNetworkReport(quality);
      }
  }



  /**
   * The initial host gets 7000; a non-host on the rostrum with an open camera marks bit 0x80 and
   * closes the camera so it can be reopened later.
   */
  public void onLodStart(LiveodItem liveodItem) {
    GenseeLog.i("RTLive", "onLodStart() called with: liveodItem = [" + liveodItem + "]");
    this.bLodStart = true;
    this.lodId = liveodItem.getId();
    if (this.bInitHostJoin) {
      sendMsg(this.roomHandler, 7000, liveodItem);
    } else if (this.self != null && (this.avFlag & 0x40) == 64 &&
      VideosManager.getInstance().getRoomDataByKey("user.rostrum").longValue() == this.self.getId()) {

      this.avFlag |= 0x80;
      videoCloseCamera();
    }

    super.onLodStart(liveodItem);
  }



  public void onLodPause(LiveodItem liveodItem) {
    GenseeLog.i("RTLive", "onLodPause() called with: liveodItem = [" + liveodItem + "]");
    this.lodId = "";
    super.onLodPause(liveodItem);
    this.bLodStart = false;

    // A rostrum non-host whose camera LOD closed gets the active flag restored and the camera
    // reopened.
    if (!this.bInitHostJoin) {
      if (this.self != null &&
        VideosManager.getInstance().getRoomDataByKey("user.rostrum").longValue() == this.self.getId() &&
        (this.avFlag & 0x80) == 128) {
        this.avFlag &= 0xFFFFFF7F;
        GLiveSharePreferences.getIns().putInt("VIDEO_SELF_ACTIVED", 1);
        videoOpenCamera();
      }
    } else {
      // The host gets 7001 and carries out any self video activation deferred during the LOD.
      sendMsg(this.roomHandler, 7001, liveodItem);
      if (this.bSelfActivedVideoJoin && this.self != null) {
        getIns().getRtSdk().videoActive(this.self.getId(), true, null);
        this.bSelfActivedVideoJoin = false;
      }
    }
  }




  public void onLodStop(LiveodItem liveodItem) {
    GenseeLog.i("RTLive", "onLodStop() called with: liveodItem = [" + liveodItem + "]");
    this.lodId = "";
    super.onLodStop(liveodItem);
    this.bLodStart = false;

    if (!this.bInitHostJoin) {
      if (this.self != null &&
        VideosManager.getInstance().getRoomDataByKey("user.rostrum").longValue() == this.self.getId() &&
        (this.avFlag & 0x80) == 128) {
        this.avFlag &= 0xFFFFFF7F;
        GLiveSharePreferences.getIns().putInt("VIDEO_SELF_ACTIVED", 1);
        videoOpenCamera();
      }
    } else {

      // On stop the host also takes the rostrum back, after the pause steps; getSelf must be
      // non-null here.
      getRtSdk().roomSetData("user.rostrum", getIns().getSelf().getId(), null);
      sendMsg(this.roomHandler, 7002, liveodItem);
      if (this.bSelfActivedVideoJoin && this.self != null) {
        getIns().getRtSdk().videoActive(this.self.getId(), true, null);
        this.bSelfActivedVideoJoin = false;
      }
    }
  }

  /**
   * lodId is cleared by pause and stop, so no request is sent when there is no current item.
   */
  public void stopLod() {
    if (!TextUtils.isEmpty(this.lodId)) {
      getRtSdk().lodStop(this.lodId, null);
    }
  }

  public boolean isSelfOnRostrum() {
    return VideosManager.getInstance().isSelfOnRostrum();
  }



  /**
   * Stores the mode, passes it to the SDK, then asks the video groups to refresh.
   */
  public void setHardwareDecode(boolean bHardwareDecode) {
    this.isHardwareDecode = bHardwareDecode;
    getRtSdk().setHardwareDecode(bHardwareDecode);


    VideoGroupManager.getInstance().notifyData();
  }



  public void qaSetState(boolean isPublish, boolean isAnnoymous, boolean isFree) {
    getRtSdk().qaSetState(isPublish, isAnnoymous, isFree, null);
  }



  public void onLiveInfo(LiveInfo liveInfo) {
    super.onLiveInfo(liveInfo);
    GenseeLog.i("RTLive", "LiveInfo=" + liveInfo);
    sendMsg(this.roomHandler, 1014, liveInfo);
  }

  public void onNotifyQaList(int qaNumber) {
    this.rxNotify.onNotifyQAList(qaNumber);
  }

  public void onNotifyUser(UserInfo userInfo) {
    this.rxNotify.onNotifyUser();
    RxBus.getInstance().post(new RxEvent.OnUserUpdateEvent(userInfo));
  }

  /**
   * Posts 1015 only for a host while attendee push is on.
   */
  private void notifyUserAttenderPush() {
    if (this.self != null && this.self.isHost() && this.bUserAttendePush) {

      sendMsg(this.roomHandler, 1015, Boolean.valueOf(true));
    }
  }

  /**
   * Needs status 3, "medal.enable" 1 and site-training mode; the count is shown only when a
   * student holds the rostrum.
   */
  private void notifyMedalEnable() {
    if (!isJoin())
      return;
    boolean enable = false;
    boolean isSiteTraining = false;
    enable = (RTSharedPref.getIns().getInt("medal.enable", 0) == 1);
    isSiteTraining = isSiteTraining();
    if (enable && isSiteTraining) {
      this.rxNotify.onNotifyMedalEnable();

      if (this.rostrumUserId.get() != 0L && !isTeacherOrAssistantOnRostrum()) {
        this.rxNotify.onNotifyShowMedalCount();
      }
    }
  }

  public long getRostrumId() {
    return this.rostrumUserId.get();
  }



  /**
   * Zero, an unknown user, or a user who is neither host nor assistant all give false.
   */
  public boolean isTeacherOrAssistantOnRostrum() {
    long id = this.rostrumUserId.get();
    if (id == 0L)
      return false;
    UserInfo userInfo = UserManager.getIns().getUserByUserId(id);
    if (userInfo == null) {
      return false;
    }
    return (userInfo.isHost() || userInfo.isAssistant());
  }

  /**
   * Same gate as medals using "praise.enable"; it also posts 1017.
   */
  private void notifyPraiseEnable() {
    if (!isJoin())
      return;
    boolean enable = false;
    boolean isSiteTraining = false;
    enable = (RTSharedPref.getIns().getInt("praise.enable", 0) == 1);
    isSiteTraining = isSiteTraining();
    if (enable && isSiteTraining) {
      this.rxNotify.onNotifyPraiseEnable(enable, isTeacherOrAssistantOnRostrum());

      sendMsg(this.roomHandler, 1017, null);
    }
  }

  /**
   * Medal and praise are set up by separate init calls, each passing -2 for the count it does not
   * set; both need status 3 and a medalPraiseImpl.
   */
  private void initMediaPraise() {
    if (!isJoin())
      return;
    int medalEnable = RTSharedPref.getIns().getInt("medal.enable", 0);
    int praiseEnable = RTSharedPref.getIns().getInt("praise.enable", 0);
    if (medalEnable == 1 && this.medalPraiseImpl != null) {
      getRtSdk().initMedalPraise(this.medalPraiseImpl, MedalPraiseImpl.MEDAL_COUNT, -2);

      getPraiseRecvList("medal");
    }
    if (praiseEnable == 1 && this.medalPraiseImpl != null)
      getRtSdk().initMedalPraise(this.medalPraiseImpl, -2, MedalPraiseImpl.PRAISE_COUNT);
  }

  public void getPraiseRecvList(String type) {
    getRtSdk().getPraiseRecvList("medal", 50, null);
  }

  public boolean isSiteTraining() {
    return RTSharedPref.getIns().getInt("client.training.type", 0) == 1;
  }

  public boolean isTraining() {
    String url = RTSharedPref.getIns().getString("url.for.preview.of.webplayer", "");
    return (url.contains("/training/site/s/") || url.contains("/training/site/r/"));
  }

  /**
   * True only when self is host, the id is not self and not the fixed id; non-hosts get false for
   * everyone.
   */
  public boolean isNormalUserId(long userId) {
    return (this.self != null && this.self.getId() != userId && 9151314442816847872L != userId && isHost());
  }

  /**
   * Calls the SDK directly, so the avFlag checks in videoOpenCamera and audioOpenMic are skipped.
   */
  public void restoreLodStopCameraMicStatus() {
    boolean bCameraStatus = (GLiveSharePreferences.getIns().getInt("KEY_CLICK_STATUS_IS_CAMERA_OPEN") != 0);
    if (bCameraStatus) {
      GenseeLog.i("RTLive", "restoreLodStopCameraMicStatus() videoOpenCamera called");

      getRtSdk().videoOpenCamera(null);
    }
    boolean bMicStatus = (GLiveSharePreferences.getIns().getInt("KEY_CLICK_STATUS_IS_MIC_OPEN") != 0);
    if (bMicStatus) {
      GenseeLog.i("RTLive", "restoreLodStopCameraMicStatus() audioOpenMic called");

      getRtSdk().audioOpenMic(null);
    }
  }



  /**
   * Users in an asker slot keep their video; the call returns false and leaves the display
   * unchanged.
   */
  protected boolean unDisplayVideo(long userId) {
    if (VideosManager.getInstance().isUserOnAsker(userId)) {
      return false;
    }

    return super.unDisplayVideo(userId);
  }

  public String getNickName() {
    return RTSharedPref.getIns().getString("training.user.my.name", "");
  }

  public void updateWaterMarkType(WaterMarkType type) {
    RxBus.getInstance().post(new WaterMarkTypeEvent(type));
  }

  public void updateRoomData(String key, long value) {
    getRtSdk().roomSetData(key, value, null);
  }



  public void onRoomResponsderInfo(GSResponderInfo gsResponderInfo) {
    super.onRoomResponsderInfo(gsResponderInfo);
    GenseeLog.i("RTLive", "onRoomResponsderInfo gsResponderInfo=[" + gsResponderInfo + "]");
    RxBus.getInstance().post(new RxEvent.OnRoomResponsderInfoEvent(gsResponderInfo));
  }
}
