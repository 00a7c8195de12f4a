/*
 * Shows the study screen for one item-bank exercise project. It reads the project id from the
 * launching intent, passes it to a presenter, and draws whatever the presenter sends back through
 * the View contract: cover, title, contract-sign prompt, tab pages and errors. The tabs and
 * ViewPager are built once, on the first data delivery, and later reloads only refresh the closed
 * state and hide the skeleton. A floating button opens a bottom-sheet menu with review and info
 * actions. An app-bar offset listener restyles the toolbar when the header is fully collapsed, and
 * sticky EventBus messages can trigger reloads or toolbar visibility changes.
 */
package com.weldemex.zhixiang.core.ui.study.itembank.exercises.study;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.weldemex.zhixiang.commonlib.utils.ConvertUtils;
import com.weldemex.zhixiang.commonlib.utils.GlideApp;
import com.weldemex.zhixiang.core.R;
import com.weldemex.zhixiang.core.bean.event.MessageEvent;
import com.weldemex.zhixiang.core.bean.study.goods.Contract;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ExerciseModule;
import com.weldemex.zhixiang.core.bean.study.itembank.exercises.ItemBankExercisesProject;
import com.weldemex.zhixiang.core.databinding.ActivityItemBankExerciseStudyBinding;
import com.weldemex.zhixiang.core.module.Constants;
import com.weldemex.zhixiang.core.module.school.service.ISchoolService;
import com.weldemex.zhixiang.core.module.school.service.SchoolServiceImpl;
import com.weldemex.zhixiang.core.ui.base.standard.BaseActivity;
import com.weldemex.zhixiang.core.ui.study.classroom.dialog.BottomMenuDialogFragment;
import com.weldemex.zhixiang.core.ui.study.course.v2.dialog.CourseStudyMenuDialogFragment;
import com.weldemex.zhixiang.core.ui.study.goods.ContractSignActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.study.review.ItemBankExerciseStudyReviewActivity;
import com.weldemex.zhixiang.core.ui.study.itembank.exercises.unjoin.ItemBankExerciseActivity;
import com.weldemex.zhixiang.core.ui.user.login.LoginActivity;
import com.weldemex.zhixiang.core.ui.widget.dialog.ESAlertDialog;
import com.weldemex.zhixiang.core.util.ESWrapFragmentManager;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemBankExerciseStudyActivity extends BaseActivity<ActivityItemBankExerciseStudyBinding, ItemBankExerciseStudyContract.Presenter> implements ItemBankExerciseStudyContract.View, AppBarLayout.OnOffsetChangedListener {

    private SkeletonScreen mSkeletonScreen;
    /**
     * Bottom-sheet behavior of the included menu layout, set in initBottomMenu; it must be set
     * before any menu click reaches setBottomMenuBehavior.
     */
    private BottomSheetBehavior mBehavior;
    private final ISchoolService mSchoolService = new SchoolServiceImpl();
    /**
     * Defaults to 0 when the intent carries no id.
     */
    int mExerciseId;
    /**
     * True while the app bar is fully collapsed, as decided in onOffsetChanged; sticky type-13
     * messages read it to choose toolbar visibility.
     */
    private boolean mIsTop;
    private ESWrapFragmentManager mESWrapFragmentManager;

    /**
     * Kept so the contract-sign result callback can dismiss the same dialog that started the sign
     * flow.
     */
    private ESAlertDialog mContractDialog;
    private ItemBankExerciseStudyViewPagerAdapter mAdapter;
    /**
     * Registered in a field initializer, so registration happens before the activity starts, as
     * AndroidX requires. Only a RESULT_OK result that carries data dismisses the dialog; a
     * cancelled sign flow leaves it showing.
     */
    private final ActivityResultLauncher<Intent> contractLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                    if (mContractDialog != null) {
                        mContractDialog.dismiss();
                    }
                }
            }
    );

    private static String EXTRA_EXERCISES_ID = "exercisesProjectId";

    public static void launch(Context context, int exercisesId) {
        Intent intent = new Intent(context, ItemBankExerciseStudyActivity.class);
        intent.putExtra(EXTRA_EXERCISES_ID, exercisesId);
        context.startActivity(intent);
    }

    @Override
    protected ItemBankExerciseStudyContract.Presenter createPresenter() {
        // The presenter keeps whatever mExerciseId holds at this call, so the intent extra must
        // already have been read by then.
        return new ItemBankExerciseStudyPresenter(this, mExerciseId);
    }

    @Override
    protected void doBeforeSetContentView() {
        super.doBeforeSetContentView();
    }

    @Override
    protected void initIntentData(Intent intent) {
        mExerciseId = intent.getIntExtra(EXTRA_EXERCISES_ID, 0);
    }

    @Override
    protected int getStatusColor() {
        return R.color.white;
    }

    @Override
    protected void initView() {
        init();
        initBottomMenu();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Added here and removed in onPause, so repeated resumes never register the listener twice
        // and no offset callbacks arrive while paused.
        getBinding().appBar.addOnOffsetChangedListener(this);
        // A limit of 2 on each side keeps every page alive when there are at most three modules,
        // as the enum defines.
        getBinding().vpContent.setOffscreenPageLimit(2);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBinding().appBar.removeOnOffsetChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        LogUtils.d("watching", "onDestroy: " + getClass().getSimpleName());
        super.onDestroy();
    }

    private void init() {
        mSkeletonScreen = Skeleton.bind(getBinding().viewSkeleton)
                .load(R.layout.item_skeleton_task)
                .show();

        // Retrying after an error runs the same subscribe call that loads data at first.
        getBinding().loading.setReloadClickListener(v -> mPresenter.subscribe());

        getBinding().ivBack.setOnClickListener(v -> finish());

        getBinding().floatingButton.setOnClickListener(this::onFloatMenuClick);

        // The floating button and all three menu buttons share onFloatMenuClick, which tells them
        // apart by view id.
        getBinding().includeDialogItemBankExerciseBottomMenu.tvCloseMenu.setOnClickListener(this::onFloatMenuClick);
        getBinding().includeDialogItemBankExerciseBottomMenu.btnCourseMenuRate.setOnClickListener(this::onFloatMenuClick);
        getBinding().includeDialogItemBankExerciseBottomMenu.btnCourseMenuInfo.setOnClickListener(this::onFloatMenuClick);

        getBinding().tvMore.setOnClickListener(v ->
                new BottomMenuDialogFragment()
                        .setShowShare(false)
                        .setExitText("退出该题库")
                        .setOnEventListener(new CourseStudyMenuDialogFragment.OnEventListener() {
                            @Override
                            public void onExitCourse(String exitLearning) {
                                // Passes the reason chosen in the menu, together with the id from
                                // the intent, to the presenter.
                                mPresenter.exit(mExerciseId, exitLearning);
                            }
                        }).show(getSupportFragmentManager())
        );
        // Extends the ViewPager-syncing listener: super switches the page, and the overrides
        // restyle tab text. Child 0 of the TabLayout is taken as the tab strip, and each of its
        // children as one tab view whose TextView gets restyled.
        getBinding().tlTask.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(getBinding().vpContent) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                if (getBinding().tlTask.getChildAt(0) instanceof ViewGroup) {
                    ViewGroup tabLayout = (ViewGroup) getBinding().tlTask.getChildAt(0);
                    ViewGroup tabView = (ViewGroup) tabLayout.getChildAt(tab.getPosition());
                    for (int j = 0; j < tabView.getChildCount(); j++) {
                        if (tabView.getChildAt(j) instanceof TextView) {
                            TextView tabTextView = ((TextView) tabView.getChildAt(j));
                            tabTextView.setBackgroundResource(R.drawable.bg_item_bank_exercises_module_selected);
                            tabTextView.setTextColor(ColorUtils.getColor(R.color.white));
                            tabTextView.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(6), ConvertUtils.dp2px(16), ConvertUtils.dp2px(6));
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Same traversal as onTabSelected, but applies the unselected background and grey
                // text; the padding stays identical so tab size does not change on selection.
                if (getBinding().tlTask.getChildAt(0) instanceof ViewGroup) {
                    ViewGroup tabLayout = (ViewGroup) getBinding().tlTask.getChildAt(0);
                    ViewGroup tabView = (ViewGroup) tabLayout.getChildAt(tab.getPosition());
                    for (int j = 0; j < tabView.getChildCount(); j++) {
                        if (tabView.getChildAt(j) instanceof TextView) {
                            TextView tabTextView = ((TextView) tabView.getChildAt(j));
                            tabTextView.setBackgroundResource(R.drawable.bg_item_bank_exercises_module_unselected);
                            tabTextView.setTextColor(ColorUtils.getColor(R.color.font_666666));
                            tabTextView.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(6), ConvertUtils.dp2px(16), ConvertUtils.dp2px(6));
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void loadData() {
        mPresenter.subscribe();
    }

    /**
     * The rate and info actions rely on the presenter already holding the loaded exercise. Each
     * action also hides the sheet after launching its screen.
     */
    public void onFloatMenuClick(View v) {
        if (v.getId() == R.id.floating_button) {
            setBottomMenuBehavior(true);
        } else if (v.getId() == R.id.tv_close_menu) {
            setBottomMenuBehavior(false);
        } else if (v.getId() == R.id.btn_course_menu_rate) {
            ItemBankExerciseStudyReviewActivity.launch(getContext(), mPresenter.getExercise());
            setBottomMenuBehavior(false);
        } else if (v.getId() == R.id.btn_course_menu_info) {
            ItemBankExerciseActivity.launch(getContext(), mPresenter.getExercise().getId(), "marketing");
            setBottomMenuBehavior(false);
        }
    }

    private void setBottomMenuBehavior(boolean isShow) {
        // Collapsed is used as the visible state. Hidden pushes the sheet fully off screen, which
        // onSlide reports as -1.
        if (isShow)
            mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        else
            mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    private void initBottomMenu() {
        // Removes the rate button when the school service disables course reviews.
        if (!mSchoolService.isShowCourseReview())
            getBinding().includeDialogItemBankExerciseBottomMenu.btnCourseMenuRate.setVisibility(View.GONE);
        mBehavior = BottomSheetBehavior.from(getBinding().includeDialogItemBankExerciseBottomMenu.rlBottomMenuLayout);
        // The sheet starts hidden, so only the floating button shows at first.
        mBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int i) {
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
                // A slide offset of -1 means the sheet is fully hidden, so the floating button
                // comes back. Any larger offset, even while the sheet is sliding away, keeps the
                // button hidden.
                if (v == -1.0) {
                    setCourseFloatButtonVisibility(true);
                } else if (v > -1.0) {
                    setCourseFloatButtonVisibility(false);
                }
            }
        });
    }

    public void setCourseFloatButtonVisibility(boolean isVisibility) {
        getBinding().floatingButton.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Tab selection callbacks only restyle on changes, so the starting look is applied here: index
     * 0, which matches the ViewPager's first page, gets the selected style, and every other tab
     * gets the unselected style. Any exception from the view casts is caught and logged instead of
     * crashing the screen.
     */
    private void setUpIndicatorWidth(TabLayout tabLayout) {
        try {
            // Style the first tab as selected and the others as unselected
            if (tabLayout.getChildAt(0) instanceof ViewGroup) {
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    ViewGroup tabView = (ViewGroup) tabStrip.getChildAt(i);
                    for (int j = 0; j < tabView.getChildCount(); j++) {
                        if (tabView.getChildAt(j) instanceof TextView) {
                            TextView tabTextView = ((TextView) tabView.getChildAt(j));

                            if (i == 0) {
                                tabTextView.setBackgroundResource(R.drawable.bg_item_bank_exercises_module_selected);
                                tabTextView.setTextColor(ColorUtils.getColor(R.color.white));
                            } else {
                                tabTextView.setBackgroundResource(R.drawable.bg_item_bank_exercises_module_unselected);
                                tabTextView.setTextColor(ColorUtils.getColor(R.color.font_666666));
                            }
                            tabTextView.setPadding(ConvertUtils.dp2px(16), ConvertUtils.dp2px(6), ConvertUtils.dp2px(16), ConvertUtils.dp2px(6));
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d("flag--", "setUpIndicatorWidth: " + e.getMessage());
        }
    }

    @Override
    public void showCover(String cover) {
        GlideApp.with(this)
                .load(cover)
                .apply(Constants.IMAGE_COURSE_OPTION)
                .into(getBinding().ivExercisesCover);
    }

    @Override
    public void showTitle(String title) {
        getBinding().tvTitle.setText(title);
    }

    @Override
    public void showSignContract(Contract contract) {
        String alertText = String.format(StringUtils.getString(R.string.sign_contract_warn), contract.getName());
        // The dialog cannot be dismissed by back or outside touch, so the user must pick a button.
        // Cancel closes the whole activity when signing is required and otherwise only closes the
        // dialog; confirm opens the sign screen through contractLauncher.
        mContractDialog = ESAlertDialog.newInstance(StringUtils.getString(R.string.sign_e_contract_title), alertText, StringUtils.getString(R.string.sign), StringUtils.getString(R.string.cancel)).setDialogCancelable(false)
                .setCancelListener(dialogFragment -> {
                    if (contract.isRequiredSign()) {
                        finish();
                    } else {
                        dialogFragment.dismiss();
                    }
                })
                .setConfirmListener(dialogFragment -> ContractSignActivity.launchForResult(contractLauncher, contract.getId(), contract.getGoodsKey()));
        mContractDialog.show(getSupportFragmentManager(), "contract_dialog");
    }

    @Override
    public void showFragments(List<ItemBankExerciseStudyEnum> moduleList, ItemBankExercisesProject exercisesProject, List<ExerciseModule> moduleModuleTask) {
        // The adapter and tab setup run only on the first call. Later calls, such as reloads after
        // a sticky message, skip them and keep the existing pages.
        if (getBinding().vpContent.getAdapter() == null) {
            mAdapter = new ItemBankExerciseStudyViewPagerAdapter(getContext(), getSupportFragmentManager(), moduleList, moduleModuleTask, exercisesProject);
            getBinding().vpContent.setAdapter(mAdapter);
            getBinding().tlTask.setupWithViewPager(getBinding().vpContent);
            // Must run after setupWithViewPager, because the tab views it styles exist only from
            // then on.
            setUpIndicatorWidth(getBinding().tlTask);
        }
        // Acts only on a closed project by showing the close notice; an open project leaves these
        // views as they are.
        setItemBankClosed(exercisesProject);

        // Hides the floating menu button for a closed project and shows it for an open one.
        setCourseFloatButtonVisibility(!exercisesProject.isClosed());

        mSkeletonScreen.hide();
        getBinding().viewSkeleton.setVisibility(View.GONE);
    }

    @Override
    public ESWrapFragmentManager getSupportFragmentManager() {
        // Created lazily and cached, so every caller in this activity, including the adapter,
        // dialogs and bottom menu, gets the same wrapper around the real manager.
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
    public void showToast(int resId, String errorMessage) {
        // Formats the string resource with the message as its argument.
        ToastUtils.showShort(getString(resId, errorMessage));
    }

    @Override
    public void showError() {
        getBinding().loading.showError();
    }

    @Override
    public void showExitDialog(int minSecond, ESAlertDialog.DialogButtonClickListener confirmListener) {

    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onReceiveStickyMessage(MessageEvent messageEvent) {
        int type = messageEvent.getType();
        // Type 3 removes the sticky event first, so it is not delivered again, and then reloads.
        // Type 13 makes the toolbar follow the collapsed state, type 14 forces it visible, and
        // type 72 reloads through loadData. Any other type is ignored.
        if (type == 3) {
            EventBus.getDefault().removeStickyEvent(messageEvent);
            mPresenter.subscribe();
        } else if (type == 13) {
            if (mIsTop) {
                getBinding().toolbar.setVisibility(View.VISIBLE);
            } else {
                getBinding().toolbar.setVisibility(View.GONE);
            }
        } else if (type == 14) {
            getBinding().toolbar.setVisibility(View.VISIBLE);
        } else if (type == 72) {
            loadData();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // AppBarLayout reports offsets from 0 down to negative values. maxScroll is the negative
        // distance to full collapse: with a collapsing layout 600 px tall and a toolbar 150 px
        // tall, maxScroll is -450, and only an offset of exactly -450 counts as top.
        int height = getBinding().toolbarLayout.getHeight();
        int maxScroll = getBinding().toolbar.getHeight() - height;
        changeToolbarStyle(i == maxScroll);
    }

    /**
     * When collapsed, the toolbar is shown with a scrim and a dark back icon. Expanding only
     * clears the scrim and lightens the icon, and leaves toolbar visibility unchanged.
     */
    private void changeToolbarStyle(boolean isTop) {
        if (isTop) {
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

    private void setItemBankClosed(ItemBankExercisesProject exercisesProject) {
        if (exercisesProject.isClosed()) {
            getBinding().clItemBankCloseInfo.setVisibility(View.VISIBLE);
            getBinding().floatingButton.setVisibility(View.GONE);
        }
    }
}
