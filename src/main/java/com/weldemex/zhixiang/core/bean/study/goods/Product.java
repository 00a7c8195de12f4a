/*
 * Wraps the product behind a goods item, whose target is a course set or a classroom depending on
 * targetType. The target is held as a generic value and converted on demand: getCourseSet and
 * getClassroom write it back to JSON and parse it into the concrete class, each returning null
 * when targetType does not match. getStudentNum reads the student count from whichever one
 * applies.
 */
package com.weldemex.zhixiang.core.bean.study.goods;

import com.weldemex.zhixiang.commonlib.utils.GsonUtils;
import com.weldemex.zhixiang.core.bean.study.classroom.ClassroomBean;
import com.weldemex.zhixiang.core.bean.study.courseset.CourseSet;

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


    /**
     * Round-trips target through JSON so that whatever object target holds is rebuilt as a
     * CourseSet; each call parses again and returns a new instance.
     */
    public CourseSet getCourseSet() {
        if (GoodsType.COURSE == targetType) {
            return GsonUtils.parseJson(GsonUtils.parseString(target), CourseSet.class);
        } else {
            return null;
        }
    }

    /**
     * Same JSON round trip as getCourseSet, but only for CLASSROOM targets.
     */
    public ClassroomBean getClassroom() {
        if (GoodsType.CLASSROOM == targetType) {
            return GsonUtils.parseJson(GsonUtils.parseString(target), ClassroomBean.class);
        } else {
            return null;
        }
    }


    /**
     * Converts the target again on each call; a null or unmatched targetType gives 0.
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
