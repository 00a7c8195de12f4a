package com.weldemex.zhixiang.core.ui.study.course.helper;

import com.weldemex.zhixiang.core.R;

/**
 * Message for an access code the server gives a course, a classroom or a member of either. The
 * VIP messages take the level name as their parameter.
 */
public class AccessCodeHelper {

    private AccessCodeHelper() {
    }

    /**
     * The course's own access code (why it can't be joined or learned).
     */
    public static int getErrorResId(String code) {
        if (code == null) {
            return R.string.screens_access_unknown;
        }
        switch (code) {
            case "user.not_login":
                return R.string.user_not_login;
            case "user.locked":
                return R.string.user_is_locked;
            case "course.expired":
                return R.string.course_or_classroom_expired;
            case "course.closed":
                return R.string.course_is_closed;
            case "course.not_buyable":
                return R.string.course_not_buyable;
            case "course.buy_expired":
                return R.string.course_or_classroom_buy_expired;
            case "course.reach_max_student_num":
                return R.string.students_reach_the_upper_limit;
            case "course.only_vip_join_way":
                return R.string.only_vip_learn;
            default:
                return R.string.screens_access_unknown;
        }
    }

    /**
     * A course member's access code.
     */
    public static int getCourseResId(String code) {
        return getMemberResId(code, false);
    }

    /**
     * A classroom member's access code (also used for a course inside a classroom).
     */
    public static int getClassroomResId(String code) {
        return getMemberResId(code, true);
    }

    private static int getMemberResId(String code, boolean classroom) {
        if (code == null) {
            return R.string.screens_access_unknown;
        }
        switch (code) {
            case "course.expired":
            case "member.expired":
            case "classroom.expired":
                return classroom ? R.string.screens_access_classroom_member_expired : R.string.screens_access_course_member_expired;
            case "vip.not_member":
                return R.string.screens_access_vip_not_member;
            case "vip.level_low":
                return R.string.screens_access_vip_level_low;
            case "vip.member_expired":
                return R.string.screens_access_vip_member_expired;
            case "vip.vip_right_not_exist":
                return R.string.screens_access_vip_right_not_exist;
            case "vip.level_not_exist":
                return R.string.screens_access_vip_level_not_exist;
            default:
                return getErrorResId(code);
        }
    }
}
