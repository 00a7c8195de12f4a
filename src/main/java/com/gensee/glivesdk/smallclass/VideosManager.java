/*
 * Tracks small-class room properties (one rostrum key and four asker slots, each holding a user
 * id, with -1 for unset and 0 for cleared) and the set of users whose video streams exist, and
 * turns changes in them into local mic, camera and display actions. onReceiverRoomData reacts to
 * an incoming property by comparing it with the value still stored, so it relies on running before
 * putRoomData records the new value. putRoomData then updates VideoGroupManager or posts an RxBus
 * event and shows the slot holder's video. Nearly all video work is skipped until setLiveMode
 * enables multi-video mode; resetRoomData turns it off again.
 */
package com.gensee.glivesdk.smallclass;

import com.gensee.glivesdk.app.GLiveSharePreferences;
import com.gensee.glivesdk.core.RTLive;
import com.gensee.glivesdk.glive.BaseActivity;
import com.gensee.glivesdk.glivesdk.R;
import com.gensee.glivesdk.permission.PermissionUtils;
import com.gensee.glivesdk.permission.PermissionsHelper;
import com.gensee.glivesdk.rx.RxBus;
import com.gensee.glivesdk.rx.RxEvent;
import com.gensee.routine.UserInfo;
import com.gensee.utils.GenseeLog;
import com.gensee.view.beauty.IGSLocalVideoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Description: 管理当前小班课上台&申请&示例图展示操作
 */

public class VideosManager {

    /**
     * Statuses passed as the from/to pair of OnSelfRostrumAskListenr.onRostrumAsk, e.g. (ONASK,
     * ONROSTRUM) when self moves from an asker slot to the rostrum.
     */
    public static final int ONNONE = 0;
    public static final int ONROSTRUM = 1;// 在讲台
    public static final int ONASK = 2;// 在申请列表
    // 直播模式，移动端（平板，手机）Android观看模式或者PC模式
    public static final int LIVE_MODE_PAD = 0;// Android观看模式
    public static final int LIVE_MODE_OTHER = 1;// PC模式
    private static final String TAG = "VideosManager";
    /**
     * Defaults to 0, which equals LIVE_MODE_PAD, until setLiveMode is called.
     */
    private int liveMode;// 移动端直播观看模式
    /**
     * Set by unDisplayVideos and cleared by displayVideos; while set, displayVideoByUserId shows
     * nothing, including videos that arrive later.
     */
    private volatile boolean bUndisplayVideo = false;// 所有音视频是否已经unDisplayVideo
    /**
     * Gate for the video list and all display work; only setLiveMode sets it and only
     * resetRoomData clears it.
     */
    private volatile boolean bMultiVideos = false;
    private boolean isHideMultiVideoAtFullScreen;
    /**
     * Ids of users with a video stream; a copy-on-write list, so the loops in displayVideos and
     * unDisplayVideos iterate a snapshot and adds or removes from other threads do not throw
     * ConcurrentModificationException.
     */
    private List<Long> videos = new CopyOnWriteArrayList<>();
    private OnSelfRostrumAskListenr onSelfRostrumAskListenr;
    private VideoDataListener videoDataListener;

    // 几个房间数据，主要内容是讲台数据与申请数据相关
    // 初始化时讲台与申请数据均为-1
    private Map<String, Long> roomData = new HashMap<String, Long>();

    /**
     * resetRoomData sets this back to null, so it must be registered again after each reset.
     */
    public void setOnSelfRostrumAskListenr(OnSelfRostrumAskListenr onSelfRostrumAskListenr) {
        this.onSelfRostrumAskListenr = onSelfRostrumAskListenr;
    }

    public void setVideoDataListener(VideoDataListener videoDataListener) {
        this.videoDataListener = videoDataListener;
    }

    private VideosManager() {
        initRoomData();
    }

    public boolean isHideMultiVideoAtFullScreen() {
        return isHideMultiVideoAtFullScreen;
    }

    public void setHideMultiVideoAtFullScreen(boolean isHideMultiVideoAtFullScreen) {
        this.isHideMultiVideoAtFullScreen = isHideMultiVideoAtFullScreen;
    }

    /**
     * Calling this is what enables multi-video mode; without it addVideo, removeVideo and the
     * display methods return at once.
     */
    public void setLiveMode(int liveMode) {
        bMultiVideos = true;
        this.liveMode = liveMode;
    }

    public List<Long> getVideos() {
        return videos;
    }

    /**
     * Every key the lookups below unbox is put here, so those lookups never get null; "asker.anno"
     * starts at 1 rather than -1.
     */
    private void initRoomData() {
        roomData.put("user.rostrum", -1L);// 讲台用户
        roomData.put("user.asker", -1L);
        roomData.put("user.asker.1", -1L);
        roomData.put("user.asker.2", -1L);
        roomData.put("user.asker.3", -1L);
        roomData.put("asker.anno", 1L);
    }

    public Long getRoomDataByKey(String key) {
        return roomData.get(key);
    }

    /**
     * 获取自己是否在申请列表
     *
     * @return
     */
    public boolean isSelfOnAsker() {
        UserInfo self = RTLive.getIns().getSelf();
        if (null == self) {
            return false;
        }

        // getInstance returns this same singleton; the check uses the self user's getUserId value.
        return VideosManager.getInstance().isUserOnAsker(self.getUserId());
    }

    /**
     * 获取自己是否在讲台
     *
     * @return
     */
    public boolean isSelfOnRostrum() {
        UserInfo self = RTLive.getIns().getSelf();
        if (null == self) {
            return false;
        }

        return VideosManager.getInstance().isSelfOnRostrum(self);
    }

    /**
     * Decides from the stored (previous) value whether self is leaving or joining the rostrum or
     * an asker slot, then opens or closes the mic and camera and reports the from/to status
     * through the listener.
     */
    public void onReceiverRoomData(String key, long value) {
        UserInfo self = RTLive.getIns().getSelf();

        // 申请逻辑
        if ("user.rostrum".equals(key)) {
            // 用户动态，当前讲台离开或者上了人
            if (0 == value) {// 讲台离开
                // 如果原来在讲台上的是自己，且不在申请列表，则关掉麦和摄像头
                if (null != self && getInstance().getRoomDataByKey("user.rostrum") == self.getId()) {
                    // Self leaving the rostrum keeps mic and camera if self still sits in an asker
                    // slot.
                    if (!isSelfOnAsker()) {
                        RxBus.getInstance().post(new RxEvent.SelfOnRostrumEvent(false));
                        RTLive.getIns().getRtSdk().audioCloseMic(null);
                        RTLive.getIns().videoCloseCamera();
                        onSelfRostrumAsker(ONROSTRUM, ONNONE);
                    }
                }
            } else {// 讲台有人上台
                // 包含自己不在申请列表里面直接上台的情况
                if (null != self && value == self.getId()) {
                    RxBus.getInstance().post(new RxEvent.SelfOnRostrumEvent(true));
                    // Tracks whether self came from an asker slot, so the callback below reports
                    // ONASK rather than ONNONE as the old status.
                    boolean bLeaveAsk = false;

                    // 上台后退出申请列表
                    if (getInstance().isUserOnAsker(value)) {
                        bLeaveAsk = true;
                        // 清掉申请
                        String askData = getAskerIdByUserId(value);
                        if (!"".equals(askData)) {
                            // Clears self's own asker slot through the SDK by writing 0 to it; an
                            // empty key means no slot was found.
                            RTLive.getIns().getRtSdk().roomSetData(askData, 0L, null);
                        }
                    }

                    // 先放弃举手
                    RTLive.getIns().getRtSdk().roomHanddown(false, null);

                    // 讲台设置后，默认开启音视频
                    requstPermissionIfNeed();//检查权限
                    // If self already held the rostrum and the saved MIC_STATUS is not 1, the
                    // method returns here, skipping the camera steps and the listener callback.
                    if (RTLive.getIns().isMicNotOpened()) {
                        if (getInstance().getRoomDataByKey("user.rostrum") == self.getId() &&
                                GLiveSharePreferences.getIns().getInt("MIC_STATUS") != 1) {
                            return;
                        } else {
                            RTLive.getIns().audioOpenMic();
                        }
                    }
                    // Opening the camera marks self video active in preferences; if the camera is
                    // already open, self is only made the active video instead.
                    if (RTLive.getIns().isCameraNotOpened()) {
                        if (getInstance().getRoomDataByKey("user.rostrum") == self.getId() &&
                                GLiveSharePreferences.getIns().getInt("CAMERA_STATUS") != 1) {
                            return;
                        } else {
                            GLiveSharePreferences.getIns().putInt("VIDEO_SELF_ACTIVED", 1);
                            RTLive.getIns().videoOpenCamera();
                        }
                    } else {
                        RTLive.getIns().getRtSdk().videoActive(self.getId(), true, null);
                    }
                    // Example: self was in "user.asker.2" and is now put on the rostrum, so the
                    // listener gets (ONASK, ONROSTRUM).
                    onSelfRostrumAsker(bLeaveAsk ? ONASK : ONNONE, ONROSTRUM);
                }
                // 别人上了讲台，而自己原来在讲台上，则关掉麦和摄像头
                else if (null != self && getInstance().getRoomDataByKey("user.rostrum") == self.getId()) {
                    // Someone else took the rostrum self held, so self's mic and camera are
                    // closed.
                    if (self.getId() != value) {
                        RTLive.getIns().getRtSdk().audioCloseMic(null);
                        RTLive.getIns().videoCloseCamera();
                        onSelfRostrumAsker(ONROSTRUM, ONNONE);
                    }
                }

            }
        }
        // 下面逻辑处理房间属性asker
        else if ("user.asker".equals(key) || "user.asker.1".equals(key)
                || "user.asker.2".equals(key) || "user.asker.3".equals(key)) {
            // 当前有人下申请列表
            if (0 == value) {// 取消上台则关掉麦和摄像头
                // 如果下去的是自己才关
                if (null != self && getInstance().getRoomDataByKey(key) == self.getId()) {
                    // 自己不在讲台时才关闭音视频
                   if(getInstance().getRoomDataByKey("user.rostrum") != self.getId()){
                       RTLive.getIns().getRtSdk().audioCloseMic(null);
                       RTLive.getIns().videoCloseCamera();
                       onSelfRostrumAsker(ONASK, ONNONE);
                   }
                }
            }
            // 当前有人上申请列表
            else {
                // 自己上了申请列表
                if (null != self && value == self.getId()) {
                    // Set when self leaves the rostrum to join an asker slot, giving the callback
                    // (ONROSTRUM, ONASK).
                    boolean haveRostrum = false;
                    // 自己原来在讲台上，则先离开讲台
                    if (getInstance().getRoomDataByKey("user.rostrum") == value) {
                        haveRostrum = true;
                        RxBus.getInstance().post(new RxEvent.SelfOnRostrumEvent(false));
                        // 清掉讲台
                        RTLive.getIns().getRtSdk().roomSetData("user.rostrum", 0L, null);
                        // Self is no longer the rostrum video, so the saved active flag is reset
                        // to 0.
                        GLiveSharePreferences.getIns().putInt("VIDEO_SELF_ACTIVED", 0);
                    }

                    //    讲台设置后，默认开启音视频
                    requstPermissionIfNeed();
                    // Same early return as the rostrum branch: with the mic closed, self already
                    // in a slot and MIC_STATUS not 1, nothing below runs.
                    if (RTLive.getIns().isMicNotOpened()) {
                        if (isSelfOnAsker() &&
                                GLiveSharePreferences.getIns().getInt("MIC_STATUS") != 1) {
                            return;
                        } else {
                            RTLive.getIns().audioOpenMic();
                        }
                    }
                    if (RTLive.getIns().isCameraNotOpened()) {
                        if (isSelfOnAsker() &&
                                GLiveSharePreferences.getIns().getInt("CAMERA_STATUS") != 1) {
                            return;
                        } else {
                            RTLive.getIns().videoOpenCamera();
                        }
                    } else {
                        // 自己是当前激活视频时取消激活
                        if(RTLive.getIns().isSelfVideoActiveId()){
                            RTLive.getIns().getRtSdk().videoActive(self.getId(), false, null);
                        }
                    }
                    // 放下举手
                    RTLive.getIns().getRtSdk().roomHanddown(false, null);
                    onSelfRostrumAsker(haveRostrum ? ONROSTRUM : ONNONE, ONASK);
                }
                else if (null != self && value != self.getId()) {
                    // 别人占用了自己原来的申请位置
                    if (getInstance().getRoomDataByKey(key) == self.getId()) {
                        RTLive.getIns().getRtSdk().audioCloseMic(null);
                        RTLive.getIns().videoCloseCamera();
                        onSelfRostrumAsker(ONASK, ONNONE);
                    }
                }
            }
        }
    }

    /**
     * Only acts when both mic and camera are closed and both permissions are denied; a second
     * attempt after an earlier request shows a message instead of asking again.
     */
    private void requstPermissionIfNeed() {
        if (RTLive.getIns().isMicNotOpened() && RTLive.getIns().isCameraNotOpened()) {
            if (onSelfRostrumAskListenr != null) {
                BaseActivity activity = onSelfRostrumAskListenr.onGetActivity();
                IGSLocalVideoView gsLocalVideoView = onSelfRostrumAskListenr.onGetLocalVideoView();
                if (PermissionUtils.isCameraPermissionDenied(activity) && PermissionUtils.isRecordAudioPermissionDenied(activity)) {
                    if (PermissionUtils.isCameraPermissionRequested()) {
                        activity.showCancelErrMsg(activity.getString(R.string.gl_package_no_camera_perssmion), activity.getString(R.string.gl_i_known));
                        return;
                    }
                    PermissionsHelper.requestCameraAndAudioPermission(activity, gsLocalVideoView);
                }
            }
        }
    }


    /**
     * Stores one room property; for asker slots in multi-video mode a changed value first updates
     * the video groups (pad mode) or posts OnAskDataEvent with old and new ids (other modes).
     */
    public void putRoomData(String keyjavs, long valueUserId) {
        if (containsKeyOnAsker(keyjavs) && bMultiVideos) {
            // The old value is read before roomData.put below overwrites it.
            long oldValue = roomData.get(keyjavs);
            if (oldValue != valueUserId) {
                if (isPadWatchMode()) {// 在PAD模式下才更新
                    if (valueUserId == 0) {
                        // Example: "user.asker.1" goes from 5 to 0, so group 5 is removed;
                        // processDisplayVideo(0) below then does nothing unless 0 is in videos.
                        VideoGroupManager.getInstance().removeVideoGroup(oldValue);
                    } else {
                        VideoGroupManager.getInstance().removeVideoGroup(oldValue);
                        UserInfo self = RTLive.getIns().getSelf();
                        // The new group is flagged as self when the id matches the local user, and
                        // as having video when the id is already in videos.
                        VideoGroupManager.getInstance().addVideoGroup(valueUserId,
                                null != self && self.getId() == valueUserId,
                                videos.contains(valueUserId));
                    }
                } else {
                    RxBus.getInstance().post(new RxEvent.OnAskDataEvent(oldValue, valueUserId));
                }
            }
        }

        // 这里更新流列表值
        roomData.put(keyjavs, valueUserId);
        // Shows the holder's video when its stream arrived before the slot was set.
        processDisplayVideo(valueUserId);
    }

    private boolean isPadWatchMode() {
        return liveMode == LIVE_MODE_PAD;
    }

    public boolean containsKeyOnAsker(String key) {
        return "user.asker".equals(key) || "user.asker.1".equals(key)
                || "user.asker.2".equals(key) || "user.asker.3".equals(key);
    }

    /**
     * 根据UserId判断是否在申请队列中
     *
     * @param userId
     * @return
     */
    public boolean isUserOnAsker(long userId) {
        // The Long values unbox for a numeric compare; -1 and 0 never match a real user id.
        return roomData.get("user.asker") == userId
                || roomData.get("user.asker.1") == userId
                || roomData.get("user.asker.2") == userId
                || roomData.get("user.asker.3") == userId;
    }

    /**
     * 根据UserInfo判断是否在讲台
     *
     * @param userInfo
     * @return
     */
    public boolean isSelfOnRostrum(UserInfo userInfo) {
        if (null == userInfo) {
            return false;
        }
        // Reads the stored rostrum id, so it reflects the last value passed to putRoomData.
        return roomData.get("user.rostrum") == userInfo.getId();
    }

    /**
     * 根据UserId取出该UserId在申请队列中的key
     *
     * @param userId
     * @return
     */
    public String getAskerIdByUserId(long userId) {
        // Slots are checked in order and the first match wins; returns the empty string when the
        // user holds no slot.
        String key = "";
        if (roomData.get("user.asker") == userId) {
            key = "user.asker";
        }

        if ("".equals(key)) {
            if (roomData.get("user.asker.1") == userId) {
                key = "user.asker.1";
            }
        }

        if ("".equals(key)) {
            if (roomData.get("user.asker.2") == userId) {
                key = "user.asker.2";
            }
        }

        if ("".equals(key)) {
            if (roomData.get("user.asker.3") == userId) {
                key = "user.asker.3";
            }
        }

        return key;
    }

    /**
     * Restores the default slot values, empties the video list, turns multi-video mode off and
     * drops the rostrum/ask listener.
     */
    public void resetRoomData() {
        if (null != roomData) {
            initRoomData();
        }
        // 每次重置房间都清掉用户
        videos.clear();
        bMultiVideos = false;
        setOnSelfRostrumAskListenr(null);
    }

    /**
     * A duplicate id is logged but still passed to processDisplayVideo, so the video can be shown
     * again.
     */
    public void addVideo(UserInfo user) {
        if (!bMultiVideos) {
            return;
        }

        if (!videos.contains(user.getId())) {
            videos.add(user.getId());
        } else {
            GenseeLog.w(TAG, "addVideo user.getId() = " + user.getId());
        }

        processDisplayVideo(user.getId());
    }

    public void removeVideo(Long userId) {
        if (!bMultiVideos) {
            return;
        }

        if (videos.contains(userId)) {
            // userId is a Long, so List.remove(Object) is chosen and the id is removed by value,
            // not by index.
            videos.remove(userId);
        } else {
            GenseeLog.w(TAG, "removeVideo userId = " + userId);
        }

        // The group and the SDK display are updated even when the id was not in the list.
        VideoGroupManager.getInstance().updateVideoGroup(userId, false);
        unDisplayVideoByUserid(userId);
    }

    /**
     * Status changes are dropped while no listener is registered.
     */
    private void onSelfRostrumAsker(int formStatus, int toStatus) {
        if (null != onSelfRostrumAskListenr) {
            onSelfRostrumAskListenr.onRostrumAsk(formStatus, toStatus);
        }
    }

    /**
     * 用户有视频且在申请列表中时，更新视频组并显示其视频
     *
     * @param value
     */
    private void processDisplayVideo(Long value) {
        // Called from both addVideo and putRoomData, so a video is shown once it has a stream and
        // holds an asker slot, whichever happens second.
        if (!bMultiVideos) {
            return;
        }
        if (videos.contains(value)) {
            if (isUserOnAsker(value)) {
                VideoGroupManager.getInstance().updateVideoGroup(value, true);
                displayVideoByUserId(value);
            }
        }
    }

    private void unDisplayVideoByUserid(long userId) {
        if (!bMultiVideos) {
            return;
        }

        RTLive.getIns().getRtSdk().unDisplayVideo(userId, null);
    }

    private void displayVideoByUserId(long userId) {
        if (!bMultiVideos) {
            return;
        }

        boolean bSelfUser = false;
        UserInfo self = RTLive.getIns().getSelf();
        if (null != self) {
            bSelfUser = self.getId() == userId;
        }

        // Self's own video is never displayed through the SDK here.
        if (!bUndisplayVideo && !bSelfUser) {// 不显示自己的视频
            RTLive.getIns().getRtSdk().displayVideo(userId, null);
        }
    }

    /**
     * Only users in asker slots are undisplayed; others in videos are left as they are.
     */
    public void unDisplayVideos() {
        if (!bMultiVideos) {
            return;
        }

        bUndisplayVideo = true;
        for (Long user : videos) {
            if (isUserOnAsker(user)) {
                unDisplayVideoByUserid(user);
            }
        }
    }

    public void displayVideos() {
        if (!bMultiVideos) {
            return;
        }

        bUndisplayVideo = false;
        for (Long user : videos) {
            if (isUserOnAsker(user)) {
                displayVideoByUserId(user);
            }
        }
    }

    /**
     * 房间重连时调用
     */
    public void onRoomReconnect() {

        // 先处理重连时自己是否在讲台或申请讲台
        if (isSelfOnRostrum()) {
            // Reports leaving the rostrum or asker slot; both callbacks fire if self holds both.
            onSelfRostrumAsker(ONROSTRUM, ONNONE);
        }
        if (isSelfOnAsker()) {
            onSelfRostrumAsker(ONASK, ONNONE);
        }

        // 属性数据重置，需放在上面的判断之后，因为判断时要用到roomData
        if (null != roomData) {
            initRoomData();
        }

        videos.clear();
        // Group state and subscribers are reset only after the local lists are cleared.
        VideoGroupManager.getInstance().onRoomReconnect();
        RxBus.getInstance().post(new RxEvent.OnRoomReconnectEvent());
    }

    public boolean isSomeoneOnAsk() {
        // Any positive id counts as occupied; -1 (initial) and 0 (cleared) both count as empty.
        if (roomData.get("user.asker") > 0
                || roomData.get("user.asker.1") > 0
                || roomData.get("user.asker.2") > 0
                || roomData.get("user.asker.3") > 0) {
            return true;
        } else {
            return false;
        }
    }

    public String getProperAskForNewAsk() {
        // Returns the first free slot in fixed order, e.g. "user.asker.1" when only "user.asker"
        // is taken; the empty string means all four are taken.
        if (roomData.get("user.asker") <= 0) {
            return "user.asker";
        } else if (roomData.get("user.asker.1") <= 0) {
            return "user.asker.1";
        } else if (roomData.get("user.asker.2") <= 0) {
            return "user.asker.2";
        } else if (roomData.get("user.asker.3") <= 0) {
            return "user.asker.3";
        } else {
            return "";
        }
    }

    /**
     * Looks up the slot that holds the user and asks RTLive to write 0 to it.
     */
    public void goDownAsker(long rostrumId) {
        String ask = VideosManager.getInstance().getAskerIdByUserId(rostrumId);
        RTLive.getIns().updateRoomData(ask, 0L);
    }

    public void goUpAsker(long remoteUserId) {
        String defaultAsker = getProperAskForNewAsk();
        // When all four slots are taken the request is dropped.
        if (!"".equals(defaultAsker)) {
            RTLive.getIns().updateRoomData(defaultAsker, remoteUserId);
        }
    }


    /**
     * Holder idiom: the JVM creates the single instance during class initialization, on the first
     * getInstance call.
     */
    private static class VideosManagerLazy {
        private static VideosManager videosManager = new VideosManager();
    }

    public static VideosManager getInstance() {
        return VideosManagerLazy.videosManager;
    }

    /**
     * 视频数据渲染
     *
     * @param id       想要渲染的流用户ID
     * @param width    数据宽
     * @param height   数据高
     * @param ltType
     * @param fps
     * @param rgb24Buf 数据
     */
    public void onVideoDataRender(long id, int width, int height, int ltType, float fps, byte[] rgb24Buf) {

        // Frames of the current active video are not passed to VideoGroupManager; the listener
        // still receives every frame, without ltType and fps.
        if (id != RTLive.getIns().getVideoActiveId()) {
            VideoGroupManager.getInstance().onVideoDataRender(id, width, height, ltType, fps, rgb24Buf);
        }
        if (videoDataListener != null) {
            videoDataListener.onVideoDataRender(id, width, height, rgb24Buf);
        }
    }

    // 申请讲台后的回调
    public interface OnSelfRostrumAskListenr {
        /**
         * Supplies the view passed to PermissionsHelper when camera and audio permission are
         * requested.
         */
        IGSLocalVideoView onGetLocalVideoView();

        /**
         * Receives the old and new status, each ONNONE, ONROSTRUM or ONASK.
         */
        void onRostrumAsk(int formStatus, int toStatus);

        /**
         * Supplies the activity used for permission checks and for the error message.
         */
        BaseActivity onGetActivity();
    }

    /**
     * Gets every rendered frame from onVideoDataRender, including those of the active video.
     */
    public interface VideoDataListener {

        /**
         * 视频数据渲染
         *
         * @param id       想要渲染的流用户ID
         * @param width    数据宽
         * @param height   数据高
         * @param rgb24Buf 数据
         */
        void onVideoDataRender(long id, int width, int height, byte[] rgb24Buf);
    }
}
