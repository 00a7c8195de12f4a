/*
 * Styles a TextView as a video resolution badge. Level "4k" or "2k", matched exactly and
 * case-sensitively, shows the view with its badge background, text color and label. Any other
 * value, including null, hides the view. The three methods differ only in where the background
 * comes from: fixed course drawables, drawables supplied by the caller, or fixed lesson drawables.
 * The text colors and labels are the same in all three.
 */
package com.weldemex.zhixiang.core.util.core;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

public class BizHelper {
    /**
     * 课程最大分辨率标识
     */
    public static void setCourseVideoMaxLevel(TextView tv, String level) {

        // StringUtils.equals handles null, so a missing level falls through to the hidden branch.
        if (StringUtils.equals("4k", level)) {
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(R.drawable.bg_course_status_4k_sign_linear);
            tv.setTextColor(ColorUtils.getColor(R.color.color_492f0b));
            tv.setText(StringUtils.getString(R.string.video_4k));
        } else if (StringUtils.equals("2k", level)) {
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(R.drawable.bg_course_status_2k_sign_linear);
            tv.setTextColor(ColorUtils.getColor(R.color.white));
            tv.setText(StringUtils.getString(R.string.video_2k));
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes up no layout space.
            tv.setVisibility(View.GONE);
        }

    }

    /**
     * 课程最大分辨率标识 / 自定义背景
     */
    public static void setCourseVideoMaxLevel(TextView tv, String level, int sign4kResId, int sign2kResId) {

        // Only the backgrounds come from the caller's resource ids. The 4k text is still dark and
        // the 2k text is white, so the given drawables must suit those colors.
        if (StringUtils.equals("4k", level)) {
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(sign4kResId);
            tv.setTextColor(ColorUtils.getColor(R.color.color_492f0b));
            tv.setText(StringUtils.getString(R.string.video_4k));
        } else if (StringUtils.equals("2k", level)) {
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(sign2kResId);
            tv.setTextColor(ColorUtils.getColor(R.color.white));
            tv.setText(StringUtils.getString(R.string.video_2k));
        } else {
            tv.setVisibility(View.GONE);
        }

    }

    /**
     * 课时视频分辨率标识
     */
    public static void setLessonVideoMaxLevel(TextView tv, String level) {
        // Same matching and colors as the course badge, but with the lesson badge drawables.
        if (StringUtils.equals("4k", level)) {
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(R.drawable.bg_lesson_status_4k_sign);
            tv.setTextColor(ColorUtils.getColor(R.color.color_492f0b));
            tv.setText(StringUtils.getString(R.string.video_4k));
        } else if (StringUtils.equals("2k", level)) {
            tv.setVisibility(View.VISIBLE);
            tv.setBackgroundResource(R.drawable.bg_lesson_status_2k_sign);
            tv.setTextColor(ColorUtils.getColor(R.color.white));
            tv.setText(StringUtils.getString(R.string.video_2k));
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
