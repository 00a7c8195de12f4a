package com.weldemex.zhixiang.core.ui.study.courseset;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.course.review.CourseProjectReviewFragment;
import com.weldemex.zhixiang.core.ui.study.courseset.info.CourseIntroduceFragment;
import com.weldemex.zhixiang.core.ui.study.task.catalog.CourseTasksGammaFragment;

/**
 * Tabs of the course set screen, in order. moduleName is the class name of the fragment that
 * CourseUnJoinPagerAdapter instantiates with the screen's bundle.
 */
public enum CourseSetEnum {

    INFO(CourseIntroduceFragment.class.getName(), StringUtils.getString(R.string.label_introduction)),
    TASKS(CourseTasksGammaFragment.class.getName(), StringUtils.getString(R.string.table_of_contents)),
    RATE(CourseProjectReviewFragment.class.getName(), StringUtils.getString(R.string.label_comment));

    private final String mModuleName;
    private final String mModuleTitle;

    CourseSetEnum(String moduleName, String moduleTitle) {
        mModuleName = moduleName;
        mModuleTitle = moduleTitle;
    }

    public String getModuleTitle() {
        return mModuleTitle;
    }

    public String getModuleName() {
        return mModuleName;
    }
}
