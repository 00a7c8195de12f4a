package com.weldemex.zhixiang.core.bean.school;

import java.io.Serializable;

/*SKELETON*/
public class CoursePurchaseAgreement implements Serializable {
}
