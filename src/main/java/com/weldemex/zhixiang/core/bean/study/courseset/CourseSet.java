package com.weldemex.zhixiang.core.bean.study.courseset;

import java.io.Serializable;

/*SKELETON*/
public class CourseSet implements Serializable {
}
