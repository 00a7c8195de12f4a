package com.weldemex.zhixiang.core.bean.study.goods;

import java.io.Serializable;

/*SKELETON*/
public class Contract implements Serializable {
}
