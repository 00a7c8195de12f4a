package com.weldemex.zhixiang.core.bean.study.task;

import java.io.Serializable;

/*SKELETON*/
public class LiveCloudReplay implements Serializable {
}
