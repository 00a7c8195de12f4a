/*
 * Shows an item bank's modules as a horizontal, snapping header row, with the selected module's
 * exercises in a vertical list below it and skeleton placeholders until data arrives. Header taps,
 * pull-to-refresh and load-more all call the presenter with the current header position and an
 * offset. The presenter answers through showChapterCategoryExercises or
 * showAssessmentCategoryExercises and then calls dismissLoadingDialog. The shared isPull flag
 * decides whether a result replaces or extends the list, and which indicator dismissLoadingDialog
 * closes. mOffset and mTotal, set from each result, decide whether load-more asks for another
 * page.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog;

import android.util.Log;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.AssessmentCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ChapterCategory;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankExercisesGammaBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseFragmentListener;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog.adapter.ItemBankExerciseGammaAdapter;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.catalog.adapter.ItemBankExerciseHeaderAdapter;
import com.weldemex.zhixiang.core.util.FixedForAppBarLayoutManager;
import com.weldemex.zhixiang.core.util.gravitysnaphelper.GravitySnapHelper;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class ItemBankExerciseGammaFragment extends BaseVPFragment<FragmentItemBankExercisesGammaBinding, ItemBankExerciseGammaContract.Presenter>
        implements ItemBankExerciseGammaContract.View, ItemBankExerciseFragmentListener {
    /**
     * True when the next result starts a new list (refresh or header tap), so the adapter is
     * cleared first; false for load-more, which appends. It must be set before the request,
     * because both show methods and dismissLoadingDialog read it when the answer comes back.
     */
    boolean isPull = false;
    /**
     * Item count the current module reports; together with mOffset it decides whether load-more
     * sends a request.
     */
    int mTotal;
    /**
     * Offset the next load-more request starts from. For chapter lists it equals the list size, as
     * mTotal does, so load-more there always reports no more data.
     */
    int mOffset;


    private List<ExerciseModule> mExerciseModules;
    private ItemBankExercisesProject mExercisesProject;
    private ItemBankExerciseHeaderAdapter mHeaderItemAdapter;
    private GravitySnapHelper mGravitySnapHelper;
    private ItemBankExerciseGammaAdapter mItemBankExercisesGammaAdapter;


    private SkeletonScreen mHeaderSkeletonScreen;
    private SkeletonScreen mTaskSkeletonScreen;
    private FixedForAppBarLayoutManager mTaskLayoutManager;

    /**
     * Header index that refresh and load-more reload. It starts at 0, matching the presenter's
     * first load, and changes only on a header tap.
     */
    private int mCurrentHeaderPosition;
    private boolean isJumpToExerciseActivity;

    @Override
    protected void initArgumentsData() {
        // Both values must be in the arguments before the presenter is built, since
        // createPresenter hands these fields to it; the project key is the same one getBundleKey
        // returns.
        mExercisesProject = (ItemBankExercisesProject) getArguments().getSerializable("item_bank_exercises_project");
        mExerciseModules = (List<ExerciseModule>) getArguments().getSerializable("modules");
    }

    @Override
    protected ItemBankExerciseGammaContract.Presenter createPresenter() {
        return new ItemBankExerciseGammaPresenter(this, mExercisesProject, mExerciseModules);
    }

    @Override
    public void initView() {
        mHeaderItemAdapter = new ItemBankExerciseHeaderAdapter(getContext());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getBinding().rvHeader.setLayoutManager(linearLayoutManager);
        mItemBankExercisesGammaAdapter = new ItemBankExerciseGammaAdapter(getActivity(), mExerciseModules);
        mTaskLayoutManager = new FixedForAppBarLayoutManager(getActivity());
        getBinding().rvTasks.setLayoutManager(mTaskLayoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(getResources().getDrawable(R.drawable.bg_item_bank_exercises_item_divider));
        getBinding().rvTasks.addItemDecoration(divider);


        // Placeholders cover both lists while loading. The header one is hidden just below when
        // modules are already known; the task one stays until a show method hides it.
        mHeaderSkeletonScreen = Skeleton.bind(getBinding().rvHeader)
                .adapter(mHeaderItemAdapter)
                .count(5)
                .load(R.layout.item_skeleton_task_header)
                .show();

        mTaskSkeletonScreen = Skeleton.bind(getBinding().rvTasks)
                .adapter(mItemBankExercisesGammaAdapter)
                .load(R.layout.item_skeleton_task_item)
                .show();

        // With no modules the header placeholder stays up, and the presenter answers any load only
        // with dismissLoadingDialog.
        if (mExerciseModules.size() != 0) {
            mHeaderItemAdapter.setData(mExerciseModules);
            mHeaderSkeletonScreen.hide();
        }
        initSmartRefreshLayout();
        initEvent();
    }

    @Override
    protected void lazyLoadData() {
        autoRefresh();
    }

    private void initEvent() {
        mGravitySnapHelper = new GravitySnapHelper(Gravity.START, true, position -> {
        });
        mGravitySnapHelper.attachToRecyclerView(getBinding().rvHeader);

        // A tap shows the task placeholder again and loads the tapped module from offset 0 with
        // isPull set, so the old module's items are cleared rather than mixed with the new ones.
        mHeaderItemAdapter.setOnItemClickListener((view, position) -> {
            if (mTaskSkeletonScreen != null) {
                mTaskSkeletonScreen.show();
            }
            isPull = true;
            mPresenter.getItemBankExercisesByModulePosition(position, 0);
            mGravitySnapHelper.smoothScrollToPosition(position);
            mCurrentHeaderPosition = position;
        });

        getBinding().rvTasks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.isShown()) {
                    Log.i("tag", "addOnScrollListener：" + recyclerView.isShown());
                }
            }
        });
    }

    /**
     * Highlights the header of the module whose result just arrived; the size check skips this
     * when there are no modules.
     */
    private void selectChapterHeader(int position) {
        if (mExerciseModules.size() > 0) {
            mHeaderItemAdapter.setSelectItem(position);
        }
    }

    @Override
    public void showChapterCategoryExercises(List<ChapterCategory> chapterCategoryList, int position) {
        selectChapterHeader(position);
        mTaskSkeletonScreen.hide();
        // Chapters arrive as one full list, so offset and total both take its length, and
        // load-more then stops at once.
        mOffset = chapterCategoryList.size();
        mTotal = chapterCategoryList.size();
        if (isPull) {
            mItemBankExercisesGammaAdapter.clear();
        }
        // isJoin always returns false, so the adapter always gets false as its last argument.
        mItemBankExercisesGammaAdapter.addItems(chapterCategoryList, position, isJoin());
    }

    @Override
    public void showAssessmentCategoryExercises(DataPageResult<AssessmentCategory> dataPageResult, int position) {
        selectChapterHeader(position);
        mTaskSkeletonScreen.hide();
        // The next offset is this page's offset plus the page size of 10 that the presenter
        // requests. Example: with a total of 25, pages at 0, 10 and 20 set mOffset to 10, 20 and
        // 30; after the third page, 30 >= 25 and load-more stops.
        mOffset = dataPageResult.paging.getOffset() + 10;
        mTotal = dataPageResult.paging.getTotal();
        if (isPull) {
            mItemBankExercisesGammaAdapter.clear();
        }
        mItemBankExercisesGammaAdapter.addItems(dataPageResult.data, position, isJoin());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isJumpToExerciseActivity && mPresenter != null) {
            autoRefresh();
            isJumpToExerciseActivity = false;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A pull reloads the current module from offset 0 and replaces its items.
        isPull = true;
        mPresenter.getItemBankExercisesByModulePosition(mCurrentHeaderPosition, 0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        isPull = false;
        // When the last result already reached the total, no request is sent, so the load-more
        // indicator is closed here instead of by dismissLoadingDialog.
        if (mOffset >= mTotal) {
            ToastUtils.showShort(R.string.label_no_more_data);
            finishLoadMore();
        } else {
            mPresenter.getItemBankExercisesByModulePosition(mCurrentHeaderPosition, mOffset);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // The presenter calls this when a request ends, and also when the position has no module;
        // isPull tells whether a refresh or a load-more indicator is waiting to be closed.
        if (isPull) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }

    @Override
    public String getBundleKey() {
        return "item_bank_exercises_project";
    }

    private boolean isJoin() {
        return false;
    }
}
