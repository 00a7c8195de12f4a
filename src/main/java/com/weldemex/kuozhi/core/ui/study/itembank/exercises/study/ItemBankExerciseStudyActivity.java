/*
 * Shows the study screen for one item-bank exercise project, identified by the id passed to
 * launch(). The presenter loads the project and its modules, then calls back into this activity to
 * set the cover and title and build the ViewPager tabs; the loading skeleton stays up until the
 * pages exist. A bottom-sheet menu, opened by the floating button, leads to the review screen or
 * the intro screen. The collapsing app bar's offset sets mIsTop, which a later sticky EventBus
 * message reads to choose whether the toolbar is shown.
 */
package com.weldemex.kuozhi.core.ui.study.itembank.exercises.study;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.weldemex.kuozhi.commonlib.utils.GlideApp;
import com.weldemex.kuozhi.commonlib.utils.ToastUtils;
import com.weldemex.kuozhi.core.R;
import com.weldemex.kuozhi.core.bean.event.MessageEvent;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.kuozhi.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.kuozhi.core.databinding.ActivityItemBankExerciseStudyBinding;
import com.weldemex.kuozhi.core.module.Constants;
import com.weldemex.kuozhi.core.module.school.service.ISchoolService;
import com.weldemex.kuozhi.core.module.school.service.SchoolServiceImpl;
import com.weldemex.kuozhi.core.ui.base.standard.BaseActivity;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.study.review.ItemBankExerciseStudyReviewActivity;
import com.weldemex.kuozhi.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.kuozhi.core.ui.user.login.LoginActivity;
import com.weldemex.kuozhi.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.kuozhi.core.util.ESWrapFragmentManager;
import com.weldemex.kuozhi.core.util.TrackCustomEvent;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemBankExerciseStudyActivity extends BaseActivity<ActivityItemBankExerciseStudyBinding, ItemBankExerciseStudyContract.Presenter>
        implements ItemBankExerciseStudyContract.View, AppBarLayout.OnOffsetChangedListener{

    /**
     * Intent extra key shared by launch() and initIntentData(); both sides must use the same key
     * or the id reads back as 0.
     */
    private static String EXTRA_EXERCISES_ID = "exercisesProjectId";

    private ItemBankExerciseStudyViewPagerAdapter mAdapter;
    private BottomSheetBehavior mBehavior;
    private SkeletonScreen mSkeletonScreen;
    // 工具栏是否已折叠到顶部
    private boolean mIsTop;
    /**
     * Read once in initBottomMenu() to decide whether the review entry in the bottom menu is
     * shown.
     */
    private ISchoolService mSchoolService = new SchoolServiceImpl();

    /**
     * Project id from the intent, or 0 if the extra is missing; the presenter is built with it in
     * init().
     */
    private int mExerciseId;

    /**
     * Created lazily by getSupportFragmentManager() so every caller, the pager adapter included,
     * gets the same wrapper around the framework manager.
     */
    private ESWrapFragmentManager mESWrapFragmentManager;

    public static void launch(Context mContext, int projectId) {
        Intent intent = new Intent(mContext, ItemBankExerciseStudyActivity.class);
        intent.putExtra(EXTRA_EXERCISES_ID, projectId);
        mContext.startActivity(intent);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
        // 全屏显示
        getWindow().addFlags((WindowManager.LayoutParams.FLAG_FULLSCREEN));
    }

    @Override
    protected void initIntentData(Intent intent) {
        mExerciseId = intent.getIntExtra(EXTRA_EXERCISES_ID, 0);
    }

    @Override
    protected void initView() {
        init();
        initBottomMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is added here and removed in onPause(), so each resume registers it once
        // and it only fires while the screen is in front.
        getBinding().appBar.addOnOffsetChangedListener(this);
        // Keeps up to two pages on each side of the current one alive, so their fragments are not
        // destroyed when the user swipes away.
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
        // The skeleton placeholder is shown at once and hidden only in showFragments(), once the
        // first load succeeds.
        mSkeletonScreen = Skeleton.bind(getBinding().viewSkeleton)
                .load(R.layout.item_skeleton_task)
                .show();
        // The presenter is created and starts loading in this same step; the reload button calls
        // subscribe() again on the same presenter after an error.
        mPresenter = new ItemBankExerciseStudyPresenter(this, mExerciseId);
        mPresenter.subscribe();
        getBinding().loading.setReloadClickListener(v -> mPresenter.subscribe());
        getBinding().ivBack.setOnClickListener(v -> finish());
        getBinding().floatingButton.setOnClickListener(this::onFloatMenuClick);
        getBinding().includeDialogItemBankExerciseBottomMenu.tvCloseMenu.setOnClickListener(this::onFloatMenuClick);
        getBinding().includeDialogItemBankExerciseBottomMenu.btnCourseMenuRate.setOnClickListener(this::onFloatMenuClick);
        getBinding().includeDialogItemBankExerciseBottomMenu.btnCourseMenuInfo.setOnClickListener(this::onFloatMenuClick);
    }


    /**
     * One handler serves all four views, dispatching on the clicked view's id. The rate and info
     * branches read the project the presenter stored after loading, and then close the sheet.
     */
    public void onFloatMenuClick(View v) {
        if (v.getId() == R.id.floating_button) {
            setBottomMenuBehavior(true);
        } else if (v.getId() == R.id.tv_close_menu) {
            setBottomMenuBehavior(false);
        } else if (v.getId() == R.id.btn_course_menu_rate) {
            // 评价
            new TrackCustomEvent.Builder()
                    .setContext(getContext())
                    .setEvent("course_review_click")
                    .build()
                    .track();
            ItemBankExerciseStudyReviewActivity.launch(getContext(),mPresenter.getExercise());
            setBottomMenuBehavior(false);
        }  else if (v.getId() == R.id.btn_course_menu_info) {
            new TrackCustomEvent.Builder()
                    .setContext(getContext())
                    .setEvent("course_intro_click")
                    .build()
                    .track();
            // The intro screen gets only the project id plus the fixed source tag "marketing".
            ItemBankExerciseActivity.launch(getContext(),mPresenter.getExercise().getId(),"marketing");
            setBottomMenuBehavior(false);
        }
    }

    private void setBottomMenuBehavior(boolean isOpen) {
        if (isOpen) {
            // Opening the menu moves the sheet to its collapsed (peek) state, not to fully
            // expanded; closing moves it to hidden.
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    private void initBottomMenu() {
        // When the school setting turns reviews off, the rate button is removed from the layout
        // and does not just become invisible.
        if (!mSchoolService.isShowCourseReview()) {
            getBinding().includeDialogItemBankExerciseBottomMenu.btnCourseMenuRate.setVisibility(View.GONE);
        }
        mBehavior = BottomSheetBehavior.from(getBinding().includeDialogItemBankExerciseBottomMenu.rlBottomMenuLayout);
        // The sheet starts hidden; the floating button is its only opener.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {

            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // BottomSheetBehavior reports -1 when the sheet is fully hidden and larger values
                // as it rises. The floating button shows only at exactly -1, so the button and the
                // sheet are never on screen together.
                if (slideOffset == -1.0) {
                    setCourseFloatButtonVisibility(true);
                } else if (slideOffset > -1.0){
                    setCourseFloatButtonVisibility(false);
                }

            }
        });
    }

    /**
     * 设置悬浮按钮的按钮是否显示
     */
    public void setCourseFloatButtonVisibility(boolean isShow) {
        getBinding().floatingButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置 TabLayout 指示器宽度
     *
     */
    private void setUpIndicatorWidth(TabLayout tabLayout) {
        // Spreads three tab labels evenly across the screen. margin = (screenWidth - 3 ×
        // labelWidth) / 4; for example, a 1080 px screen and 200 px labels give (1080 - 600) / 4 =
        // 120 px. Only tabs 0 and 2 get margins, on both sides. Any exception, such as a child
        // that is not the expected ViewGroup, is logged and swallowed, and the tabs keep their
        // default layout.
        try {
            int screenWidth = ScreenUtils.getScreenWidth();

                // TabLayout's first child is the strip that holds one ViewGroup per tab; the label
                // TextView sits inside each tab.
                if (tabLayout.getChildAt(0) instanceof ViewGroup) {
                    ViewGroup childAt = (ViewGroup) tabLayout.getChildAt(0);
                    for (int i = 0; i < childAt.getChildCount(); i++) {
                        ViewGroup tab = (ViewGroup) childAt.getChildAt(i);
                            for (int j = 0; j < tab.getChildCount(); j++) {
                                if (tab.getChildAt(j) instanceof TextView) {
                                    TextView textView = (TextView) tab.getChildAt(j);
                                    // Measuring with 0, 0 (unspecified) gives the label's natural
                                    // width before it has been laid out.
                                    textView.measure(0, 0);
                                    int margin = (screenWidth - textView.getMeasuredWidth() * 3) / 4;
                                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                                    if (i == 0) {
                                        layoutParams.setMargins(margin, 0, margin, 0);
                                    } else if (i == 2) {
                                        layoutParams.setMargins(margin, 0, margin, 0);
                                    }
                                    tab.requestLayout();
                                }
                            }

                    }
                }
        } catch (Exception e) {
            Log.d("flag--", "setUpIndicatorWidth: "+e.getMessage());
        }

    }


    @Override
    public void showCover(String url) {
        GlideApp.with(this)
                .load(url)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(getBinding().ivExercisesCover);
    }

    @Override
    public void showTitle(String title) {
        getBinding().tvTitle.setText(title);
    }

    @Override
    public void showFragments(List<ItemBankExerciseStudyEnum> modules, ItemBankExercisesProject exercisesProject, List<ExerciseModule> exerciseModules) {
        // The adapter, tabs and indicator are set up only on the first successful load. Later
        // calls from a reload or a sticky event keep the existing adapter and only refresh the
        // skeleton and the floating button.
        if (getBinding().vpContent.getAdapter() == null) {
            mAdapter = new ItemBankExerciseStudyViewPagerAdapter(getContext(),
                    getSupportFragmentManager(), modules,
                    exerciseModules, exercisesProject);
            getBinding().vpContent.setAdapter(mAdapter);
            getBinding().tlTask.setupWithViewPager(getBinding().vpContent);
            setUpIndicatorWidth(getBinding().tlTask);
            // With exactly one module the tab strip and its divider are hidden, leaving a single
            // page with no tabs; the presenter currently passes a one-item list.
            if (modules.size() == 1) {
                getBinding().tlTask.setVisibility(View.GONE);
                getBinding().line.setVisibility(View.GONE);
            } else {
                getBinding().tlTask.setVisibility(View.VISIBLE);
                getBinding().line.setVisibility(View.VISIBLE);
            }

        }
        // The floating button is shown only once data has loaded, so the menu cannot be opened
        // before the presenter holds a project.
        setCourseFloatButtonVisibility(true);
        mSkeletonScreen.hide();
        getBinding().viewSkeleton.setVisibility(View.GONE);
    }

    @Override
    public ESWrapFragmentManager getSupportFragmentManager() {
        // Covariant override: it returns the wrapper type, and the framework manager is wrapped
        // only on the first call.
        if (mESWrapFragmentManager == null) {
            mESWrapFragmentManager = new ESWrapFragmentManager(super.getSupportFragmentManager());
        }
        return mESWrapFragmentManager;
    }

    @Override
    public void launchLoginActivity() {
        LoginActivity.startLogin(this);
    }

    @Override
    public void showToast(int msg, String status) {
        // The string resource is formatted with status as its single argument.
        ToastUtils.showShort(String.format(getString(msg, status)));
    }

    @Override
    public void showError() {
        getBinding().loading.showError();
    }

    @Override
    public void showExitDialog(int layout, ESAlertDialog.DialogButtonClickListener callback) {

    }

    /**
     * Overridden with no super call, so the base class's status-bar setup is skipped for this
     * screen.
     */
    @Override
    protected void initStatusBar() {
    }

    /**
     * Sticky delivery on the main thread means a message posted before this screen subscribed is
     * still received. Type 3 removes the sticky event first so it is handled once, then reloads.
     * Type 9 does nothing. Type 13 shows the toolbar only if the app bar is collapsed. Type 14
     * always shows it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent){
        if (messageEvent.getType() == 3) {
            EventBus.getDefault().removeStickyEvent(messageEvent);
            mPresenter.subscribe();
        } else if (messageEvent.getType() == 9) {
        } else if (messageEvent.getType() == 13) {
            if (mIsTop) {
                getBinding().toolbar.setVisibility(View.VISIBLE);
            } else {
                getBinding().toolbar.setVisibility(View.GONE);
            }
        } else if (messageEvent.getType() == 14) {
            getBinding().toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int height = getBinding().toolbarLayout.getHeight();
        if (offset == getBinding().toolbar.getHeight() - height) {
            changeToolbarStyle(true);
        } else {
            changeToolbarStyle(false);
        }
    }

    /**
     * Records mIsTop for the type 13 message and swaps the scrim and back-icon colours. Only the
     * collapsed branch forces the toolbar visible; the other branch leaves visibility unchanged.
     */
    private void changeToolbarStyle(boolean top) {
        if (top) {
            mIsTop = true;
            getBinding().toolbar.setVisibility(View.VISIBLE);
            getBinding().toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.textPrimary));
        } else {
            mIsTop = false;
            getBinding().toolbarLayout.setContentScrimColor(ContextCompat.getColor(this, R.color.transparent));
            getBinding().ivBack.setTextColor(ContextCompat.getColor(this, R.color.disabled2_hint_color));
        }
    }

}
