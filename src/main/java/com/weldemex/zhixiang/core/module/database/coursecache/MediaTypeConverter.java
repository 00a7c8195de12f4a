package com.weldemex.zhixiang.core.module.database.coursecache;

import com.weldemex.zhixiang.core.bean.study.download.db.MediaType;

/**
 * Stores MediaType in the media_download table by its constant name ("m3u8", "ppt"...).
 */
public class MediaTypeConverter {

    public static String convert(MediaType mediaType) {
        return mediaType == null ? null : mediaType.name();
    }

    /**
     * Null for NULL or a name this app doesn't know.
     */
    public static MediaType revert(String value) {
        if (value == null) {
            return null;
        }
        try {
            return MediaType.valueOf(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
