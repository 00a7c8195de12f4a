package com.weldemex.zhixiang.core.bean.user;

import java.io.Serializable;

/*SKELETON*/
public class AccountDestroyInfo implements Serializable {
}
