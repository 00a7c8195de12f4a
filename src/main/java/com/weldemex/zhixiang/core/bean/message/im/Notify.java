package com.weldemex.zhixiang.core.bean.message.im;

import java.io.Serializable;

/*SKELETON*/
public class Notify implements Serializable {
}
