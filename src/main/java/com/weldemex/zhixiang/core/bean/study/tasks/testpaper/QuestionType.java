package com.weldemex.zhixiang.core.bean.study.tasks.testpaper;

import java.io.Serializable;

/*SKELETON*/
public enum QuestionType {
    X;
}
