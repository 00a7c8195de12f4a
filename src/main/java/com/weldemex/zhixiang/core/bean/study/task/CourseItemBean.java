/*
 * Models one row of a course outline (a non-lesson row, a lesson header or a task) and flattens
 * lessons into a display list. newCourseItems walks the source items in order and copies
 * non-lesson rows through. It expands each lesson into its tasks and adds a header row only when a
 * lesson has more than one task. Lesson numbers come from a counter over lessons alone, while
 * tasks inside a multi-task lesson are numbered from 1.
 */
package com.weldemex.zhixiang.core.bean.study.task;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

public class CourseItemBean implements Serializable {
    private static final String TASK = "task";
    public boolean isSelected;
    public String type;
    public String title;
    public boolean singleTask = false;//是否作为单个课时任务显示
    public int number;
    public List<CourseTaskBean> tasks;
    public int seq;
    public int cachedNum;//当前课时已缓存数量
    public int cacheNum;//当前课时待缓存数量
    public boolean supportCache = true;//是否支持缓存
    public CourseTaskBean task;
    public List<CourseItemBean> children;
    public List<CourseItemBean> unitLessonList;
    private String videoMaxLevel;
    private static final int TASK_MIN_SIZE = 1;

    public int isExist;

    public String getVideoMaxLevel() {
        return videoMaxLevel;
    }

    /**
     * Gives the number alone when seq or number is 0, otherwise "number - seq"; for example number
     * 3 and seq 5 give "3 - 5".
     */
    public String toTaskItemSequence() {
        if (seq == 0 || number == 0) {
            return number + "";
        }

        return number + " - " + seq ;
    }

    public String getTaskNumber() {
        return number + "";
    }

    /**
     * A row can be selected for caching only if caching is supported, it wraps a task, and that
     * task has an m3u8 or live cloud download record.
     */
    public boolean canSelect() {
        return supportCache && (task != null) && (task.m3u8Model != null || task.liveTask != null);
    }

    /**
     * Optional tasks show the bare title; others pass number and title into the
     * course_project_lesson resource format.
     */
    public String getLessonTitle() {
        return isOptional() ? title : String.format(StringUtils.getString(R.string.course_project_lesson), number, title);
    }

    public boolean isOptional() {
        return task != null && task.isOptional();
    }

    /**
     * Wraps a task as a row of the given type with index as its number; seq, tasks and children
     * stay unset.
     */
    public static CourseItemBean convert(CourseTaskBean courseTask, int index, String type) {

        CourseItemBean courseItem = new CourseItemBean();
        courseItem.task = courseTask;
        courseItem.title = courseTask.title;
        courseItem.type = type;
        courseItem.number = index;
        courseItem.videoMaxLevel = courseTask.videoMaxLevel;
        return courseItem;
    }

    public static List<CourseItemBean> newCourseItems(List<CourseItemBean> items) {
        LinkedList<CourseItemBean> currentList = new LinkedList<>();
        int index = 1;
        for (CourseItemBean item : items) {
            // A lesson row is never copied itself; only its header and task rows appear in the
            // result.
            if (!StringUtils.equals(item.type, "lesson")) {
                currentList.add(item);
            }
            if (StringUtils.equals(item.type, "lesson")) {
                // Lesson rows must carry a non-null tasks list because its size is read here. A
                // lesson with no tasks adds no rows but still uses up a lesson index.
                if (item.tasks.size() > TASK_MIN_SIZE) {
                    CourseItemBean children = new CourseItemBean();
                    children.title = item.title;
                    children.type = item.type;
                    children.number = index;
                    children.seq = item.seq;
                    currentList.add(children);
                }

                // i numbers tasks within this lesson, starting again at 1 for each lesson.
                int i = 1;
                for (CourseTaskBean courseTask : item.tasks) {
                    CourseItemBean courseItem = new CourseItemBean();
                    courseItem.type = TASK;

                    courseItem.task = courseTask;
                    courseItem.title = courseTask.title;
                    courseItem.seq = courseTask.seq;
                    courseItem.number = i;

                    // A lone task stands in for its lesson: it is flagged singleTask and takes the
                    // lesson index. For example, lessons with 2 and 1 tasks give header 1, tasks 1
                    // and 2, then a single task numbered 2.
                    if (item.tasks.size() == TASK_MIN_SIZE) {
                        courseItem.singleTask = true;
                        courseItem.number = index;
                    }

                    currentList.add(courseItem);
                    i++;
                }
                index++;
            }
        }
        return currentList;
    }
}
