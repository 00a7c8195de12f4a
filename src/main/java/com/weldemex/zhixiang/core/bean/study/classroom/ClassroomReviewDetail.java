package com.weldemex.zhixiang.core.bean.study.classroom;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * A page of a classroom's reviews.
 */
@Data
public class ClassroomReviewDetail implements Serializable {

    private List<ClassroomReview> data;

    private int total;
}
