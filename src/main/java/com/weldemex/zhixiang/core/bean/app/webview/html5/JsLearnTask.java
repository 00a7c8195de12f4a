package com.weldemex.zhixiang.core.bean.app.webview.html5;

import java.io.Serializable;

/**
 * Parameters of the page's "learn task" call.
 */
public class JsLearnTask implements Serializable {

    public int courseId;

    public int taskId;

    public TaskType taskType;

    public enum TaskType {
        /**
         * A task of a normal course.
         */
        normal,
        /**
         * A live lesson of an open course.
         */
        liveOpen
    }
}
