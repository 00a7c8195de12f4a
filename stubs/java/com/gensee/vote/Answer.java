package com.gensee.vote;

/**
 * Stand-in for the Gensee SDK vote answer; a picture answer carries the image and its thumbnail.
 */
public class Answer {
    private String imgsrc;
    private String thumbnail;

    public String getImgsrc() {
        return imgsrc;
    }

    public void setImgsrc(String imgsrc) {
        this.imgsrc = imgsrc;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
