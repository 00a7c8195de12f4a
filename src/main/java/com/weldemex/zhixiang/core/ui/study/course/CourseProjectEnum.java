package com.weldemex.zhixiang.core.ui.study.course;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.ui.study.course.review.CourseProjectReviewFragment;
import com.weldemex.zhixiang.core.ui.study.courseset.info.CourseIntroduceFragment;
import com.weldemex.zhixiang.core.ui.study.task.catalog.CourseTasksGammaFragment;

/**
 * Tabs of the course project screen. moduleName is the class name of the fragment that
 * CourseProjectViewPagerAdapter instantiates; each implements CourseProjectFragmentListener. The
 * task list of older schools (TASKS) and of newer ones (TASKS_GAMMA) is the same fragment.
 */
public enum CourseProjectEnum {

    /**
     * Titles are read once, when the enum is first used, so they keep the language that was active
     * at that moment.
     */
    INFO(CourseIntroduceFragment.class.getName(), StringUtils.getString(R.string.label_introduction), 0),
    TASKS(CourseTasksGammaFragment.class.getName(), StringUtils.getString(R.string.table_of_contents), 1),
    TASKS_GAMMA(CourseTasksGammaFragment.class.getName(), StringUtils.getString(R.string.table_of_contents), 1),
    RATE(CourseProjectReviewFragment.class.getName(), StringUtils.getString(R.string.label_comment), 2);

    private final String mModuleName;
    private final String mModuleTitle;
    private final int mPosition;

    CourseProjectEnum(String moduleName, String moduleTitle, int position) {
        mModuleName = moduleName;
        mModuleTitle = moduleTitle;
        mPosition = position;
    }

    public int getPosition() {
        return mPosition;
    }

    public String getModuleTitle() {
        return mModuleTitle;
    }

    public String getModuleName() {
        return mModuleName;
    }
}
