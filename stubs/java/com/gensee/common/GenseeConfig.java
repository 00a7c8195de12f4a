package com.gensee.common;

import com.gensee.entity.LoginResEntity;

/**
 * Stand-in for the Gensee SDK global configuration: the flag for replay chat and the last login
 * result.
 */
public class GenseeConfig {
    public static boolean isNeedChatMsg = false;
    private static final GenseeConfig INS = new GenseeConfig();
    private LoginResEntity loginResEntity = new LoginResEntity();

    public static GenseeConfig getIns() {
        return INS;
    }

    public LoginResEntity getLoginResEntity() {
        return loginResEntity;
    }

    public void setLoginResEntity(LoginResEntity loginResEntity) {
        this.loginResEntity = loginResEntity == null ? new LoginResEntity() : loginResEntity;
    }
}
