/*
 * Shows a paged list of reviews for the course project passed in under the "course_project" key. A
 * refresh resets the offset to 0, while load-more reuses the current offset, and both ask the
 * presenter for a page. The presenter's callback, getRatesSuc, replaces or appends the adapter
 * data and moves the offset forward by the number of items received. A MessageEvent of type 63
 * triggers a new refresh.
 */
package com.weldemex.zhixiang.core.ui.study.course.v2.review;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.course.CourseProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.databinding.FragmentCourseProjectRatesBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.course.CourseProjectFragmentListener;
import com.weldemex.zhixiang.core.ui.study.course.review.CourseProjectReviewAdapter;
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class CourseReviewFragment extends BaseVPFragment<FragmentCourseProjectRatesBinding, CourseReviewContract.Presenter>
        implements CourseReviewContract.View, CourseProjectFragmentListener {

    private CourseProject mCourseProject;
    /**
     * Offset of the next page, equal to the number of reviews already shown; while it is 0, the
     * next result replaces the list instead of extending it.
     */
    private int start = 0;
    private CourseProjectReviewAdapter mAdapter;

    @Override
    protected void initArgumentsData() {
        // createPresenter builds the presenter from this project.
        mCourseProject = (CourseProject) getSerializable(getBundleKey());
    }

    @Override
    protected CourseReviewContract.Presenter createPresenter() {
        return new CourseReviewPresenter(mCourseProject);
    }

    @Override
    protected void initView(android.view.View view) {
        initStatusLayoutManager(getBinding().smartRefreshLayout);
        initSmartRefreshLayout();
        initRecyclerView();

        // Only when the host is CourseStudyActivity does the refresh layout get an extra 64 dp
        // bottom margin; other hosts keep the layout's own margin.
        if (getActivity() instanceof CourseStudyActivity) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getBinding().smartRefreshLayout.getLayoutParams();
            layoutParams.bottomMargin = ConvertUtils.dp2px(64);
            getBinding().smartRefreshLayout.setLayoutParams(layoutParams);
        }
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DividerDecoration decoration = new DividerDecoration(ColorUtils.getColor(R.color.stroke_divider_E1E1E1), SizeUtils.dp2px(0.5f), SizeUtils.dp2px(56), SizeUtils.dp2px(16));
        getBinding().recyclerView.addItemDecoration(decoration);
        mAdapter = new CourseProjectReviewAdapter(mContext);
        getBinding().recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void lazyLoadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        start = 0;
        mPresenter.getRates(start);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Leaves start unchanged; only a successful response moves it forward.
        mPresenter.getRates(start);
    }

    @Override
    public void getRatesSuc(List<Review> reviewList) {
        // Example: a first page of 10 sets start to 10, and a load-more of 10 sets it to 20. An
        // empty load-more then shows a toast and leaves it at 20. An empty first page shows the
        // empty layout and leaves start at 0.
        isLoadDataSuc = true;
        if (start == 0) {
            finishRefresh();
            if (CollectionUtils.isEmpty(reviewList)) {
                mStatusLayoutManager.showEmptyLayout();
                return;
            }
            mStatusLayoutManager.showSuccessLayout();
            mAdapter.setNewData(reviewList);
        } else {
            finishLoadMore();
            if (CollectionUtils.isEmpty(reviewList)) {
                showToast(R.string.no_more_data);
                return;
            }
            mAdapter.addData(reviewList);
        }
        start += reviewList.size();
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        if (messageEvent.getType() == 63) {
            autoRefresh();
        }
    }

    @Override
    public String getBundleKey() {
        return "course_project";
    }
}
