/*
 * Shows the user's downloaded courses and classrooms in a RecyclerView with pull-to-refresh. Each
 * refresh first asks for permission to write external storage while an explanatory notice is
 * shown. Only when permission is granted does the presenter load the list, which arrives in
 * getCacheListDataSuc and goes to the adapter. The spinner is stopped through
 * dismissLoadingDialog, both when the permission result arrives and when the presenter finishes.
 */
package com.weldemex.zhixiang.core.ui.study.download.v2.fragment;

import android.Manifest;
import android.view.Gravity;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.StringUtils;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.study.download.CacheListBean;
import com.weldemex.zhixiang.core.databinding.FragmentMineCacheBinding;
import com.weldemex.zhixiang.core.databinding.WidgetStoragePermissionNotificationBinding;
import com.weldemex.zhixiang.core.ui.base.standard.BaseFragment;
import com.weldemex.zhixiang.core.ui.study.download.v1.adapter.MineCacheAdapter;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.ActivityUIUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 下载缓存列表Fragment
 */
public class MineCacheFragment extends BaseFragment<FragmentMineCacheBinding, MineCachePresenter> implements MineCacheContract.View, SwipeRefreshLayout.OnRefreshListener {

    private MineCacheAdapter mAdapter;
    /**
     * Holds the permission subscription from the latest refresh; each refresh replaces it, and
     * onDestroy disposes whichever one it holds at that point.
     */
    private Disposable mDisposable;

    public MineCacheFragment() {

    }

    @Override
    protected MineCachePresenter createPresenter() {
        return new MineCachePresenter(this);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        //设置刷新加载控件
        getBinding().swipeRefreshLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        getBinding().recyclerView.setLayoutManager(layoutManager);
        mAdapter = new MineCacheAdapter(mContext);
        getBinding().recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Setting the refreshing state from code does not call the listener, so onRefresh is
        // called directly to start the load.
        getBinding().swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A fresh notice view is inflated and attached on every refresh. It is removed as soon as
        // the permission result arrives, whether granted or not.
        WidgetStoragePermissionNotificationBinding permissionBinding = WidgetStoragePermissionNotificationBinding.inflate(LayoutInflater.from(mActivity));
        permissionBinding.tvContent.setText("为了帮您实现缓存查看和下载等功能。");
        ActivityUIUtils.attachAndFill(permissionBinding.getRoot());

        RxPermissions rxPermissions = new RxPermissions(MineCacheFragment.this);
        mDisposable = rxPermissions
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // The spinner stops as soon as the permission result arrives, before any list
                    // loading begins.
                    dismissLoadingDialog();
                    android.view.View noticeView = permissionBinding.getRoot();
                    // The parent check covers a notice that is no longer attached, in which case
                    // there is nothing to remove.
                    if (noticeView.getParent() instanceof android.view.ViewGroup) {
                        ((android.view.ViewGroup) noticeView.getParent()).removeView(noticeView);
                    }
                    if (granted) {
                        mPresenter.getCacheListData();
                    } else {
                        // On denial a dialog explains the need for the permission; confirming
                        // opens the permission settings, and cancelling only closes the dialog.
                        // The list is not loaded in this case.
                        ESAlertDialog.newInstance("提示",
                                getString(R.string.permission_write_external_storage),
                                StringUtils.getString(R.string.go_setting),
                                StringUtils.getString(R.string.cancel))
                                .setMessageGravity(Gravity.START)
                                .setCancelListener(DialogFragment::dismiss)
                                .setConfirmListener(fragment -> {
                                    fragment.dismiss();
                                    ActivityUIUtils.launchPermissionSetting();
                                })
                                .show(getActivity().getSupportFragmentManager(), "dialog");
                    }
                });
    }

    @Override
    public void dismissLoadingDialog() {
        // Overridden so that both the permission callback and the presenter's onFinish stop the
        // pull-to-refresh spinner.
        getBinding().swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void getCacheListDataSuc(List<CacheListBean> cacheListData) {
        // The adapter receives the full list from each load.
        mAdapter.setDataList(cacheListData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
