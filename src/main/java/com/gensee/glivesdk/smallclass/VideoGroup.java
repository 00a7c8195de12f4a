package com.gensee.glivesdk.smallclass;

/**
 * A member's place on the small-class video wall: whose it is, whether their video shows, and the
 * cell that shows it. A blank group (user -1, no cell) stands for "start over" after a reconnect.
 */
public class VideoGroup {

    private long userId = -1;
    private boolean showVideo;
    private boolean hardDecode;
    private VideoViewGroup videoViewGroup;

    public VideoGroup() {
    }

    VideoGroup(VideoViewGroup videoViewGroup) {
        this.videoViewGroup = videoViewGroup;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public void setShowVideo(boolean showVideo) {
        this.showVideo = showVideo;
    }

    /**
     * Whether the member's video is decoded in hardware.
     */
    public void setHardDecode(boolean hardDecode) {
        this.hardDecode = hardDecode;
    }

    public VideoViewGroup getVideoViewGroup() {
        return videoViewGroup;
    }

    /**
     * A copy of the group's state that shares its cell.
     */
    public VideoGroup copyVideoGroup(VideoGroup videoGroup) {
        VideoGroup copy = new VideoGroup(videoGroup.videoViewGroup);
        copy.userId = videoGroup.userId;
        copy.showVideo = videoGroup.showVideo;
        copy.hardDecode = videoGroup.hardDecode;
        return copy;
    }
}
