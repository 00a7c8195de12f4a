/*
 * Displays a paged list of reviews for one item bank project in a load-more recycler view. The
 * project is read from the arguments and handed to the presenter when it is created. lazyLoadData
 * and reFreshView both call subscribe, which resets paging and clears the list before the first
 * page is fetched. Reaching the bottom calls getRates for the next page, and each page is appended
 * through loadRates, which also shows or hides the empty hint.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review;

import android.widget.TextView;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankExercisesStudyRatesBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyFragmentListener;
import com.weldemex.zhixiang.core.ui.widget.ESDividerItemDecoration;
import com.weldemex.zhixiang.core.ui.widget.recycler.esrecycler.ESPullAndLoadRecyclerView;

import java.util.List;

public class ItemBankExerciseStudyReviewFragment extends BaseVPFragment<FragmentItemBankExercisesStudyRatesBinding,ItemBankExerciseStudyReviewContract.Presenter>
        implements ItemBankExerciseStudyReviewContract.View, ItemBankExerciseStudyFragmentListener {
    private ItemBankExercisesProject mItemBankExercisesProject;
    private ItemBankExerciseStudyReviewAdapter adapter;
    private ESPullAndLoadRecyclerView mRateRecyclerView;
    private TextView mEmpty;

    @Override
    protected void initArgumentsData() {
        // createPresenter hands this field to the presenter, which reads the project id on every
        // fetch.
        mItemBankExercisesProject = (ItemBankExercisesProject) getArguments().getSerializable(getBundleKey());
    }

    @Override
    protected ItemBankExerciseStudyReviewContract.Presenter createPresenter() {
        return new ItemBankExerciseStudyReviewPresenter(mItemBankExercisesProject, this);
    }

    public void reFreshView() {
        // The host activity calls this after a review is posted; it takes the same
        // reset-and-reload path as the first load.
        mPresenter.subscribe();
    }

    @Override
    protected void initView(android.view.View view) {
        mRateRecyclerView = view.findViewById(R.id.rv_rates);
        mEmpty = view.findViewById(R.id.tv_empty);
        adapter = new ItemBankExerciseStudyReviewAdapter(getActivity());
        mRateRecyclerView.setLinearLayout();
        ESDividerItemDecoration dividerItemDecoration =
                new ESDividerItemDecoration(getActivity(), 1);
        dividerItemDecoration.setDrawable(getResources().getDrawable(
                R.drawable.course_project_rate_divider));
        mRateRecyclerView.addItemDecoration(dividerItemDecoration);
        mRateRecyclerView.getRecyclerView();
        mRateRecyclerView.setOnPullLoadMoreListener(new ESPullAndLoadRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.getRates();
            }
        });
        // Only load-more at the bottom is enabled; a full reload goes through subscribe instead of
        // a pull gesture.
        mRateRecyclerView.setPullRefreshEnable(false);
        mRateRecyclerView.setPushRefreshEnable(true);
        mRateRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoadData() {
        mPresenter.subscribe();
    }

    @Override
    public void loadRates(List<Review> list) {
        adapter.addDatas(list);
        // The hint depends on the total after appending, so an empty later page keeps it hidden
        // while earlier items remain.
        mEmpty.setVisibility(adapter.getItemCount() == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    public void clearData() {
        adapter.clearData();
    }

    @Override
    public void loadMoreCompleted() {
        mRateRecyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public String getBundleKey() {
        return "item_bank_exercises_project";
    }
}
