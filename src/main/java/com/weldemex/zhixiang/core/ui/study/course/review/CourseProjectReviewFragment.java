/*
 * Shows a paged, pull-to-refresh list of reviews for the course project passed in the arguments
 * under "course_project". The presenter is built from that project. Refresh and load-more both
 * call getRates with the running offset start. getRatesSuc replaces the list or appends to it
 * depending on whether start is zero, then moves start forward by the page size. A type-63 message
 * event, posted after a review is created, triggers a fresh reload.
 */
package com.weldemex.zhixiang.core.ui.study.course.review;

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
import com.weldemex.zhixiang.core.ui.study.course.v2.CourseStudyActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.DividerDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class CourseProjectReviewFragment extends BaseVPFragment<FragmentCourseProjectRatesBinding, CourseProjectReviewContract.Presenter>
        implements CourseProjectReviewContract.View, CourseProjectFragmentListener {

    private CourseProjectReviewAdapter mAdapter;
    /**
     * Offset of the next page, equal to the number of reviews loaded so far; it is reset to 0 on
     * refresh.
     */
    private int start = 0;
    private CourseProject mCourseProject;

    @Override
    protected void initArgumentsData() {
        // Read under the same key that getBundleKey returns.
        mCourseProject = (CourseProject) getSerializable("course_project");
    }

    @Override
    protected CourseProjectReviewContract.Presenter createPresenter() {
        return new CourseProjectReviewPresenter(mCourseProject);
    }

    @Override
    protected void initView(android.view.View view) {
        initStatusLayoutManager(getBinding().smartRefreshLayout);
        initSmartRefreshLayout();
        initRecyclerView();
        if (getActivity() instanceof CourseStudyActivity) {
            // leave a bottom margin when hosted in the course study screen
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) getBinding().smartRefreshLayout.getLayoutParams();
            params.bottomMargin = ConvertUtils.dp2px(64);
            getBinding().smartRefreshLayout.setLayoutParams(params);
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
        // Setting start back to 0 makes getRatesSuc treat the reply as a first page and replace
        // the list.
        start = 0;
        mPresenter.getRates(start);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Load-more reuses the current offset; with 10 reviews loaded, the next request starts at
        // 10.
        mPresenter.getRates(start);
    }

    @Override
    public void getRatesSuc(List<Review> rates) {
        isLoadDataSuc = true;
        // start still holds the offset the request was made with, so 0 means this reply answers a
        // refresh.
        if (start == 0) {
            finishRefresh();
            if (CollectionUtils.isEmpty(rates)) {
                mStatusLayoutManager.showEmptyLayout();
                // Returning early keeps start at 0, so the next request still counts as a first
                // page.
                return;
            } else {
                mStatusLayoutManager.showSuccessLayout();
                mAdapter.setNewData(rates);
            }
        } else {
            finishLoadMore();
            if (CollectionUtils.isEmpty(rates)) {
                showToast(R.string.no_more_data);
                // An empty later page leaves start unchanged, so another load-more asks for the
                // same offset again.
                return;
            } else {
                mAdapter.addData(rates);
            }
        }
        // Example: a first page of 10 sets start to 10, and a second page of 3 moves it to 13.
        start += rates.size();
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // Only type 63, the event CreateReviewActivity posts after a successful review, reloads
        // the list.
        if (messageEvent.getType() != 63) {
            return;
        }

        autoRefresh();
    }

    @Override
    public String getBundleKey() {
        return "course_project";
    }

}
