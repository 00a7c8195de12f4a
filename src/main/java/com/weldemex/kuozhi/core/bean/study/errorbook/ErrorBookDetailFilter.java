/*
 * Holds the filter choices for error-book details. Plans, question sources and tasks belong to a
 * course; course sets and media types belong to a classroom. getCourses and getSources pick the
 * classroom lists when the target is TargetType.classroom and the course lists otherwise. The
 * title helpers turn the chosen list into display strings in list order.
 */
package com.weldemex.kuozhi.core.bean.study.errorbook;

import com.weldemex.kuozhi.commonlib.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
public class ErrorBookDetailFilter {
    /**
     * 教学计划列表
     */
    private List<PlansBean> plans;

    /**
     * 试题来源 考试（testpaper）/作业（homework）/练习（exercise）
     */
    private List<SourceType> source;

    /**
     * 任务列表
     */
    private List<TasksBean> tasks;

    /**
     * 课程班课程
     */
    private List<PlansBean> courseSets;

    /**
     * 班级下的试题来源
     */
    private List<SourceType> mediaTypes;

    /**
     * Both nested beans carry a string id and title, with a no-arg constructor and accessors
     * supplied by Lombok.
     */
    @NoArgsConstructor
    @Data
    public static class PlansBean {
        /**
         * 计划id
         */
        private String id;
        /**
         * 计划名称
         */
        private String title;
    }

    @NoArgsConstructor
    @Data
    public static class TasksBean {
        /**
         * 任务id
         */
        private String id;
        /**
         * 任务名称
         */
        private String title;
    }

    /**
     * Constant names match the source values testpaper, homework and exercise. title holds the
     * label returned by getTitle.
     */
    public enum SourceType {
        /**
         * 考试
         */
        testpaper("考试"),
        /**
         * 作业
         */
        homework("作业"),
        /**
         * 练习
         */
        exercise("练习");

        public String title;

        SourceType(String value) {
            this.title = value;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Any target other than classroom, including null, falls back to plans.
     */
    public List<PlansBean> getCourses(TargetType targetType) {
        return targetType == TargetType.classroom ? courseSets : plans;
    }

    /**
     * Uses the same choice as getCourses: classroom reads mediaTypes, and every other target reads
     * source.
     */
    public List<SourceType> getSources(TargetType targetType) {
        return targetType == TargetType.classroom ? mediaTypes : source;
    }

    /**
     * Always returns a new list, which is empty when CollectionUtils.isEmpty reports the chosen
     * list empty. Plans titled "A" and "B" give ["A", "B"].
     */
    public List<String> getCourseTitles(TargetType targetType) {
        List<String> result = new ArrayList<>();
        List<PlansBean> targets = getCourses(targetType);
        if (CollectionUtils.isEmpty(targets)) {
            return result;
        }
        for (PlansBean infoModel : targets) {
            result.add(infoModel.getTitle());
        }
        return result;
    }

    /**
     * Maps each chosen source to its label, so [homework, exercise] gives their two labels in that
     * order.
     */
    public List<String> getSourceTitles(TargetType targetType) {
        List<String> result = new ArrayList<>();
        List<SourceType> targets = getSources(targetType);
        if (CollectionUtils.isEmpty(targets)) {
            return result;
        }
        for (SourceType infoModel : targets) {
            result.add(infoModel.getTitle());
        }
        return result;
    }

    /**
     * Tasks are not split by target type, so one list serves both courses and classrooms.
     */
    public List<String> getTasksTitles() {
        List<String> result = new ArrayList<>();
        if (CollectionUtils.isEmpty(tasks)) {
            return result;
        }
        for (TasksBean infoModel : tasks) {
            result.add(infoModel.getTitle());
        }
        return result;
    }
}
