package com.weldemex.zhixiang.core.ui.study.task.catalog;

import com.weldemex.zhixiang.core.bean.event.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The course catalogue tab under its older name: the same screen as CourseTasksGammaFragment
 * (same arguments, events and behaviour), kept so code and the event index that name it still
 * work. The event index looks the subscriber methods up on this class, so they are declared here.
 */
public class CourseTasksFragment extends CourseTasksGammaFragment {

    @Subscribe(sticky = true)
    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onFinishTask(MessageEvent messageEvent) {
        super.onFinishTask(messageEvent);
    }
}
