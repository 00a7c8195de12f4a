/*
 * Lists a course's threads of one type, given by the subclass through getType, in a refreshable
 * list that pages by item offset. The course arrives as a serialized argument and its id is passed
 * to the presenter, so the arguments must be read before the presenter is created. Refresh and
 * load-more both ask the presenter for a page at the offset start, and the results come back
 * through getCourseThreadListSuc. Tapping a row opens its thread detail, or shows a closed notice
 * once the course is closed.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.thread;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.thread.QAResultBean;
import com.weldemex.zhixiang.core.databinding.FragmentCourseQuestionBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public abstract class AbstractCourseThreadFragment extends BaseVPFragment<FragmentCourseQuestionBinding, CourseQuestionPresenter> implements CourseQuestionContract.View, CourseProjectFragmentListener {

    private CourseProject courseProject;
    /**
     * Offset of the next page: refresh sets it to 0, and each non-empty result adds its size.
     */
    private int start = 0;
    private CourseQuestionAdapter mAdapter;

    @Override
    protected void initArgumentsData() {
        courseProject = (CourseProject) getSerializable(getBundleKey());
    }

    @Override
    protected CourseQuestionPresenter createPresenter() {
        return new CourseQuestionPresenter(courseProject.id, getType());
    }

    @Override
    protected void initView(View view) {
        initStatusLayoutManager(getBinding().smartRefreshLayout);
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerDecoration dividerItemDecoration = new DividerDecoration(ColorUtils.getColor(R.color.stroke_divider_E1E1E1), SizeUtils.dp2px(0.5f));
        getBinding().recyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter = new CourseQuestionAdapter(mContext);
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.addChildClickViewIds(R.id.ll_title, R.id.tvContent, R.id.ll_replay);
        // All three clickable child views of a row lead to the same result, and the action runs
        // only when the host activity is a CourseStudyActivity.
        mAdapter.setOnItemChildClickListener((adapter, view, pos) -> {

            if (getActivity() instanceof CourseStudyActivity) {
                if (courseProject != null && courseProject.isClosed()) {
                    ((CourseStudyActivity) getActivity()).showCloseToast();
                } else {
                    ((CourseStudyActivity) getActivity()).showThreadDetailPage(mAdapter.getItem(pos).getId(), getType());
                }
            }
        });
    }

    @Override
    public String getBundleKey() {
        return "course";
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);

        // A type 56 message refreshes only the fragment whose thread type matches the message
        // body; a type 73 message marks the course closed, so later taps show the closed notice.
        if (event.getType() == 56) {
            String fragment = (String) event.getMessageBody();
            if (StringUtils.equals(fragment, getType())) {
                autoRefresh();
            }
        } else if (event.getType() == 73) {
            courseProject.status = "closed";
        }
    }

    @Override
    protected void lazyLoadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting start to 0 makes the response be handled as a refresh rather than an appended
        // page.
        start = 0;
        mPresenter.getCourseThreadList(start);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getCourseThreadList(start);
    }

    @Override
    public void getCourseThreadListSuc(List<QAResultBean.ResourcesBean> list) {
        isLoadDataSuc = true;

        // A start of 0 marks the response as a refresh. For example, a first page of 10 items
        // replaces the list and sets start to 10, and the next load-more asks for items from
        // offset 10.
        if (start == 0) {
            finishRefresh();
            if (CollectionUtils.isEmpty(list)) {
                mStatusLayoutManager.showEmptyLayout();
                return;
            }
            mStatusLayoutManager.showSuccessLayout();
            mAdapter.getData().clear();
            mAdapter.setList(list);
        } else {
            finishLoadMore();
            // An empty later page leaves start unchanged, so the next load-more asks for the same
            // offset again.
            if (CollectionUtils.isEmpty(list)) {
                showToast(R.string.no_more_data);
                return;
            }
            mAdapter.addData(list);
        }
        start += list.size();
    }

    protected abstract String getType();
}
