package com.weldemex.zhixiang.core.bean.study.task;

/**
 * The kinds of rows of a course catalog; toString gives the type the server sends, getIndex a
 * view type for the list adapters.
 */
public enum CourseItemType {
    CHAPTER("chapter", 0),
    UNIT("unit", 1),
    LESSON("lesson", 2),
    TASK("task", 3);

    private final String mName;
    private final int mIndex;

    CourseItemType(String name, int index) {
        mName = name;
        mIndex = index;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public String toString() {
        return mName;
    }
}
