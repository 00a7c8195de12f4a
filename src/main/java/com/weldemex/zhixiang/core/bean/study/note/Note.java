package com.weldemex.zhixiang.core.bean.study.note;

import java.io.Serializable;

/*SKELETON*/
public class Note implements Serializable {
}
