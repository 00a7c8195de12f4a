/*
 * Holds the options for an error-book detail filter and turns them into title lists for pickers.
 * The options are plans or course sets, question sources and tasks. A TargetType decides which
 * course and source lists apply: classroom reads courseSets and mediaTypes, and every other
 * target, including null, reads plans and source. Each title method goes through that choice and
 * returns a new list, which is empty when the chosen list is null or empty and never null, so
 * callers can bind it directly.
 */
package com.weldemex.zhixiang.core.bean.study.errorbook;

import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ErrorBookDetailFilter {
    /**
     * Course and source lists used for every target except classroom; courseSets and mediaTypes
     * serve classroom targets.
     */
    private List<PlansBean> plans;
    private List<SourceType> source;
    private List<TasksBean> tasks;

    /**
     * Filled with the same id/title bean as plans, so getCourses can return either list under one
     * type.
     */
    private List<PlansBean> courseSets;

    private List<SourceType> mediaTypes;

    public List<PlansBean> getPlans() {
        return plans;
    }

    public void setPlans(List<PlansBean> plans) {
        this.plans = plans;
    }

    public List<SourceType> getSource() {
        return source;
    }

    public void setSource(List<SourceType> source) {
        this.source = source;
    }

    public List<TasksBean> getTasks() {
        return tasks;
    }

    public void setTasks(List<TasksBean> tasks) {
        this.tasks = tasks;
    }

    public List<PlansBean> getCourseSets() {
        return courseSets;
    }

    public void setCourseSets(List<PlansBean> courseSets) {
        this.courseSets = courseSets;
    }

    public List<SourceType> getMediaTypes() {
        return mediaTypes;
    }

    public void setMediaTypes(List<SourceType> mediaTypes) {
        this.mediaTypes = mediaTypes;
    }

    /**
     * classroom returns courseSets, and course, exercise or null returns plans; either list may
     * itself be null.
     */
    public List<PlansBean> getCourses(TargetType targetType) {
        if (targetType == TargetType.classroom) {
            return courseSets;
        } else {
            return plans;
        }
    }

    /**
     * Follows the same split as getCourses: mediaTypes for classroom, source otherwise.
     */
    public List<SourceType> getSources(TargetType targetType) {
        if (targetType == TargetType.classroom) {
            return mediaTypes;
        } else {
            return source;
        }
    }

    /**
     * Copies each title in list order; reads the private title field directly, which works because
     * PlansBean is nested in this class.
     */
    public List<String> getCourseTitles(TargetType targetType) {
        List<String> titles = new ArrayList<>();
        List<PlansBean> plansBeans = getCourses(targetType);
        if (CollectionUtils.isEmpty(plansBeans)) {
            return titles;
        }
        for (PlansBean plan : plansBeans) {
            titles.add(plan.title);
        }
        return titles;
    }

    /**
     * Titles come from the fixed labels on SourceType, so the same enum constant always yields the
     * same text.
     */
    public List<String> getSourceTitles(TargetType targetType) {
        List<String> titles = new ArrayList<>();
        List<SourceType> sourceTypes = getSources(targetType);
        if (CollectionUtils.isEmpty(sourceTypes)) {
            return titles;
        }
        for (SourceType sourceType : sourceTypes) {
            titles.add(sourceType.title);
        }
        return titles;
    }

    /**
     * Task titles do not depend on the target type; a null or empty tasks list yields an empty
     * list.
     */
    public List<String> getTasksTitles() {
        List<String> titles = new ArrayList<>();
        if (CollectionUtils.isEmpty(tasks)) {
            return titles;
        }
        for (TasksBean task : tasks) {
            titles.add(task.title);
        }
        return titles;
    }

    /**
     * Id and title pair shared by plans and course sets.
     */
    public static class PlansBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class TasksBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Question source kinds, each with a fixed display title that getSourceTitles collects.
     */
    public enum SourceType {
        testpaper("考试"),
        homework("作业"),
        exercise("练习");

        public String title;

        SourceType(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }
}
