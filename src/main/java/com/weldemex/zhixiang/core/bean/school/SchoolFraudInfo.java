/*
 * Serializable bean for a notice with default and English variants of its title, two content
 * blocks and button text, plus a URL and a result flag. Gson's @SerializedName maps snake_case
 * keys such as title_en onto the camelCase fields. Fields without the annotation match keys by
 * their own names.
 */
package com.weldemex.zhixiang.core.bean.school;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SchoolFraudInfo implements Serializable {

    private String title;

    @SerializedName("title_en")
    private String titleEn;
    @SerializedName("content_one")
    private String contentOne;
    @SerializedName("content_one_en")
    private String contentOneEn;
    @SerializedName("content_two")
    private String contentTwo;
    @SerializedName("content_two_en")
    private String contentTwoEn;
    private String button;
    @SerializedName("button_en")
    private String buttonEn;
    private String url;
    /**
     * This is a boxed Boolean, so getResult returns null when the value was never set. Callers
     * must check for null before unboxing.
     */
    private Boolean result;

    public Boolean getResult() {
        return result;
    }

    public String getTitle() {
        return title;
    }

    public String getContentOne() {
        return contentOne;
    }

    public String getContentTwo() {
        return contentTwo;
    }

    public String getButton() {
        return button;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getContentOneEn() {
        return contentOneEn;
    }

    public String getContentTwoEn() {
        return contentTwoEn;
    }

    public String getButtonEn() {
        return buttonEn;
    }

    public String getUrl() {
        return url;
    }
}
