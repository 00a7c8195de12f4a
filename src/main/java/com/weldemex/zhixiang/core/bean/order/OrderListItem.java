package com.weldemex.zhixiang.core.bean.order;

import java.io.Serializable;

/*SKELETON*/
public class OrderListItem implements Serializable {
}
