/*
 * Lists a course's threads through a presenter that loads pages by offset. A refresh clears the
 * adapter and asks for offset 0, and scrolling to the last row asks for the current list size as
 * the next offset. mLoading blocks further requests until the presenter calls
 * changeAdapterMoreStatus. The list refreshes on first load, on restart and when a published-topic
 * event arrives. A tapped row opens its thread through the DiscussDetailActivity plugin, with this
 * course as the target.
 */
package com.weldemex.zhixiang.core.ui.study.thread.course;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.databinding.ActivityCourseQaBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.course.v2.thread.publish.PublishTopicFragment;
import com.weldemex.zhixiang.core.ui.study.thread.classroom.ClassroomQAAdapter;
import com.weldemex.zhixiang.core.util.core.CoreEngine;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's questions and discussions, 15 at a time: pull to refresh, scroll to the end for more,
 * tap one to read it. Extra: "courseId".
 */
public class CourseQAActivity extends BaseActivity<ActivityCourseQaBinding, CourseQAContract.Presenter>
        implements CourseQAContract.View {

    /**
     * This is read in createPresenter, because the presenter is constructed with it.
     */
    protected int mCourseProjectId;
    private ClassroomQAAdapter mAdapter;
    /**
     * True while a page request is outstanding. Only changeAdapterMoreStatus clears it.
     */
    private boolean mLoading;

    @Override
    protected CourseQAContract.Presenter createPresenter() {
        mCourseProjectId = getIntent().getIntExtra("courseId", 0);
        return new CourseQAPresenter(this, mCourseProjectId);
    }

    /**
     * Reads what the screen needs from the launch extras.
     */
    public void initData() {
        // The current value is the default, so a missing extra keeps what createPresenter read (0
        // when absent there too).
        mCourseProjectId = getIntent().getIntExtra("courseId", mCourseProjectId);
    }

    @Override
    public void initView() {
        // Hidden before initData, where a task's discussion may show it.
        getBinding().widgetAiFloat.setVisibility(View.GONE);
        initData();
        initToolBar(getString(R.string.course_discuss_group));
        // the topic form ("发话题") shows over the list; a post comes back as event 56
        getBinding().tvEditTopic.setOnClickListener(v -> getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PublishTopicFragment.newInstance(mCourseProjectId)).addToBackStack(null).commit());
        getBinding().llDiscussEmpty.setVisibility(View.GONE);
        mAdapter = new ClassroomQAAdapter(this);
        mAdapter.setOnItemClickListener((view, data) -> openThread(data));
        getBinding().rv.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rv.setAdapter(mAdapter);
        getBinding().rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // More rows are loaded only when scrolling down, no request is in flight and the
                // last item is visible. For example, with 15 rows loaded the next request asks for
                // offset 15.
                if (dy > 0 && !mLoading && manager != null
                        && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    // The guard is set before the request so the rest of the same scroll gesture
                    // cannot send duplicates.
                    mLoading = true;
                    mAdapter.changeMoreStatus(ClassroomQAAdapter.LOADING_MORE);
                    mPresenter.getListData(mAdapter.getmList().size());
                }
            }
        });
        // Pull to refresh restarts the list from offset 0.
        getBinding().slRefresh.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void loadData() {
        refresh();
    }

    /** Back from a thread, its reply count may have changed. */
    @Override
    protected void onRestart() {
        super.onRestart();
        refresh();
    }

    /** A topic posted from here lists, and is the post a task's discussion waits for. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadPublished(MessageEvent messageEvent) {
        // Only type 56 events trigger a refresh; other message types are ignored here.
        if (messageEvent.getType() == 56) {
            refresh();
            // onActivityResult is invoked directly with request code 0, RESULT_OK and no data, so
            // this activity's result handling runs as if a screen had returned OK.
            onActivityResult(0, RESULT_OK, null);
        }
    }

    private void refresh() {
        mLoading = true;
        // The rows are emptied before asking for offset 0, so the first page does not land on top
        // of old rows.
        mAdapter.setDataAndNotifyData(new ArrayList<>());
        mPresenter.getListData(0);
    }

    private void openThread(QAResultBean.ResourcesBean bean) {
        Bundle bundle = new Bundle();
        // These are the extras DiscussDetailActivity reads. From this screen the target type is
        // always "course".
        bundle.putString("thread_target_type", "course");
        bundle.putInt("thread_target_id", mCourseProjectId);
        bundle.putInt("from_id", bean.getId());
        bundle.putString("target_type", bean.getType());
        CoreEngine.create(this).runNormalPluginWithBundle("DiscussDetailActivity", this, bundle);
    }

    @Override
    public void showCompleteView(List<QAResultBean.ResourcesBean> qaList) {
        getBinding().llDiscussEmpty.setVisibility(View.GONE);
        // The page is appended to the existing rows, which refresh emptied beforehand.
        mAdapter.AddFooterItem(qaList);
        mAdapter.setStatus(ClassroomQAAdapter.PULLUP_LOAD_MORE);
    }

    @Override
    public void showError() {
        // The empty view appears only when nothing has loaded. A failed later page leaves the
        // loaded rows visible.
        getBinding().llDiscussEmpty.setVisibility(mAdapter.getmList().isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.changeMoreStatus(ClassroomQAAdapter.NO_LOAD_MORE);
    }

    @Override
    public void changeAdapterMoreStatus(int type) {
        // This unblocks the next page request and stops the pull-to-refresh spinner.
        mLoading = false;
        getBinding().slRefresh.setRefreshing(false);
        mAdapter.changeMoreStatus(type);
    }

    @Override
    public void goToDiscussDetailActivity(QAResultBean.ResourcesBean bean) {
        openThread(bean);
    }
}
