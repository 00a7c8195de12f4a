/*
 * Returns false from each of its six callbacks, which leaves every event to
 * LessonLearnTaskHelper's default handling. A caller subclasses it, often anonymously, and
 * overrides only the events it takes over; CourseProjectActivity, for example, overrides cloud
 * video, cloud audio and the PPT page.
 */
package com.weldemex.zhixiang.core.ui.study.common.helper;

import android.os.Bundle;

import com.google.gson.JsonObject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.bean.study.task.LessonItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Learn-task events that all return false, so LessonLearnTaskHelper does its default for each; a
 * page overrides the ones it handles itself (returning true).
 */
public class SimpleOnLearnTaskEventListener implements LessonLearnTaskHelper.OnLearnTaskEventListener {

    @Override
    public boolean onLearnTask(CourseTaskBean courseTaskBean) {
        return false;
    }

    @Override
    public boolean onHandleTaskType(CourseTaskBean courseTaskBean) {
        return false;
    }

    @Override
    public boolean onLoadCloudVideoFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean) {
        return false;
    }

    @Override
    public boolean onLoadCloudAudioFragment(CourseTaskBean courseTaskBean, LessonItemBean lessonItemBean) {
        return false;
    }

    @Override
    public boolean onShowPPTPage(Bundle bundle) {
        return false;
    }

    @Override
    public boolean onShowLiveReplayListPage(ArrayList<String> replayTitles, List<JsonObject> liveTickets) {
        return false;
    }
}
