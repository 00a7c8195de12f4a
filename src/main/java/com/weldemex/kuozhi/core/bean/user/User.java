/*
 * User profile that Gson can read and that is also Serializable, with derived views on top of the
 * raw fields. getAvatar prefers avatar.middle over mediumAvatar. VIP state is stored as a Vip and
 * exposed as a SimpleVip through VIPUtils. isVIP and isVIPExpired share the same checks and differ
 * only in how the deadline compares with now. isTeacher searches roles for UserRole.ROLE_TEACHER.
 */
package com.weldemex.kuozhi.core.bean.user;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.bean.Avatar;
import com.weldemex.kuozhi.core.bean.plugin.SimpleVip;
import com.weldemex.kuozhi.core.bean.plugin.Vip;
import com.weldemex.kuozhi.core.ui.vip.helper.VIPUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

import lombok.Data;

public class User implements Serializable {

    public int id;
    private String type;
    private String uri;

    public String title;
    private String role;
    private String[] roles;
    public String nickname;
    private String mediumAvatar;
    public Avatar avatar;
    public Vip vip;
    private String password;
    private String about;
    private String email;
    private int faceRegistered;
    public UserFingerPrintSetting fingerPrintSetting;
    private String verifiedMobile;

    public String token;
    public int havePayPassword;
    public String follower;
    public String following;
    public String thirdParty;

    /**
     * Falls back to mediumAvatar only when avatar is null; a non-null avatar whose middle is null
     * returns null.
     */
    public String getAvatar() {
        return avatar != null ? avatar.middle : mediumAvatar;
    }

    public SimpleVip getVip() {
        if (vip == null) {
            return null;
        }
        return VIPUtils.convertSimpleVip(vip);
    }

    /**
     * A null argument clears the VIP. Otherwise the existing Vip is reused, or a new one is
     * created, and its id, name, deadline and seq are overwritten while its other fields stay as
     * they were.
     */
    public void setVip(SimpleVip vip) {
        if (vip == null) {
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

    public boolean isVIP() {
        // Needs a non-zero seq, a non-empty name and a deadline no earlier than now, so a deadline
        // equal to the current millisecond still counts as VIP. With a null vip, both this and
        // isVIPExpired return false.
        return vip != null && vip.seq != 0 && !StringUtils.isEmpty(vip.name) && vip.getDeadlineWithMillisecond() >= System.currentTimeMillis();
    }

    public boolean isVIPExpired() {
        return vip != null && vip.seq != 0 && !StringUtils.isEmpty(vip.name) && vip.getDeadlineWithMillisecond() < System.currentTimeMillis();
    }

    public boolean isTeacher() {
        // Returns false when roles is null. Copying the array does not change the
        // result.
        return roles != null && Arrays.asList(Arrays.copyOf(roles, roles.length)).contains(UserRole.ROLE_TEACHER);
    }

    public int getFaceRegistered() {
        return faceRegistered;
    }

    public void setFaceRegistered(int faceRegistered) {
        this.faceRegistered = faceRegistered;
    }

    public String getFingerprintContent() {
        // Returns an empty string when there is no fingerprint setting; otherwise returns the
        // stored content, which may be null.
        return fingerPrintSetting != null ? fingerPrintSetting.getVideoFingerPrintContent() : "";
    }

    public String getVerifiedMobile() {
        return verifiedMobile;
    }

    /**
     * 是否绑定手机号
     */
    public boolean isBindPhone() {
        // True when verifiedMobile is neither null nor empty.
        return !StringUtils.isEmpty(getVerifiedMobile());
    }

    @Data
    public static class UserFingerPrintSetting implements Serializable {
        @SerializedName("video_fingerprint_content")
        private String videoFingerPrintContent;
    }
}
