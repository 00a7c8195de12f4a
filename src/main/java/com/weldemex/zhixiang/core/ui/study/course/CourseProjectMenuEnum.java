/*
 * Lists the five course menu entries, each bundling a label, a string resource used as its icon,
 * and a background drawable id.
 */
package com.weldemex.zhixiang.core.ui.study.course;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

public enum CourseProjectMenuEnum {

    /**
     * Labels are resolved once, when the enum class initializes, so des keeps the text from that
     * moment.
     */
    INFO(StringUtils.getString(R.string.label_menu_introduction)
            , R.string.font_info
            , R.drawable.course_info_menu_icon_bg),
    QUESTION(StringUtils.getString(R.string.label_menu_topic_qa)
            , R.string.font_question
            , R.drawable.course_question_menu_icon_bg),
    SHARE(StringUtils.getString(R.string.label_menu_share)
            , R.string.new_font_share
            , R.drawable.course_share_menu_icon_bg),
    DISCUSS(StringUtils.getString(R.string.label_menu_disscussion)
            , R.string.new_font_grade
            , R.drawable.course_discuss_menu_icon_bg),
    REVIEW(StringUtils.getString(R.string.label_menu_comment)
            , R.string.discuss_publish
            , R.drawable.course_rate_menu_icon_bg);

    public String des;
    public int image;
    public int imageBg;

    /**
     * The constructor does not set this flag, so it starts false. Enum constants are single shared
     * instances, so any change is seen everywhere.
     */
    public boolean isShowNewQuestionLabel;

    CourseProjectMenuEnum(String des, int image, int imageBg) {
        this.des = des;
        this.image = image;
        this.imageBg = imageBg;
    }
}
