package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

/*SKELETON*/
public class ApplyAccountDestroy implements Serializable {
}
