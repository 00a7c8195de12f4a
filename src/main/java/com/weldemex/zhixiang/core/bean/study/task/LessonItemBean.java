package com.weldemex.zhixiang.core.bean.study.task;

import java.io.Serializable;

/*SKELETON*/
public class LessonItemBean<T> implements Serializable {

    public static class UploadFile implements Serializable {
    }
}
