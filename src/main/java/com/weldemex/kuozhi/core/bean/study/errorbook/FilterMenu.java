/*
 * Models one filter menu whose Type picks the localized title and prompt text, and which remembers
 * the chosen item and its position until reset clears both. getDes shows the chosen text and falls
 * back to getDefaultDes when nothing is chosen. For course_name the wording depends on the
 * TargetType stored on the enum constant, so setTargetType must be called before getTitle or
 * getDefaultDes to get the classroom wording.
 */
package com.weldemex.kuozhi.core.bean.study.errorbook;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.kuozhi.core.R;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@Setter
@ToString
public class FilterMenu implements Serializable {

    public enum Type {
        course_name(R.string.label_course_name),
        question_source(R.string.label_question_source),
        task_name(R.string.label_mission_name);

        private int titleRes;

        Type(int titleRes) {
            this.titleRes = titleRes;
        }

        /**
         * Lives on the enum constant, so every FilterMenu of the same Type shares it; a later
         * setTargetType changes the wording for all of them.
         */
        public TargetType targetType;

        /**
         * course_name ignores titleRes and picks between the course and plan labels; any value
         * other than classroom, including null, gives the plan label.
         */
        public String getTitle() {
            if (this == course_name) {
                return targetType == TargetType.classroom
                        ? StringUtils.getString(R.string.label_course_name)
                        : StringUtils.getString(R.string.label_plan_name);
            }

            return StringUtils.getString(this.titleRes);
        }

        public void setTargetType(TargetType targetType) {
            this.targetType = targetType;
        }
    }

    private Type type;
    /**
     * -1 means no selection; reset restores it together with a null selectedItem.
     */
    @Getter
    private int selectedItemPosition = -1;
    @Getter
    private String selectedItem = null;

    public FilterMenu(Type type) {
        this.type = type;
    }

    public String getDes() {
        return selectedItem == null ? getDefaultDes() : selectedItem;
    }

    public void reset() {
        selectedItemPosition = -1;
        selectedItem = null;
    }

    /**
     * Only course_name looks at targetType; task_name is the Type that falls through to the
     * mission prompt at the end.
     */
    public String getDefaultDes() {
        if (type == Type.course_name) {
            return type.targetType == TargetType.classroom
                    ? StringUtils.getString(R.string.label_choose_course_name)
                    : StringUtils.getString(R.string.label_choose_plan_name);
        }

        if (type == Type.question_source) {
            return StringUtils.getString(R.string.label_choose_question_source);
        }

        return StringUtils.getString(R.string.label_choose_mission_name);
    }

    public Type getType() {
        return type;
    }
}
