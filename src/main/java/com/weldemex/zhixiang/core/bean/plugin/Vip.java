package com.weldemex.zhixiang.core.bean.plugin;

import java.io.Serializable;

/*SKELETON*/
public class Vip implements Serializable {
}
