/*
 * Base class for fragments that use view binding, a presenter, status layouts, a toolbar,
 * pull-to-refresh and EventBus, wired into the fragment lifecycle. onCreateView inflates the
 * binding only once and keeps it when the view is destroyed, so a later onViewCreated can see a
 * restored view and skip the initView hooks. onActivityCreated then calls loadData unless a
 * restored view already loaded successfully. The presenter is created once in onViewCreated, and
 * onDestroyView unregisters EventBus, cancels pending callbacks and subscriptions and unsubscribes
 * the presenter. The toolbar, status, refresh and login-view helpers find their views by id in the
 * binding root and skip their work when the id is absent.
 */
package com.weldemex.zhixiang.core.ui.base.standard;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.base.standard.action.BundleAction;
import com.weldemex.zhixiang.core.ui.base.standard.action.HandlerAction;
import com.weldemex.zhixiang.core.ui.base.standard.action.KeyboardAction;
import com.weldemex.zhixiang.core.ui.widget.MyFrameLayout;
import com.weldemex.zhixiang.core.ui.widget.MyToolBar;
import com.weldemex.zhixiang.core.ui.widget.NoLoginStatusView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

public abstract class BaseFragment<VB extends ViewBinding, P extends IBasePresenter> extends Fragment
        implements IBaseView, OnRefreshLoadMoreListener, MyFrameLayout.OnViewStatusListener, Toolbar.OnMenuItemClickListener,
        HandlerAction, BundleAction, KeyboardAction {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Set in onAttach and cleared in onDetach; the cast requires the host to be an
     * AppCompatActivity, otherwise onAttach throws ClassCastException.
     */
    public AppCompatActivity mActivity;
    public Context mContext;
    public P mPresenter;
    /**
     * Never cleared in this class, so it outlives onDestroyView and the same view tree is returned
     * when the fragment's view is recreated.
     */
    private VB binding;
    protected StatusLayoutManager mStatusLayoutManager;
    protected NoLoginStatusView noLoginStatusView;
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * True from onViewCreated until onDestroyView; BaseVPFragment checks it before lazy loading.
     */
    protected boolean isViewPrepared = false;
    /**
     * Subscriptions that subclasses add here are each unsubscribed in onDestroyView.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();
    /**
     * True when onCreateView found an existing binding, i.e. the view is being recreated, for
     * example when returning from the back stack.
     */
    public boolean isRestoreView = false;
    /**
     * Not set in this class; subclasses set it after a successful load, and preLoadData and
     * BaseVPFragment.onDestroyView read it to decide whether to load again.
     */
    public boolean isLoadDataSuc = false;
    private boolean hasStarted;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (AppCompatActivity) requireActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
    }

    @SuppressWarnings("RedundantCast")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be read before the binding is created below, because afterwards binding is never
        // null.
        isRestoreView = binding != null;
        if (binding == null) {
            // ViewBindingUtil inflates the VB type taken from the subclass's generic argument;
            // attachToParent is false because the fragment manager adds the returned root itself.
            binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater(), container, false);
        }
        return binding.getRoot();
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepared = true;
        initArgumentsData();
        // The presenter is created only once and kept across view recreation; createPresenter may
        // return null when a subclass needs no presenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        // Runs on every view creation, restored ones included, so a recycle presenter is attached
        // again after onDestroyView unsubscribed it.
        if (mPresenter != null && mPresenter instanceof IBaseRecyclePresenter) {
            ((IBaseRecyclePresenter) mPresenter).attachView(this);
        }
        // A restored view reuses the views that were already set up, so running the initView hooks
        // again would repeat listener and adapter setup on them.
        if (isRestoreView) {
            return;
        }
        // The three overloads run in this order, and subclasses override whichever signature they
        // need.
        initView();
        initView(view);
        initView(view, savedInstanceState);
    }

    public boolean isRestoreView() {
        return isRestoreView;
    }

    protected void initStatusLayoutManager() {
        initStatusLayoutManager(getBinding().getRoot());
    }

    protected void initStatusLayoutManager(View view) {
        if (view == null) return;
        StatusLayoutManager.Builder builder = createStatusLayoutManagerBuilder(view);
        // A subclass can return a null builder to turn status layouts off; the show*StatusView
        // methods then do nothing.
        mStatusLayoutManager = builder == null ? null : builder.build();
    }

    protected StatusLayoutManager.Builder createStatusLayoutManagerBuilder(View view) {
        return new StatusLayoutManager.Builder(view)
                .setDefaultEmptyClickViewVisible(false)
                .setEmptyLayout(R.layout.view_status_empty)
                .setLoadingLayout(R.layout.view_status_loading)
                .setErrorLayout(R.layout.view_status_error)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view1) {
                        // In a view-pager fragment, retry calls lazyLoadData directly, so it skips
                        // the hasFetchData guard that would otherwise block a second load.
                        if (BaseFragment.this instanceof BaseVPFragment) {
                            ((BaseVPFragment) BaseFragment.this).lazyLoadData();
                        } else {
                            loadData();
                        }
                    }
                });
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so loading starts after the initView hooks have built the
        // UI.
        preLoadData();
    }

    protected void initArgumentsData() {

    }

    @Deprecated
    protected void initView() {
    }

    protected void initView(View view) {
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    private void preLoadData() {
        // First creation: isRestoreView is false, so it loads. Restored view with isLoadDataSuc
        // true: it skips the load. Restored view after a failed load: it loads again.
        if (isRestoreView && isLoadDataSuc) {
            return;
        }
        loadData();
    }

    public void loadData() {
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).
                statusBarColor(getStatusColor()).
                statusBarDarkFont(true).init();
    }

    protected int getStatusColor() {
        return R.color.white;
    }

    protected void initToolBar(int titleId) {
        initToolBar(titleId, false);
    }

    protected void initToolBar(int titleId, boolean canBack) {
        initToolBar(StringUtils.getString(titleId), canBack);
    }

    protected void initToolBar(String title) {
        initToolBar(title, false);
    }

    protected void initToolBar(String title, boolean canBack) {
        // Requires the layout to contain a MyToolBar with id toolBar; without one the method
        // returns before setting anything.
        MyToolBar toolbar = getBinding().getRoot().findViewById(R.id.toolBar);
        if (toolbar == null) return;
        mActivity.setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        // Not null here because setSupportActionBar was just called; the default home button and
        // title are turned off so that only the custom toolbar view shows them.
        ActionBar actionBar = mActivity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);//mActivity 自带的返回
        actionBar.setHomeButtonEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        toolbar.setOnMenuItemClickListener(this);
        // The toolbar uses the same colour resource as the status bar, so overriding
        // getStatusColor changes both.
        toolbar.setBackgroundColor(ColorUtils.getColor(getStatusColor()));
        View customToolbarView = getCustomToolbarView();
        if (customToolbarView != null) {
            toolbar.setCustomView(customToolbarView);
            initCustomToolbarView(title, canBack);
        }
    }

    private View getCustomToolbarView() {
        // A new view is inflated on every call, with no parent.
        return getLayoutInflater().inflate(getCustomToolbarViewId(), null);
    }

    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_normal;
    }

    protected void initCustomToolbarView(String title, boolean canBack) {
        View ivBack = getBinding().getRoot().findViewById(R.id.iv_back);
        if (ivBack != null) {
            // INVISIBLE instead of GONE keeps the button's space, so the title does not shift when
            // there is no back button.
            ivBack.setVisibility(canBack ? View.VISIBLE : View.INVISIBLE);
            ivBack.setOnClickListener(v -> {
                // When onBackIntercept returns true, the click is consumed and the activity's back
                // handling does not run.
                if (!onBackIntercept()) {
                    onBackPressed();
                }
            });
        }
        // An empty or null title leaves tv_title as it is, including its current visibility.
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    protected boolean onBackIntercept() {
        //true 拦截返回
        return false;
    }

    public void setToolbarDivider(boolean show) {
        View view = getBinding().getRoot().findViewById(R.id.toolBarDivider);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(CharSequence title) {
        TextView tvTitle = getBinding().getRoot().findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    protected void onBackPressed() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    // 初始化 smartRefreshLayout
    protected void initSmartRefreshLayout() {
        // The view id must be smartRefreshLayout; if it is not found, mSmartRefreshLayout stays
        // null and all refresh helpers below do nothing.
        mSmartRefreshLayout = getBinding().getRoot().findViewById(R.id.smartRefreshLayout);
        // This fragment receives both callbacks; subclasses override onRefresh and onLoadMore.
        setOnRefreshLoadMoreListener(this);
    }

    // 自动刷新
    protected void autoRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    // 结束下拉刷新
    protected void finishRefresh() {
        if (mSmartRefreshLayout == null) return;
        mSmartRefreshLayout.finishRefresh();
    }

    // 结束加载更多
    protected void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Marks the list as having no more data, so SmartRefreshLayout stops triggering load-more
     * until that state is reset.
     */
    protected void finishLoadMoreWithNoMoreData() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    private void setOnRefreshListener(OnRefreshListener listener) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshListener(listener);
        }
    }

    private void setOnLoadMoreListener(OnLoadMoreListener listener) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnLoadMoreListener(listener);
        }
    }

    private void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(listener);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    protected void showNoLoginStatusView(boolean showLoginView) {
        // The lookup runs on each call, so the field always refers to the current root's
        // noLoginView or is null.
        noLoginStatusView = getBinding().getRoot().findViewById(R.id.noLoginView);
        if (noLoginStatusView != null) {
            noLoginStatusView.setVisibility(showLoginView ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run several times while the view lives, for example after onStop, but
        // unregistering happens only in onDestroyView; EventBus throws if the same subscriber is
        // registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * true maps to onPageStart and false to onPageEnd; BaseVPFragment also requires its
     * user-visible hint before it counts a page start.
     */
    public void onViewVisibilityAggregated(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            onPageStart();
        } else {
            onPageEnd();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onStart; when the view is recreated, onStart registers
        // the fragment again.
        EventBus.getDefault().unregister(this);
        removeCallbacks(); //移除所有没执行完的任务
        for (Subscription stu : mSubscriptions) {
            stu.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        super.onDestroyView();
        // Cleared after super so that lazy loading in BaseVPFragment waits for the next
        // onViewCreated.
        isViewPrepared = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // resetState is a hook that runs once the fragment itself is destroyed, not on each view
        // destruction.
        resetState();
    }

    protected void resetState() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mActivity = null;
        mContext = null;
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showLoadingDialog() {
        // Passes an empty message; both overloads are empty here and subclasses supply the dialog.
        showLoadingDialog("");
    }

    @Override
    public void showLoadingDialog(String msg) {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void showLoadingStatusView() {
        if (mStatusLayoutManager != null)
            mStatusLayoutManager.showLoadingLayout();
    }

    @Override
    public void showSuccessStatusView() {
        if (mStatusLayoutManager != null)
            mStatusLayoutManager.showSuccessLayout();
    }

    @Override
    public void showErrorStatusView() {
        if (mStatusLayoutManager != null)
            mStatusLayoutManager.showErrorLayout();
    }

    @Override
    public void showEmptyStatusView() {
        if (mStatusLayoutManager != null)
            mStatusLayoutManager.showEmptyLayout();
    }

    @Override
    public void close() {
        // Does nothing after onDetach, when mActivity is null, or when the activity is already
        // finishing or destroyed.
        if (this.mActivity != null && !this.mActivity.isFinishing() && !this.mActivity.isDestroyed()) {
            this.mActivity.finish();
        }
    }

    @Override
    public Bundle getBundle() {
        // Returns the fragment arguments, which are null if none were set.
        return getArguments();
    }

    protected P createPresenter() {
        return null;
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    protected void onPageStart() {

    }

    protected void onPageEnd() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
    }
}
