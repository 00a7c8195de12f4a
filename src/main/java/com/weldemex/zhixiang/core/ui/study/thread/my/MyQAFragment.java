package com.weldemex.zhixiang.core.ui.study.thread.my;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.thread.MyQAListBean;
import com.weldemex.zhixiang.core.databinding.FragmentClassroomQaBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;

import java.util.List;

/**
 * The list under MineQuestionActivity's tabs: tab 0 shows the questions the user asked, tab 1 the
 * questions the user answered. MineQuestionActivity finds it by the tag "MyQAFragment".
 */
public class MyQAFragment extends BaseFragment<FragmentClassroomQaBinding, MyQAContract.Presenter>
        implements MyQAContract.View, OnTabSelectListener {

    private int mTab;
    private MyQAAdapter mAdapter;

    @Override
    protected MyQAContract.Presenter createPresenter() {
        return new MyQAPresenter(this);
    }

    @Override
    protected void initView(View view) {
        mAdapter = new MyQAAdapter();
        getBinding().lvDiscuss.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().lvDiscuss.setAdapter(mAdapter);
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

    @Override
    public void onTabSelect(int position) {
        mTab = position;
        mAdapter.setList(null);
        requestData();
    }

    @Override
    public void onTabReselect(int position) {
    }

    @Override
    public void showAskComplete(List<MyQAListBean> myQAListBeans) {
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
        boolean empty = list == null || list.isEmpty();
        getBinding().llDiscussEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        getBinding().llDiscussEmpty.setText(empty ? getString(R.string.no_data) : "");
        mAdapter.setList(list);
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        getBinding().swipeRefresh.setRefreshing(false);
    }

    /** One asked question: title, type, reply count and time. */
    private static class MyQAAdapter extends BaseQuickAdapter<MyQAListBean, BaseViewHolder> {
        MyQAAdapter() {
            super(R.layout.item_my_ask_question);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyQAListBean item) {
            helper.setText(R.id.tv_content, item.title)
                    .setText(R.id.tv_type, "question".equals(item.type) ? R.string.label_q_a : R.string.label_topic)
                    .setText(R.id.tv_review_num, item.postNum)
                    .setText(R.id.tv_time, item.createdTime);
        }
    }
}
