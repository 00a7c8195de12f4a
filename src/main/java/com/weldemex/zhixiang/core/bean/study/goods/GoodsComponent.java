/*
 * Groups the extra blocks shown with a goods item: a QR code, recommended goods and the courses of
 * a classroom. It has getters only, so its fields cannot be changed through this class's methods.
 */
package com.weldemex.zhixiang.core.bean.study.goods;

import com.weldemex.zhixiang.core.bean.study.course.CourseProject;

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
