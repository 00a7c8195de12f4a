package com.weldemex.zhixiang.core.bean.study.course;

import java.io.Serializable;

/*SKELETON*/
public class CourseProject implements Serializable {
}
