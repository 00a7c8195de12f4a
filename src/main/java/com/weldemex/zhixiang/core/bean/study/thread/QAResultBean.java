package com.weldemex.zhixiang.core.bean.study.thread;

import java.io.Serializable;

/*SKELETON*/
public class QAResultBean implements Serializable {

    public static class ResourcesBean implements Serializable {
    }
}
