/*
 * Shows a classroom's discussion threads with pull-to-refresh, paging by scrolling and a reload
 * when an event of type 56 arrives. Each request goes through the presenter, which calls back
 * setListDataSuccess or setListDataError, and calls dismissLoadingDialog when the request ends. A
 * page with offset 0 replaces the list and any other page is appended. Load-more stops once the
 * loaded count reaches the server's total. Opening a thread requires isJoin, which the host
 * updates through reFreshView.
 */
package com.weldemex.zhixiang.core.ui.study.thread.classroom;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.databinding.FragmentClassroomQaBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.classroom.ClassroomActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.listener.ICourseStateListener;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.weldemex.zhixiang.core.util.core.CoreEngine;

import java.util.List;

public class ClassroomQAFragment extends BaseFragment<FragmentClassroomQaBinding, ClassroomQAContract.Presenter> implements ClassroomQAContract.View, ICourseStateListener, ClassroomActivity.WidgetState {

    private ClassroomQAAdapter1 mAdapter;
    /**
     * start is only ever set to 0 and is used for the first page; later pages use the adapter's
     * item count as their offset.
     */
    private int mClassroomId, start = 0;

    /**
     * Defaults to false until the host calls reFreshView, so taps show the join hint until then.
     */
    private boolean isJoin;

    @Override
    protected void initArgumentsData() {
        // Requires arguments carrying "Classroom_id"; getArguments returning null here would
        // throw.
        mClassroomId = getArguments().getInt("Classroom_id");
    }

    @Override
    protected ClassroomQAContract.Presenter createPresenter() {
        // Reads mClassroomId, so the presenter gets 0 unless initArgumentsData has already run.
        return new ClassroomQAPresenter(mClassroomId, this);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initView(android.view.View view) {

        getBinding().swipeRefresh.setColorSchemeResources(R.color.bg_3DCD7F);
        mAdapter = new ClassroomQAAdapter1();
        getBinding().lvDiscuss.addItemDecoration(new DividerDecoration(ColorUtils.getColor(R.color.stroke_divider_E1E1E1), mContext.getResources().getDimensionPixelOffset(R.dimen.divider_height)));
        getBinding().lvDiscuss.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().lvDiscuss.setAdapter(mAdapter);
        setRecyclerViewListener();
        // First load, at offset 0, made after the listeners are attached.
        mPresenter.getListData(start);
    }

    private void setRecyclerViewListener() {

        getBinding().swipeRefresh.setOnRefreshListener(()-> {
            start = 0;
            mPresenter.getListData(start);
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, android.view.View view, int position) {
                startThreadActivity(mAdapter.getItem(position));
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Uses the number of items already loaded as the next offset; with 20 rows shown
                // it requests from 20.
                mPresenter.getListData(mAdapter.getData().size());
            }
        });

    }

    @Override
    public void reFreshView(boolean isJoin) {
        this.isJoin = isJoin;
    }

    @Override
    public void setTopViewVisibility(boolean show) {
        // Changes pull-to-refresh only while the not-logged-in panel is gone, leaving it as it is
        // otherwise.
        if (getBinding().llNoLogin.getVisibility() == android.view.View.GONE) {
            getBinding().swipeRefresh.setEnabled(show);
        }
    }

    private void startThreadActivity(QAResultBean.ResourcesBean bean) {
        if (isJoin) {
            Bundle bundle = new Bundle();
            bundle.putString("thread_target_type", "classroom");
            // parseInt throws NumberFormatException if the target id is not numeric.
            bundle.putInt("thread_target_id", Integer.parseInt(bean.getTargetId()));
            bundle.putInt("from_id", bean.getId());
            bundle.putString("target_type", bean.getType());
            CoreEngine.create(getContext()).runNormalPluginWithBundle("DiscussDetailActivity", getActivity(), bundle);
        } else {
            ToastUtils.showShort(getString(R.string.discuss_join_hint));
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // The presenter calls this when each request ends, so the refresh spinner stops after both
        // success and error.
        getBinding().swipeRefresh.setRefreshing(false);
    }

    @Override
    public void setListDataError() {
        // With nothing loaded, shows the empty panel; otherwise marks the load-more footer as
        // failed so that scrolling can retry.
        if (mAdapter.getData().isEmpty()) {
            getBinding().llDiscussEmpty.setVisibility(android.view.View.VISIBLE);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void setListDataSuccess(List<QAResultBean.ResourcesBean> list, int offset, int limit) {
        getBinding().llDiscussEmpty.setVisibility(android.view.View.GONE);

        // limit carries the server's total, so a total of 0 clears the list and shows the
        // transparent empty view.
        if (limit == 0) {
            mAdapter.getData().clear();
            mAdapter.setList(null);
            mAdapter.setEmptyView(R.layout.view_empty_transparent);

            return;
        }
        // Offset 0 comes from the first load, a refresh or a reload event, and replaces the rows;
        // any other offset appends them.
        if (offset == 0){
            mAdapter.setList(list);
        }else {
            mAdapter.addData(list);
        }
        // With a total of 45, pages of 20, 20 and 5 bring the count to 45 and end load-more; at 40
        // the footer is only marked complete.
        if (mAdapter.getData().size() >= limit) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

    }


    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // 56: a new thread was added, reload from the first page
        if (event.getType() == 56) {
            start = 0;
            mPresenter.getListData(start);
        }
    }
}
