/*
 * Carries the values a room is joined with from the launching screen to the join call; being
 * Serializable lets it travel as an intent extra. It is a plain bean: each setter stores its value
 * as given with no checks, and nothing here ties joinType to which of number and liveId is filled.
 */
package com.gensee.glivesdk.entity;

import java.io.Serializable;

/**
 * What a live room is joined with. appServiceType 0 is a webcast, 1 a training; joinType 0 joins
 * by number, else by live id; pubMode 0 joins as an attendee, else as the host.
 */
public class JoinParams implements Serializable {

    private String domain;
    private String number;
    private String liveId;
    private String name;
    /**
     * The room's join password, kept apart from the site account pair loginAccount and loginPwd.
     */
    private String pwd;
    private String loginAccount;
    private String loginPwd;
    private int appServiceType;
    private int joinType;
    private int pubMode;
    /**
     * Set on its own and not derived from pwd here, so whoever fills the object sets both.
     */
    private boolean needWatchWord;
    private boolean showShare;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getLoginAccount() {
        return loginAccount;
    }

    public void setLoginAccount(String loginAccount) {
        this.loginAccount = loginAccount;
    }

    public String getLoginPwd() {
        return loginPwd;
    }

    public void setLoginPwd(String loginPwd) {
        this.loginPwd = loginPwd;
    }

    public int getAppServiceType() {
        return appServiceType;
    }

    public void setAppServiceType(int appServiceType) {
        this.appServiceType = appServiceType;
    }

    public int getJoinType() {
        return joinType;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public int getPubMode() {
        return pubMode;
    }

    public void setPubMode(int pubMode) {
        this.pubMode = pubMode;
    }

    public boolean isNeedWatchWord() {
        return needWatchWord;
    }

    public void setNeedWatchWord(boolean needWatchWord) {
        this.needWatchWord = needWatchWord;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    @Override
    public String toString() {
        // Leaves out pwd, loginAccount, loginPwd and the two flags, so logging the object shows no
        // passwords.
        return "JoinParams{domain=" + domain + ", number=" + number + ", liveId=" + liveId
                + ", name=" + name + ", appServiceType=" + appServiceType + ", joinType=" + joinType
                + ", pubMode=" + pubMode + "}";
    }
}
