/*
 * Lists the study screen's tabs, each pairing a title string resource with the class name of the
 * fragment that shows it. initCourseModules picks which tabs appear and in what order.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.course.v2.catalogue.CourseCatalogueFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.note.CourseNoteFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.review.CourseReviewFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.CourseQuestionFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.CourseTopicFragment;

public enum CourseStudyTabEnum {

    catalogue(R.string.table_of_contents,
            CourseCatalogueFragment.class.getName()), //目录

    item_bank(R.string.label_item_bank_in_goods,
            ItemBankBindListFragment.class.getName()),

    question(R.string.label_menu_qa,
            CourseQuestionFragment.class.getName()),      //问答

    topic(R.string.label_menu_topic,
            CourseTopicFragment.class.getName()),      //话题

    notes(R.string.label_notes,
            CourseNoteFragment.class.getName()), //笔记

    review(R.string.course_menu_rate,
            CourseReviewFragment.class.getName());     //评价

    private int titleResId;
    private String fragmentName;

    CourseStudyTabEnum(int titleResId, String fragmentName) {
        this.titleResId = titleResId;
        this.fragmentName = fragmentName;
    }

    public String getTitle() {
        // Resolves the title each time it is called, so it follows the current locale.
        return StringUtils.getString(titleResId);
    }

    public String getFragmentName() {
        return fragmentName;
    }

}
