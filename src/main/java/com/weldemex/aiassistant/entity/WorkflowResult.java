package com.weldemex.aiassistant.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The outputs of a workflow: the deadlines a plan may end at, or the tasks of a previewed plan.
 */
public class WorkflowResult {
    private Outputs outputs;

    public Outputs getOutputs() {
        return outputs;
    }

    public static class Outputs {
        private List<String> deadlines;
        private List<AIStudyScheduleItem> tasks;

        public List<String> getDeadlines() {
            if (deadlines == null) {
                deadlines = new ArrayList<>();
            }
            return deadlines;
        }

        public List<AIStudyScheduleItem> getTasks() {
            return tasks;
        }
    }
}
