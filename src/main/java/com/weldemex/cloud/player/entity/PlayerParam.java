/*
 * Holds every setting one player session needs: the resource number and token, definition,
 * watermark image and placement, the fingerprint text and its timing, the event listener, start
 * position, user identity and connection options. Values are collected in the nested Builder and
 * copied field by field into a new PlayerParam by build(). Fields left unset keep Java defaults
 * (null, 0 or false), except the start position, which defaults to Const.PLAYER_UNSPECIFIED_POS.
 * All fields are public and non-final, so callers can read or change them directly as well as
 * through the getters.
 */
package com.weldemex.cloud.player.entity;

import android.graphics.drawable.Drawable;

import com.weldemex.cloud.core.entity.ResourceDefinition;
import com.weldemex.cloud.player.listener.PlayerEventListener;
import com.weldemex.cloud.player.utils.Const;

public class PlayerParam {
    public String resNo;
    public String token;
    public ResourceDefinition definition;
    public Drawable watermarkDrawable;
    public int watermarkWidth;
    public int watermarkHeight;
    public String watermarkUrl;
    public WatermarkLocation location;
    public String fingerprintName;
    /**
     * Set only together with fingerprintName through the builder's setFingerprint.
     */
    public int fingerprintShowUpTime;
    public PlayerEventListener playerEventListener;
    public boolean rememberLastPos;
    public int initPos;
    public String userId;
    public String userName;
    public String debugHost;
    public String localUri;
    public String ssl;

    /**
     * Each value is copied from the builder, so later changes to the builder do not reach an
     * instance that is already built; object fields such as the Drawable and listener are shared
     * references, not copies.
     */
    private PlayerParam(Builder builder) {
        this.resNo = builder.resNo;
        this.token = builder.token;
        this.definition = builder.definition;
        this.watermarkDrawable = builder.watermarkDrawable;
        this.watermarkWidth = builder.watermarkWidth;
        this.watermarkHeight = builder.watermarkHeight;
        this.watermarkUrl = builder.watermarkUrl;
        this.location = builder.location;
        this.fingerprintName = builder.fingerprintName;
        this.fingerprintShowUpTime = builder.fingerprintShowUpTime;
        this.playerEventListener = builder.playerEventListener;
        this.rememberLastPos = builder.rememberLastPos;
        this.initPos = builder.initPos;
        this.userId = builder.userId;
        this.userName = builder.userName;
        this.debugHost = builder.debugHost;
        this.localUri = builder.localUri;
        this.ssl = builder.ssl;
    }

    public String getDebugHost() {
        return debugHost;
    }

    public ResourceDefinition getDefinition() {
        return definition;
    }

    public String getFingerprintName() {
        return fingerprintName;
    }

    public int getFingerprintShowUpTime() {
        return fingerprintShowUpTime;
    }

    public int getInitPos() {
        return initPos;
    }

    public String getLocalUri() {
        return localUri;
    }

    public WatermarkLocation getLocation() {
        return location;
    }

    public PlayerEventListener getPlayerEventListener() {
        return playerEventListener;
    }

    public String getResNo() {
        return resNo;
    }

    public String getSSL() {
        return ssl;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Drawable getWatermarkDrawable() {
        return watermarkDrawable;
    }

    public int getWatermarkHeight() {
        return watermarkHeight;
    }

    public String getWatermarkUrl() {
        return watermarkUrl;
    }

    public int getWatermarkWidth() {
        return watermarkWidth;
    }

    public boolean isRememberLastPos() {
        return rememberLastPos;
    }

    /**
     * This is the only setter on a built instance, so ssl can be changed after build() without a
     * new builder.
     */
    public void setSsl(String ssl) {
        this.ssl = ssl;
    }

    /**
     * Setters return the builder for chaining. build() does no validation, so a missing resource
     * number or token stays null in the result.
     */
    public static class Builder {
        public String resNo;
        public String token;
        public ResourceDefinition definition;
        public Drawable watermarkDrawable;
        public int watermarkWidth;
        public int watermarkHeight;
        public String watermarkUrl;
        public WatermarkLocation location;
        public String fingerprintName;
        public int fingerprintShowUpTime;
        public PlayerEventListener playerEventListener;
        public boolean rememberLastPos;
        /**
         * Starts at the unspecified position so that a player built without setInitPos can tell
         * the position was not given, unlike a plain 0.
         */
        public int initPos = Const.PLAYER_UNSPECIFIED_POS;
        public String userId;
        public String userName;
        public String debugHost;
        public String localUri;
        public String ssl;

        /**
         * Despite its name, this keeps a single listener: a second call replaces the first.
         */
        public Builder addPlayerEventListener(PlayerEventListener playerEventListener) {
            this.playerEventListener = playerEventListener;
            return this;
        }

        /**
         * Each call returns a new, independent instance, so one builder can produce several
         * parameter sets.
         */
        public PlayerParam build() {
            return new PlayerParam(this);
        }

        public Builder setDebugHost(String debugHost) {
            this.debugHost = debugHost;
            return this;
        }

        public Builder setDefinition(ResourceDefinition definition) {
            this.definition = definition;
            return this;
        }

        /**
         * Text and show-up time are set together because the time applies only to that
         * fingerprint.
         */
        public Builder setFingerprint(String text, int showUpTime) {
            this.fingerprintName = text;
            this.fingerprintShowUpTime = showUpTime;
            return this;
        }

        public Builder setInitPos(int initPos) {
            this.initPos = initPos;
            return this;
        }

        public Builder setLocalUri(String localUri) {
            this.localUri = localUri;
            return this;
        }

        public Builder setLocation(WatermarkLocation location) {
            this.location = location;
            return this;
        }

        public Builder setRememberLastPos(boolean rememberLastPos) {
            this.rememberLastPos = rememberLastPos;
            return this;
        }

        public Builder setResNo(String resNo) {
            this.resNo = resNo;
            return this;
        }

        public Builder setSSL(String ssl) {
            this.ssl = ssl;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder setWatermarkDrawable(Drawable watermarkDrawable) {
            this.watermarkDrawable = watermarkDrawable;
            return this;
        }

        public Builder setWatermarkHeight(int watermarkHeight) {
            this.watermarkHeight = watermarkHeight;
            return this;
        }

        public Builder setWatermarkUrl(String watermarkUrl) {
            this.watermarkUrl = watermarkUrl;
            return this;
        }

        public Builder setWatermarkWidth(int watermarkWidth) {
            this.watermarkWidth = watermarkWidth;
            return this;
        }
    }
}
