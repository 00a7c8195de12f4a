package com.weldemex.zhixiang.core.bean.setting;

import java.io.Serializable;

/*SKELETON*/
public class OpenStudentInfoSetting implements Serializable {
}
