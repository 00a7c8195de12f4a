package com.weldemex.zhixiang.core.bean.study.task;

import java.io.Serializable;

/*SKELETON*/
public enum CourseItemType {
    X;
}
