/*
 * Callback that a TaskDoingTimer calls on the UI thread when study time should be reported.
 */
package com.weldemex.zhixiang.core.ui.study.common.helper.v2;

/**
 * 订阅 时长计时器
 */
public interface TaskDoingEventListener {
    void onTaskDoingEvent();
}
