package com.weldemex.zhixiang.core.ui.study.thread;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail.AbstractCourseThreadDetailFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail.CourseQuestionDetailFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.detail.CourseTopicDetailFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A course or classroom thread with its replies (registered as the "DiscussDetailActivity"
 * plugin). Extras: thread_target_type "course" or "classroom", thread_target_id (that course or
 * classroom), from_id (the thread) and target_type ("question" shows a Q&A, anything else a
 * topic). The thread is shown by the course thread detail fragment, which has its own title bar
 * and reply box.
 */
public class DiscussDetailActivity extends BaseActivity<ViewBinding, IBasePresenter> {

    @Override
    protected void setRootView() {
        setContentView(R.layout.screens_activity_discuss_detail);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        String targetType = intent.getStringExtra("thread_target_type");
        int targetId = intent.getIntExtra("thread_target_id", 0);
        int threadId = intent.getIntExtra("from_id", 0);
        String threadType = intent.getStringExtra("target_type");

        AbstractCourseThreadDetailFragment fragment = "question".equals(threadType)
                ? CourseQuestionDetailFragment.newInstance() : CourseTopicDetailFragment.newInstance();
        Bundle args = "classroom".equals(targetType)
                ? AbstractCourseThreadDetailFragment.createClassroomArguments(targetId, threadId)
                : AbstractCourseThreadDetailFragment.createArguments(targetId, threadId, false);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.screens_discuss_content, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * A sticky event left for this screen is consumed so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        EventBus.getDefault().removeStickyEvent(messageEvent);
    }
}
