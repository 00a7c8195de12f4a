/*
 * Shows the detail page of one item-bank exercise that the user has not joined yet. The exercise
 * id and a state string come in through the launch intent and are passed to the presenter, which
 * loads the exercise and calls back into the view methods here to show the cover, the tabs and the
 * closed-notice layout. The join button hands off to the presenter's buy flow. Sticky bus events
 * can trigger a reload, a user sync or a toolbar toggle. The app-bar offset listener collapses and
 * expands the toolbar style, and it is registered only between onResume and onPause.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.ActivityItemBankExercisesBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.order.confirm.ConfirmOrderActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.ItemBankExerciseStudyActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.ESWrapFragmentManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemBankExerciseActivity extends BaseActivity<ActivityItemBankExercisesBinding, ItemBankExerciseContract.Presenter>
        implements ItemBankExerciseContract.View, AppBarLayout.OnOffsetChangedListener {

    private static String EXTRA_EXERCISES_ID = "exercisesProjectId";
    public static final String EXERCISES_SET_STATE = "exercises_set_state";
    /**
     * When the state equals this value, the bottom join bar is hidden and the study page is never
     * opened.
     */
    public static final String MARKETING = "marketing";
    /**
     * In this state the presenter adds the catalog and review tabs and sends existing members
     * straight to the study page.
     */
    public static final String LEARN = "learn";
    private int mExerciseId;
    private String mExerciseSetState;
    /**
     * Set by changeToolbarStyle and read by the type-13 bus event to decide whether the toolbar
     * stays visible.
     */
    private boolean mIsTop;
    private ESWrapFragmentManager mESWrapFragmentManager;
    private ItemBankExerciseViewPagerAdapter mAdapter;

    /**
     * Both extras are read back in initIntentData; a null state string means neither the marketing
     * rules nor the learn rules apply.
     */
    public static void launch(Context context, int exerciseId, String exercisesSetState) {
        Intent intent = new Intent(context, ItemBankExerciseActivity.class);
        intent.putExtra(EXTRA_EXERCISES_ID, exerciseId);
        intent.putExtra(EXERCISES_SET_STATE, exercisesSetState);
        context.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Reads the two values that createPresenter passes on; a missing id becomes 0.
     */
    @Override
    protected void initIntentData(Intent intent) {
        mExerciseId = intent.getIntExtra(EXTRA_EXERCISES_ID, 0);
        mExerciseSetState = intent.getStringExtra(EXERCISES_SET_STATE);
    }

    @Override
    protected ItemBankExerciseContract.Presenter createPresenter() {
        return new ItemBankExercisePresenter(this, mExerciseId, mExerciseSetState);
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void initView() {
        init();
    }

    /**
     * Starts the first load; the reload button in init and the type-3 event call the same method
     * again.
     */
    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    /**
     * The listener is added here and removed in onPause, so toolbar styling only reacts while the
     * page is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getBinding().appBar.addOnOffsetChangedListener(this);
        //防止滑动时fragment刷新
        getBinding().vpContent.setOffscreenPageLimit(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void init() {
        getBinding().loading.setReloadClickListener(v -> mPresenter.subscribe());
        getBinding().ivBack.setOnClickListener(v -> finish());

        getBinding().tvJoin.setOnClickListener(v -> mPresenter.buy());
    }

    @Override
    public void showCover(String cover) {
        GlideApp.with(this).load(cover).apply(Constants.IMAGE_COURSE_OPTION).into(getBinding().ivExercisesCover);
    }

    @Override
    public void showClosedLayout(boolean isShowClose) {
        getBinding().llCourseCloseInfo.setVisibility(isShowClose ? View.VISIBLE : View.GONE);
    }

    /**
     * The adapter is built only on the first call; a later reload leaves the existing tabs
     * untouched and only applies the bottom-bar rule and hides the loading view. With a single
     * tab, for example INFO alone in marketing state, the tab strip and its divider line are
     * hidden.
     */
    @Override
    public void showFragments(List<ItemBankExerciseEnum> fragmentModule, ItemBankExercisesProject project, List<ExerciseModule> modules) {
        if (getBinding().vpContent.getAdapter() == null) {
            mAdapter = new ItemBankExerciseViewPagerAdapter(getContext(),
                    getSupportFragmentManager(), fragmentModule, modules, project);
            getBinding().vpContent.setAdapter(mAdapter);
            getBinding().tlTask.setupWithViewPager(getBinding().vpContent);
            if (fragmentModule.size() == 1) {
                getBinding().tlTask.setVisibility(View.GONE);
                getBinding().line.setVisibility(View.GONE);
            } else {
                getBinding().tlTask.setVisibility(View.VISIBLE);
                getBinding().line.setVisibility(View.VISIBLE);
            }
        }
        if (MARKETING.equals(mExerciseSetState)) {
            getBinding().llBottomLayout.setVisibility(View.GONE);
        }
        getBinding().loading.hideLoading();
    }

    /**
     * Marketing state returns without navigating; the presenter may still close the page
     * afterward.
     */
    @Override
    public void launchItemBankExerciseStudyActivity() {
        if (MARKETING.equals(mExerciseSetState)) {
            return;
        }
        ItemBankExerciseStudyActivity.launch(this, mPresenter.getExercise().getId());
    }

    /**
     * Skips the order page when the loaded exercise has id 0.
     */
    @Override
    public void launchConfirmOrderActivity() {
        if (mPresenter.getExercise().getId() != 0) {
            ConfirmOrderActivity.launchItemBankExerciseOrder(this, mPresenter.getExercise().getId());
        }
    }

    @Override
    public void launchLoginActivity() {
        LoginActivity.startLogin(this);
    }

    /**
     * The resource string is formatted with msg as its argument.
     */
    @Override
    public void showToast(@StringRes int res, String msg) {
        ToastUtils.showShort(getString(res, msg));
    }

    @Override
    public void showError() {
        getBinding().loading.showError();
    }

    /**
     * The offset reaches toolbar height minus toolbar-layout height only when the bar is fully
     * collapsed. For example, with a 600px layout and a 150px toolbar, an offset of -450 selects
     * the collapsed style, and any other value selects the expanded style.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        int scrollRange = getBinding().toolbarLayout.getHeight();
        if (i == getBinding().toolbar.getHeight() - scrollRange) {
            changeToolbarStyle(true);
        } else {
            changeToolbarStyle(false);
        }
    }

    /**
     * The collapsed style shows the toolbar with an opaque scrim and a dark back icon. The
     * expanded style clears the scrim and lightens the icon but does not hide the toolbar.
     */
    private void changeToolbarStyle(boolean isTop) {
        if (isTop) {
            mIsTop = true;
            getBinding().toolbar.setVisibility(View.VISIBLE);
            getBinding().toolbarLayout.setContentScrimColor(
                    ContextCompat.getColor(this, R.color.disabled2_hint_color));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
        } else {
            mIsTop = false;
            getBinding().toolbarLayout.setContentScrimColor(
                    ContextCompat.getColor(this, R.color.transparent));
            getBinding().ivBack.setTextColor(
                    ContextCompat.getColor(this, R.color.disabled2_hint_color));
        }
    }

    private void setUpIndicatorWidth(TabLayout tabLayout) {
        try {
            int tlWidth = ScreenUtils.getScreenWidth();
            if (tabLayout.getChildAt(0) instanceof ViewGroup) {
                ViewGroup llTab = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < llTab.getChildCount(); i++) {
                    ViewGroup tabChild = (ViewGroup) llTab.getChildAt(i);
                    for (int j = 0; j < tabChild.getChildCount(); j++) {
                        if (tabChild.getChildAt(j) instanceof TextView) {
                            TextView textView = (TextView) tabChild.getChildAt(j);
                            textView.measure(0, 0);
                            int leftMargin = (tlWidth - textView.getMeasuredWidth() * 3) / 4;
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                                    tabChild.getLayoutParams();
                            if (i == 0) {
                                params.setMargins(leftMargin, 0, leftMargin, 0);
                            } else if (i == 2) {
                                params.setMargins(leftMargin, 0, leftMargin, 0);
                            }
                            tabChild.requestLayout();
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.eTag("flag--", "setUpIndicatorWidth: " + e.getMessage());
        }
    }

    @Override
    public void showExitDialog(int messageResId, ESAlertDialog.DialogButtonClickListener buttonClickListener) {

    }

    /**
     * Sticky events are delivered on the main thread. Only type 3 is removed after handling, so
     * the other types are delivered again on each re-registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        // Removing the event before reloading keeps the same event from triggering the reload a
        // second time.
        if (messageEvent.getType() == 3) {
            EventBus.getDefault().removeStickyEvent(messageEvent);
            mPresenter.subscribe();
        } else if (messageEvent.getType() == 9) {
            mPresenter.syncLoginUserInfo();
        } else if (messageEvent.getType() == 13) {
            // The toolbar is kept only when the app bar is collapsed, which mIsTop tracks.
            if (mIsTop) {
                getBinding().toolbar.setVisibility(View.VISIBLE);
            } else {
                getBinding().toolbar.setVisibility(View.GONE);
            }
        } else if (messageEvent.getType() == 14) {
            getBinding().toolbar.setVisibility(View.VISIBLE);
        }
    }
}
