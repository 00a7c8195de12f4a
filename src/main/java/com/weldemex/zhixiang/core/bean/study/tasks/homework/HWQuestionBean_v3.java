package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;

/*SKELETON*/
public class HWQuestionBean_v3 implements Serializable {
}
