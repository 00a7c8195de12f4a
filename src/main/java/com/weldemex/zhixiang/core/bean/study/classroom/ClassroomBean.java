/*
 * Holds one classroom's details and derives answers from them: which teacher to contact, whether
 * the user may join for free or by membership level, numeric goods and specs ids, and closed or
 * expired state. The closed and expired checks read their data only when
 * CompatibleUtils.isSupportVersion(33) passes, and return false otherwise.
 */
package com.weldemex.zhixiang.core.bean.study.classroom;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.Access;
import com.weldemex.zhixiang.core.bean.Cover;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.Teacher;
import com.weldemex.zhixiang.core.bean.app.http.SimpleError;
import com.weldemex.zhixiang.core.bean.plugin.Vip;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.goods.Specs;
import com.weldemex.zhixiang.core.module.user.dao.helper.ApiTokenUtils;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.Serializable;
import java.util.List;

public class ClassroomBean extends SimpleError implements Serializable {

    public int id;
    public String rating;
    public String convNo;
    public String about;

    public int courseNum;
    public int studentNum;

    public int learningProgressPercent;
    public float price;

    public Access access;

    public String title;

    public Cover cover;

    public String middlePicture;

    public String updatedTime;

    public String createdTime;

    public String hitNum;

    public Price price2;

    public boolean hasCertificate;
    public Teacher headTeacher;
    public List<Teacher> teachers;
    public List<Teacher> assistants;

    public List<ServiceBean> service;

    public Specs spec;

    /**
     * Kept as strings; getGoodsId and getSpecsId parse them to int.
     */
    private String goodsId;
    private String specsId;

    private boolean isExpired;

    public int vipLevelId;

    /**
     * 班级状态，closed|关闭
     */
    public String status;

    /**
     * True if a head teacher is set or either list is non-empty; both lists must be non-null
     * because size() is called on them.
     */
    public boolean isHaveIMTeacher() {
        return teachers.size() != 0 || assistants.size() != 0 || headTeacher != null;
    }

    /**
     * Picks in order: the head teacher, else the first teacher, else the first assistant, else
     * null.
     */
    public Teacher getIMTeacher() {
        if (headTeacher != null)
            return headTeacher;
        else if (teachers.size() > 0)
            return teachers.get(0);
        else if (assistants.size() > 0)
            return assistants.get(0);

        return null;
    }

    public static class ServiceBean implements Serializable {
        public String code;
        public String summary;
        public int active;

    }

    /**
     * A zero price returns true at once, and a null list returns false. Otherwise it finds the
     * level whose id equals joinVipLevelId; the loop never breaks, so with duplicate ids the last
     * match wins. Joining is allowed only if the user's vip seq is at least that level's seq: a
     * required seq of 2 passes a user at 3 and fails one at 1. No matching level or a null vip
     * gives false.
     */
    public boolean isFreeOrVip(int joinVipLevelId, List<VipLevel> vipLevels) {
        if (this.price == 0) {
            return true;
        }
        if (vipLevels == null) {
            return false;
        }
        VipLevel joinVip = null;
        for (VipLevel item : vipLevels) {
            if (item.getId() == joinVipLevelId) {
                joinVip = item;
            }
        }
        if (joinVip != null) {
            Vip vip = ApiTokenUtils.getUserInfo().vip;
            if (vip == null || vip.seq < joinVip.getSeq()) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Parses the stored string, so "15" gives 15. A null id gives 0, and a non-numeric one throws
     * NumberFormatException.
     */
    public int getGoodsId() {
        if (goodsId != null) {
            return Integer.parseInt(goodsId);
        }
        return 0;
    }

    /**
     * Same parsing as getGoodsId, applied to specsId.
     */
    public int getSpecsId() {
        if (specsId != null) {
            return Integer.parseInt(specsId);
        }
        return 0;
    }

    /**
     * After the version check, true only when status equals "closed"; a null status gives false.
     */
    public boolean isClosed() {
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        return StringUtils.equals("closed", status);
    }

    /**
     * Reports the stored flag only when the version check passes, else false.
     */
    public boolean isExpired() {
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        return this.isExpired;
    }
}
