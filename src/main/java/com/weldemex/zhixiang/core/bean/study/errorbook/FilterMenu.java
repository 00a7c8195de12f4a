/*
 * Tracks one error-book drop-down filter: its kind (course name, question source or task name) and
 * the item the user picked. getDes shows the picked item, or a prompt string when nothing is
 * picked or after reset. The course-name labels depend on the TargetType stored on the Type
 * constant itself, so setTargetType must be called before getTitle or getDefaultDes for that label
 * choice to take effect.
 */
package com.weldemex.zhixiang.core.bean.study.errorbook;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

import java.io.Serializable;

public class FilterMenu implements Serializable {

    private Type type;

    /**
     * -1 together with a null selectedItem means nothing is chosen; reset restores both.
     */
    private int selectedItemPosition = -1;

    private String selectedItem = null;

    public FilterMenu(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public int getSelectedItemPosition() {
        return selectedItemPosition;
    }

    public void setSelectedItemPosition(int selectedItemPosition) {
        this.selectedItemPosition = selectedItemPosition;
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    /**
     * Returns the picked item once one is set, else the prompt from getDefaultDes.
     */
    public String getDes() {
        return selectedItem == null ? getDefaultDes() : selectedItem;
    }


    /**
     * For course_name, a classroom target prompts for a course name and any other target,
     * including an unset null, prompts for a plan name; question_source has its own prompt and
     * task_name falls to the mission prompt.
     */
    public String getDefaultDes() {
        if (type == Type.course_name) {
            return type.targetType == TargetType.classroom ? StringUtils.getString(R.string.label_choose_course_name) : StringUtils.getString(R.string.label_choose_plan_name);
        } else if (type == Type.question_source) {
            return StringUtils.getString(R.string.label_choose_question_source);
        } else {
            return StringUtils.getString(R.string.label_choose_mission_name);
        }
    }

    public void reset() {
        selectedItemPosition = -1;
        selectedItem = null;
    }

    public enum Type {
        /**
         * 课程名称（classroom 展示课程名称， course 展示计划名称）
         */
        course_name(R.string.label_course_name),
        /**
         * 题目来源
         */
        question_source(R.string.label_question_source),
        /**
         * 任务名称
         */
        task_name(R.string.label_mission_name);

        /**
         * Enum constants are single shared instances, so a value set here applies to every
         * FilterMenu that uses the same Type until it is set again.
         */
        public TargetType targetType;
        private int titleRes;

        Type(int stringResId) {
            this.titleRes = stringResId;
        }

        /**
         * course_name chooses between the course and plan labels by targetType and does not use
         * its own titleRes; the other types use the resource passed to the constructor.
         */
        public String getTitle() {
            if (this == course_name) {
                return targetType == TargetType.classroom ? StringUtils.getString(R.string.label_course_name) : StringUtils.getString(R.string.label_plan_name);
            } else {
                return StringUtils.getString(titleRes);
            }
        }

        public void setTargetType(TargetType targetType) {
            this.targetType = targetType;
        }
    }
}
