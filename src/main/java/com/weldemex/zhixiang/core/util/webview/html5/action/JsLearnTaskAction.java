/*
 * Opens a lesson task that the page requests. A learn-task helper is built for the host activity,
 * in open-course mode when the task type is liveOpen and in normal mode otherwise. The helper is
 * then asked to open the given course and task.
 */
package com.weldemex.zhixiang.core.util.webview.html5.action;

import androidx.appcompat.app.AppCompatActivity;

import com.weldemex.zhixiang.core.bean.app.webview.html5.JsLearnTask;
import com.weldemex.zhixiang.core.bean.app.webview.html5.JsMessage;
import com.weldemex.zhixiang.core.ui.study.common.helper.LessonLearnTaskHelper;
import com.weldemex.zhixiang.core.util.webview.html5.JsAction;

public class JsLearnTaskAction extends JsAction<JsMessage<JsLearnTask>> {

    public static final String ACTION = "kuozhi_learn_task";

    /**
     * Replaced on every action, so it holds only the helper of the latest request.
     */
    private LessonLearnTaskHelper learnTaskHelper;

    @Override
    protected void handleAction(AppCompatActivity activity, JsMessage<JsLearnTask> printData) {
        learnTaskHelper = new LessonLearnTaskHelper.Builder(activity)
                .setCourseMode(printData.getData().taskType == JsLearnTask.TaskType.liveOpen ? LessonLearnTaskHelper.CourseMode.open : LessonLearnTaskHelper.CourseMode.normal)
                .build();
        learnTaskHelper.toLearnTask(printData.getData().courseId, printData.getData().taskId);
    }
}
