package com.weldemex.zhixiang.core.bean.study.classroom;

import java.io.Serializable;

/*SKELETON*/
public class ClassroomReview implements Serializable {
}
