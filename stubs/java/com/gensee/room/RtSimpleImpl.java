package com.gensee.room;

import android.content.Context;

import com.gensee.entity.LiveInfo;
import com.gensee.entity.LoginResEntity;
import com.gensee.media.IVideoIndication;
import com.gensee.routine.GSResponderInfo;
import com.gensee.routine.LiveodItem;
import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSDocViewGx;

/**
 * Stand-in for the Gensee SDK room client base. A subclass joins with a launch code (or join
 * parameters) and receives the room's events through the on* hooks below, all on the main thread.
 * The room is the in-process {@link LocalRoom}; {@link #getRtSdk()} sends requests to it.
 */
public abstract class RtSimpleImpl {
    private final RtSdk rtSdk = new RtSdk(this);
    private volatile long videoActiveId;
    private volatile boolean asPlaying;
    private volatile boolean lodPlaying;
    private GSDocViewGx docView;
    private IVideoIndication videoView;

    public RtSdk getRtSdk() {
        return rtSdk;
    }

    public abstract Context onGetContext();

    /** The document view of the room (none is shared here, so it stays empty). */
    public void setGSDocViewGx(GSDocViewGx docView) {
        this.docView = docView;
    }

    /** The view the active video is rendered into. */
    public void setVideoView(IVideoIndication videoView) {
        this.videoView = videoView;
    }

    public long getVideoActiveId() {
        return videoActiveId;
    }

    public boolean isAsPlaying() {
        return asPlaying;
    }

    public boolean isLodPlaying() {
        return lodPlaying;
    }

    /**
     * Starts a join with the code RtComp handed to Callback.onInited. The room's settings arrive
     * first (onSettingSet), then onInit(true), whose base version enters the room.
     */
    public void joinWithLaunchCode(String webUrl, String launchCode) {
        rtSdk.initJoin(LaunchCode.parse(launchCode));
    }

    /** Same as joinWithLaunchCode: the param string has the launch code form. */
    public void joinWithParam(String webUrl, String param) {
        rtSdk.initJoin(LaunchCode.parse(param));
    }

    public void joinWithWebApi(LoginResEntity loginResEntity) {
        rtSdk.initJoin(LaunchCode.parse(loginResEntity == null ? null : loginResEntity.getLaunchCode()));
    }

    /** Leaves the room; onRelease(0) follows once left. */
    public void leave(boolean isNeedClearSettings) {
        rtSdk.release(null);
    }

    /** Enters the room after a successful init; a failed init is reported as a failed join. */
    public void onInit(boolean isSucc) {
        if (isSucc) {
            rtSdk.enterRoom();
        } else {
            onRoomJoin(RtSdk.JOIN_ERR_PARAM, null, false);
        }
    }

    public void onRoomJoin(int join, UserInfo self, boolean svrFailover) {
    }

    protected void onRelease(int code) {
    }

    public void onRoomReconnecting() {
    }

    public void onRoomUserJoin(UserInfo user) {
    }

    public void onRoomUserLeave(UserInfo user) {
    }

    public void onRoomUserUpdate(UserInfo user) {
    }

    public void onRoomPublish(State state) {
    }

    public void onRoomRecord(State state) {
    }

    public void onRoomData(String key, long value) {
    }

    public void onRoomHandup(long userId, String content) {
    }

    public void onRoomHanddown(long userId) {
    }

    public void onRoomBroadcastMsg(String msg) {
    }

    public void onRoomRollcall(int time) {
    }

    public void onRoomRollcallAck(long userId) {
    }

    public void onRoomResponsderInfo(GSResponderInfo info) {
    }

    public void onLottery(byte type, String content) {
    }

    public void onChatMode(int mode) {
    }

    public void onLiveInfo(LiveInfo liveInfo) {
    }

    public void onSettingSet(String key, int value) {
    }

    public void onSettingSet(String key, String value) {
    }

    public void onAudioJoinConfirm(boolean ok) {
    }

    public void onAudioMicAvailable(boolean available) {
    }

    public void onAudioMicOpened() {
    }

    public void onAudioMicClosed() {
    }

    public void onAudioSpeakerOpened() {
    }

    public void onVideoJoinConfirm(boolean ok) {
    }

    public void onVideoCameraOpened() {
    }

    public void onVideoCameraClosed() {
    }

    public void onVideoJoin(UserInfo user) {
    }

    public void onVideoLeave(long userId) {
    }

    /** The active (main) video changed; it is shown when activated. */
    public void onVideoActived(UserInfo user, boolean bActived) {
        if (bActived) {
            videoActiveId = user.getId();
            displayVideo(user.getId());
        } else if (videoActiveId == user.getId()) {
            videoActiveId = 0;
        }
    }

    public void onVideoDataRender(long userId, int length, int width, int height, float toCanvasScale, byte[] data) {
    }

    /** Hands a frame of the active video to the video view. */
    protected void renderVideo(long userId, int length, int width, int height, float toCanvasScale, byte[] data) {
        IVideoIndication view = videoView;
        if (view != null && userId == videoActiveId) {
            view.onReceiveFrame(data, width, height);
        }
    }

    /** Shows the active video. */
    protected boolean displayVideo() {
        return videoActiveId != 0 && displayVideo(videoActiveId);
    }

    protected boolean displayVideo(long userId) {
        rtSdk.displayVideo(userId, null);
        return true;
    }

    protected boolean unDisplayVideo(long userId) {
        rtSdk.unDisplayVideo(userId, null);
        return true;
    }

    public void onAsBegin(long userId) {
        asPlaying = true;
    }

    public void onAsEnd() {
        asPlaying = false;
    }

    public void onLodStart(LiveodItem item) {
        lodPlaying = true;
    }

    public void onLodPause(LiveodItem item) {
        lodPlaying = false;
    }

    public void onLodStop(LiveodItem item) {
        lodPlaying = false;
    }
}
