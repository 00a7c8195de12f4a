/*
 * Records a learner's progress in one item-bank exercise: done and right question counts, mastery
 * and completion rates, an expiry flag, a bind title, and the nested exercise with its title,
 * status and cover. Only the ids and the done count are parsed to int; the right count and the
 * rates stay text. isClosed and isExpired both first ask CompatibleUtils.isSupportVersion(33) and
 * return false when it says no, so the stored status and expiry flag only count when it says yes.
 */
package com.weldemex.zhixiang.core.bean.study.itembank.exercises;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.Cover;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.Serializable;

public class StudyItemBankExercise implements Serializable {
    private String id;
    private String exerciseId;
    private String questionBankId;
    private String doneQuestionNum;
    private String rightQuestionNum;
    private String masteryRate;
    private String completionRate;
    /**
     * Neither isExpired nor bindTitle has a setter, and the class never assigns them, so they get
     * their values only when fields are filled by reflection.
     */
    private boolean isExpired;
    private String bindTitle;
    private ItemBankExercise itemBankExercise;

    public int getId() {
        return id != null ? Integer.parseInt(id) : 0;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getExerciseId() {
        return exerciseId != null ? Integer.parseInt(exerciseId) : 0;
    }

    public void setExerciseId(String exerciseId) {
        this.exerciseId = exerciseId;
    }

    public int getQuestionBankId() {
        return questionBankId != null ? Integer.parseInt(questionBankId) : 0;
    }

    public void setQuestionBankId(String questionBankId) {
        this.questionBankId = questionBankId;
    }

    /**
     * Null reads as 0, and non-numeric text throws NumberFormatException.
     */
    public int getDoneQuestionNum() {
        return doneQuestionNum != null ? Integer.parseInt(doneQuestionNum) : 0;
    }

    public void setDoneQuestionNum(String doneQuestionNum) {
        this.doneQuestionNum = doneQuestionNum;
    }

    public String getMasteryRate() {
        return masteryRate;
    }

    public void setMasteryRate(String masteryRate) {
        this.masteryRate = masteryRate;
    }

    public ItemBankExercise getItemBankExercise() {
        return itemBankExercise;
    }

    public void setItemBankExercise(ItemBankExercise itemBankExercise) {
        this.itemBankExercise = itemBankExercise;
    }

    public String getRightQuestionNum() {
        return rightQuestionNum;
    }

    public void setRightQuestionNum(String rightQuestionNum) {
        this.rightQuestionNum = rightQuestionNum;
    }

    public String getCompletionRate() {
        return completionRate;
    }

    public void setCompletionRate(String completionRate) {
        this.completionRate = completionRate;
    }

    public String getBindTitle() {
        return bindTitle;
    }

    /**
     * Also returns false when there is no nested exercise. Otherwise it is true only for the exact
     * status "closed", checked with a null-tolerant equals, so a null status gives false.
     */
    public boolean isClosed() {
        if (!CompatibleUtils.isSupportVersion(33) || itemBankExercise == null) {
            return false;
        }
        return StringUtils.equals(itemBankExercise.getStatus(), "closed");
    }

    /**
     * Returns the stored flag only when the version check passes. For example, a stored true reads
     * as false when the check fails.
     */
    public boolean isExpired() {
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        return isExpired;
    }

    public static class ItemBankExercise implements Serializable {
        private String id;
        private String title;
        /**
         * status has a getter but no setter, so, like isExpired, it is filled only by reflection.
         */
        private String status;
        private Cover cover;

        public int getId() {
            return id != null ? Integer.parseInt(id) : 0;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Cover getCover() {
            return cover;
        }

        public void setCover(Cover cover) {
            this.cover = cover;
        }

        public String getStatus() {
            return status;
        }
    }
}
