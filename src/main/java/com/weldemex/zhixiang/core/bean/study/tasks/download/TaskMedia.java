package com.weldemex.zhixiang.core.bean.study.tasks.download;

import java.io.Serializable;

/*SKELETON*/
public class TaskMedia implements Serializable {
}
