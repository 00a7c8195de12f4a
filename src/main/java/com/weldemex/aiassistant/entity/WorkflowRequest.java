package com.weldemex.aiassistant.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A call of one of the assistant's workflows (AIConst.WorkFlowType) with its inputs.
 */
public class WorkflowRequest {
    private String workflow;
    private String domainId;
    private Map<String, Object> inputs = new HashMap<>();

    public String getWorkflow() {
        return workflow;
    }

    public String getDomainId() {
        return domainId;
    }

    public Map<String, Object> getInputs() {
        return inputs;
    }

    public void setWorkflow(String workflow, int courseId) {
        this.workflow = workflow;
        inputs.put("courseId", courseId);
    }

    /**
     * A plan preview from startDate: either up to endDate, or (endDate null) at dailyLearnDuration
     * hours a day; on the given weekdays (1 Monday .. 7 Sunday).
     */
    public void setPreviewPlan(String workflow, int courseId, String startDate, String endDate,
                               List<Integer> weekDays, String dailyLearnDuration) {
        setWorkflow(workflow, courseId);
        inputs.put("startDate", startDate);
        inputs.put("endDate", endDate);
        inputs.put("weekDays", weekDays);
        inputs.put("dailyLearnDuration", dailyLearnDuration);
    }

    public void setQuestionAnalysis(String workflow, String domainId, String question) {
        this.workflow = workflow;
        this.domainId = domainId;
        inputs.put("question", question);
    }
}
