/*
 * Carries a task event's learning data: learned time, watch time, next task, record and learn
 * control, plus a result exposed through one accessor.
 */
package com.weldemex.zhixiang.core.bean.study.common;

import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.TaskResult;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.io.Serializable;

public class TaskEvent implements Serializable {

    public String event;
    public String lastTime;
    public String completionRate;
    public int learnedTime;
    public CourseTaskBean nextTask;

    private TaskResult result;
    private TaskResult taskResult;

    public TaskRecord record;
    public String watchTime;

    public TaskLearnControl learnControl;

    /**
     * Returns taskResult when CompatibleUtils.isSupportVersion(18) passes and result otherwise, so
     * callers read one accessor instead of choosing between the two fields.
     */
    public TaskResult getResult() {
        if (CompatibleUtils.isSupportVersion(18)) {
            return taskResult;
        }
        return result;
    }
}
