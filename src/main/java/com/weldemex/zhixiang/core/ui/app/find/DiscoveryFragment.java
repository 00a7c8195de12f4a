/*
 * Shows the discovery list in a pull-to-refresh recycler view driven by a DiscoveryPresenter.
 * loadData first shows any cached list and then asks for fresh data. A pull, or a message event of
 * type 3, 43 or 44, asks again. The presenter hands results back through setDiscoveryListView or
 * getDiscoveryDataFail, and its finish callback reaches dismissLoadingDialog, which stops the
 * refresh spinner.
 */
package com.weldemex.zhixiang.core.ui.app.find;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.app.DiscoverItemRes;
import com.weldemex.zhixiang.core.bean.app.http.ErrorResult;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.databinding.FragmentDiscoverLayoutBinding;
import com.weldemex.zhixiang.core.ui.app.find.adapter.DiscoverAdapter;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.util.FlutterRouterHelper;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment<FragmentDiscoverLayoutBinding, DiscoveryContract.Presenter> implements DiscoveryContract.View {

    private DiscoverAdapter mDiscoverAdapter;

    /**
     * Holds the last list handed over by the presenter; each result replaces the reference rather
     * than merging into it.
     */
    private List<DiscoverItemRes> discoverList = new ArrayList<>();

    @Override
    protected DiscoveryContract.Presenter createPresenter() {
        return new DiscoveryPresenter(this);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        getBinding().easyRecyclerView.setRefreshListener(() -> {
            mPresenter.getDiscoveryData();
        });

        // Starts the spinner at once; it keeps turning until the presenter's finish callback
        // reaches dismissLoadingDialog.
        getBinding().easyRecyclerView.setRefreshing(true);

        // The zhixiang layout has a search icon where kuozhi had a search bar.
        getBinding().esivSearch.setOnClickListener(v -> FlutterRouterHelper.openSearch());
    }

    @Override
    public void loadData() {
        // The cached list is drawn first so the screen is not empty while the network request
        // runs; a later network result replaces it in the adapter.
        mPresenter.getDiscoveryDataFormCache();
        mPresenter.getDiscoveryData();
    }

    private void initRecyclerView() {
        getBinding().easyRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDiscoverAdapter = new DiscoverAdapter(getActivity());
        getBinding().easyRecyclerView.setAdapter(mDiscoverAdapter);
    }

    @Override
    public void setDiscoveryListView(List<DiscoverItemRes> discoverList) {
        // A successful result hides any error notice left by an earlier failed load.
        getBinding().esNoticeView.getRoot().setVisibility(View.GONE);
        this.discoverList = discoverList;
        mDiscoverAdapter.replaceData(discoverList);
    }

    @Override
    public void getDiscoveryDataFail(ErrorResult.Error e) {
        // A null error still shows the load-error text, formatted with code 0.
        if (e == null) {
            getBinding().esNoticeView.getRoot().showNoticeText(String.format(getString(R.string.load_error_code), 0));
            return;
        }
        // Code 8 gets its own message string; any other code is formatted into the generic
        // load-error string, for example code 500 fills the load_error_code placeholder with 500.
        if (e.code == 8) {
            getBinding().esNoticeView.getRoot().showNoticeText(getString(R.string.net_error_check_setting));
        } else {
            getBinding().esNoticeView.getRoot().showNoticeText(String.format(getString(R.string.load_error_code), e.code));
        }
    }

    /**
     * Opens search only when the clicked view's id is ll_search; other ids are ignored.
     */
    public void onClick(android.view.View view) {
        if (view.getId() == R.id.ll_search) {
            FlutterRouterHelper.openSearch();
        }
    }

    @Override
    public void onReceiveMessage(MessageEvent messageEvent) {
        super.onReceiveMessage(messageEvent);
        // Calls super first so the base handling still runs; only these three types show the
        // spinner and reload.
        if (messageEvent.getType() == 3
                || messageEvent.getType() == 43
                || messageEvent.getType() == 44) {
            getBinding().easyRecyclerView.setRefreshing(true);
            mPresenter.getDiscoveryData();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        super.dismissLoadingDialog();
        // Also stops the pull-to-refresh spinner, because the presenter ends every request by
        // calling this method.
        getBinding().easyRecyclerView.setRefreshing(false);
    }
}
