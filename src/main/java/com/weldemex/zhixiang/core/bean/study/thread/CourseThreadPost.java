package com.weldemex.zhixiang.core.bean.study.thread;

import java.io.Serializable;

/*SKELETON*/
public class CourseThreadPost implements Serializable {
}
