/*
 * Serializable Gson model of a file attached to an item. JSON keys in snake_case map to fields,
 * and the getters are read-only. It also serves as a row for a multi-item list adapter.
 * getItemType sorts the attachment into video, audio or normal rows from its file type and
 * conversion status.
 */
package com.weldemex.itemcard.bean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attachment implements Serializable, MultiItemEntity {
    private String id;
    @SerializedName("global_id")
    private String globalId;
    @SerializedName("hash_id")
    private String hashId;
    @SerializedName("target_id")
    private String targetId;
    @SerializedName("target_type")
    private String targetType;
    private String module;
    @SerializedName("file_name")
    private String fileName;
    private String ext;
    @SerializedName("file_type")
    private String fileType;
    /**
     * size is kept as a string, unlike length, which is an int.
     */
    private String size;
    private String status;
    @SerializedName("created_user_id")
    private String createdUserId;
    @SerializedName("updated_time")
    private String updatedTime;
    @SerializedName("created_time")
    private String createdTime;
    @SerializedName("convert_status")
    private String convertStatus;
    @SerializedName("audio_convert_status")
    private String audioConvertStatus;
    @SerializedName("mp4_convert_status")
    private String mp4ConvertStatus;
    private String seq;
    private int length;

    /**
     * Row type codes returned by getItemType. ATTACHMENT_NORMAL is the fallback.
     */
    public static final int ATTACHMENT_NORMAL = 0;
    public static final int ATTACHMENT_VIDEO = 1;
    public static final int ATTACHMENT_AUDIO = 2;

    public String getId() {
        return id;
    }

    public String getGlobalId() {
        return globalId;
    }

    public String getHashId() {
        return hashId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetType() {
        return targetType;
    }

    public String getModule() {
        return module;
    }

    public String getFileName() {
        return fileName;
    }

    public String getExt() {
        return ext;
    }

    public String getSize() {
        return size;
    }

    public String getStatus() {
        return status;
    }

    public String getFileType() {
        return fileType;
    }

    public String getCreatedUserId() {
        return createdUserId;
    }

    public String getConvertStatus() {
        return convertStatus;
    }

    public String getAudioConvertStatus() {
        return audioConvertStatus;
    }

    public String getMp4ConvertStatus() {
        return mp4ConvertStatus;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getSeq() {
        return seq;
    }

    public int getLength() {
        return length;
    }

    /**
     * Video or audio is chosen only when the conversion status is exactly success or none. Any
     * other status, null included, falls back to ATTACHMENT_NORMAL even for media. For example,
     * fileType video with convertStatus processing gives 0. StringUtils.equals accepts nulls, so
     * missing fields need no checks, and matching is case-sensitive.
     */
    @Override
    public int getItemType() {
        if (StringUtils.equals(fileType, "video") &&
                (StringUtils.equals(getConvertStatus(), "success")
                        || StringUtils.equals(getConvertStatus(), "none"))) {
            return ATTACHMENT_VIDEO;
        } else if (StringUtils.equals(fileType, "audio") &&
                (StringUtils.equals(getConvertStatus(), "success")
                        || StringUtils.equals(getConvertStatus(), "none"))) {
            return ATTACHMENT_AUDIO;
        }
        return ATTACHMENT_NORMAL;
    }
}
