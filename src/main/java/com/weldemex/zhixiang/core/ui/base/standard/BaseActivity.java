/*
 * Base for screens whose layout comes from the binding type VB and whose optional presenter is P.
 * Subclasses override hooks such as createPresenter, initView, loadData and getImmersionBarParams,
 * and call optional helpers for the toolbar, the status layouts and SmartRefreshLayout; each
 * helper does nothing when its view id is missing from the layout. It implements IBaseView with
 * toasts, a single loading dialog and status-layout switching. Results of the callback form of
 * startActivityForResult are routed through a table of request codes. onDestroy tears down
 * EventBus registration, pending handler tasks, its own subscriptions, the presenter's requests
 * and the loading dialog, in that order.
 */
package com.weldemex.zhixiang.core.ui.base.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dylanc.viewbinding.base.ViewBindingUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.ui.base.IBasePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseRecyclePresenter;
import com.weldemex.zhixiang.core.ui.base.IBaseView;
import com.weldemex.zhixiang.core.ui.base.standard.action.BundleAction;
import com.weldemex.zhixiang.core.ui.base.standard.action.HandlerAction;
import com.weldemex.zhixiang.core.ui.base.standard.action.KeyboardAction;
import com.weldemex.zhixiang.core.ui.widget.MyToolBar;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import com.weldemex.zhixiang.core.util.http.ErrorHelper;
import com.weldemex.zhixiang.core.module.user.dao.helper.UserHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;
import rx.Subscription;

/**
 * Activity twin of BaseFragment. onCreate runs, in this order: doBeforeSetContentView, the binding
 * (inflated from the VB generic) as content view, initIntentData, the presenter, the status bar,
 * initView, loadData. The activity is registered on EventBus while it lives.
 */
public abstract class BaseActivity<VB extends ViewBinding, P extends IBasePresenter> extends AppCompatActivity
        implements IBaseView, OnRefreshLoadMoreListener, Toolbar.OnMenuItemClickListener,
        HandlerAction, BundleAction, KeyboardAction {
    /**
     * Simple name of the runtime subclass, not of BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected AppCompatActivity mContext;
    protected AppCompatActivity mActivity;
    protected P mPresenter;
    protected ImmersionBar mImmersionBar;
    protected StatusLayoutManager mStatusLayoutManager;
    protected SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Subscriptions kept by the activity itself, kept apart from any list a presenter holds;
     * onDestroy unsubscribes each one.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();
    private VB binding;
    private LoadingDialog mLoadingDialog;
    /**
     * Pending request code to callback; onActivityResult removes an entry when its result arrives.
     */
    private final SparseArray<OnActivityCallback> mActivityCallbacks = new SparseArray<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The only hook that runs before the content view is set.
        doBeforeSetContentView();
        setRootView();
        // Runs before the presenter is created and before initView, so both can use fields it
        // fills.
        initIntentData(getIntent());
        mPresenter = createPresenter();
        // Only presenters that implement IBaseRecyclePresenter get this activity as their view; a
        // plain IBasePresenter or a null presenter skips this step.
        if (mPresenter instanceof IBaseRecyclePresenter) {
            ((IBaseRecyclePresenter) mPresenter).attachView(this);
        }
        initStatusBar();
        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Both initView overloads run, the no-argument one first, and loadData runs last, after
        // the views are set up.
        initView();
        initView(savedInstanceState);
        loadData();
    }

    /**
     * Inflates the binding and makes its root the content view.
     */
    protected void setRootView() {
        binding = inflateBinding();
        if (binding != null) {
            setContentView(binding.getRoot());
        }
    }

    /**
     * A class that leaves VB open (StartActivity used as it is) has no binding and sets no content
     * view.
     */
    private VB inflateBinding() {
        try {
            // Reads the VB class from the subclass's generic superclass and calls its inflate with
            // this inflater.
            return ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater());
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public VB getBinding() {
        return binding;
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected void doBeforeSetContentView() {
    }

    protected void initIntentData(Intent intent) {
    }

    protected P createPresenter() {
        return null;
    }

    protected void initView() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void loadData() {
    }

    // 状态栏
    protected void initStatusBar() {
        mImmersionBar = ImmersionBar.with(this);
        // A subclass may return null to apply no status bar settings; mImmersionBar is assigned
        // first so an override can build on it.
        ImmersionBar immersionBar = getImmersionBarParams();
        if (immersionBar != null) {
            immersionBar.init();
        }
    }

    /**
     * The status bar settings applied by initStatusBar; subclasses start from mImmersionBar.
     */
    protected ImmersionBar getImmersionBarParams() {
        // fitsSystemWindows keeps content below the status bar, and the dark font keeps the icons
        // readable on the default white bar.
        return mImmersionBar.fitsSystemWindows(true)
                .statusBarColor(getStatusColor())
                .statusBarDarkFont(true);
    }

    protected int getStatusColor() {
        // A colour resource id, not a colour value; initToolBar also uses it for the toolbar
        // background.
        return R.color.white;
    }

    protected void initStatusLayoutManager() {
        initStatusLayoutManager(getBinding().getRoot());
    }

    protected void initStatusLayoutManager(View view) {
        // With a null view mStatusLayoutManager stays unset, so the show*StatusView methods do
        // nothing.
        if (view == null) return;
        StatusLayoutManager.Builder builder = createStatusLayoutManagerBuilder(view);
        // A subclass that returns a null builder turns the status layouts off.
        mStatusLayoutManager = builder == null ? null : builder.build();
    }

    protected StatusLayoutManager.Builder createStatusLayoutManagerBuilder(View view) {
        // The empty layout's click view is hidden, so only the error layout offers a retry.
        return new StatusLayoutManager.Builder(view)
                .setDefaultEmptyClickViewVisible(false)
                .setEmptyLayout(R.layout.view_status_empty)
                .setLoadingLayout(R.layout.view_status_loading)
                .setErrorLayout(R.layout.view_status_error)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view1) {
                        // Retry from the error layout.
                        loadData();
                    }
                });
    }

    protected void initToolBar(@StringRes int titleId) {
        initToolBar(titleId, true);
    }

    protected void initToolBar(@StringRes int titleId, boolean canBack) {
        initToolBar(StringUtils.getString(titleId), canBack);
    }

    protected void initToolBar(String title) {
        initToolBar(title, true);
    }

    protected void initToolBar(String title, boolean canBack) {
        // iconColor 0 keeps the colours from the layout.
        initToolBar(title, canBack, 0);
    }

    /**
     * Makes R.id.toolBar the action bar and puts the custom toolbar view in it. iconColor, when not
     * 0, colours the back icon and the title. Does nothing when the layout has no toolbar.
     */
    protected void initToolBar(String title, boolean canBack, int iconColor) {
        MyToolBar toolbar = findViewById(R.id.toolBar);
        // Without R.id.toolBar there is no action bar and no menu listener.
        if (toolbar == null) return;
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The custom toolbar view supplies its own back button and title.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setBackgroundColor(ColorUtils.getColor(getStatusColor()));
        View customToolbarView = getCustomToolbarView();
        if (customToolbarView != null) {
            toolbar.setCustomView(customToolbarView);
            // Runs after setCustomView, so the findViewById calls inside can reach iv_back and
            // tv_title in the custom view.
            initCustomToolbarView(title, canBack, iconColor);
        }
    }

    protected View getCustomToolbarView() {
        // Inflated without a parent, so the XML root's layout params are not applied here.
        return getLayoutInflater().inflate(getCustomToolbarViewId(), null);
    }

    @LayoutRes
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_normal;
    }

    protected void initCustomToolbarView(String title, boolean isShowBack, int iconColor) {
        View ivBack = findViewById(R.id.iv_back);
        if (ivBack != null) {
            // INVISIBLE keeps the back button's space, so the title does not shift.
            ivBack.setVisibility(isShowBack ? View.VISIBLE : View.INVISIBLE);
            // The back icon is an icon-font text view.
            if (iconColor != 0 && ivBack instanceof TextView) {
                ((TextView) ivBack).setTextColor(iconColor);
            }
            // onBackIntercept lets a subclass take the back tap before onBackPressed runs.
            ivBack.setOnClickListener(v -> {
                if (!onBackIntercept()) {
                    onBackPressed();
                }
            });
        }
        // An empty or null title leaves the layout's own text in place.
        if (!TextUtils.isEmpty(title)) {
            // Goes through the setTitle override below, which writes tv_title.
            setTitle(title);
        }
        TextView tvTitle = findViewById(R.id.tv_title);
        // iconColor is a colour value here, whereas getStatusColor returns a resource id.
        if (iconColor != 0 && tvTitle != null) {
            tvTitle.setTextColor(iconColor);
        }
    }

    protected boolean onBackIntercept() {
        //true 拦截返回
        return false;
    }

    public void setToolbarDivider(boolean show) {
        View view = findViewById(R.id.toolBarDivider);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        TextView tvTitle = findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        } else {
            // No tv_title in the layout, so the title goes to the activity's own title.
            super.setTitle(title);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    // 初始化 smartRefreshLayout
    protected void initSmartRefreshLayout() {
        // Optional: only layouts with R.id.smartRefreshLayout get onRefresh and onLoadMore calls.
        mSmartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    /**
     * The refresh helpers do nothing before initSmartRefreshLayout has found a layout, or when the
     * layout has none.
     */
    protected void autoRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.autoRefresh();
        }
    }

    protected void finishRefresh() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishRefresh();
        }
    }

    protected void finishLoadMore() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMore();
        }
    }

    protected void finishLoadMoreWithNoMoreData() {
        if (mSmartRefreshLayout != null) {
            mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    /**
     * Starts the activity for a result that goes to the callback instead of onActivityResult.
     */
    public void startActivityForResult(Intent intent, OnActivityCallback callback) {
        int requestCode;
        // nextInt(0xffff) yields 0 to 65534; a drawn code is thrown away if a callback still waits
        // on it, so two pending calls never share a code.
        do {
            // Request codes must fit in 16 bits.
            requestCode = new java.util.Random().nextInt(0xffff);
        } while (mActivityCallbacks.get(requestCode) != null);
        mActivityCallbacks.put(requestCode, callback);
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Codes in the table go to their callback and are removed first; any other code, such as
        // one passed to the plain startActivityForResult, goes to super.
        OnActivityCallback callback = mActivityCallbacks.get(requestCode);
        if (callback != null) {
            mActivityCallbacks.remove(requestCode);
            callback.onActivityResult(resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public interface OnActivityCallback {
        void onActivityResult(int resultCode, @Nullable Intent data);
    }

    @Override
    protected void onDestroy() {
        // Unregistered first, so no event reaches the activity while it tears down.
        EventBus.getDefault().unregister(this);
        removeCallbacks(); //移除所有没执行完的任务
        // The list is not cleared; the presenter's unsubscribe then cancels the requests the
        // presenter registered.
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        if (mPresenter != null) {
            mPresenter.unsubscribe();
        }
        // Dismissed before super.onDestroy, while the fragment manager still belongs to a live
        // activity.
        dismissLoadingDialog();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent messageEvent) {
    }

    /**
     * The server refused the saved token: sign out (once, whichever screen hears it first).
     */
    @Subscribe
    public void onCredentialExpired(MessageEvent messageEvent) {
        if (messageEvent.getType() == ErrorHelper.CREDENTIAL_EXPIRED && UserHelper.isLogin()) {
            UserHelper.executeLogoutAction(null);
        }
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
        showLoadingDialog("");
    }

    /**
     * At most one loading dialog is shown; a new one replaces the old.
     */
    @Override
    public void showLoadingDialog(String msg) {
        dismissLoadingDialog();
        // The old dialog is still dismissed, but a finishing or destroyed activity gets no new
        // one.
        if (isFinishing() || isDestroyed()) return;
        mLoadingDialog = LoadingDialog.newInstance();
        mLoadingDialog.show(getSupportFragmentManager(), LoadingDialog.class.getSimpleName());
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            // Cleared after dismiss, so a second dismissLoadingDialog call, such as the one in
            // onDestroy, does nothing.
            mLoadingDialog = null;
        }
    }

    @Override
    public void showLoadingStatusView() {
        // Each show*StatusView does nothing until initStatusLayoutManager has built a manager.
        if (mStatusLayoutManager != null) mStatusLayoutManager.showLoadingLayout();
    }

    @Override
    public void showSuccessStatusView() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showSuccessLayout();
    }

    @Override
    public void showErrorStatusView() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showErrorLayout();
    }

    @Override
    public void showEmptyStatusView() {
        if (mStatusLayoutManager != null) mStatusLayoutManager.showEmptyLayout();
    }

    @Override
    public void close() {
        // Skips finish when the activity is already finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            finish();
        }
    }

    @Override
    public Bundle getBundle() {
        // Null when there is no intent or the intent carries no extras.
        return getIntent() == null ? null : getIntent().getExtras();
    }
}
