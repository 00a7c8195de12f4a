package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

/*SKELETON*/
public class WatermarkTask implements Serializable {
}
