/*
 * Serializable article bean with an id, title, publish time, body and three image fields, exposed
 * through getters only. It has no setters and no value-taking constructor, so nothing in this
 * class assigns them.
 */
package com.weldemex.zhixiang.core.bean.school;

import java.io.Serializable;

public class Article implements Serializable {

    private int id;
    private String title;
    /**
     * The publish time is kept as a raw string and is never parsed here.
     */
    private String publishedTime;
    private String body;
    private String thumb;

    private String picture;

    private String originalThumb;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPublishedTime() {
        return publishedTime;
    }

    public String getBody() {
        return body;
    }

    public String getThumb() {
        return thumb;
    }

    public String getOriginalThumb() {
        return originalThumb;
    }

    public String getPicture() {
        return picture;
    }
}
