/*
 * Shows the reviews of one exercise project as a list that grows by load-more. The project comes
 * from the fragment arguments and is handed to the presenter. The presenter's subscribe clears the
 * list and loads the first page. Each scroll to the end asks for the next page, and every loaded
 * page is appended through loadRates.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.review;

import android.view.View;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.bean.study.review.Review;
import com.weldemex.zhixiang.core.databinding.FragmentItembankRatesBinding;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseFragmentListener;
import com.weldemex.zhixiang.core.ui.widget.ESDividerItemDecoration;
import com.weldemex.zhixiang.core.ui.widget.recycler.esrecycler.ESPullAndLoadRecyclerView;

import java.util.List;

public class ItemBankExerciseReviewFragment extends BaseVPFragment<FragmentItembankRatesBinding, ItemBankExerciseReviewContract.Presenter> implements ItemBankExerciseReviewContract.View, ItemBankExerciseFragmentListener {
    private ItemBankExercisesProject mItemBankExercisesProject;
    private ItemBankExerciseReviewAdapter adapter;
    private ISchoolService mSchoolService = new SchoolServiceImpl();

    @Override
    protected void initArgumentsData() {
        // Must run before createPresenter, since the presenter stores the project it is given and
        // later calls getId on it.
        mItemBankExercisesProject = (ItemBankExercisesProject) getSerializable(getBundleKey());
    }

    @Override
    protected ItemBankExerciseReviewContract.Presenter createPresenter() {
        return new ItemBankExerciseReviewPresenter(mItemBankExercisesProject, this);
    }

    @Override
    protected void initView(View view) {
        getBinding().statusView.setNormalEmptyView();
        adapter = new ItemBankExerciseReviewAdapter(getActivity());
        getBinding().recyclerView.setLinearLayout();

        // 1 = vertical orientation
        final ESDividerItemDecoration itemDecoration = new ESDividerItemDecoration(getActivity(), 1);
        itemDecoration.setDrawable(getResources().getDrawable(R.drawable.course_project_rate_divider));
        getBinding().recyclerView.addItemDecoration(itemDecoration);
        getBinding().recyclerView.getRecyclerView();
        getBinding().recyclerView.setOnPullLoadMoreListener(new ESPullAndLoadRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Load-more is the only list gesture enabled below, so pages after the first are
                // fetched here.
                mPresenter.getRates();
            }
        });
        getBinding().recyclerView.setPullRefreshEnable(false);
        getBinding().recyclerView.setPushRefreshEnable(true);
        getBinding().recyclerView.setAdapter(adapter);
    }

    @Override
    protected void lazyLoadData() {
        // When reviews are hidden, no request is made and the empty status view set up in initView
        // is shown instead.
        if (mSchoolService.isShowCourseReview()) {
            mPresenter.subscribe();
        } else {
            getBinding().statusView.showView(true);
        }
    }

    public void reFreshView() {
        // Restarts from the first page and clears the adapter, unlike load-more, which keeps
        // appending.
        mPresenter.subscribe();
    }

    @Override
    public void loadRates(List<Review> rates) {
        adapter.addDatas(rates);
        // Pages are appended rather than replaced, so the empty view shows only when no page so
        // far has held any review.
        getBinding().statusView.showView(adapter.getItemCount() == 0);
    }

    @Override
    public void clearData() {
        adapter.clearData();
    }

    @Override
    public void loadMoreCompleted() {
        getBinding().recyclerView.setPullLoadMoreCompleted();
    }

    @Override
    public String getBundleKey() {
        // Key under which the project is stored in and read back from the fragment arguments.
        return "item_bank_exercises_project";
    }
}
