/*
 * Base class for dialogs built as fragments. It inflates a view binding from the VB type argument
 * and runs a fixed setup order once the view exists: arguments, presenter, status bar, views, then
 * data. It registers the fragment on the default EventBus in onStart and, in onDestroyView,
 * releases the bus, the tracked subscriptions and the presenter. Showing and dismissing go through
 * guarded wrappers that skip a second show while visible and fall back to state-loss-tolerant
 * transactions when the normal calls throw.
 */
package com.weldemex.zhixiang.core.ui.base.standard;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.weldemex.zhixiang.core.ui.widget.MyToolBar;
import com.weldemex.zhixiang.core.ui.widget.dialog.LoadingDialog;
import com.gyf.immersionbar.ImmersionBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import me.bakumon.statuslayoutmanager.library.DefaultOnStatusChildClickListener;
import me.bakumon.statuslayoutmanager.library.StatusLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * Subclasses must bind VB to a concrete ViewBinding class, because the binding is inflated from
 * that generic argument rather than from a layout id.
 */
public abstract class BaseDialogFragment<VB extends ViewBinding, P extends IBasePresenter> extends DialogFragment
        implements IBaseView, Toolbar.OnMenuItemClickListener
        , HandlerAction, BundleAction, KeyboardAction {

    /**
     * Filled in onViewCreated from createPresenter and set back to null in onDestroy. The default
     * createPresenter returns null, so callers must allow for null.
     */
    public P mPresenter;

    /**
     * The cast in onCreate throws ClassCastException if the host activity is not an
     * AppCompatActivity.
     */
    protected AppCompatActivity mActivity;

    /**
     * Stays null until a subclass calls initStatusLayoutManager. Until then every show*StatusView
     * method does nothing.
     */
    protected StatusLayoutManager mStatusLayoutManager;

    /**
     * Each entry is unsubscribed in onDestroyView. The list is never cleared, so entries remain
     * after teardown.
     */
    protected List<Subscription> mSubscriptions = new ArrayList<>();

    /**
     * Runs on every onStart, after super.onStart, so it needs the dialog and its window to exist.
     * The window is centered at full width. A tap outside does not close it, but the back key
     * does.
     */
    protected void setDialogStyle() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // Colour 0 is fully transparent, so only the layout's own background shows, without the
        // default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
    }

    /**
     * Only one loading dialog is tracked at a time; showLoadingDialog replaces it.
     */
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (AppCompatActivity) getActivity();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container
            , @Nullable Bundle savedInstanceState) {
        // The binding is inflated once and kept until onDestroy, so a later onCreateView before
        // then returns the same root view.
        if (binding == null) {
            // Passes false for attaching, because the fragment framework adds the returned root to
            // the container itself.
            binding = ViewBindingUtil.inflateWithGeneric(this, getLayoutInflater(),
                    container, false);
        }
        return binding.getRoot();
    }

    private VB binding;

    public VB getBinding() {
        return binding;
    }

    /**
     * Final, so subclasses hook in through the protected methods. Arguments are read before
     * createPresenter so the presenter can use them. Views are initialised before loadData so
     * loaded results have somewhere to go.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initArgumentsData();
        mPresenter = createPresenter();
        // Only presenters of the recycle type receive the view through attachView. Other
        // presenters get no reference to this fragment here.
        if (mPresenter != null && mPresenter instanceof IBaseRecyclePresenter) {
            ((IBaseRecyclePresenter) mPresenter).attachView(this);
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
        initView();
        initView(view);
        loadData();
    }

    protected void initArgumentsData() {

    }

    /**
     * Both initView overloads run on every setup, this no-argument one first.
     */
    @Deprecated
    protected void initView() {

    }

    protected void initView(View root) {

    }

    /**
     * A null target wraps the whole binding root. An override of createStatusLayoutManagerBuilder
     * that returns null leaves the status layouts disabled.
     */
    protected void initStatusLayoutManager(@Nullable View targetView) {
        StatusLayoutManager.Builder builder = createStatusLayoutManagerBuilder(targetView == null ? getBinding().getRoot() : targetView);
        mStatusLayoutManager = builder == null ? null : builder.build();
    }

    protected StatusLayoutManager.Builder createStatusLayoutManagerBuilder(View targetView) {
        return new StatusLayoutManager.Builder(targetView)
                .setDefaultEmptyClickViewVisible(false)
                .setEmptyLayout(R.layout.view_status_empty)
                .setOnStatusChildClickListener(new DefaultOnStatusChildClickListener() {
                    @Override
                    public void onErrorChildClick(View view) {
                        // A tap on the error layout reruns loadData, which works as a retry.
                        loadData();
                    }
                });
    }

    /**
     * The status bar colour comes from getStatusColor, with dark status bar icons for a light
     * background.
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(getStatusColor())
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * Returns a colour resource id, not a colour value. It sets both the status bar colour and the
     * toolbar background.
     */
    protected int getStatusColor() {
        return R.color.white;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void initToolBar(@StringRes int resId) {
        initToolBar(resId, true);
    }

    protected void initToolBar(@StringRes int resId, boolean backable) {
        initToolBar(StringUtils.getString(resId), backable);
    }

    protected void initToolBar(String title) {
        initToolBar(title, true);
    }

    /**
     * Does nothing unless the binding contains a view with id toolBar. It makes the toolbar the
     * activity's support action bar and turns off the built-in title and home button, so the
     * custom view supplies both. The overloads resolve a string resource and default backable to
     * true.
     */
    protected void initToolBar(String title, boolean backable) {
        MyToolBar toolBar = getBinding().getRoot().findViewById(R.id.toolBar);
        if (toolBar == null) {
            return;
        }
        mActivity.setSupportActionBar(toolBar);
        setHasOptionsMenu(true);
        ActionBar supportActionBar = mActivity.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(false);
        supportActionBar.setHomeButtonEnabled(false);
        supportActionBar.setDisplayShowTitleEnabled(false);
        toolBar.setOnMenuItemClickListener(this);
        toolBar.setBackgroundColor(ColorUtils.getColor(getStatusColor()));
        // Inflated anew on each call with no parent, so calling initToolBar twice builds a second
        // view.
        View customToolbarView = getCustomToolbarView();
        if (customToolbarView != null) {
            toolBar.setCustomView(customToolbarView);
            initCustomToolbarView(title, backable);
        }
    }

    /**
     * Return true to keep the dialog open when the back icon is tapped.
     */
    protected boolean onBackIntercept() {
        return false;
    }

    private View getCustomToolbarView() {
        return getLayoutInflater().inflate(getCustomToolbarViewId(), null);
    }

    @LayoutRes
    protected int getCustomToolbarViewId() {
        return R.layout.view_toolbar_normal;
    }

    /**
     * Looks up iv_back and tv_title through the binding root, which finds them inside the custom
     * view once it has been added to the toolbar. INVISIBLE keeps the back icon's space, so the
     * title stays in place. A null or empty title leaves the existing text unchanged.
     */
    protected void initCustomToolbarView(String title, boolean backable) {
        View backView = getBinding().getRoot().findViewById(R.id.iv_back);
        if (backView != null) {
            backView.setVisibility(backable ? View.VISIBLE : View.INVISIBLE);
            backView.setOnClickListener(v -> {
                if (!onBackIntercept()) {
                    dismiss();
                }
            });
        }
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
    }

    /**
     * GONE also frees the divider's space, unlike INVISIBLE.
     */
    public void setToolbarDivider(boolean visible) {
        View viewById = getBinding().getRoot().findViewById(R.id.toolBarDivider);
        if (viewById != null) {
            viewById.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setTitle(CharSequence title) {
        TextView tv_title = getBinding().getRoot().findViewById(R.id.tv_title);
        if (tv_title != null) {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Returning false leaves the menu event unconsumed, so other handlers can still act on it.
        return false;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public void onStart() {
        super.onStart();
        setDialogStyle();
        // onStart can run several times while the fragment lives. EventBus throws if the same
        // subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in onStart. Cleanup happens here, before super, while the
        // view still exists.
        EventBus.getDefault().unregister(this);
        removeCallbacks();
        for (Subscription subscription : mSubscriptions) {
            subscription.unsubscribe();
        }
        if (mPresenter != null) mPresenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing binding makes the next onCreateView inflate a fresh view.
        mPresenter = null;
        binding = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageEvent event) {

    }

    protected void loadData() {

    }

    @Override
    public void showToast(@StringRes int resId) {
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

    @Override
    public void showLoadingDialog(String msg) {
        // Dismisses any existing loading dialog first, so at most one is shown.
        dismissLoadingDialog();
        mLoadingDialog = LoadingDialog.newInstance();
        mLoadingDialog.show(getFragmentManager(), LoadingDialog.class.getSimpleName());
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void showLoadingStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showLoadingLayout();
        }
    }

    @Override
    public void showSuccessStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void showErrorStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void showEmptyStatusView() {
        if (mStatusLayoutManager != null) {
            mStatusLayoutManager.showEmptyLayout();
        }
    }

    @Override
    public void close() {
        dismiss();
    }

    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    protected P createPresenter() {
        return null;
    }

    /**
     * 显示弹窗-避免重复addView显示
     */
    public void show(FragmentManager manager, Bundle args) {
        // Setting arguments before showing makes them available to initArgumentsData during
        // onViewCreated.
        setArguments(args);
        this.show(manager);
    }

    /**
     * 显示弹窗-避免重复addView显示
     */
    public void show(FragmentManager manager) {
        // The tag defaults to the simple class name, for example LoginDialog for a subclass of
        // that name.
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        safeShow(manager, tag);
    }

    private void safeShow(FragmentManager manager, String tag) {
        // A null manager, or a dialog that is already visible, makes the call a no-op, which stops
        // the fragment being added twice.
        if (manager == null || isShowing()) {
            return;
        }
        try {
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
            // When the normal show throws, such as after the host has saved its state, the dialog
            // is added again with a transaction that tolerates state loss.
            showAllowingLoss(manager, tag);
        }
    }

    /**
     * Uses reflection to set the private flags that DialogFragment.show would set itself, then
     * commits with commitAllowingStateLoss. If a field lookup fails, the exception is only printed
     * and the dialog is not shown.
     */
    private void showAllowingLoss(FragmentManager manager, String tag) {
        try {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(this, tag);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Without a fragment manager the fragment is not attached, so there is nothing to dismiss.
        if (getFragmentManager() == null) {
            return;
        }
        safeDismiss();
    }

    /**
     * Tries a normal dismiss first and falls back to dismissAllowingStateLoss if it throws. A
     * second failure is only printed.
     */
    private void safeDismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            dismissAllowingLoss();
        }
    }

    private void dismissAllowingLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        // isRemoving excludes a dialog whose removal has already started, so show may be called
        // again while it closes.
        return getDialog() != null && getDialog().isShowing() && !isRemoving();
    }

}
