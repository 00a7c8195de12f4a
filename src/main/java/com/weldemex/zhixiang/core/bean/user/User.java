/*
 * Holds the signed-in user as read from the server: identity, token, avatars, VIP data, roles,
 * bound mobile and a fingerprint setting. The stored Vip is the single source of VIP state: getVip
 * hands out a SimpleVip converted from it, setVip writes back into it field by field, and the two
 * VIP checks compare its seq, name and deadline with the current clock. The other derived answers
 * come from the roles array, verifiedMobile and the nested fingerprint setting, and none of them
 * change any field.
 */
package com.weldemex.zhixiang.core.bean.user;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.Avatar;
import com.weldemex.zhixiang.core.bean.plugin.SimpleVip;
import com.weldemex.zhixiang.core.bean.plugin.Vip;
import com.weldemex.zhixiang.core.ui.vip.helper.VIPUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

public class User implements Serializable {
    public int id;
    public String token;
    public String nickname;
    public Avatar avatar;
    private String largeAvatar;
    private String mediumAvatar;
    private String smallAvatar;
    public Vip vip;
    public String title;
    public String signature;
    /**
     * The third-party platform the user signed in with, so signing out also signs out there.
     */
    public String thirdParty;
    private String gender;
    private String aiAgentToken;
    private String email;

    /**
     * Prefers the avatar object's middle size; mediumAvatar is used only when avatar is null, so a
     * non-null avatar with an empty middle still wins.
     */
    public String getAvatar() {
        if (null != avatar) {
            return avatar.middle;
        }
        return mediumAvatar;
    }


    public int havePayPassword;

    public UserFingerPrintSetting fingerPrintSetting;

    public String follower;

    public String following;

    public void setAvatar(Avatar avatar) {
        this.avatar = avatar;
    }

    public String getLargeAvatar() {
        return largeAvatar;
    }

    public void setLargeAvatar(String largeAvatar) {
        this.largeAvatar = largeAvatar;
    }

    public String getMediumAvatar() {
        return mediumAvatar;
    }

    public void setMediumAvatar(String mediumAvatar) {
        this.mediumAvatar = mediumAvatar;
    }

    public String getSmallAvatar() {
        return smallAvatar;
    }

    public void setSmallAvatar(String smallAvatar) {
        this.smallAvatar = smallAvatar;
    }

    public SimpleVip getVip() {
        // Gives null when no Vip is stored; otherwise the result comes from
        // VIPUtils.convertSimpleVip, and changes must go back through setVip to reach this user.
        return null == vip ? null : VIPUtils.convertSimpleVip(vip);
    }

    /**
     * Null clears the VIP completely. Otherwise the existing Vip is reused and only id, name,
     * deadline and seq are overwritten, so any other Vip fields keep their old values; a new Vip
     * is created only when none is stored.
     */
    public void setVip(SimpleVip vip) {
        if (null == vip) {
            this.vip = null;
            return;
        }

        if (this.vip == null) {
            this.vip = new Vip();
        }
        this.vip.id = vip.getLevelId();
        this.vip.name = vip.getVipName();
        this.vip.setDeadline(vip.getDeadline());
        this.vip.seq = vip.getSeq();
    }

    public String getGender() {
        return gender;
    }

    public String getAiAgentToken() {
        return aiAgentToken;
    }

    private String password;


    /**
     * Compared by exact string in isTeacher; the known values are the UserRole constants.
     */
    private String[] roles;
    private String role;
    private String type;
    private String uri;
    private String verifiedMobile;

    public boolean isVIP() {
        // Active VIP needs a stored Vip with a non-zero seq, a non-empty name and a deadline at or
        // after now in milliseconds; a deadline equal to the current time still counts as active.
        return vip != null && vip.seq != 0 && !StringUtils.isEmpty(vip.name) && vip.getDeadlineWithMillisecond() >= System.currentTimeMillis();
    }

    public boolean isVIPExpired() {
        // Same three preconditions as isVIP but a deadline strictly before now, so for one clock
        // reading the two are never both true; both are false when vip is null, seq is 0 or the
        // name is empty.
        return vip != null && vip.seq != 0 && !StringUtils.isEmpty(vip.name) && vip.getDeadlineWithMillisecond() < System.currentTimeMillis();
    }

    /**
     * roles中是否含有"ROLE_TEACHER"(讲师)身份
     */
    public boolean isTeacher() {
        // Exact, case-sensitive match against ROLE_TEACHER; a null roles gives false. The check
        // runs on a copy, so roles itself is not wrapped or changed.
        if (roles == null) {
            return false;
        }
        String[] finalArray = new String[roles.length];
        System.arraycopy(roles, 0, finalArray, 0, roles.length);
        return Arrays.asList(finalArray).contains(UserRole.ROLE_TEACHER);
    }

    private int faceRegistered;

    public int getFaceRegistered() {
        return faceRegistered;
    }

    public void setFaceRegistered(int faceRegistered) {
        this.faceRegistered = faceRegistered;
    }

    public String getFingerprintContent() {
        // Gives an empty string instead of null when no fingerprint setting was sent, but can
        // still return null when the setting exists without video_fingerprint_content.
        return fingerPrintSetting != null ? fingerPrintSetting.getVideoFingerPrintContent() : "";
    }

    public String getVerifiedMobile() {
        return verifiedMobile;
    }

    public boolean isBindPhone() {
        // StringUtils.isEmpty treats null and "" alike, so either means no bound phone; a number
        // made only of spaces still counts as bound.
        return !StringUtils.isEmpty(getVerifiedMobile());
    }

    /**
     * Serializable because a User holding a non-null setting can only be serialized if this nested
     * object can be too.
     */
    public static class UserFingerPrintSetting implements Serializable {
        @SerializedName("video_fingerprint_content")
        private String videoFingerPrintContent;

        public String getVideoFingerPrintContent() {
            return videoFingerPrintContent;
        }

        public void setVideoFingerPrintContent(String videoFingerPrintContent) {
            this.videoFingerPrintContent = videoFingerPrintContent;
        }
    }
}
