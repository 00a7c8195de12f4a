package com.weldemex.zhixiang.core.ui.study.thread.course;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.databinding.ActivityCourseQaBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.thread.classroom.ClassroomQAAdapter;
import com.weldemex.zhixiang.core.util.core.CoreEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * A course's questions and discussions, 15 at a time: pull to refresh, scroll to the end for more,
 * tap one to read it. Extra: "courseId".
 */
public class CourseQAActivity extends BaseActivity<ActivityCourseQaBinding, CourseQAContract.Presenter>
        implements CourseQAContract.View {

    protected int mCourseProjectId;
    private ClassroomQAAdapter mAdapter;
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
        mCourseProjectId = getIntent().getIntExtra("courseId", mCourseProjectId);
    }

    @Override
    public void initView() {
        // Hidden before initData, where a task's discussion may show it.
        getBinding().widgetAiFloat.setVisibility(View.GONE);
        initData();
        getBinding().tvEditTopic.setVisibility(View.GONE);
        getBinding().llDiscussEmpty.setVisibility(View.GONE);
        mAdapter = new ClassroomQAAdapter(this);
        mAdapter.setOnItemClickListener((view, data) -> openThread(data));
        getBinding().rv.setLayoutManager(new LinearLayoutManager(this));
        getBinding().rv.setAdapter(mAdapter);
        getBinding().rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (dy > 0 && !mLoading && manager != null
                        && manager.findLastVisibleItemPosition() >= mAdapter.getItemCount() - 1) {
                    mLoading = true;
                    mAdapter.changeMoreStatus(ClassroomQAAdapter.LOADING_MORE);
                    mPresenter.getListData(mAdapter.getmList().size());
                }
            }
        });
        getBinding().slRefresh.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void loadData() {
        refresh();
    }

    private void refresh() {
        mLoading = true;
        mAdapter.setDataAndNotifyData(new ArrayList<>());
        mPresenter.getListData(0);
    }

    private void openThread(QAResultBean.ResourcesBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("thread_target_type", "course");
        bundle.putInt("thread_target_id", mCourseProjectId);
        bundle.putInt("from_id", bean.getId());
        bundle.putString("target_type", bean.getType());
        CoreEngine.create(this).runNormalPluginWithBundle("DiscussDetailActivity", this, bundle);
    }

    @Override
    public void showCompleteView(List<QAResultBean.ResourcesBean> qaList) {
        getBinding().llDiscussEmpty.setVisibility(View.GONE);
        mAdapter.AddFooterItem(qaList);
        mAdapter.setStatus(ClassroomQAAdapter.PULLUP_LOAD_MORE);
    }

    @Override
    public void showError() {
        getBinding().llDiscussEmpty.setVisibility(mAdapter.getmList().isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.changeMoreStatus(ClassroomQAAdapter.NO_LOAD_MORE);
    }

    @Override
    public void changeAdapterMoreStatus(int type) {
        mLoading = false;
        getBinding().slRefresh.setRefreshing(false);
        mAdapter.changeMoreStatus(type);
    }

    @Override
    public void goToDiscussDetailActivity(QAResultBean.ResourcesBean bean) {
        openThread(bean);
    }
}
