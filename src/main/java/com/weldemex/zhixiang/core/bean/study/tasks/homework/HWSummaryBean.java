package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import java.io.Serializable;

/*SKELETON*/
public class HWSummaryBean implements Serializable {

    public static class LatestResult implements Serializable {
    }
}
