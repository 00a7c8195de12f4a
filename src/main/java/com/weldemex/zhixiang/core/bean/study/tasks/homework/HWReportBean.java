package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;

/*SKELETON*/
public class HWReportBean implements Serializable {
}
