/*
 * Wraps a cloud media resource and its media type, and exposes the media's resource number, token
 * and time limit with fallback values when no media is set.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import java.io.Serializable;

public class CloudTaskResourceBean implements Serializable {
    private CloudMedia media;
    private String mediaType;

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public CloudMedia getCloudMedia() {
        return media;
    }

    /**
     * The setter is named setMedia while the getter is getCloudMedia, though both use the same
     * media field.
     */
    public void setMedia(CloudMedia media) {
        this.media = media;
    }

    /**
     * Null media gives an empty string rather than null, but a present media whose resNo is null
     * still returns null. getToken follows the same rule.
     */
    public String getResNo() {
        return getCloudMedia() != null ? getCloudMedia().resNo : "";
    }

    public String getToken() {
        return getCloudMedia() != null ? getCloudMedia().token : "";
    }

    /**
     * Returns 0 when media is absent, the same value as an unset limit.
     */
    public int getTimeLimit() {
        return getCloudMedia() != null ? getCloudMedia().timeLimit : 0;
    }

    /**
     * Has only getters, so its fields are filled by direct field assignment rather than through
     * setters.
     */
    public static class CloudMedia implements Serializable {

        private String resNo;
        private String token;
        private int timeLimit;
        private boolean isFinishConvert;

        public String getResNo() {
            return resNo;
        }

        public String getToken() {
            return token;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public boolean isFinishConvert() {
            return isFinishConvert;
        }
    }


}
