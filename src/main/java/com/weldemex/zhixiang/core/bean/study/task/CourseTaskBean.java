/*
 * Holds one course task with its type, status, timing, media details, learning result and optional
 * offline download records. Many getters return the nested activity's values instead of the task's
 * own fields whenever an activity is attached. Type and status checks compare fixed lowercase
 * strings such as live, audio, video, testpaper and homework, and flags stored as 0/1 integers or
 * strings are exposed as booleans. Tasks sort by seq through compareTo, and nested classes hold a
 * finish condition and exam settings.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.study.download.DownloadTaskDbModel;
import com.weldemex.zhixiang.core.bean.study.download.db.LiveCloudDownloadDB;

import java.io.Serializable;
import java.util.List;

public class CourseTaskBean<T> implements Comparable<CourseTaskBean>, Serializable {
    public String courseUrl;
    public int id;
    public int courseId;
    public int seq;
    public String mode;//任务模式
    public String title;
    public String type;//任务类型
    private String liveStatus;//直播状态
    public boolean preview;
    public int isFree;
    public int categoryId;
    /**
     * Type-specific payload whose class is fixed by the caller through T.
     */
    public T content;

    //   节点码
    public String number;
    public long startTime;//开始时间
    public long endTime;//结束时间
    public String remainTime;

    //   任务状态
    public String mediaStorage;
    public String status;
    public String replayStatus;
    public TaskResult result;

    //   直播类型
    private String liveId;


    //   h5文件
    public long headLength;
    public String headUrl;
    public long fileSize;

    //   m3u8
    public String mediaUri;
    public String audioUri;
    public String videoMaxLevel;//最高画质
    public String mediaConvertStatus;//转换状态

    //   youku
    public LessonItemBean.UploadFile uploadFile;

    public List<String> subtitlesUrls;

    //    回放
    private int isReplay;

    //    是否选择该任务
    private boolean isSelected;

    //是否需要人脸审核
    private String enable_facein;

    private int isOptional;

    //是否显示完成弹窗
    private int showFinishModal;

    //直播离线缓存状态
    private String replayDownloadStatus;

    //任务创建时间
    public String createdTime;

    //任务更新时间
    public String updatedTime;

    private String progressStatus;

    public int length;
    public int mediaId;
    public String mediaSource;

    //离线下载模型
    public DownloadTaskDbModel m3u8Model;
    public LiveCloudDownloadDB liveTask;
    public boolean lock;
    public ActivityBean activity;
    public boolean isPreview() {
        return preview;
    }

    /**
     * Reads the integer flag as true only when it equals 1; isOptional and isShowFinishModal
     * follow the same rule.
     */
    public boolean isReplay() {
        return isReplay == 1;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getProgressStatus() {
        return progressStatus;
    }

    /**
     * Compares with the exact lowercase string, so "4K" does not match; is2K works the same way.
     */
    public boolean is4K() {
        return StringUtils.equals("4k", videoMaxLevel);
    }

    public boolean is2K() {
        return StringUtils.equals("2k", videoMaxLevel);
    }

    public void setProgressStatus(String progressStatus) {
        this.progressStatus = progressStatus;
    }

    /**
     * Orders tasks by seq ascending and reports equal seq as 0 even when other fields differ.
     */
    @Override
    public int compareTo(CourseTaskBean courseTask) {
        if (seq < courseTask.seq) {
            return -1;
        } else if (seq > courseTask.seq) {
            return 1;
        } else {
            return 0;
        }
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getReplayDownloadStatus() {
        return replayDownloadStatus;
    }

    /**
     * A live task counts as a cloud live task only when it also has a non-empty liveId.
     */
    public boolean isLiveCloudTask() {
        return StringUtils.equals("live", type) && !StringUtils.isEmpty(liveId);
    }

    /**
     * Adds to the cloud live checks the requirement that the replay download status is exactly
     * "finished".
     */
    public boolean isLiveCloudTaskCanBeDownload() {
        return StringUtils.equals("live", type)
                && !StringUtils.isEmpty(liveId)
                && StringUtils.equals(replayDownloadStatus, "finished");
    }

    /**
     * A null result counts as not finished; isStarted likewise needs a result whose status is
     * exactly "start".
     */
    public boolean isFinished() {
        return result != null && StringUtils.equals("finish", result.getStatus());
    }

    public boolean isStarted() {
        return result != null && StringUtils.equals("start", result.getStatus());
    }

    /**
     * True only when an activity is present and its finishType is exactly "end".
     */
    public boolean isFinishConditionEnd() {
        return activity != null && StringUtils.equals(activity.finishType, "end");
    }

    /**
     * Without an activity, seeking is always allowed.
     */
    public boolean isVideoForbiddenSeek(){
        return activity != null && StringUtils.equals(activity.finishData, "1");
    }

    /**
     * When an activity is present its value wins even if it is null, so the task's own field is
     * used only when there is no activity. The media storage, head length and media id getters
     * follow the same rule.
     */
    public String getReplayStatus(){
        return activity != null ? activity.replayStatus : replayStatus;
    }

    public String getMediaStorage() {
        return activity != null ? activity.mediaStorage : mediaStorage;
    }

    public long getHeadLength() {
        return activity != null ? activity.length : headLength;
    }

    /**
     * Widens the int into the long field, but getHeadLength ignores this value while an activity
     * is present.
     */
    public void setHeadLength(int headLength) {
        this.headLength = headLength;
    }

    public int getMediaId(){
        return activity != null ? activity.mediaId : mediaId;
    }

    /**
     * Returns false for a null flag and for any value other than "1".
     */
    public Boolean getEnableFacein() {
        if (enable_facein != null) {
            return StringUtils.equals(enable_facein, "1");
        }
        return false;
    }

    public void setEnableFacein(String enable_facein) {
        this.enable_facein = enable_facein;
    }

    public boolean isOptional() {
        return isOptional == 1;
    }

    //判断当前任务节点是否是音频和视频或者直播回放
    public boolean isMediaType() {
        return StringUtils.equals(type, "audio")
                || StringUtils.equals(type, "video")
                || isLiveRelayGenerated();
    }

    //是否直播回放
    public boolean isLiveRelayGenerated() {
        // Needs the activity's replayStatus to be "videoGenerated"; the task's own replayStatus
        // field is not consulted.
        return StringUtils.equals(type, "live") && activity != null && StringUtils.equals(activity.replayStatus, "videoGenerated");
    }

    //是否显示完成学习界面
    public boolean isShowFinishModal() {
        return showFinishModal == 1;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    //考试或作业是否已完成
    public boolean isHomeworkAndTestpaperFinished() {
        // Same status check as isFinished, limited to testpaper and homework tasks.
        return isHomeworkAndTestpaper() && result != null && StringUtils.equals("finish", result.getStatus());
    }

    //是否为考试或作业
    public boolean isHomeworkAndTestpaper() {
        return StringUtils.equals(this.type, "testpaper") || StringUtils.equals(this.type, "homework");
    }


    /**
     * Non-static inner class, so creating one in code needs an enclosing CourseTaskBean instance.
     */
    public class FinishCondition implements Serializable {
        private String type;
        private String data;
        private String text;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }

    /**
     * Exam settings for a testpaper task; the boxed start and end times read as 0 when absent.
     */
    public static class TestpaperInfo implements Serializable {
        private int remainderDoTimes; // 剩余可次考试数
        private Long endTime; //截止考试时间
        private String isLimitDoTimes; // 是否限制考试次数
        private int doTimes;// 可考试次数
        private String testMode;// 考试类型
        private long limitTime; //限制考试时长
        private int redoInterval;// 再考时间间隔
        private Long startTime; // 考试开始时间
        private int examMode;
        private int testpaperId;
        private int validPeriodMode; //有效期限制模式： 1限时

        public int getTestpaperId() {
            return testpaperId;
        }

        public int getRemainderDoTimes() {
            return remainderDoTimes;
        }

        public Long getEndTime() {
            return (endTime != null ? endTime : 0L);
        }

        /**
         * The limit flag is a string, and only "1" turns it on.
         */
        public boolean isLimitDoTimes() {
            return StringUtils.equals(isLimitDoTimes, "1");
        }

        public String getTestMode() {
            return testMode;
        }

        public void setTestMode(String testMode) {
            this.testMode = testMode;
        }

        public long getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(long limitTime) {
            this.limitTime = limitTime;
        }

        public int getRedoInterval() {
            return redoInterval;
        }

        public void setRedoInterval(int redoInterval) {
            this.redoInterval = redoInterval;
        }

        public int getDoTimes() {
            return doTimes;
        }

        public void setDoTimes(int doTimes) {
            this.doTimes = doTimes;
        }

        public Long getStartTime() {
            return (startTime != null ? startTime : 0L);
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public int getExamMode() {
            return examMode;
        }

        /**
         * Out of attempts only when attempts are limited and the remaining count is exactly 0; an
         * unlimited exam never runs out here.
         */
        public boolean isNoExamTimes() {
            return isLimitDoTimes() && remainderDoTimes == 0;
        }

        /**
         * Expiry applies only when validPeriodMode is 1. endTime is multiplied by 1000 before
         * comparing with the millisecond clock, so it is read as seconds; for example endTime 1000
         * becomes 1,000,000 ms. A missing endTime reads as 0, so in mode 1 the test counts as
         * expired.
         */
        public boolean isTestExpired() {
            if (validPeriodMode != 1) {
                return false;
            }
            long endTime = getEndTime() * 1000L;
            long currentTime = System.currentTimeMillis();
            return currentTime > endTime;
        }
    }

}
