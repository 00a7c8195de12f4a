/*
 * Lists the user's contracts in a paged, pull-to-refresh list, with per-item buttons to open a
 * contract's detail page or download it. Paging state lives in mOffset: loadData resets it to zero
 * and the presenter fetches a page from that offset. showContracts then replaces or appends the
 * rows and advances the offset by the number received. Detail text comes back through showDetail
 * and opens a web view. Downloads are cancelled when the activity is destroyed.
 */
package com.weldemex.zhixiang.core.ui.user.mine;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.UserContract;
import com.weldemex.zhixiang.core.databinding.ActivityMyContractBinding;
import com.weldemex.zhixiang.core.ui.app.webview.WebViewDataActivity;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.util.CompatibleUtils;

import java.util.List;

public class UserContractActivity extends BaseActivity<ActivityMyContractBinding, UserContractPresenter>
        implements UserContractContract.View {
    private UserContractAdapter mAdapter;
    /**
     * Number of contracts already shown, used as the next request's offset; zero means the next
     * result replaces the list.
     */
    private int mOffset = 0;

    @Override
    protected UserContractPresenter createPresenter() {
        return new UserContractPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        initToolBar(StringUtils.getString(R.string.my_contracts), true);
        // The item layout depends on CompatibleUtils.isSupportVersion for this number. Both
        // layouts need tv_check_detail and tv_download for the child click ids registered below.
        if (CompatibleUtils.isSupportVersion(36)) {
            mAdapter = new UserContractAdapter(R.layout.item_user_contract);
        } else {
            mAdapter = new UserContractAdapter(R.layout.item_user_contract_compatible);
        }
        mAdapter.addChildClickViewIds(R.id.tv_check_detail, R.id.tv_download);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            UserContract item = mAdapter.getItem(position);
            if (view.getId() == R.id.tv_check_detail) {
                // The contract id is a string parsed to int here; a non-numeric id throws
                // NumberFormatException.
                mPresenter.checkDetail(Integer.parseInt(item.getId()));
            } else if (view.getId() == R.id.tv_download) {
                mPresenter.download(item);
            }
        });
        getBinding().rvContracts.setAdapter(mAdapter);
        getBinding().rvContracts.addItemDecoration(new RecyclerView.ItemDecoration() {
            // This 12dp space is added below every item, including the last.
            final int topSpace = ConvertUtils.dp2px(12);
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = topSpace;
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> mPresenter.getUserContracts(mOffset));

        getBinding().swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Downloads are cancelled with this activity passed in, before the base class tears down.
        mPresenter.downloadCancelAll(this);
        super.onDestroy();
    }

    @Override
    protected void loadData() {
        super.loadData();
        mOffset = 0;
        mPresenter.getUserContracts(mOffset);
    }

    @Override
    public void showContracts(List<UserContract> contracts, int total, int limit) {
        // Any result stops the refresh spinner, whether it came from a pull or a load-more.
        if (getBinding().swipeRefresh.isRefreshing()) {
            getBinding().swipeRefresh.setRefreshing(false);
        }
        // A zero total clears the rows and shows the empty layout, returning before the load-more
        // state is touched.
        if (total == 0) {
            mAdapter.getData().clear();
            mAdapter.setList(null);
            mAdapter.setEmptyView(R.layout.view_empty_contracts);
            return;
        }
        if (mOffset == 0) {
            mAdapter.setList(contracts);
        } else {
            mAdapter.addData(contracts);
        }
        // For example, with a total of 25 and pages of 10, the offset goes 0, 10, 20, 25. At 25
        // the module reports the end and stops requesting more.
        mOffset += contracts.size();

        if (mOffset >= total) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void showDetail(String checkDetail) {
        WebViewDataActivity.launch(checkDetail, StringUtils.getString(R.string.check_contract),1);
    }

    @Override
    public void showToastRunOnMain(String msg) {
        // Posting through runOnUiThread lets callers on any thread show the toast.
        runOnUiThread(() -> ToastUtils.showLong(msg));
    }

}
