package com.weldemex.zhixiang.core.bean.study.task;

import com.weldemex.zhixiang.core.bean.app.http.SimpleError;
import com.weldemex.zhixiang.core.bean.study.download.M3U8DbModel;

import java.io.Serializable;
import java.util.List;

/**
 * A lesson (task) as played and downloaded: its media and, for the download list, its place in
 * the catalog. itemType is "chapter" for chapter and unit rows (type then "chapter" or "unit")
 * and "lesson" for tasks (type then the task type, e.g. "video", "ppt", "live"). content holds
 * the task type's own data. Times (length, remainTime) are in seconds. A lesson the server
 * refuses comes with the inherited error instead.
 */
public class LessonItemBean<T> extends SimpleError implements Serializable {

    public int id;

    public int courseId;

    public String title;

    public String type;

    public String itemType;

    public String status;

    public boolean lock;

    public int free;

    public String mediaSource;

    public int mediaId;

    public String mediaUri;

    public String mediaStorage;

    public String mediaConvertStatus;

    public String audioUri;

    public String headUrl;

    private long headLength;

    public String length;

    /**
     * Seconds the user may still watch, when the school limits watching.
     */
    public String remainTime;

    public String replayStatus;

    public List<String> subtitlesUrls;

    public UploadFile uploadFile;

    public T content;

    /**
     * Resource number and token of the downloaded copy in the cloud.
     */
    public String cacheResNo;

    public String cacheResToken;

    public String videoDefinitionName;

    public boolean isSelected;

    public M3U8DbModel m3u8Model;

    public M3U8DbModel m3u8ModelOld;

    public long getHeadLength() {
        return headLength;
    }

    public void setHeadLength(long headLength) {
        this.headLength = headLength;
    }

    /**
     * Fills this row from a catalog item of the course: chapters and units as "chapter" rows,
     * lessons and tasks from their task.
     */
    public LessonItemBean parse(CourseItemBean item, int courseId) {
        this.courseId = courseId;
        this.title = item.title;
        CourseTaskBean task = item.task;
        if (task == null || CourseItemType.CHAPTER.toString().equals(item.type)
                || CourseItemType.UNIT.toString().equals(item.type)) {
            this.itemType = CourseItemType.CHAPTER.toString();
            this.type = item.type;
            return this;
        }
        this.itemType = CourseItemType.LESSON.toString();
        this.id = task.id;
        this.type = task.type;
        this.status = task.status;
        this.lock = task.lock;
        this.free = task.isFree;
        this.mediaSource = task.mediaSource;
        this.mediaId = task.getMediaId();
        this.mediaUri = task.mediaUri;
        this.mediaStorage = task.getMediaStorage();
        this.mediaConvertStatus = task.mediaConvertStatus;
        this.audioUri = task.audioUri;
        this.headUrl = task.headUrl;
        this.headLength = task.getHeadLength();
        this.length = String.valueOf(task.length);
        this.remainTime = task.remainTime;
        this.replayStatus = task.getReplayStatus();
        this.subtitlesUrls = task.subtitlesUrls;
        this.uploadFile = task.uploadFile;
        return this;
    }

    /**
     * Where an uploaded media file is kept: "cloud" or "local".
     */
    public static class UploadFile implements Serializable {

        public String storage;
    }
}
