package com.stx.xhb.androidx.entity;

/**
 * Stand-in for XBanner's banner model: a page model that gives the image it shows.
 */
public abstract class SimpleBannerInfo {

    public abstract Object getXBannerUrl();
}
