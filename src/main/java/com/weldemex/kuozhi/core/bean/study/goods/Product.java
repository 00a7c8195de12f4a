/*
 * Goods record whose target payload has a generic type T, so typed access goes through conversion.
 * getCourseSet and getClassroom serialize target to JSON with GsonUtils and parse it back as the
 * class matching targetType, returning null on a mismatch.
 */
package com.weldemex.kuozhi.core.bean.study.goods;

import com.weldemex.kuozhi.commonlib.utils.GsonUtils;
import com.weldemex.kuozhi.core.bean.study.classroom.ClassroomBean;
import com.weldemex.kuozhi.core.bean.study.courseset.CourseSet;

import java.io.Serializable;

public class Product<T> implements Serializable {
    private String id;
    private String title;
    private GoodsType targetType;
    private T target;

    public String getId() {
        return id;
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

    public GoodsType getTargetType() {
        return targetType;
    }

    public void setTargetType(GoodsType targetType) {
        this.targetType = targetType;
    }

    public T getTarget() {
        return target;
    }

    public CourseSet getCourseSet() {
        if (GoodsType.COURSE == targetType) {
            // Round-tripping through JSON turns whatever object target holds into a typed
            // CourseSet; each call parses again and builds a new object.
            String targetStr = GsonUtils.parseString(target);
            return GsonUtils.parseJson(targetStr, CourseSet.class);
        }
        return null;
    }

    public ClassroomBean getClassroom() {
        if (GoodsType.CLASSROOM == targetType) {
            String targetStr = GsonUtils.parseString(target);
            return GsonUtils.parseJson(targetStr, ClassroomBean.class);
        }
        return null;
    }

    /**
     * Returns 0 when targetType is neither COURSE nor CLASSROOM, including null; otherwise it
     * parses target again and reads studentNum from the result.
     */
    public int getStudentNum() {
        if (GoodsType.COURSE == targetType) {
            return getCourseSet().studentNum;
        } else if (GoodsType.CLASSROOM == targetType) {
            return getClassroom().studentNum;
        }
        return 0;
    }
}
