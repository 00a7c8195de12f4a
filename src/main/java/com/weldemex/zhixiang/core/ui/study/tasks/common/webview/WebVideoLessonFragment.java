/*
 * Shows a hosted video lesson in a web view and, for a member, ties it to a task-finish helper.
 * initArgumentsData reads the arguments, initView sets up the toolbar, the web settings and the
 * finish button, loadData opens the address, and onDestroyView releases the helper and the web
 * view.
 */
package com.weldemex.zhixiang.core.ui.study.tasks.common.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebViewClient;

import com.weldemex.zhixiang.core.bean.study.common.TaskEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.task.CourseTaskBean;
import com.weldemex.zhixiang.core.databinding.WebvideoFragmentBinding;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.common.helper.BaseTaskFinishHelper;
import com.weldemex.zhixiang.core.ui.study.common.helper.SimpleTaskFinishActionListener;
import com.weldemex.zhixiang.core.ui.study.common.helper.TaskFinishHelper;

/**
 * A video lesson hosted on another site, played in a web view (argument "url"). A member's
 * learning is recorded, and the finish button finishes the task when its rule allows.
 * Arguments: url, is_member, course_task, course_project.
 */
public class WebVideoLessonFragment extends BaseFragment<WebvideoFragmentBinding, IBasePresenter> {

    private String mUrl;
    private boolean mIsMember;
    private CourseTaskBean mCourseTask;
    private CourseProject mCourseProject;
    private BaseTaskFinishHelper mTaskFinishHelper;

    @Override
    protected void initArgumentsData() {
        // Missing arguments read as an empty bundle, so no address loads and no finish button
        // shows.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        mUrl = args.getString("url");
        mIsMember = args.getBoolean("is_member");
        mCourseTask = (CourseTaskBean) args.getSerializable("course_task");
        mCourseProject = (CourseProject) args.getSerializable("course_project");
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Back closes the whole hosting activity, not just this fragment.
        getBinding().ivBack.setOnClickListener(v -> requireActivity().finish());
        getBinding().tvToolbarTitle.setText(mCourseTask == null ? "" : mCourseTask.title);
        WebSettings settings = getBinding().webvideoWebview.getSettings();
        // Script, DOM storage and playback without a tap are enabled so embedded players can run
        // and can start on their own.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        getBinding().webvideoWebview.setWebViewClient(new WebViewClient());
        getBinding().webvideoWebview.setWebChromeClient(new WebChromeClient());
        // The finish button shows only for a member when both the task and the course were given;
        // otherwise no helper exists and nothing is recorded.
        boolean canFinish = mIsMember && mCourseTask != null && mCourseProject != null;
        getBinding().tvFinishTask.setVisibility(canFinish ? View.VISIBLE : View.GONE);
        if (canFinish) {
            // The button starts from the task's stored state and turns finished when the helper
            // reports a finish result.
            getBinding().tvFinishTask.setFinish(mCourseTask.isFinished());
            mTaskFinishHelper = new TaskFinishHelper.Builder()
                    .setCourseId(mCourseProject.id)
                    .setCourseTask(mCourseTask)
                    .setEnableFinish(mCourseProject.enableFinish)
                    .setActionListener(new SimpleTaskFinishActionListener() {
                        @Override
                        public void onShowFinishDialog(TaskEvent taskEvent) {
                            mCourseTask.result = taskEvent.getResult();
                            getBinding().tvFinishTask.setFinish(true);
                        }
                    })
                    .build().get();
            mTaskFinishHelper.onInvoke(this);
            // A tap asks the helper to finish; whether it does depends on the helper and on the
            // course's finish setting.
            getBinding().tvFinishTask.setOnClickListener(v -> mTaskFinishHelper.finish());
        }
    }

    @Override
    public void loadData() {
        // A null address leaves the page blank.
        if (mUrl != null) {
            getBinding().webvideoWebview.loadUrl(mUrl);
        }
    }

    @Override
    public void onDestroyView() {
        // The helper is released before the web view is destroyed, and both happen before the base
        // teardown, while the binding can still be reached.
        if (mTaskFinishHelper != null) {
            mTaskFinishHelper.onUnInvoke();
        }
        getBinding().webvideoWebview.destroy();
        super.onDestroyView();
    }
}
