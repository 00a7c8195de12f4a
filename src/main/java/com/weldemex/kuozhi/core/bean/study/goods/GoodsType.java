/*
 * Maps the JSON strings course and classroom to constants through Gson's SerializedName.
 */
package com.weldemex.kuozhi.core.bean.study.goods;

import com.google.gson.annotations.SerializedName;

public enum GoodsType {
    @SerializedName("course") COURSE,
    @SerializedName("classroom") CLASSROOM,

}
