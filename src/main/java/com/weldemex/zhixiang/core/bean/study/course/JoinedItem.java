/*
 * Describes one list entry that may be a course, a classroom, a live item or any other type. It
 * acts as a row in a multi-type list: getItemType maps meJoinedType to a view type, and
 * getCoverPicture uses that type to pick the image field. The student count falls back from the
 * item's own value to the course set's. Each closed and expired check returns false when
 * CompatibleUtils.isSupportVersion(33) fails. Otherwise the checks read this item's status, the
 * course set's status or the item-bank exercise's status.
 */
package com.weldemex.zhixiang.core.bean.study.course;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weldemex.zhixiang.core.bean.Cover;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.StudyItemBankExercise;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.Serializable;

public class JoinedItem implements Serializable, MultiItemEntity {

    private int id;
    private String title;
    private String meJoinedType;
    private Cover cover;
    private CourseSet courseSet;
    private int courseNum;
    private int learnedNum;
    private int publishedTaskNum;
    private StudyItemBankExercise.ItemBankExercise itemBankExercise;
    private int exerciseId;
    private String questionBankId;
    private String doneQuestionNum;
    private String rightQuestionNum;
    private String masteryRate;
    private String completionRate;
    private String largePicture;
    private int learningProgressPercent;
    private boolean isExpired;
    private String status;

    private String bindTitle;

    /**
     * Boxed so that an absent value stays null and getStudentNum can fall back to the course set's
     * count.
     */
    private Integer studentNum;

    public int getLearnedNum() {
        return learnedNum;
    }

    public void setLearnedNum(int learnedNum) {
        this.learnedNum = learnedNum;
    }

    public int getPublishedTaskNum() {
        return publishedTaskNum;
    }

    public void setPublishedTaskNum(int publishedTaskNum) {
        this.publishedTaskNum = publishedTaskNum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMeJoinedType() {
        return meJoinedType;
    }

    public void setMeJoinedType(String meJoinedType) {
        this.meJoinedType = meJoinedType;
    }

    public CourseSet getCourseSet() {
        return courseSet;
    }

    public void setCourseSet(CourseSet courseSet) {
        this.courseSet = courseSet;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    public void setStudentNum(Integer studentNum) {
        this.studentNum = studentNum;
    }

    public int getCourseNum() {
        return this.courseNum;
    }

    public void setCourseNum(int num) {
        this.courseNum = num;
    }

    public StudyItemBankExercise.ItemBankExercise getItemBankExercise() {
        return itemBankExercise;
    }

    public void setItemBankExercise(StudyItemBankExercise.ItemBankExercise exercise) {
        this.itemBankExercise = exercise;
    }

    public int getExerciseId() {
        return exerciseId;
    }

    public void setExerciseId(int exerciseId) {
        this.exerciseId = exerciseId;
    }

    public String getQuestionBankId() {
        return questionBankId;
    }

    public void setQuestionBankId(String questionBankId) {
        this.questionBankId = questionBankId;
    }

    public String getDoneQuestionNum() {
        return doneQuestionNum;
    }

    public void setDoneQuestionNum(String doneQuestionNum) {
        this.doneQuestionNum = doneQuestionNum;
    }

    public String getRightQuestionNum() {
        return rightQuestionNum;
    }

    public void setRightQuestionNum(String rightQuestionNum) {
        this.rightQuestionNum = rightQuestionNum;
    }

    public String getMasteryRate() {
        return masteryRate;
    }

    public void setMasteryRate(String masteryRate) {
        this.masteryRate = masteryRate;
    }

    public String getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(String completionRate) {
        this.completionRate = completionRate;
    }

    public String getLargePicture() {
        return largePicture;
    }

    public void setLargePicture(String largePicture) {
        this.largePicture = largePicture;
    }

    public int getLearningProgressPercent() {
        return learningProgressPercent;
    }

    public void setLearningProgressPercent(int learningProgressPercent) {
        this.learningProgressPercent = learningProgressPercent;
    }

    public String getBindTitle() {
        return bindTitle;
    }

    /**
     * Uses studentNum when it is non-null, else courseSet.studentNum, else 0. An explicit 0 in
     * studentNum is returned as is, with no fallback.
     */
    public int getStudentNum() {
        if (studentNum != null) {
            return studentNum;
        }

        if (this.courseSet != null) {
            return this.courseSet.studentNum;
        }

        return 0;
    }


    /**
     * Gives the view type that a MultiItemEntity adapter uses to choose a layout: "course" gives
     * 1, "classroom" 2, "live" 3, and anything else 4. meJoinedType must be non-null, since a
     * switch on a null String throws NullPointerException.
     */
    @Override
    public int getItemType() {
        switch (meJoinedType) {
            case "course":
                return 1;
            case "classroom":
                return 2;
            case "live":
                return 3;
            default:
                return 4;
        }
    }

    /**
     * Classrooms (type 2) use largePicture. Every other type reads the large image of cover, which
     * must then be non-null.
     */
    public String getCoverPicture() {
        if (getItemType() == 2) return largePicture;
        return getCover().large;
    }

    /**
     * After the version check, a null course set gives false. Otherwise the result is true when
     * either the course set's status or this item's own status is "closed". For example, an open
     * course set with "closed" here still counts as closed.
     */
    public boolean isCourseClosed() {
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        if (courseSet == null) {
            return false;
        }
        return StringUtils.equals("closed", courseSet.status) ||
                ((!StringUtils.equals("closed", courseSet.status)) && StringUtils.equals("closed", status));
    }

    /**
     * Reads only this item's own status, unlike isCourseClosed, which also consults the course
     * set.
     */
    public boolean isClassroomClosed() {
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        return StringUtils.equals("closed", status);
    }

    /**
     * A null exercise counts as not closed; otherwise the exercise's status must equal "closed".
     */
    public boolean isItemBankClosed() {
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        if (itemBankExercise == null) {
            return false;
        }
        return StringUtils.equals(itemBankExercise.getStatus(), "closed");
    }

    /**
     * Reports the stored flag only when the version check passes.
     */
    public boolean isExpired() {
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        return this.isExpired;
    }
}
