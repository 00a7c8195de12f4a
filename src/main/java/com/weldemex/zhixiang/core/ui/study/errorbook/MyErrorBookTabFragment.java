/*
 * Shows one target type's error-book list as a paged pull-to-refresh tab, with a count header and
 * a search bar that opens MyErrorBookSearchActivity. The presenter fetches pages through
 * getWrongBookList(offset, type) and answers in getWrongBookListSuc, which tells a refresh from a
 * load-more by whether offset is 0 and then advances offset by the rows received. Counts arrive
 * through updateErrorBookCountView(Item), possibly before the view exists, so they are kept in
 * mCount and drawn once initView runs. A message event of type 62 carrying this tab's type reloads
 * the list.
 */
package com.weldemex.zhixiang.core.ui.study.errorbook;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.commonlib.utils.CollectionUtils;
import com.weldemex.zhixiang.commonlib.utils.IntentUtilsEx;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.http.DataPageResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.errorbook.TargetType;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookCount;
import com.weldemex.zhixiang.core.bean.study.errorbook.WrongBookItem;
import com.weldemex.zhixiang.core.databinding.FragmentMyErrorBookBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.study.errorbook.adapter.MyErrorBookTabAdapter;
import com.weldemex.zhixiang.core.ui.study.errorbook.detail.MainErrorBookDetailActivity;
import com.weldemex.zhixiang.core.ui.widget.recycler.easyrecycler.decoration.SpaceDecoration;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

public class MyErrorBookTabFragment extends BaseVPFragment<FragmentMyErrorBookBinding, MyErrorBookPresenter> implements IErrorBookUpdateView, MyErrorBookContract.View {

    /**
     * The search activity reads its intent extra under this same key.
     */
    public static final String ARG_TYPE = "type";
    private MyErrorBookTabAdapter mAdapter;
    private TargetType mType;
    /**
     * Number of rows loaded so far; a load-more asks for the page starting here, and a refresh
     * resets it to 0.
     */
    private int offset = 0;
    /** The last count the activity delivered; it can come before this tab's view exists. */
    private int mCount = 0;

    public static MyErrorBookTabFragment newInstance(TargetType type) {
        MyErrorBookTabFragment fragment = new MyErrorBookTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        // The activity routes counts by getType() as soon as they arrive, before the view exists.
        fragment.mType = type;
        return fragment;
    }

    @Override
    protected void initArgumentsData() {
        if (getArguments() != null) {
            // Restores the type from the arguments, since the field set in newInstance is lost
            // when the system recreates the fragment.
            mType = (TargetType) IntentUtilsEx.getSerializableExtra(getArguments(), ARG_TYPE);
        }
    }

    @Override
    protected MyErrorBookPresenter createPresenter() {
        return new MyErrorBookPresenter(this);
    }

    @Override
    protected void initView(View view) {
        getBinding().tvSearchHint.setHint(StringUtils.format(StringUtils.getString(R.string.my_error_book_search_hint), getTypeName()));
        initRecyclerView();
        initSmartRefreshLayout();
        // The status views wrap the refresh layout, so the empty and error views replace the whole
        // pull-to-refresh area.
        initStatusLayoutManager(getBinding().smartRefreshLayout);
        // Shows the count delivered so far, 0 until the activity's request answers.
        updateErrorBookCountView(mCount);

        getBinding().llSearch.setOnClickListener(v -> {
            // Passes llSearch as the shared view so it animates into the search activity's search
            // bar.
            MyErrorBookSearchActivity.toActivity(mActivity, mType, getBinding().llSearch);
        });
    }

    @Override
    protected StatusLayoutManager.Builder createStatusLayoutManagerBuilder(View view) {
        return super.createStatusLayoutManagerBuilder(view).setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
            @Override
            public void onErrorChildClick(View v) {
                // A retry asks for the page at the current offset, which is 0 unless earlier pages
                // loaded, so it fetches the page that failed.
                showLoadingStatusView();
                mPresenter.getWrongBookList(offset, mType);
            }
        });
    }

    private void initRecyclerView() {
        getBinding().recyclerView.setFocusable(true);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        SpaceDecoration decoration = new SpaceDecoration(ConvertUtils.dp2px(8));
        decoration.setPaddingEdgeSide(false);
        decoration.setPaddingStart(false);
        getBinding().recyclerView.addItemDecoration(decoration);
        mAdapter = new MyErrorBookTabAdapter();
        getBinding().recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            WrongBookItem item = mAdapter.getItem(position);
            // Exercise items open a classification screen first; every other type goes straight to
            // the detail screen.
            if (item.getTarget_type() == TargetType.exercise) {
                MyErrorBookExerciseClassifyActivity.launch(getContext(), item.getId(), item.getTargetId(), item.getName(), item.getTarget_type());
            } else {
                MainErrorBookDetailActivity.launch(getContext(), item.getId(), item.getTargetId(), item.getName(), item.getTarget_type());
            }
        });
    }

    @Override
    public void onReceiveMessage(MessageEvent event) {
        super.onReceiveMessage(event);
        // 62: error book list of a target type changed
        if (event.getType() == 62) {
            TargetType targetType = (TargetType) event.getMessageBody();
            if (targetType == mType) {
                // Reloads through the same path as the tab's first lazy load.
                lazyLoadData();
            }
        }
    }

    @Override
    protected void lazyLoadData() {
        autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 0 makes getWrongBookListSuc replace the list instead of appending to it.
        offset = 0;
        mPresenter.getWrongBookList(offset, mType);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getWrongBookList(offset, mType);
    }

    @Override
    public void getWrongBookListSuc(DataPageResult<WrongBookItem> result) {
        // For example, a first page of 20 rows sets offset to 20; the next load-more passes 20,
        // and 15 more rows are appended, making offset 35; an empty later page only shows a toast
        // and leaves offset at 35.
        if (offset == 0) {
            finishRefresh();
            if (CollectionUtils.isEmpty(result.data)) {
                showEmptyStatusView();
                return;
            } else {
                showSuccessStatusView();
                mAdapter.setNewData(result.data);
            }
        } else {
            finishLoadMore();
            if (CollectionUtils.isEmpty(result.data)) {
                showToast(getString(R.string.label_no_more_data));
                return;
            } else {
                mAdapter.addData(result.data);
            }
        }
        // Counts the rows actually returned, not the requested page size, so a short page still
        // leaves the next request at the right position.
        offset += result.data.size();
    }

    @Override
    public TargetType getType() {
        return mType;
    }

    @Override
    public void updateErrorBookCountView(WrongBookCount.Item item) {
        // A missing count leaves the shown count unchanged.
        if (item == null) {
            return;
        }
        updateErrorBookCountView(item.sum_wrong_num);
    }

    private void updateErrorBookCountView(int count) {
        // Saved before the binding check, so a count that arrives before the view exists is still
        // drawn later by initView.
        mCount = count;
        if (getBinding() == null) {
            return;
        }
        getBinding().tvErrorCount.setText(getErrorBookCountTextContent(count));
    }

    private String getErrorBookCountTextContent(int count) {
        // The format string takes the type title and the count, in that order.
        return StringUtils.format(StringUtils.getString(R.string.error_question_count), getTypeName(), count);
    }

    public String getTypeName() {
        return mType.getTitle();
    }
}
