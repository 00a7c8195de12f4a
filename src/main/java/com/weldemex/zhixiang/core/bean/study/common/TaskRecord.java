package com.weldemex.zhixiang.core.bean.study.common;

import java.io.Serializable;

/*SKELETON*/
public class TaskRecord implements Serializable {
}
