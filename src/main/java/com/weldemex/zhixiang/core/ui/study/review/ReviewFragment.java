/*
 * Shows a paged list of reviews for one target, taken from the fragment arguments as a type string
 * and an integer id. The presenter is built from those two values and asked for more rows each
 * time the list is scrolled to its end. The presenter calls back into clearData, loadRates and
 * loadMoreCompleted, so rows pile up in the adapter until a new subscribe clears them.
 */
package com.weldemex.zhixiang.core.ui.study.review;

import android.view.View;
import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankExercisesStudyRatesBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.widget.ESDividerItemDecoration;
import com.weldemex.zhixiang.core.ui.widget.recycler.esrecycler.ESPullAndLoadRecyclerView;

import java.util.List;

public class ReviewFragment extends BaseFragment<FragmentItemBankExercisesStudyRatesBinding, ReviewContract.Presenter>
        implements ReviewContract.View {
    private ESPullAndLoadRecyclerView mRateRecyclerView;
    private TextView mEmpty;
    private ReviewAdapter adapter;
    private String mTargetType;
    private int mTargetId;

    @Override
    protected void initArgumentsData() {
        // createPresenter passes this value and mTargetId to the presenter, so both must be set
        // before it runs; a missing id becomes 0.
        mTargetType = getArguments().getString(ReviewActivity.EXTRA_TARGET_TYPE);
        mTargetId = getArguments().getInt(ReviewActivity.EXTRA_TARGET_ID, 0);
    }

    @Override
    protected ReviewContract.Presenter createPresenter() {
        return new ReviewPresenter(mTargetType, mTargetId, this);
    }

    @Override
    protected void initView(View root) {
        mRateRecyclerView = (ESPullAndLoadRecyclerView) root.findViewById(R.id.rv_rates);
        mEmpty = (TextView) root.findViewById(R.id.tv_empty);
        adapter = new ReviewAdapter(getActivity());
        mRateRecyclerView.setLinearLayout();
        ESDividerItemDecoration dividerItemDecoration = new ESDividerItemDecoration(getActivity(), 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.course_project_rate_divider));
        mRateRecyclerView.addItemDecoration(dividerItemDecoration);
        mRateRecyclerView.getRecyclerView();
        mRateRecyclerView.setOnPullLoadMoreListener(new ESPullAndLoadRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Fetches the next page from the offset the presenter kept after the last
                // successful page.
                mPresenter.getRates();
            }
        });
        // Pull-to-refresh stays off; only the push gesture that loads more rows is active.
        mRateRecyclerView.setPullRefreshEnable(false);
        mRateRecyclerView.setPushRefreshEnable(true);
        mRateRecyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        mPresenter.subscribe();
    }

    /**
     * Like loadData, this resets the presenter's offset and clears the list before fetching the
     * first page again.
     */
    public void reFreshView() {
        mPresenter.subscribe();
    }

    @Override
    public void loadRates(List<Review> data) {
        adapter.addDatas(data);
        // Counted after appending, so the empty label shows only when the whole list, not just
        // this page, has no rows.
        mEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearData() {
        adapter.clearData();
    }

    @Override
    public void loadMoreCompleted() {
        mRateRecyclerView.setPullLoadMoreCompleted();
    }
}
