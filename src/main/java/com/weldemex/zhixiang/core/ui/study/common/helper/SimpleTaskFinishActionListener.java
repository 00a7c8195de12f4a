package com.weldemex.zhixiang.core.ui.study.common.helper;

import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;

/**
 * Task finish callbacks that do nothing; a caller overrides the ones it needs.
 */
public class SimpleTaskFinishActionListener implements TaskFinishHelper.ActionListener {

    @Override
    public void onFinish(TaskEvent taskEvent) {
    }

    @Override
    public void onDoing(TaskEvent taskEvent) {
    }

    @Override
    public void onShowFinishDialog(TaskEvent taskEvent) {
    }
}
