/*
 * Defines string status codes for whether a learner may enter an item bank exercise: SUCCESS for
 * allowed, and dot-separated keys for each refusal reason, such as not published, not logged in,
 * locked, closed, expired membership or a study time not yet reached. The class holds only these
 * constants and performs no checks itself.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.helper;

public class ItemBankExerciseAccessHelper {

    //允许访问
    public static final String SUCCESS = "success";
    //题库练习未发布
    public static final String ITEM_BANK_EXERCISE_UNPUBLISHED = "item_bank_exercise.unpublished";
    //未登录
    public static final String USER_NOT_LOGIN = "user.not_login";
    //锁定
    public static final String USER_LOCKED = "user.locked";
    //不可以加入题库练习
    public static final String ITEM_BANK_EXERCISE_NOT_JOIN_ENABLE = "item_bank_exercise.not_join_enable";
    //题库练习已关闭
    public static final String ITEM_BANK_EXERCISE_CLOSED = "item_bank_exercise.closed";
    //已加入
    public static final String MEMBER_EXIST = "member.member_exist";
    //会员过期
    public static final String MEMBER_EXPIRED = "member.expired";
    //题库练习已过期
    public static final String ITEM_BANK_EXERCISE_EXPIRED = "item_bank_exercise.expired";
    //尚未到达学习时间
    public static final String ITEM_BANK_EXERCISE_NOT_ARRIVE = "item_bank_exercise.not_arrive";
}
