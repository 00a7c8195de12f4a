package com.weldemex.zhixiang.core.bean.study.classroom;

import java.io.Serializable;

/*SKELETON*/
public class ClassroomReviewDetail implements Serializable {
}
