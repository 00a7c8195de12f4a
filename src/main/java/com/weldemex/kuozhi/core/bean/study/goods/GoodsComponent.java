/*
 * Container for a QR code, a list of recommended Goods and a list of classroom CourseProject
 * entries. It has getters only, each returning its field as is, so a list or the QR code can be
 * null when it was never filled.
 */
package com.weldemex.kuozhi.core.bean.study.goods;

import com.weldemex.kuozhi.core.bean.study.course.CourseProject;

import java.io.Serializable;
import java.util.List;

public class GoodsComponent implements Serializable {
    private MpQrCode mpQrCode;
    private List<Goods> recommendGoods;
    private List<CourseProject> classroomCourses;

    public MpQrCode getMpQrCode() {
        return mpQrCode;
    }

    public List<Goods> getRecommendGoods() {
        return recommendGoods;
    }

    public List<CourseProject> getClassroomCourses() {
        return classroomCourses;
    }
}
