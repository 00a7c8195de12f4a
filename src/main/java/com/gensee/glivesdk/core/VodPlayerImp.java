/*
 * Loads a recorded session through VodSite, plays it with a VODPlayer, and passes player and site
 * events on to optional UI listeners. The usual order is initVod, then onVodObject stores the
 * session id, share address and subject, then playVod, after which the player's onInit applies
 * speed, a pending seek or saved state. vodPlayerStatus follows the player's pause, resume and
 * stop callbacks. pause, seekTo and selectVodChapter read it, and restart playback through
 * replyPlayer once it is stopped. onSaveInstanceState and onRestoreInstanceState carry status,
 * position and speed across an activity rebuild, and the next onInit applies them once.
 */
package com.gensee.glivesdk.core;

import android.content.Context;
import android.os.Bundle;

import com.gensee.common.GenseeConfig;
import com.gensee.common.ServiceType;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.media.GSOLPlayer;
import com.gensee.media.PlaySpeed;
import com.gensee.media.VODPlayer;
import com.gensee.offline.OnHistoryErrCodeListener;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.vod.VodMr;
import com.gensee.vod.VodSite;

import java.util.List;

/**
 * The same instance is registered as the VodSite listener in initVod and passed as the player
 * callback in every play call, so all site and player events end up in the overrides below.
 */
public class VodPlayerImp implements VodSite.OnVodListener, GSOLPlayer.OnOLPlayListener {

    private static final String TAG = "VodPlayerImp";
    /**
     * Becomes true whenever a play call is issued. It becomes false only in the non-looping branch
     * of onPlayStop, so it keeps a stopped player from being restarted twice before that.
     */
    private boolean bOnPlaying = false;
    private VodSite vodSite;
    /**
     * Stays empty until onVodObject fills it. replyPlayer and getQatHistory do nothing while it is
     * empty, but playVod passes it to the player either way, so playVod belongs after onVodObject.
     */
    private String sCurrentVodId = "";
    private OnVodInfoListener mOnVodInfoListener;

    /**
     * Starts at VOD_PLAY, so a pause() made before any callback calls the player's pause. After
     * that it changes only in onInit, onPlayPause, onPlayResume and onPlayStop, never directly in
     * the public controls.
     */
    private int vodPlayerStatus = VOD_PLAY;
    private static final int VOD_PLAY = 0;
    private static final int VOD_PAUSE = 1;
    private static final int VOD_STOP = 2;

    private final VODPlayer mVodPlayer;
    /**
     * Pending offset in milliseconds that onInit applies when no saved state is waiting. It is
     * reset to 0 on stop. For example, seekTo(30000) while stopped stores 30000, replays, and
     * onInit then seeks to 30000.
     */
    private int nSeekToTime = 0;//ms
    private OnVodPlayerBarListener mOnVodPlayerBarListener;
    /**
     * Last known seek position, set by onSeek or setPrePosition, cleared on stop, and written to
     * the saved Bundle. Regular position ticks do not update it.
     */
    private int prePosition = 0;
    /**
     * Marks that onStop paused a playing player, so onResume resumes only a pause it caused
     * itself. onPlayResume clears it.
     */
    private boolean isAutoPlaying = false;


    /**
     * Kept across replays: replyPlayer resets the player to normal speed, but onInit then calls
     * setSpeedRate with this value again.
     */
    private PlaySpeed mCurPlaySpeed = PlaySpeed.SPEED_NORMAL;

    private GSVideoView mGsVideoView;
    private GSDocViewGx mGsDocView;
    private InitParam initParam;

    //视频和文档配置
    private OnVodVideoListener mOnVodVideoListener;
    private OnVodDocListener mOnVodDocListener;


    public interface OnVodVideoListener {
        //初始完播放器后回调此接口
        void onVodInitPlayer();

        //视频开始播放回调此接口
        void onVideoStart();
    }

    public interface OnVodDocListener {
        /**
         * 文档分页大小
         *
         * @param docId     文档Id
         * @param pageCount 文档ye数
         * @param pageIndex 文档当前页
         */
        void onVodDocPageSize(int docId, int pageCount, int pageIndex);
    }

    public interface OnVodQaHistoryListener {
        /**
         * 历史回顾问答历史消息回调
         *
         * @param qamsgList 消息列表
         * @param pageIndex 页码
         * @param hasMore   后面是否还有数据
         */
        void onVodQaHistory(List<QAMsg> qamsgList, int pageIndex, boolean hasMore);
    }

    private OnVodQaHistoryListener mOnVodQaHistoryListener;

    public void setOnVodChapterListener(OnVodChapterListener onVodChapterListener) {
        this.onVodChapterListener = onVodChapterListener;
    }

    public void setOnVodVideoListener(OnVodVideoListener mOnVodVideoListener) {
        this.mOnVodVideoListener = mOnVodVideoListener;
    }

    public void setOnVodDocListener(OnVodDocListener mOnVodDocListener) {
        this.mOnVodDocListener = mOnVodDocListener;
    }

    public void setOnVodQaHistoryListener(OnVodQaHistoryListener mOnVodQaHistoryListener) {
        this.mOnVodQaHistoryListener = mOnVodQaHistoryListener;
    }

    /**
     * 历史回顾聊天消息
     */
    public interface OnVodChatListener {
        void onVodChatMsg(List<ChatMsg> chatMsgs);
    }

    private OnVodChatListener mOnVodChatListener;

    public void setOnVodChatListener(OnVodChatListener mOnVodChatListener) {
        this.mOnVodChatListener = mOnVodChatListener;
    }

    public interface OnVodPlayerBarListener {
        //播放时长
        void onVodPlayInit(int duration);

        //播放进度
        void onVodPlayPosition(int position);

        void onVodPlayStop();

        void onVodPlayPause();

        void onVodPlayResume();
        //切换播放速率
        void onVodPlayerSpeedRate(PlaySpeed playSpeed);

        //播放过程中出现错误的回调
        void onVodPlayerError(int errCode);

        void onVodPlayerSeek(int position);
    }

    public void setOnVodPlayerBarListener(OnVodPlayerBarListener mOnVodPlayerBarListener) {
        this.mOnVodPlayerBarListener = mOnVodPlayerBarListener;
    }

    public VodPlayerImp() {
        // Sets the shared static GenseeConfig flag for the whole process before the player is
        // created.
        GenseeConfig.isNeedChatMsg = true;
        mVodPlayer = new VODPlayer();
    }

    public interface OnVodInfoListener {
        void onInitVodSuccess();

        void onVodSubject(String subject);

        //初始完播放器后回调此接口
        void onVodInitPlayer();

        void onVodErr(int err);
    }

    public void initVod(Context context, InitParam vodInitParam) {

        // The parameters are kept so onVodObject can build the share address. The outcome of
        // getVodObject comes back through onVodObject or onVodErr.
        this.initParam = vodInitParam;
        VodSite.init(context, null);
        vodSite = new VodSite(context);
        vodSite.setVodListener(this);
        vodSite.getVodObject(vodInitParam);
    }

    public void setOnVodInfoListener(OnVodInfoListener mOnVodInfoListener) {
        this.mOnVodInfoListener = mOnVodInfoListener;
    }

    public void setGSVideoView(GSVideoView mGsVideoView) {
        this.mGsVideoView = mGsVideoView;
        // Besides being passed on right away, the view is stored so that playVod and replyPlayer
        // can attach it again before each play call.
        mVodPlayer.setGSVideoView(this.mGsVideoView);
    }

    public void setGSDocView(GSDocViewGx mGsDocView) {
        this.mGsDocView = mGsDocView;
        mVodPlayer.setGSDocViewGx(mGsDocView);
    }

    public void playVod() {
        // Cleared so that onInit tells the video listener about player initialisation again until
        // onVideoStart fires for this run.
        isVideoStart = false;
        bOnPlaying = true;
        mVodPlayer.setGSVideoView(mGsVideoView);
        mVodPlayer.setGSDocViewGx(mGsDocView);
        mVodPlayer.play(sCurrentVodId, this, "", false);

    }

    //点播回放
    private void replyPlayer() {
        // Restarts the current session from the start after a stop or when looping: it registers
        // the session object with VodMr again, reattaches the views and starts playback. It does
        // nothing while no session id is known.
        isVideoStart = false;
        if (!"".equals(sCurrentVodId)) {
            VodObject vodObject = VodMr.getIns().getVodObjById(sCurrentVodId);
            VodMr.getIns().putVodObj(vodObject);

            mVodPlayer.setGSVideoView(mGsVideoView);
            mVodPlayer.setGSDocViewGx(mGsDocView);
            mVodPlayer.setSpeed(PlaySpeed.SPEED_NORMAL, null);
            mVodPlayer.play(sCurrentVodId, this, "", false);
            bOnPlaying = true;
        }
    }

    /**
     * 停止当前播放
     */
    public void release() {
        // Stops only if not already stopped, then frees the player. onPlayStop also reaches this
        // path when playback ends without looping.
        stopPlay();
        if (mVodPlayer != null) {
            mVodPlayer.release();
        }
    }

    public boolean isOnPlaying() {
        return bOnPlaying;
    }

    public boolean isVideoStart() {
        return isVideoStart;
    }

    /***
     * 停止当前的播放效果
     */
    private void stopPlay() {
        // Skipping stop when the status is already VOD_STOP avoids stopping again on the path
        // onPlayStop, release, stopPlay, where the status was just set to stopped.
        if (mVodPlayer != null && vodPlayerStatus != VOD_STOP) {
            mVodPlayer.stop();
        }
    }

    public void setSpeedRate(PlaySpeed playSpeed) {
        // The speed is stored first so that it survives a replay or a state save, and then the bar
        // listener is told.
        this.mCurPlaySpeed = playSpeed;
        mVodPlayer.setSpeed(mCurPlaySpeed, null);
        if (mOnVodPlayerBarListener != null) {
            mOnVodPlayerBarListener.onVodPlayerSpeedRate(mCurPlaySpeed);
        }
    }

    public void setPrePosition(int position) {
        this.prePosition = position;
    }

    public void pause() {
        // Works as a play/pause toggle. Because the status only changes in the player callbacks,
        // two calls made before onPlayPause arrives both call the player's pause.
        if (vodPlayerStatus == VOD_PLAY) {
            mVodPlayer.pause();
        } else if (vodPlayerStatus == VOD_PAUSE) {
            mVodPlayer.resume();
        } else if (vodPlayerStatus == VOD_STOP) {//回放
            GenseeLog.d(TAG, "pause bOnPlaying = " + bOnPlaying);
            if (!bOnPlaying) {
                replyPlayer();
            }
        }
    }

    public void seekTo(int time) {
        if (mVodPlayer != null) {
            // The time is stored even during active playback, so a later onInit for a restart
            // reapplies it unless stop has cleared it in between.
            nSeekToTime = time;
            if (vodPlayerStatus != VOD_STOP) {
                GenseeLog.d(TAG, "seekTo timeStamp = " + time);
                mVodPlayer.seekTo(time);
                // A seek while paused also resumes playback. The status changes to playing only
                // when onPlayResume arrives.
                if (vodPlayerStatus == VOD_PAUSE) {
                    mVodPlayer.resume();
                }
            } else {
                // When stopped, the seek is postponed: the replay's onInit seeks to the stored
                // nSeekToTime.
                if (!bOnPlaying) {
                    replyPlayer();
                }
            }
        }
    }

    public void getQatHistory(int pageIndex, OnHistoryErrCodeListener onHistoryErrCodeListener) {
        // Does nothing until a session id is known. The result comes back in onQaHistory.
        if (sCurrentVodId == null || "".equals(sCurrentVodId))
            return;
        vodSite.getQaHistory(sCurrentVodId, pageIndex, onHistoryErrCodeListener);

    }

    /**
     * 获取历史问答记录；回调该接口即表示问答记录获取结束
     *
     * @param vodId     点播Id
     * @param qaMsgs    {@link QAMsg}
     * @param pageIndex 消息页码
     * @param hasMore   是否还有更多消息
     */
    @Override
    public void onQaHistory(String vodId, List<QAMsg> qaMsgs, int pageIndex, boolean hasMore) {
        if (mOnVodQaHistoryListener != null) {
            // Passes on the page and hasMore flag unchanged. The vodId argument is dropped.
            mOnVodQaHistoryListener.onVodQaHistory(qaMsgs, pageIndex, hasMore);
        }
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
    }

    /**
     * 点播错误信息
     *
     * @param err 错误码
     */
    @Override
    public void onVodErr(int err) {
        if (mOnVodInfoListener != null) {
            mOnVodInfoListener.onVodErr(err);
        }
    }

    /**
     * 点播Id,点播信息回去完成后回调此接口
     *
     * @param vodId
     */
    @Override
    public void onVodObject(String vodId) {
        this.sCurrentVodId = vodId;

        if (initParam != null) {
            String replyAddr = "";
            // Training share links use the init parameter's number and webcast links use the
            // session id. Any other service type stores an empty address.
            if (initParam.getServiceType() == ServiceType.TRAINING) {
                replyAddr = String.format("http://%s/training/site/v/%s", initParam.getDomain(), initParam.getNumber());
            } else if (initParam.getServiceType() == ServiceType.WEBCAST) {
                replyAddr = String.format("http://%s/webcast/site/vod/play-%s", initParam.getDomain(), vodId);

            }
            GLiveSharePreferences.getIns().putShareAddr(replyAddr);
        }

        // The subject is looked up and saved only when an info listener is set. If no listener is
        // set, neither the success callback nor the subject save happens.
        if (mOnVodInfoListener != null) {
            mOnVodInfoListener.onInitVodSuccess();

            VodObject vodObject = VodMr.getIns().getVodObjById(vodId);
            if (vodObject != null) {
                GLiveSharePreferences.getIns().putSubject(vodObject.getVodSubject());
                mOnVodInfoListener.onVodSubject(vodObject.getVodSubject());
            }
        }

    }


    /**
     * 点播信息初始化后回调此接口
     *
     * @param iRet    返回值
     * @param hasPlay 是否含有视频
     * @param iTime   点播时长 如果含有视频的时长
     * @param docList 文档列表 {@link DocInfo} docInfos
     */
    @Override
    public void onInit(int iRet, boolean hasPlay, int iTime, List<DocInfo> docList) {
        GenseeLog.d(TAG, "onInit() called with: result = [" + iRet + "], haveVideo = [" + hasPlay + "], duration = [" + iTime + "], docInfos = [" + docList + "]");
        // The duration iTime goes to the bar listener so it can size its progress range before any
        // position ticks arrive.
        if (mOnVodPlayerBarListener != null) {
            mOnVodPlayerBarListener.onVodPlayInit(iTime);
        }
        if (mOnVodInfoListener != null) {
            mOnVodInfoListener.onVodInitPlayer();
        }

        // The video listener hears about player initialisation only while no video frame has
        // started in this run.
        if (!isVideoStart() && mOnVodVideoListener != null) {
            mOnVodVideoListener.onVodInitPlayer();
        }
        //设置播放倍数
        setSpeedRate(mCurPlaySpeed);

        // Saved state takes precedence over a pending seek and is used only once. For example, a
        // saved status of VOD_PAUSE with position 45000 seeks to 45000 and pauses. The status then
        // waits for onPlayPause.
        if (!bSaveVodStatus) {
            if (nSeekToTime > 0) {
                mVodPlayer.seekTo(nSeekToTime);
            }
            vodPlayerStatus = VOD_PLAY;
        } else {
            if (nSaveVodPlayerStatus == VOD_PLAY) {
                if (nSavePrePosition > 0) {
                    mVodPlayer.seekTo(nSavePrePosition);
                }
                vodPlayerStatus = VOD_PLAY;
            } else if (nSaveVodPlayerStatus == VOD_PAUSE) {
                if (nSavePrePosition > 0) {
                    mVodPlayer.seekTo(nSavePrePosition);
                }
                mVodPlayer.pause();
            } else {
                // A saved stopped state stops at once and runs onPlayStop directly, which either
                // loops into a replay or marks playback stopped and releases the player.
                mVodPlayer.stop();
                onPlayStop();
            }
            bSaveVodStatus = false;
        }

        // The init document list is passed to the chapter listener. onDocInfo passes a later list
        // the same way.
        if (onVodChapterListener != null && docList != null) {
            onVodChapterListener.onVodChapterData(docList);

        }

    }


    /**
     * 点播播放停止
     */
    @Override
    public void onPlayStop() {
        GenseeLog.d(TAG, "onPlayStop: ");
        // The looping flag comes from the session object. With no object known, playback never
        // loops.
        VodObject vodObject = VodMr.getIns().getVodObjById(sCurrentVodId);
        boolean playNext = false;
        if (vodObject != null) {
            playNext = vodObject.isLoop();
        }
        GenseeLog.d(TAG, "onPlayStop: loop = " + playNext);
        // Both positions are reset so that a later restart begins at 0 unless a new seek is stored
        // first.
        nSeekToTime = 0;
        prePosition = 0;
        if (playNext) {
            replyPlayer();
        } else {
            if (mOnVodPlayerBarListener != null) {
                mOnVodPlayerBarListener.onVodPlayStop();
            }
            // Marked as not playing before release, so a later pause, seekTo or selectVodChapter
            // can replay.
            bOnPlaying = false;
            GenseeLog.d(TAG, "onPlayStop bOnPlaying = " + bOnPlaying);
            vodPlayerStatus = VOD_STOP;
            release();
        }
    }

    /**
     * 缓冲状态变化
     *
     * @param caching 是否在缓冲
     */
    @Override
    public void onCaching(boolean caching) {

    }

    /**
     * 点播播放暂停
     */
    @Override
    public void onPlayPause() {
        GenseeLog.d(TAG, "onPlayPause: ");
        if (mOnVodPlayerBarListener != null) {
            mOnVodPlayerBarListener.onVodPlayPause();
        }
        // This callback, not pause(), is what moves the status to paused.
        vodPlayerStatus = VOD_PAUSE;
    }

    /**
     * 点播播放恢复播放
     */
    @Override
    public void onPlayResume() {
        GenseeLog.d(TAG, "onPlayPause: ");
        if (mOnVodPlayerBarListener != null) {
            mOnVodPlayerBarListener.onVodPlayResume();
        }
        // Resuming the playback also ends any pause that onStop began.
        vodPlayerStatus = VOD_PLAY;
        isAutoPlaying = false;
    }

    /**
     * 点播播放当前
     *
     * @param position 毫秒
     */
    @Override
    public void onPosition(int position) {
        // Ticks are only passed on. They do not change prePosition, so a saved position reflects
        // the last seek rather than the last tick.
        if (mOnVodPlayerBarListener != null) {
            mOnVodPlayerBarListener.onVodPlayPosition(position);
        }
    }

    /**
     * 声音
     *
     * @param volume
     */
    @Override
    public void onAudioLevel(int volume) {

    }

    /**
     * 回放聊天消息
     *
     * @param chatMsgList
     */
    @Override
    public void onChat(List<ChatMsg> chatMsgList) {
        if (mOnVodChatListener != null) {
            mOnVodChatListener.onVodChatMsg(chatMsgList);
        }
    }

    @Override
    public void onChatCensor(String msgId, String nickName) {

    }

    /**
     * 获取历史聊天记录；回调该接口即表示聊天记录获取结束
     *
     * @param vodId       点播Id
     * @param chatHisList {@link ChatMsg}
     * @param pageIndex   消息页码
     * @param hasMore     是否还有更多消息
     */
    @Override
    public void onChatHistory(String vodId, List<ChatMsg> chatHisList, int pageIndex, boolean hasMore) {

    }

    /**
     * 文档分页大小
     *
     * @param docId
     * @param pageCount
     * @param pageIndex
     */
    @Override
    public void onPageSize(int docId, int pageCount, int pageIndex) {
        // Page changes go to both listeners. The chapter listener gets only the document id, in
        // its position argument.
        if (mOnVodDocListener != null) {
            mOnVodDocListener.onVodDocPageSize(docId, pageCount, pageIndex);
        }
        if (onVodChapterListener != null) {
            onVodChapterListener.onVodChapterPosition(docId);
        }

    }

    @Override
    public void onRecordInfo(long startTime, long duration, long size) {

    }

    /**
     * 播放视频宽高
     *
     * @param width
     * @param height
     * @param angle  旋转
     */
    @Override
    public void onVideoSize(int width, int height, int angle) {

    }

    /**
     * 视频开始播放
     */
    @Override
    public void onVideoStart() {
        // Set here and cleared by playVod or replyPlayer. While it is true, onInit skips the video
        // listener's init callback.
        this.isVideoStart = true;
        if (mOnVodVideoListener != null) {
            mOnVodVideoListener.onVideoStart();
        }
    }

    /**
     * 视频播放结束
     */
    @Override
    public void onVideoEnd() {

    }

    @Override
    public void onLayoutSet(int type, int layoutType) {

    }

    public void selectVodChapter(int timeStamp) {
        if (mVodPlayer != null) {
            // While active it seeks directly. Unlike seekTo, it neither stores the time nor
            // resumes a paused player.
            if (vodPlayerStatus != VOD_STOP) {
                mVodPlayer.seekTo(timeStamp);
            } else {
                if (!bOnPlaying) {
                    // When stopped, the chapter time becomes the pending seek that the replay's
                    // onInit applies.
                    nSeekToTime = timeStamp;
                    replyPlayer();
                }
            }
        }
    }

    /**
     * @param seekTime 以毫秒为单位
     */
    @Override
    public void onSeek(int seekTime) {
        GenseeLog.d(TAG, "onSeek: position = " + seekTime);
        if (mOnVodPlayerBarListener != null) {
            mOnVodPlayerBarListener.onVodPlayerSeek(seekTime);
        }
        // This is the only callback that records a position, so saving state after seeking keeps
        // the seek target.
        prePosition = seekTime;
    }

    public interface OnVodChapterListener {
        void onVodChapterData(List<DocInfo> docInfos);

        void onVodChapterPosition(int position);
    }

    private OnVodChapterListener onVodChapterListener;

    /**
     * 播放课件翻页
     *
     * @param btList {@link BroadCastMsg}
     */
    @Override
    public void onBroadCastMsg(List<BroadCastMsg> btList) {

    }

    /**
     * 课件信息
     *
     * @param docinfoList {@link DocInfo}
     */
    @Override
    public void onDocInfo(List<DocInfo> docinfoList) {

        // A null list is ignored, so the chapter listener never gets a null list.
        if (onVodChapterListener != null && docinfoList != null) {
            onVodChapterListener.onVodChapterData(docinfoList);

        }
    }

    public void onStop() {
        // Pauses only a playing player and remembers it, so onResume does not resume a pause the
        // user made.
        if (vodPlayerStatus == VOD_PLAY) {
            isAutoPlaying = true;
            mVodPlayer.pause();
        }
    }

    public void onResume() {
        // The flag stays set until onPlayResume clears it, so a second onResume before that calls
        // resume again.
        if (isAutoPlaying) {
            mVodPlayer.resume();
        }
    }

    public static final String VOD_SAVE_PLAY_STATUS = "VOD_SAVE_PLAYER_STATUS";
    public static final String VOD_SAVE_PLAY_POSITION = "VOD_SAVE_PLAY_POSITION";
    public static final String VOD_SAVE_PLAY_SPEED_RATE = "VOD_SAVE_PLAY_SPEED_RATE";

    /**
     * 调用活动暂停及停时请调用本方法
     *
     * @param outState
     */
    public void onSaveInstanceState(Bundle outState) {
        // Saves the raw status constant, the last seek position and the speed's numeric value,
        // which onRestoreInstanceState reads back under the same keys.
        outState.putInt(VOD_SAVE_PLAY_STATUS, vodPlayerStatus);
        outState.putInt(VOD_SAVE_PLAY_POSITION, prePosition);
        outState.putInt(VOD_SAVE_PLAY_SPEED_RATE, mCurPlaySpeed.getValue());
    }

    /**
     * Saved-state fields filled by onRestoreInstanceState and read once by the next onInit, which
     * then clears bSaveVodStatus.
     */
    private boolean bSaveVodStatus = false;
    private int nSaveVodPlayerStatus = VOD_PLAY;
    private int nSavePrePosition = 0;

    /**
     * 调用活动恢复时请调用本方法
     *
     * @param savedInstanceState
     */
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A non-null Bundle marks saved state as pending. A missing key reads as 0, which is
            // VOD_PLAY and position 0.
            bSaveVodStatus = true;
            nSaveVodPlayerStatus = savedInstanceState.getInt(VOD_SAVE_PLAY_STATUS);
            nSavePrePosition = savedInstanceState.getInt(VOD_SAVE_PLAY_POSITION);
            // The saved speed number is used as an index into PlaySpeed.values(), and it takes
            // effect when onInit calls setSpeedRate.
            mCurPlaySpeed = PlaySpeed.values()[savedInstanceState.getInt(VOD_SAVE_PLAY_SPEED_RATE)];
        } else {
            bSaveVodStatus = false;
        }
    }

    /**
     * Video-started flag for the current run, read through isVideoStart() and in onInit.
     */
    private boolean isVideoStart = false;


}
