package com.weldemex.zhixiang.core.bean.study.thread;

import java.io.Serializable;

/*SKELETON*/
public class QuestionDetailBean_v3 implements Serializable {
}
