package com.weldemex.zhixiang.core.bean;

import java.io.Serializable;

/*SKELETON*/
public class UserContract implements Serializable {
}
