/*
 * Serializable holder for a thread's type, title, content and image URL list, filled once through
 * the constructor and exposing no accessors.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish;

import java.io.Serializable;

public class ImageThreadRequestBody implements Serializable {
    public ImageThreadRequestBody(String type, String title, String content, String[] imgs) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.imgs = imgs;
    }

    private String type;
    private String title;
    private String content;
    private String[] imgs;
}
