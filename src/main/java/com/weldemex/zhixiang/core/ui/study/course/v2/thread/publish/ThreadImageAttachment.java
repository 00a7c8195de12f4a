/*
 * One cell of the image grid. The no-argument constructor makes the PHOTO add-photo placeholder
 * with null path and URL; the two-argument one makes an IMAGE holding a local file path and its
 * uploaded URL.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class ThreadImageAttachment implements Serializable, MultiItemEntity {
    private String uri;
    private String url;

    /**
     * Defaults to PHOTO; only the two-argument constructor switches it to IMAGE.
     */
    private int mType = PHOTO;

    public static final int PHOTO = 0;
    public static final int IMAGE = 1;


    public ThreadImageAttachment(String uri, String url) {
        this.uri = uri;
        this.url = url;
        this.mType = IMAGE;
    }

    public ThreadImageAttachment() {

    }

    public String getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
