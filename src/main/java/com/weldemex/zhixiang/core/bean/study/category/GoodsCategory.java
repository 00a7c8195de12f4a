package com.weldemex.zhixiang.core.bean.study.category;

import java.io.Serializable;

/*SKELETON*/
public class GoodsCategory implements Serializable {
}
