package com.weldemex.zhixiang.core.bean.study.download.db;

import java.io.Serializable;

/*SKELETON*/
public class CourseMemberExpiry implements Serializable {
}
