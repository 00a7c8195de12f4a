/*
 * Shows the paged list of favorited questions: it owns the adapter, asks the presenter for pages
 * and feeds each result into the adapter through showComplete. Pull-to-refresh loads from offset 0
 * and replaces the list, and load-more continues from the stored offset until that offset reaches
 * the server total. The isPull flag records which of the two is running, so the result handler and
 * dismissLoadingDialog act on the right one.
 */
package com.weldemex.zhixiang.core.ui.study.courseset.favorite.itembank;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.itemcard.bean.ItemQuestionFavorite;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.databinding.FragmentItemBankFavoriteBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseVPFragment;
import com.weldemex.zhixiang.core.ui.widget.LinearSpacingDivider;
import com.weldemex.zhixiang.core.ui.widget.SwipeItemLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

public class ItemBankFavoriteFragment extends BaseVPFragment<FragmentItemBankFavoriteBinding, ItemBankFavoriteContract.Presenter> implements ItemBankFavoriteContract.View {

    /**
     * Offset for the next load-more request, and the server total it is compared against.
     */
    int mOffset;
    int mTotal;
    boolean isPull;
    private ItemBankFavoriteAdapter myFavoriteAdapter;

    public static Fragment newInstance(int position) {
        ItemBankFavoriteFragment fragment = new ItemBankFavoriteFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected ItemBankFavoriteContract.Presenter createPresenter() {
        return new ItemBankFavoritePresenter(this);
    }

    @Override
    protected void initView(View view) {
        getBinding().rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBinding().rvContent.addItemDecoration(new LinearSpacingDivider(mContext, RecyclerView.VERTICAL, ConvertUtils.dp2px(1.0F), getResources().getColor(R.color.base_list_line_color)));
        getBinding().rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(mContext));
        myFavoriteAdapter = new ItemBankFavoriteAdapter(getActivity());
        getBinding().rvContent.setAdapter(myFavoriteAdapter);
        initSmartRefreshLayout();
    }

    @Override
    protected void lazyLoadData() {
        autoRefresh();
    }

    /**
     * 显示收藏列表
     */
    @Override
    public void showComplete(List<ItemQuestionFavorite> myCourseSets, int offset, int total) {
        // Adds the page size of 10 that the presenter requests. Example: a page at offset 20 with
        // total 25 sets mOffset to 30, so the next load-more stops at the no-more-data toast.
        mOffset = offset + 10;
        mTotal = total;
        if (isPull) {
            myFavoriteAdapter.clear();
        }
        myFavoriteAdapter.addItems(myCourseSets);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        isPull = true;
        mPresenter.getFavorite(0);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        isPull = false;
        // Skips the request once the next offset reaches the total, and closes the load-more
        // indicator here because no request runs to trigger dismissLoadingDialog.
        if (mOffset >= mTotal) {
            ToastUtils.showShort(R.string.label_no_more_data);
            finishLoadMore();
        } else {
            mPresenter.getFavorite(mOffset);
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Stops whichever indicator matches the request that just finished.
        if (isPull) {
            finishRefresh();
        } else {
            finishLoadMore();
        }
    }
}
