package com.weldemex.zhixiang.core.bean.study.classroom;

import java.io.Serializable;

/*SKELETON*/
public class IMClassroomDetailBean implements Serializable {
}
