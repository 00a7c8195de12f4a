/*
 * Holds one course set as plain public fields, with prices kept both as floats and as Price
 * objects, and counts and status kept as strings; isClosed is its only logic.
 */
package com.weldemex.zhixiang.core.bean.study.courseset;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.bean.Cover;
import com.weldemex.zhixiang.core.bean.Price;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

public class Study {

    public int id;
    public String title;
    public Cover cover;
    public float minCoursePrice;
    public float maxCoursePrice;
    public Price minCoursePrice2;
    public Price maxCoursePrice2;
    public String studentNum;
    public String summary;
    public String about;
    public String status;
    public String type;
    public int goodsId;
    public String videoMaxLevel;
    public String discount;


    public boolean isClosed() {
        // When CompatibleUtils.isSupportVersion(33) is false, status is ignored and the set is
        // always reported as open.
        if (!CompatibleUtils.isSupportVersion(33)) {
            return false;
        }
        // StringUtils.equals handles a null status, which simply yields false.
        return StringUtils.equals(status, "closed");
    }
}
