/*
 * Shows one list at a time, chosen by mTab. Tab 0 asks the presenter for asked questions and any
 * other tab asks for answered ones, and each result callback is shown only when it matches the
 * current tab. Switching tabs rebuilds the adapter with the matching row layout and then requests
 * again. Pull to refresh repeats the request for the current tab. Tapping a row opens its thread
 * through the DiscussDetailActivity plugin, using the row's own target and type.
 */
package com.weldemex.zhixiang.core.ui.study.thread.my;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.weldemex.zhixiang.commonlib.utils.TimeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.thread.MyQAListBean;
import com.weldemex.zhixiang.core.databinding.FragmentClassroomQaBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.util.core.CoreEngine;

import java.util.List;

/**
 * The list under MineQuestionActivity's tabs: tab 0 shows the questions the user asked, tab 1 the
 * questions the user answered. MineQuestionActivity finds it by the tag "MyQAFragment".
 */
public class MyQAFragment extends BaseFragment<FragmentClassroomQaBinding, MyQAContract.Presenter>
        implements MyQAContract.View, OnTabSelectListener {

    /**
     * This starts at 0, so the first request is for asked questions.
     */
    private int mTab;
    private MyQAAdapter mAdapter;

    @Override
    protected MyQAContract.Presenter createPresenter() {
        return new MyQAPresenter(this);
    }

    @Override
    protected void initView(View view) {
        getBinding().lvDiscuss.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before requestData, because results are put into it.
        setAdapter();
        getBinding().swipeRefresh.setOnRefreshListener(this::requestData);
        requestData();
    }

    private void requestData() {
        if (mTab == 0) {
            mPresenter.requestAskData();
        } else {
            mPresenter.requestAnswerData();
        }
    }

    /** The asked list shows ask rows, the answered one answer rows; a row opens its thread. */
    private void setAdapter() {
        // The row layout id also tells convert which fields to bind.
        mAdapter = new MyQAAdapter(mTab == 0 ? R.layout.item_my_ask_question : R.layout.item_my_answer_question);
        mAdapter.setOnItemClickListener((adapter, v, position) -> {
            MyQAListBean item = mAdapter.getItem(position);
            Bundle bundle = new Bundle();
            // The target type comes from the row, so both course and classroom threads open
            // correctly in DiscussDetailActivity.
            bundle.putString("thread_target_type", item.targetType);
            bundle.putInt("thread_target_id", item.targetId);
            bundle.putInt("from_id", item.id);
            bundle.putString("target_type", item.type);
            CoreEngine.create(getContext()).runNormalPluginWithBundle("DiscussDetailActivity", getActivity(), bundle);
        });
        getBinding().lvDiscuss.setAdapter(mAdapter);
    }

    @Override
    public void onTabSelect(int position) {
        // A new adapter replaces the old one, so rows use the new tab's layout before its data
        // arrives.
        mTab = position;
        setAdapter();
        requestData();
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void showAskComplete(List<MyQAListBean> myQAListBeans) {
        // A late result from a request made for the other tab is dropped.
        if (mTab == 0) {
            show(myQAListBeans);
        }
    }

    @Override
    public void showAnswerComplete(List<MyQAListBean> myQAListBeans) {
        if (mTab == 1) {
            show(myQAListBeans);
        }
    }

    private void show(List<MyQAListBean> list) {
        // A null or empty list shows the no-data text. setList is still called, so the old rows
        // are replaced.
        boolean empty = list == null || list.isEmpty();
        getBinding().llDiscussEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        getBinding().llDiscussEmpty.setText(empty ? getString(R.string.no_data) : "");
        mAdapter.setList(list);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // This also stops the pull-to-refresh spinner whenever the loading dialog is dismissed.
        getBinding().swipeRefresh.setRefreshing(false);
    }

    /** One asked question (title, type, reply count and time) or one reply (the question and the reply). */
    private static class MyQAAdapter extends BaseQuickAdapter<MyQAListBean, BaseViewHolder> {
        private final int mLayoutResId;

        MyQAAdapter(int layoutResId) {
            super(layoutResId);
            mLayoutResId = layoutResId;
        }

        @Override
        protected void convert(BaseViewHolder helper, MyQAListBean item) {
            // A type of "question" gets the Q&A label; any other type gets the topic label.
            helper.setText(R.id.tv_type, "question".equals(item.type) ? R.string.label_q_a : R.string.label_topic);
            if (mLayoutResId == R.layout.item_my_ask_question) {
                helper.setText(R.id.tv_content, item.title)
                        .setText(R.id.tv_review_num, item.postNum)
                        .setText(R.id.tv_time, time(item.createdTime));
            } else {
                helper.setText(R.id.tv_content_ask, item.title)
                        .setText(R.id.tv_content_answer, item.post == null ? "" : item.post.content)
                        .setText(R.id.tv_time, time(item.post == null ? item.createdTime : item.post.createdTime));
            }
        }

        private static String time(String time) {
            // Keeps characters 2 through 15 of the formatted date. The formatted string therefore
            // needs at least 16 characters, or substring throws.
            return TimeUtils.conver2Date(TimeUtils.getMillisecond(time)).substring(2, 16);
        }
    }
}
