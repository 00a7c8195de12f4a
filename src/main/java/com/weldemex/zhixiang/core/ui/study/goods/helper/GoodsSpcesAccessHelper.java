/*
 * Decides how a goods specification's join button looks, based on its access code. getAccessInfo
 * first grants a free VIP join when the spec allows VIP joining and the code is not one of five
 * member-exists or expiry codes. Otherwise it turns the code into a status number, then the status
 * into a label and a color. Finally it replaces a joinable result with a free join when the
 * original price is zero. The result is a map keyed by the three ACCESS_ constants, and its code
 * entry holds one of the three JOIN_ values.
 */
package com.weldemex.zhixiang.core.ui.study.goods.helper;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.plugin.VipLevel;
import com.weldemex.zhixiang.core.bean.study.goods.Specs;

import java.util.LinkedHashMap;
import java.util.Map;

public class GoodsSpcesAccessHelper {
    /**
     * These are the possible values under ACCESS_CODE_KEY; JOIN_DISABLED is the default for every
     * code other than success and user.not_login.
     */
    public static final String JOIN_BY_FREE = "free";
    public static final String JOIN_BY_NOT_FREE = "not_free";
    public static final String JOIN_DISABLED = "disabled";

    /**
     * These are the keys of the getAccessInfo result; the color value is a color resource id
     * written as decimal text, so it must be parsed back to an int before use.
     */
    public static final String ACCESS_CODE_KEY = "code";
    public static final String ACCESS_CODE_VALUE = "info";
    public static final String ACCESS_BUTTON_COLOR = "button_color";

    //按钮显示内容
    public static Map<String, String> getAccessInfo(Specs specs){
        // The access code drives both switches below and must not be null, since a switch on a
        // null String throws NullPointerException.
        String code = specs.getAccess().code;
        boolean canVipJoin = specs.isCanVipJoin();

        // LinkedHashMap keeps the three entries in insertion order: code, info, button_color.
        Map<String, String> map = new LinkedHashMap<>();

        // The VIP shortcut runs before any status check, so it wins even for codes such as
        // user.locked or course.closed; only the five listed member-exists and expiry codes fall
        // through to the normal mapping. For example, canVipJoin true with course.closed returns
        // free with the VIP redemption label.
        if (canVipJoin
                && !StringUtils.equals("member.member_exist",code)
                && !StringUtils.equals("course.buy_expired",code)
                && !StringUtils.equals("classroom.buy_expired",code)
                && !StringUtils.equals("course.expired",code)
                && !StringUtils.equals("classroom.expired",code)) {

            map.put(ACCESS_CODE_KEY, JOIN_BY_FREE);
            map.put(ACCESS_CODE_VALUE, StringUtils.getString(R.string.free_redemption_for_vip));
            map.put(ACCESS_BUTTON_COLOR, String.valueOf(R.color.color_F57A65));
            return map;
        }

        //中文对应代码
        String info = "";
        //中文对应颜色
        int buttonColor = R.color.color_F57A65;
        String joinEnable = JOIN_DISABLED;

        // The value -1 stays for any unlisted code and matches no case below, leaving an empty
        // label, the color_F57A65 color and JOIN_DISABLED.
        int status = -1;
        switch (code) {
            case "success":
                status = 0;
                break;
            case "user.not_login":
                status = 1;
                break;
            case "user.locked":
                status = 2;
                break;
            case "member.member_exist":
                status = 3;
                break;
            case "course.reach_max_student_num":
                status = 4;
                break;
            case "classroom.reach_max_student_num":
                status = 5;
                break;
            case "course.not_found":
                status = 6;
                break;
            case "classroom.not_found":
                status = 7;
                break;
            case "course.unpublished":
                status = 8;
                break;
            case "classroom.unpublished":
                status = 9;
                break;
            case "course.closed":
                status = 10;
                break;
            case "classroom.closed":
                status = 11;
                break;
            case "course.not_buyable":
                status = 12;
                break;
            case "classroom.not_buyable":
                status = 13;
                break;
            case "course.buy_expired":
                status = 14;
                break;
            case "classroom.buy_expired":
                status = 15;
                break;
            case "course.expired":
                status = 16;
                break;
            case "classroom.expired":
                status = 17;
                break;
            case "course.only_vip_join_way":
                status = 18;
                break;
            case "classroom.only_vip_join_way":
                status = 19;
                break;
        }
        // Only statuses 0 and 1 (success and user.not_login) make the button joinable; every other
        // branch changes only the label and color, so joinEnable stays JOIN_DISABLED.
        switch (status) {
            case 0:
            case 1:
                info = StringUtils.getString(R.string.now_buy);
                //状态码
                joinEnable = JOIN_BY_NOT_FREE;
                break;
            case 2:
                info = StringUtils.getString(R.string.user_is_locked);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 3:
                info = StringUtils.getString(R.string.course_participant_already_exists);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 4:
            case 5:
                info = StringUtils.getString(R.string.students_reach_the_upper_limit);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 6:
            case 7:
                info = StringUtils.getString(R.string.plan_does_not_exist);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 8:
                info = StringUtils.getString(R.string.course_not_published);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 9:
                info = StringUtils.getString(R.string.class_not_posted);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 10:
                info = StringUtils.getString(R.string.course_is_closed);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 11:
                info = StringUtils.getString(R.string.classroom_is_closed);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 12:
                info = StringUtils.getString(R.string.course_not_buyable);
                // The not-buyable codes use color_88F57A65 rather than the grey
                // secondary_font_color used by the other blocked states.
                buttonColor = R.color.color_88F57A65;
                break;
            case 13:
                info = StringUtils.getString(R.string.classroom_not_buyable);
                buttonColor = R.color.color_88F57A65;
                break;
            case 14:
            case 15:
                info = StringUtils.getString(R.string.course_or_classroom_buy_expired);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 16:
            case 17:
                info = StringUtils.getString(R.string.course_or_classroom_expired);
                buttonColor =  R.color.secondary_font_color;
                break;
            case 18:
            case 19:
                // The VIP level name fills the format placeholder, and a missing level gives an
                // empty name instead of failing.
                VipLevel vipLevelInfo = specs.getVipLevelInfo();
                info = String.format(StringUtils.getString(R.string.course_or_classroom_vip_join_way),
                        vipLevelInfo != null ? vipLevelInfo.getName() : "");
                buttonColor =  R.color.color_F57A65;
                break;
        }

        // The free override applies only to joinable results. For example, success with origin
        // price 0 gives free with join_by_free; with a nonzero price it keeps not_free with
        // now_buy; user.locked with price 0 stays disabled.
        if (!StringUtils.equals(JOIN_DISABLED, joinEnable)) {
            if (specs.getOriginPrice() == 0) {
                map.put(ACCESS_CODE_KEY, JOIN_BY_FREE);
                map.put(ACCESS_CODE_VALUE, StringUtils.getString(R.string.join_by_free));
                map.put(ACCESS_BUTTON_COLOR, String.valueOf(R.color.color_F57A65));
                return map;
            }
        }

        map.put(ACCESS_CODE_KEY, joinEnable);
        map.put(ACCESS_CODE_VALUE, info);
        map.put(ACCESS_BUTTON_COLOR, String.valueOf(buttonColor));

        return map;
    }
}
