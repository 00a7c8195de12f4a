/*
 * Row model for a mixed search-result list: getItemType hands the type field to a
 * MultiItemEntity-based adapter, which uses it to choose a row layout. Each of the three full
 * constructors fills one price family and leaves the others unset: course-set min and max floats
 * with a Price, a classroom float with a Price, or an item-bank price string with a Price. The
 * type-only constructor builds rows that carry nothing but their type.
 */
package com.weldemex.zhixiang.core.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class GoodsSearchResult implements Serializable, MultiItemEntity {

    /**
     * The nine values 0 to 8 are pairwise distinct because each serves as a row type: content
     * kinds take 3 to 5, GROUP_ values 0 to 2 and MORE_ values 6 to 8, so a new kind needs the
     * next free number, such as 9.
     */
    public static final int CLASSROOM = 4;
    public static final int COURSE_SET = 3;
    public static final int ITEM_BANK = 5;
    public static final int GROUP_COURSE_SET = 0;
    public static final int GROUP_CLASSROOM = 1;
    public static final int GROUP_ITEM_BANK = 2;
    public static final int MORE_COURSE_SET = 6;
    public static final int MORE_CLASSROOM = 7;
    public static final int MORE_ITEM_BANK = 8;
    private int id;
    private String title;
    private Cover cover;
    /**
     * Each family pairs plain numbers with a Price object; fields outside the family set by the
     * chosen constructor stay 0 or null.
     */
    private float minCoursePrice;
    private float maxCoursePrice;
    private Price minCoursePrice2;
    private String studentNum;

    private float classroomPrice;
    private Price classroomPrice2;

    /**
     * The only price held as text; getItemBankPrice converts it on every call.
     */
    private String itemBankPrice;
    private Price itemBankPrice2;
    private int type;

    public GoodsSearchResult() {

    }

    /**
     * id stays 0 and every object field stays null, so such rows expose only their type.
     */
    public GoodsSearchResult(int type) {
        this.type = type;
    }

    public GoodsSearchResult(int id, String title,Cover cover, float minCoursePrice, float maxCoursePrice,
                             Price minCoursePrice2, String studentNum, int type) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.minCoursePrice = minCoursePrice;
        this.maxCoursePrice = maxCoursePrice;
        this.minCoursePrice2 = minCoursePrice2;
        this.studentNum = studentNum;
        this.type = type;
    }

    /**
     * Same arity as the item-bank constructor; Java picks this one when the fourth argument is a
     * float and the next one when it is a String.
     */
    public GoodsSearchResult(int id, String title, Cover cover, float classroomPrice, Price classroomPrice2, String studentNum, int type) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.classroomPrice = classroomPrice;
        this.classroomPrice2 = classroomPrice2;
        this.studentNum = studentNum;
        this.type = type;
    }

    public GoodsSearchResult(int id, String title,Cover cover, String itemBankPrice, Price itemBankPrice2, String studentNum, int type) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.itemBankPrice = itemBankPrice;
        this.itemBankPrice2 = itemBankPrice2;
        this.studentNum = studentNum;
        this.type = type;
    }


    @Override
    public int getItemType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Cover getCover() {
        return cover;
    }

    public void setCover(Cover cover) {
        this.cover = cover;
    }

    /**
     * "19.9" gives 19.9f and null gives 0; an empty or non-numeric string makes Float.parseFloat
     * throw NumberFormatException.
     */
    public float getItemBankPrice() {
        if (itemBankPrice != null) {
            return Float.parseFloat(itemBankPrice);
        }
        return 0;
    }

    public void setItemBankPrice(String itemBankPrice) {
        this.itemBankPrice = itemBankPrice;
    }

    public String getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getMinCoursePrice() {
        return minCoursePrice;
    }

    public void setMinCoursePrice(float minCoursePrice) {
        this.minCoursePrice = minCoursePrice;
    }

    public float getMaxCoursePrice() {
        return maxCoursePrice;
    }

    public void setMaxCoursePrice(float maxCoursePrice) {
        this.maxCoursePrice = maxCoursePrice;
    }

    public Price getMinCoursePrice2() {
        return minCoursePrice2;
    }

    public void setMinCoursePrice2(Price minCoursePrice2) {
        this.minCoursePrice2 = minCoursePrice2;
    }

    public float getClassroomPrice() {
        return classroomPrice;
    }

    public void setClassroomPrice(float classroomPrice) {
        this.classroomPrice = classroomPrice;
    }

    public Price getClassroomPrice2() {
        return classroomPrice2;
    }

    public void setClassroomPrice2(Price classroomPrice2) {
        this.classroomPrice2 = classroomPrice2;
    }

    public Price getItemBankPrice2() {
        return itemBankPrice2;
    }

    public void setItemBankPrice2(Price itemBankPrice2) {
        this.itemBankPrice2 = itemBankPrice2;
    }
}
