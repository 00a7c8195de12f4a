package com.weldemex.zhixiang.core.bean.study.tasks.homework;

import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseIntro;

import java.io.Serializable;

import lombok.Data;

/**
 * The summary page of a homework or exercise task: the paper and the user's latest answer
 * record.
 */
@Data
public class HWSummaryBean implements Serializable {

    private TaskInfo taskInfo;

    @Data
    public static class TaskInfo implements Serializable {

        private int id;

        private String name;

        private String description;

        private int itemCount;

        private ExerciseIntro.ItemCounts itemCounts;

        private LatestResult latestResult;

        private LatestResult lastExerciseResult;
    }

    /**
     * An answer record: id and status ("doing", "paused", "reviewing", "finished").
     */
    @Data
    public static class LatestResult implements Serializable {

        private int id;

        private String status;
    }
}
