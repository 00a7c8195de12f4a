/*
 * Kinds of goods; Gson maps the JSON values "course" and "classroom" to these constants.
 */
package com.weldemex.zhixiang.core.bean.study.goods;

import com.google.gson.annotations.SerializedName;

public enum GoodsType {
    @SerializedName("course")
    COURSE, //课程

    @SerializedName("classroom")
    CLASSROOM;
}
