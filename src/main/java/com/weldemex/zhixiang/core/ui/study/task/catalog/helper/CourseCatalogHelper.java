/*
 * Builds the course catalog as an ordered map from header items to flat lists of lesson entries.
 * convert picks one of two layouts from the top-level shape. Both layouts end in getSortedTasks,
 * which sorts each item's tasks in place and wraps each task as a LESSON entry carrying the item's
 * number. The LinkedHashMap keeps keys in input order, and the unit layout also writes each item's
 * lessons back onto that item.
 */
package com.weldemex.zhixiang.core.ui.study.task.catalog.helper;

import com.weldemex.zhixiang.core.bean.study.task.CourseItemBean;
import com.weldemex.zhixiang.core.bean.study.task.CourseItemType;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseCatalogHelper {

    /*
     * 根据课程详情中的信息配置成课程目录列表
     * */
    public static Map<CourseItemBean, List<CourseItemBean>> convert(List<CourseItemBean> courseItemBeans) {

        Map<CourseItemBean, List<CourseItemBean>> catalogs = new LinkedHashMap<>();

        // A null or empty input gives an empty map, not null.
        if (null == courseItemBeans || 0 == courseItemBeans.size()) {
            return catalogs;
        }

        //如果只含有一个章，则默认是要展示节的
        if (courseItemBeans.size() == 1 && courseItemBeans.get(0).isExist == 0) {
            // The lone chapter is not a key itself; each of its children becomes a key, with the
            // tasks of that child's children flattened beneath it.
            for (CourseItemBean courseItemBean : courseItemBeans.get(0).children) {
                catalogs.put(courseItemBean, sortAdapterItems(courseItemBean.children));
            }
        } else {
            for (CourseItemBean courseItemBean : courseItemBeans) {
                catalogs.put(courseItemBean, sortAdapterItemsWithUnit(courseItemBean.children));
            }
        }

        return catalogs;
    }

    /**
     * 对节目录的目录展开
     * */
    public static List<CourseItemBean> sortAdapterItems(List<CourseItemBean> itemBeen) {
        List<CourseItemBean> adapterItems = new ArrayList<>();
        // Tasks of all children are appended in order, so the result is empty when itemBeen is
        // empty.
        for (CourseItemBean item : itemBeen) {
            adapterItems.addAll(getSortedTasks(item.tasks, item.number));
        }
        return adapterItems;
    }

    /**
     * 对包含元的目录的目录展开
     * */
    private static List<CourseItemBean> sortAdapterItemsWithUnit(List<CourseItemBean> bean) {
        List<CourseItemBean> adapterItems = new ArrayList<>();
        for (CourseItemBean item : bean) {
            // Only items with isExist 1 appear as their own row ahead of their lessons; otherwise
            // only their lessons are listed.
            if (item.isExist == 1) {
                adapterItems.add(item);
            }
            List<CourseItemBean> unitLessonList = new ArrayList<>();
            for (CourseItemBean task : item.children) {
                List<CourseItemBean> children = getSortedTasks(task.tasks, task.number);
                unitLessonList.addAll(children);
                adapterItems.addAll(children);
            }
            // This mutates the input item, keeping its own lessons apart from the combined list
            // returned.
            item.unitLessonList = unitLessonList;
        }
        return adapterItems;
    }

    /**
     * 对获取的任务列表排序
     * */
    public static List<CourseItemBean> getSortedTasks(List<CourseTaskBean> tasks, int seq) {
        List<CourseItemBean> courseItemBeanList = new ArrayList<>();
        // The caller's list is sorted in place, so the sort order persists after return.
        Collections.sort(tasks);
        for (int i = 0; i < tasks.size(); i++) {
            // Only the first task, and only when its mode is null, gets LESSON; other tasks keep
            // their mode. Every entry is still converted as LESSON, e.g. an item numbered 3 with
            // two tasks yields two entries each with seq 3.
            if (i == 0 && null == tasks.get(i).mode) {
                //第一个课宣布为课
                tasks.get(i).mode = CourseItemType.LESSON.toString();
            }
            courseItemBeanList.add(CourseItemBean.convert(tasks.get(i), seq, CourseItemType.LESSON.toString()));
        }
        return courseItemBeanList;
    }
}
