package com.weldemex.zhixiang.core.bean.study.courseset;

import com.weldemex.zhixiang.core.bean.Cover;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.bean.Teacher;

import java.io.Serializable;
import java.util.List;

/**
 * A course set: what is sold and shown, with one or more courses (teaching plans). The price
 * range spans its courses; discount is in tenths (8 is 20% off), discountId the running
 * discount activity.
 */
public class CourseSet implements Serializable {

    public int id;

    public String title;

    public String summary;

    /**
     * "normal", "live" or another course type.
     */
    public String type;

    /**
     * "published", "closed" or "draft".
     */
    public String status;

    public Cover cover;

    public int studentNum;

    public int goodsId;

    public float minCoursePrice;

    public float maxCoursePrice;

    public Price minCoursePrice2;

    public float discount;

    public int discountId;

    public List<Teacher> teachers;
}
