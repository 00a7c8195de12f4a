package com.weldemex.zhixiang.core.ui.study.common.helper;

import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskFinishHelperV2;
import com.weldemex.zhixiang.core.ui.study.common.helper.v2.TaskFinishHolder;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

/**
 * Builds the task finish helper for a course task: the study-record one (TaskFinishHelperV2) on
 * schools that support it, the older doing/finish one (TaskFinishHelperV1) otherwise. A helper
 * built with setHolderTask(true) is kept in TaskFinishHolder under the task id, so other parts of
 * the course page can finish or stop it.
 */
public class TaskFinishHelper {

    /** School version from which study records (V2) are used. */
    private static final int STUDY_RECORD_VERSION = 18;

    private final Builder mBuilder;
    private BaseTaskFinishHelper mHelper;

    private TaskFinishHelper(Builder builder) {
        mBuilder = builder;
    }

    /**
     * The helper for the school's version, created on the first call.
     */
    public BaseTaskFinishHelper get() {
        if (mHelper == null) {
            if (CompatibleUtils.isSupportVersion(STUDY_RECORD_VERSION)) {
                mHelper = new TaskFinishHelperV2(mBuilder);
            } else {
                mHelper = new TaskFinishHelperV1(mBuilder);
            }
            register(mHelper);
        }
        return mHelper;
    }

    /**
     * Always the older helper (used where the page's own lifecycle drives the reports).
     */
    public TaskFinishHelperV1 getV1() {
        TaskFinishHelperV1 helper = new TaskFinishHelperV1(mBuilder);
        register(helper);
        return helper;
    }

    private void register(BaseTaskFinishHelper helper) {
        if (mBuilder.holderTask && mBuilder.courseTask != null) {
            TaskFinishHolder.add(mBuilder.courseTask.id, helper);
        }
    }

    public interface ActionListener {
        /** The task turned finished during a "doing" report. */
        void onFinish(TaskEvent taskEvent);

        /** The task is still being learned. */
        void onDoing(TaskEvent taskEvent);

        /** A finish request succeeded: the page may show its finish dialog. */
        void onShowFinishDialog(TaskEvent taskEvent);
    }

    public static class Builder {
        int courseId;
        CourseTaskBean courseTask;
        int enableFinish;
        String type;
        double score;
        boolean holderTask;
        ActionListener actionListener;

        public Builder setCourseId(int courseId) {
            this.courseId = courseId;
            return this;
        }

        public Builder setCourseTask(CourseTaskBean courseTask) {
            this.courseTask = courseTask;
            return this;
        }

        public Builder setEnableFinish(int enableFinish) {
            this.enableFinish = enableFinish;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setScore(double score) {
            this.score = score;
            return this;
        }

        public Builder setHolderTask(boolean holderTask) {
            this.holderTask = holderTask;
            return this;
        }

        public Builder setActionListener(ActionListener actionListener) {
            this.actionListener = actionListener;
            return this;
        }

        public TaskFinishHelper build() {
            return new TaskFinishHelper(this);
        }
    }
}
