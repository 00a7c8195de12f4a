package com.weldemex.zhixiang.core.bean.study.course;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.Access;
import com.weldemex.zhixiang.core.bean.Assistant;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.goods.Contract;
import com.weldemex.zhixiang.core.bean.study.goods.Specs;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

import java.io.Serializable;

/**
 * A course (one teaching plan of a course set). access tells whether the user may learn it
 * ("success" or the reason why not); classroom is set when the course belongs to a classroom;
 * lesson is the live lesson of an open course.
 */
public class CourseProject implements Serializable {

    public int id;

    public String title;

    public String displayedTitle;

    public String courseSetTitle;

    public String summary;

    /**
     * "published", "closed" or "draft".
     */
    public String status;

    public CourseSet courseSet;

    public ClassroomBean classroom;

    public int parentId;

    public Access access;

    /**
     * "freeMode" or "lockMode".
     */
    public String learnMode;

    /**
     * 1 when a task can be finished before its condition is met.
     */
    public int enableFinish;

    /**
     * 1 when non-members may watch the free previews of cloud videos.
     */
    public int tryLookable;

    /**
     * "1" when videos may be played as audio.
     */
    public String isAudioOn;

    public int vipLevelId;

    public boolean hasCertificate;

    public int studentNum;

    public int hitNum;

    public Price price2;

    public String goodsId;

    public String specsId;

    public Specs spec;

    public Assistant assistant;

    public Drainage drainage;

    public CourseTaskBean lesson;

    public String largePicture;

    private String liveStatus;

    private String videoMaxLevel;

    private Contract contract;

    private String domainId;

    private boolean aiTeacherEnabled;

    private boolean studyPlanGenerated;

    public String getTitle() {
        return title == null ? "" : title;
    }

    public boolean isClosed() {
        return StringUtils.equals("closed", status);
    }

    public int getGoodsId() {
        return parseInt(goodsId);
    }

    public int getSpecsId() {
        return parseInt(specsId);
    }

    public Specs getSpec() {
        return spec;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getVideoMaxLevel() {
        return videoMaxLevel;
    }

    /**
     * The cover to show: the course set's middle cover, else largePicture.
     */
    public String getCoverUrl() {
        if (courseSet != null && courseSet.cover != null && !StringUtils.isEmpty(courseSet.cover.middle)) {
            return courseSet.cover.middle;
        }
        return largePicture;
    }

    /**
     * The contract to sign before learning, when the school requires one.
     */
    public Contract getContract() {
        return contract;
    }

    /**
     * The AI teacher's domain, taken from the user's membership.
     */
    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public boolean isAITeacherEnabled() {
        return aiTeacherEnabled;
    }

    public void setAITeacherEnabled(boolean enabled) {
        this.aiTeacherEnabled = enabled;
    }

    public boolean isStudyPlanGenerated() {
        return studyPlanGenerated;
    }

    public void setStudyPlanGenerated(boolean studyPlanGenerated) {
        this.studyPlanGenerated = studyPlanGenerated;
    }

    private static int parseInt(String value) {
        try {
            return StringUtils.isEmpty(value) ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The school's "add the assistant" card shown on a course, when enabled is "1".
     */
    public static class Drainage implements Serializable {

        private String enabled;

        private String text;

        private String image;

        public String getEnabled() {
            return enabled;
        }

        public String getText() {
            return text;
        }

        public String getImage() {
            return image;
        }
    }
}
